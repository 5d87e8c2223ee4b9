/*
 * Models the JSON reply of a product search for Gson to fill: a status code plus a products object
 * carrying one page of results. That object holds the list of product entries and a next_page_url
 * string. Each entry carries name, picture, price, discounted price, stock, weight, shop and
 * category fields read through getters. Both nested classes are non-static inner classes, so
 * creating one by hand needs an enclosing instance, for example response.new Products().
 */
package ir.ralronix.snaagrin.UI.shop.ui.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchProductsResponse {
    public SearchProductsResponse() {
    }

    /**
     * Null when the reply lacks the products key or holds null there; getProducts().getData() then
     * throws NullPointerException, so check both levels.
     */
    @SerializedName("products")
    private Products products;

    @SerializedName("status")
    private Integer status;

    public Products getProducts() {
        return products;
    }

    public Integer getStatus() {
        return status;
    }


    public void setProducts(Products products) {
        this.products = products;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
    public class Products {
        public Products() {
        }

        /**
         * Entries keep the order of the JSON array; the list is null, not empty, when the key is
         * missing.
         */
        @SerializedName("data")
        private ArrayList<Data> data;

        /**
         * Stored as the raw string from the reply; null when the key is absent or null.
         */
        @SerializedName("next_page_url")
        private String next_page_url;



        public ArrayList< Data> getData() {
            return data;
        }

        public String getNext_page_url() {
            return next_page_url;
        }






        public void setData(ArrayList<Data> data) {
            this.data = data;
        }

        public void setNext_page_url(String next_page_url) {
            this.next_page_url = next_page_url;
        }



        /**
         * One product in the result page. Every numeric field is a boxed Integer, so an absent key
         * yields null rather than 0, and unboxing that into an int throws NullPointerException.
         */
        public class Data {

            public Data() {
            }

            @SerializedName("category_name")
            private String category_name;

            @SerializedName("cost")
            private Integer cost;

            @SerializedName("cost_with_discount")
            private Integer cost_with_discount;

            @SerializedName("id")
            private Integer id;

            /**
             * The JSON key is amazing_sale_left_time while the field is leftTime; renaming the
             * field or its accessors keeps the wire key, but editing the annotation string changes
             * what Gson reads.
             */
            @SerializedName("amazing_sale_left_time")
            private Integer leftTime;

            @SerializedName("name")
            private String name;

            @SerializedName("picture")
            private String picture;

            @SerializedName("shop_id")
            private Integer shop_id;

            @SerializedName("stock_quantity")
            private Integer stockQuantity;

            /**
             * Declared as an Integer here, while the shop search reply types weight as a String; a
             * non-numeric value under this key makes Gson fail to parse this class.
             */
            @SerializedName("weight")
            private Integer weight;

            @SerializedName("shop_name")
            private String shop_name;



            public String getCategory_name() {
                return category_name;
            }

            public Integer getCost() {
                return cost;
            }

            public Integer getCost_with_discount() {
                return cost_with_discount;
            }

            public Integer getId() {
                return id;
            }

            public Integer getLeftTime() {
                return leftTime;
            }

            public String getName() {
                return name;
            }

            public String getPicture() {
                return picture;
            }

            public Integer getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public Integer getStockQuantity() {
                return stockQuantity;
            }

            public Integer getWeight() {
                return weight;
            }



            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public void setCost(Integer cost) {
                this.cost = cost;
            }

            public void setCost_with_discount(Integer cost_with_discount) {
                this.cost_with_discount = cost_with_discount;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setLeftTime(Integer leftTime) {
                this.leftTime = leftTime;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setShop_id(Integer shop_id) {
                this.shop_id = shop_id;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public void setStockQuantity(Integer stockQuantity) {
                this.stockQuantity = stockQuantity;
            }

            public void setWeight(Integer weight) {
                this.weight = weight;
            }

        }
    }
}
