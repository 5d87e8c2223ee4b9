/*
 * Gson target for the cart's delivery areas: two flat lists linked only through ids. The cities of
 * a province are found by matching City.getProvinceId() against Province.getId().
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_location.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The provinces and cities that the shops of one cart deliver to; each city names its province.
 */
public class ShopCartAddressCitiesResponse {
    @SerializedName("provinces")
    private ArrayList<Province> provinces;

    @SerializedName("cities")
    private ArrayList<City> cities;

    public ArrayList<Province> getProvinces() {
        return provinces;
    }

    public ArrayList<City> getCities() {
        return cities;
    }



    public class Province {
        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public class City {
        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        /**
         * Boxed Integer, null when missing. Compare it with equals, not ==, because == on two
         * Integer objects holds only for cached small values; two separately parsed ids of 200 can
         * compare unequal with ==.
         */
        @SerializedName("province_id")
        private Integer provinceId;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getProvinceId() {
            return provinceId;
        }

        /**
         * City has no setter for provinceId, so a City built by hand belongs to no province and
         * getProvinceId returns null.
         */
        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
