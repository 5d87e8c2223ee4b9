/*
 * Gson reads one page of the user's shops from a reply whose "shops" key holds a page object, not
 * an array. ShopClass maps that object, and its "data" array becomes the Shops list. Each shop
 * carries its id, name, logo, address and status, all settable.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_shops.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of the shops the user owns or has asked to open.
 */
public class UserShopsResponse {
    /**
     * The field is named shopClass but filled from the key "shops"; a null here means the reply
     * held no page.
     */
    @SerializedName("shops")
    private ShopClass shopClass;

    public ShopClass getShopClass() {
        return shopClass;
    }


    /**
     * Laravel-style page: the shops are under "data", and next_page_url names the next page.
     */
    public class ShopClass {
        /**
         * In Laravel's paginator format this is null on the last page, which is how a caller can
         * tell there is nothing more to load.
         */
        @SerializedName("next_page_url")
        private String nextPageUrl;

        @SerializedName("data")
        private ArrayList<Shops> shops;

        public String getNextPageUrl() {
            return nextPageUrl;
        }

        public ArrayList<Shops> getShops() {
            return shops;
        }



        /**
         * status is waiting, confirmed, rejected or disabled; only a confirmed shop opens its admin
         * screen.
         */
        public class Shops {
            @SerializedName("id")
            private Integer id;

            @SerializedName("name")
            private String name;

            /**
             * Kept as whatever string is sent; nothing here builds a full URL from it.
             */
            @SerializedName("logo")
            private String logo;

            @SerializedName("address")
            private String address;

            /**
             * Held only as a string; this class defines no constants for the four values.
             */
            @SerializedName("status")
            private String status;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getAddress() {
                return address;
            }

            public String getStatus() {
                return status;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
