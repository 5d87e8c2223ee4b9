package ir.ralronix.snaagrin.data.ApiModels.snaagrin.favorites;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of user/wishes_list/locations: the places the user marked as favourite, newest first.
 */
public class FavoritesResponse {

    @SerializedName("favorites")
    private ArrayList<Favorite> favorites;

    public ArrayList<Favorite> getFavorites() {
        return favorites;
    }

    public class Favorite {

        @SerializedName("location_id")
        private Integer locationId;

        @SerializedName("name")
        private String name;

        @SerializedName("address")
        private String address;

        /**
         * Path of the place's logo on the image host.
         */
        @SerializedName("logo")
        private String logo;

        public Integer getLocationId() {
            return locationId;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getLogo() {
            return logo;
        }

    }
}
