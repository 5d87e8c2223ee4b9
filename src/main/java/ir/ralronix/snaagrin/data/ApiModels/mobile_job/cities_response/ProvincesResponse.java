/*
 * Maps the provinces endpoint's JSON onto a list of Province objects with an id and a name. A
 * Province id is the value a CitiesResponse.City carries in province_id.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.cities_response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The provinces under "provinces", as the provinces endpoint answers them.
 */
public class ProvincesResponse {

    @SerializedName("provinces")
    private ArrayList<Province> provinces;

    public ArrayList<Province> getProvinces() {
        return provinces;
    }

    public class Province {

        /**
         * This is a primitive int, so a missing id reads as 0.
         */
        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
