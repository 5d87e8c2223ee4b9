/*
 * Callbacks through which NewMapsPresenter delivers a whole parsed LocationsResponseMap, plus an
 * error hook.
 */
package ir.ralronix.snaagrin.RETROFIT.INTERFACES;

import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map.LocationsResponseMap;

public interface NewMapsInterface {
    void showError(int code, String message);

    void updateLocation(LocationsResponseMap locationsResponseMap);


}
