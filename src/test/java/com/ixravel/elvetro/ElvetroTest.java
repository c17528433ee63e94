/*
 * Drives ElvetroActivity, where a signed-in customer adds a car from a maker picker, a colour
 * picker and an optional plate, then chooses, edits or deletes saved cars. Tests click the
 * activity's exposed views, tap rows of its RecyclerViews through tap, and get picker dialogs by
 * tag through dialog. Each server round trip is awaited with Session.waitFor on customerCars. The
 * first test takes one car list through adding, the "Other" maker, editing, deleting and
 * confirming. The second checks that adding needs both a maker and a colour, and that a blank
 * plate is stored as null.
 */
package com.ixravel.elvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.elvetro.dialogs.CarMakerDialog;
import app.elvetro.dialogs.ColorDialog;
import app.elvetro.dialogs.DeleteCarDialog;
import app.ratings.Session;
import app.session.OrderCache;
import com.ixravel.elvetro.dialog.EditCarDialog;
import com.tan.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The customer's cars for an elvetro order, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ElvetroTest {

    @Test
    public void aCarIsAddedChosenEditedAndDeleted() throws Exception {
        Session.signIn();
        ElvetroActivity activity = Robolectric.buildActivity(ElvetroActivity.class).setup().get();
        // The empty view becomes visible once the customer's car list has loaded with no cars,
        // which marks the screen as ready.
        Session.waitFor(() -> activity.empty.getVisibility() == View.VISIBLE);

        // maker and colour from their pickers, then the plate
        activity.makerColorLayout.performClick();
        // The pickers are found under the tag their class's toString() gives.
        CarMakerDialog makers = (CarMakerDialog) dialog(activity, CarMakerDialog.class.toString());
        tap(makers.getView().findViewById(R.id.maker_list), 0, R.id.item_maker_constraint);
        activity.carColorConstraint.performClick();
        ColorDialog colors = (ColorDialog) dialog(activity, ColorDialog.class.toString());
        tap(colors.getView().findViewById(R.id.color_list), 0, R.id.item_color_constraint);
        // Add is enabled once a maker and a colour are chosen; the plate is not needed for this.
        assertTrue(activity.addNewCar.isEnabled());
        activity.plateNumberText.setText("ABC 1234");
        activity.addNewCar.performClick();
        Session.waitFor(() -> activity.customerCars.size() == 1);
        assertEquals("Toyota", activity.customerCars.get(0).attributes.carMakerName);
        assertEquals("ABC 1234", activity.customerCars.get(0).attributes.plateNumber);

        // a maker not in the list is typed under "Other"; no plate this time
        activity.makerColorLayout.performClick();
        makers = (CarMakerDialog) dialog(activity, CarMakerDialog.class.toString());
        RecyclerView makerList = makers.getView().findViewById(R.id.maker_list);
        // "Other" is the last row of the maker list, so its index comes from getItemCount() - 1.
        tap(makerList, makerList.getAdapter().getItemCount() - 1, R.id.item_maker_constraint);
        makers.carMakerText.setText("Lada");
        // Clicking checkManualColorLayout takes the typed "Lada" as the maker.
        makers.checkManualColorLayout.performClick();
        activity.carColorConstraint.performClick();
        tap(((ColorDialog) dialog(activity, ColorDialog.class.toString())).getView().findViewById(R.id.color_list), 1, R.id.item_color_constraint);
        activity.addNewCar.performClick();
        Session.waitFor(() -> activity.customerCars.size() == 2);
        // The new car is at index 0, so newly added cars are listed first.
        assertEquals("Lada", activity.customerCars.get(0).attributes.carMakerName);
        assertEquals(null, activity.customerCars.get(0).attributes.plateNumber);

        // edit mode: the plate of the first car is changed, the second car deleted
        activity.action.performClick();
        // In edit mode the add-car form in carLayout is hidden.
        assertEquals(View.GONE, activity.carLayout.getVisibility());
        // Row 1 is the first car added (the "Toyota" with plate "ABC 1234"), because newer cars
        // come first. Its plate becomes "XYZ 9".
        tap(activity.carsList, 1, R.id.edit_vehicle_constraint);
        EditCarDialog edit = (EditCarDialog) dialog(activity, EditCarDialog.class.toString());
        edit.plateNumberText.setText("XYZ 9");
        edit.applyChanges.performClick();
        Session.waitFor(() -> "XYZ 9".equals(activity.customerCars.get(1).attributes.plateNumber));
        assertEquals("XYZ 9", activity.customerCars.get(1).attributes.plateNumber);
        // Row 0 is the "Lada", so deleting it leaves only the edited car.
        tap(activity.carsList, 0, R.id.delete_vehicle_constraint);
        dialog(activity, DeleteCarDialog.class.toString()).getView().findViewById(R.id.delete).performClick();
        Session.waitFor(() -> activity.customerCars.size() == 1);
        assertEquals(1, activity.customerCars.size());

        // back to choosing: the car chosen goes with the order
        activity.action.performClick();
        // Choosing a row enables confirm. Confirm then sets RESULT_OK, stores the car in
        // OrderCache and finishes the activity.
        tap(activity.carsList, 0, R.id.main_constraint);
        assertTrue(activity.confirm.isEnabled());
        activity.confirm.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("XYZ 9", OrderCache.getInstance().getElvetroCar().attributes.plateNumber);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCarNeedsAColourAndAMakerAndABlankPlateIsNotSent() throws Exception {
        Session.signIn();
        ElvetroActivity activity = Robolectric.buildActivity(ElvetroActivity.class).setup().get();
        Session.waitFor(() -> activity.empty.getVisibility() == View.VISIBLE);
        activity.carColorConstraint.performClick();
        tap(((ColorDialog) dialog(activity, ColorDialog.class.toString())).getView().findViewById(R.id.color_list), 0, R.id.item_color_constraint);
        // A colour alone does not enable add.
        assertFalse(activity.addNewCar.isEnabled());
        activity.makerColorLayout.performClick();
        CarMakerDialog makers = (CarMakerDialog) dialog(activity, CarMakerDialog.class.toString());
        RecyclerView makerList = makers.getView().findViewById(R.id.maker_list);
        // "Other" with no name typed chooses no maker
        tap(makerList, makerList.getAdapter().getItemCount() - 1, R.id.item_maker_constraint);
        // A maker name of only spaces counts as no maker, so add stays disabled.
        makers.carMakerText.setText("  ");
        makers.checkManualColorLayout.performClick();
        assertFalse(activity.addNewCar.isEnabled());
        // Picking row 0 after the blank "Other" sets a real maker, which enables add.
        tap(makerList, 0, R.id.item_maker_constraint);
        assertTrue(activity.addNewCar.isEnabled());
        // A plate of only spaces is sent as no plate, and the saved car has a null plateNumber.
        activity.plateNumberText.setText("   ");
        activity.addNewCar.performClick();
        Session.waitFor(() -> activity.customerCars.size() == 1);
        assertEquals(null, activity.customerCars.get(0).attributes.plateNumber);
    }

    /** The dialog fragment shown under that tag, once it is on screen. */
    static DialogFragment dialog(ElvetroActivity activity, String tag) throws InterruptedException {
        // Waits because a dialog shows only after its fragment transaction commits. The cast fails
        // if the fragment under the tag is not a DialogFragment.
        Session.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps a view of a list's row, laid out as on screen. */
    static void tap(RecyclerView list, int position, int id) {
        // A RecyclerView creates view holders only during layout, so the list is measured at 720
        // wide and at most 1280 high and laid out first. A position outside the laid-out rows
        // gives a null holder and a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }
}
