package app.elvetro;

import app.base.MvpView;

import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.util.List;

/**
 * Screen contract for the elvetro car flow; the index arguments point into the shown list of
 * cars.
 */
public interface ElvetroView extends MvpView<ElvetroCarPresenter> {
    void showCarMakers(List<CarMaker> carMakers);

    void onCarAdded(CustomerCar cCar);

    void onCarDeleted(int index);

    void showCarColors(List<String> carColors);

    void showError(String message);

    void onCarUpdated(CustomerCar updatedCar, int index);

    void showCustomerCars(List<CustomerCar> customerCars);
}
