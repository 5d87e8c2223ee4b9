/*
 * Gson-mapped list of cities read from a "cities" array, each with an id, a name, its province's
 * id, and lng and lnt values. getCity() returns the whole list, despite its singular name, in the
 * array's order, or null if the key is missing.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.cities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CitiesResponse {

    @SerializedName("cities")
    private ArrayList<City> city;

    public ArrayList<City> getCity() {
        return city;
    }

    public void setCity(ArrayList<City> city) {
        this.city = city;
    }

    public class City{

        @SerializedName("id")
        private Integer id;

        /**
         * lng and lnt are both held as Strings, so any numeric use needs parsing by the caller,
         * and that caller must also handle values that do not parse.
         */
        @SerializedName("lng")
        private String lng;

        @SerializedName("lnt")
        private String lnt;

        @SerializedName("name")
        private String name;

        /**
         * Links the city to a province by id only; no province object is nested here.
         */
        @SerializedName("province_id")
        private Integer province_id;

        public Integer getId() {
            return id;
        }

        public String getLng() {
            return lng;
        }

        public String getLnt() {
            return lnt;
        }

        public String getName() {
            return name;
        }

        public Integer getProvince_id() {
            return province_id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setLnt(String lnt) {
            this.lnt = lnt;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProvince_id(Integer province_id) {
            this.province_id = province_id;
        }
    }
}
