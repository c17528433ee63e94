package app.premade.model;

/**
 * One meal row of a pre-made plan: its time of day, pickup or delivery, and the time, branch or
 * address chosen for it.
 */
public class MealPlanItem {
    public String label;
    public boolean allDay;
    public int allDayHours;
    public int mealHours;

    /**
     * Picked up at a branch when true, delivered otherwise.
     */
    public boolean pickup;

    /**
     * On a new row every flag starts false, every number at 0 and every string at null.
     */
    public boolean pickupSet;
    public String pickupTime;
    public boolean branchSet;
    public String branchId;
    public String branchName;

    public boolean timeSet;
    public String selectedTimeLabel;
    public boolean addressSet;
    public String deliveryAddress;

    /**
     * All meals of the day delivered together, for one fee.
     */
    public boolean isTogether;
    public double togetherFee;
    public double mealTimeFee;
}
