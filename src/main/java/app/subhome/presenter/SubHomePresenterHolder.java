/*
 * Wraps a SubHomeCallback in a final field so that row views can share it.
 */
package app.subhome.presenter;

public class SubHomePresenterHolder {
    public final SubHomeCallback callback;

    public SubHomePresenterHolder(SubHomeCallback callback) {
        this.callback = callback;
    }
}
