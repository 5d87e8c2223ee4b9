/*
 * Callbacks that SearchPresenter fills, one per search kind: updateLocation for text search,
 * updateLocationAddress for address search and updateLocationNearBy for nearby search. Failures
 * are only logged and never reported through this contract.
 */
package ir.ralronix.snaagrin.RETROFIT.INTERFACES;

import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearch.LocationsResponseSearch;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearch.LocationsResponseSearchNearby;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearchAddress.LocationsResponseSearchAddress;

public interface SearchInterface {
    void updateLocation(LocationsResponseSearch response);
    void updateLocationAddress(LocationsResponseSearchAddress response);
    void updateLocationNearBy(LocationsResponseSearchNearby response);
}
