/*
 * Scrolls the car maker dialog's main NestedScrollView to its bottom when run. It is posted so
 * that the scroll happens after newly shown views are laid out.
 */
package app.elvetro.dialogs;

public final class ScrollToBottomRunnable implements Runnable {
    public final CarMakerDialog dialog;

    public ScrollToBottomRunnable(CarMakerDialog carMakerDialog) {
        this.dialog = carMakerDialog;
    }

    @Override
    public final void run() {
        this.dialog.mainScroll.fullScroll(android.view.View.FOCUS_DOWN);
    }
}
