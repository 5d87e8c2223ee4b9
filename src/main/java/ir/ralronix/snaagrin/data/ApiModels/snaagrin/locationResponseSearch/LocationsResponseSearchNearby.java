package ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearch;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of locations/search_nearby: one page of matching places, nearest first to the point the
 * request sent, in the page shape of locations/search.
 */
public class LocationsResponseSearchNearby {

    @SerializedName("locations")
    private LocationsResponseSearch.Locations locations;

    public LocationsResponseSearch.Locations getLocations() {
        return locations;
    }
}
