/*
 * Operations the pre-made plan screen can ask of its presenter: loading meal times, time slots and
 * addresses, plus Startable's start.
 */
package app.premade;

import app.base.Startable;

public interface PreMadeView extends Startable {

    void loadMealTimes(boolean pickup);

    void loadTimeSlots();

    void loadAddresses();
}
