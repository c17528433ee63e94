package app.elvetro;

import app.base.Startable;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;

import java.util.List;

/**
 * Loads and changes the customer's elvetro cars and the maker and colour lists used to describe
 * them.
 */
public interface ElvetroCarPresenter extends Startable {
    void addCustomerCar(JsonObject carData);

    void deleteCustomerCar(String carId, int index);

    List<String> getCarColors();

    List<CarMaker> getCarMakers();

    /**
     * When update is false the colours are stored but not shown.
     */
    void loadCarColors(boolean update);

    void loadCustomerCars();

    void loadCarMakers(boolean update);

    void updateCustomerCar(String id, JsonObject carData, int index);
}
