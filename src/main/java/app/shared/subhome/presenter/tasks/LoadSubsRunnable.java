package app.shared.subhome.presenter.tasks;

import app.subhome.presenter.SubHomeCallback;

import java.util.LinkedList;

/**
 * Hands the subscription home screen its plans once the loading placeholder has shown. The plans
 * are sample cards (SubHomeViewHolder fills fixed texts), so only their ids are made here.
 */
public class LoadSubsRunnable implements Runnable {

    public final SubHomeCallback callback;

    public LoadSubsRunnable(SubHomeCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs once the loading placeholder has shown, and hands over the sample plans in one call.
     */
    @Override
    public void run() {
        LinkedList<Integer> items = new LinkedList<>();
        // Three sample plans with ids 1, 2 and 3, in that order.
        for (int i = 1; i <= 3; i++) {
            items.add(i);
        }
        callback.showItems(items);
    }
}
