package ir.ralronix.snaagrin.RETROFIT.INTERFACES;

import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_list.LocationsResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map.LocationShowMap;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map.LocationsResponseMap;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map.LocationsResponseMapAds;

/**
 * Callbacks fed by ListJobPresenter. A failed map request reports showError(1, ""); a failed
 * list request is only logged.
 */
public interface ListJobsInterface {
    void showError(int code, String message);
    void updateLocation(LocationsResponse response);
    /**
     * Used for every profile type except advertises and discounts, which go to
     * updateLocationMapAds.
     */
    void updateLocationMap(LocationsResponseMap.LocationClass locationClass);
    void updateLocationMapAds(LocationsResponseMapAds.LocationClass locationClass);
    void updateLocationShowMap(LocationShowMap locationClass);
}
