/*
 * Mutable filter entry: a display label and whether it is currently selected.
 */
package app.subhome.presenter;

public class FilterOption {
    public String label;
    public boolean selected;
}
