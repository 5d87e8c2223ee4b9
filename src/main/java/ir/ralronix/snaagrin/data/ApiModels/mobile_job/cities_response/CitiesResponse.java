/*
 * Maps the cities endpoint's JSON onto a list of City objects, each holding its id, name and
 * province id. Gson fills the private fields by their keys, and the getters only read them.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.cities_response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The cities of one province under "cities", as the cities endpoint answers them.
 */
public class CitiesResponse {

    @SerializedName("cities")
    private ArrayList<City> cities;

    /**
     * Returns null when the answer has no "cities" key.
     */
    public ArrayList<City> getCities() {
        return cities;
    }

    public class City {

        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        /**
         * This is a primitive int, so a city sent without province_id reads as 0 rather than null.
         */
        @SerializedName("province_id")
        private int province_id;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getProvince_id() {
            return province_id;
        }
    }
}
