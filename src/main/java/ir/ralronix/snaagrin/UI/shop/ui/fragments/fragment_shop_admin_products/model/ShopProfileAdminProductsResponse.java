/*
 * Holds the JSON reply for a shop's admin product listing: a products object with a next-page link
 * and a list of product entries, each with prices, stock, status and slider pictures. Gson fills
 * fields by their SerializedName keys, so renaming a Java field keeps the mapping, but changing a
 * key breaks it. The getters and setters only read and write the fields.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopProfileAdminProductsResponse implements Serializable {

    /**
     * Stays null when the reply has no products key, so getProducts().getData() needs a null check
     * wherever that key can be missing.
     */
    @SerializedName("products")
    private Products products;

    public Products getProducts() {
        return products;
    }

    public void setProducts(Products products) {
        this.products = products;
    }

    /**
     * Page wrapper: one page of entries in data plus the link for the following page.
     */
    public class Products {
        /**
         * Kept as the raw string from the reply; nothing here parses or checks it.
         */
        @SerializedName("next_page_url")
        private String next_page_url;

        @SerializedName("data")
        private ArrayList<Data> data;

        /**
         * Returns the list itself, not a copy, so a caller that adds or removes entries changes
         * this response too.
         */
        public ArrayList<Data> getData() {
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
         * One product entry. Every number is an Integer, so a key missing from the reply reads as
         * null, and unboxing that null into an int throws NullPointerException.
         */
        public class Data {

            @SerializedName("single_sale")
            private Integer single_sale;
            @SerializedName("amazing_sale")
            private Integer amazing_sale;
            @SerializedName("slider_pictures")
            private ArrayList<SliderPictures> slider_pictures;
            @SerializedName("name")
            private String name;
            @SerializedName("shop_id")
            private Integer shop_id;
            @SerializedName("picture")
            private String picture;
            @SerializedName("id")
            private Integer id;
            /**
             * Both prices are whole numbers; under Gson a value outside the int range or with a
             * fractional part fails the parse rather than being rounded.
             */
            @SerializedName("cost_with_discount")
            private Integer cost_with_discount;
            @SerializedName("cost")
            private Integer cost;
            @SerializedName("category_id")
            private Integer category_id;
            @SerializedName("stock_quantity")
            private Integer stock_quantity;
            /**
             * Status is a free string; no set of allowed values is checked here.
             */
            @SerializedName("status")
            private String status;

            public Integer getAmazing_sale() {
                return amazing_sale;
            }

            public Integer getCategory_id() {
                return category_id;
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

            public String getName() {
                return name;
            }

            public String getPicture() {
                return picture;
            }

            public Integer getShop_id() {
                return shop_id;
            }

            public Integer getSingle_sale() {
                return single_sale;
            }

            /**
             * Returns the live list, like getData, and is null when the entry has no
             * slider_pictures key.
             */
            public ArrayList<SliderPictures> getSlider_pictures() {
                return slider_pictures;
            }

            public String getStatus() {
                return status;
            }

            public Integer getStock_quantity() {
                return stock_quantity;
            }

            public void setAmazing_sale(Integer amazing_sale) {
                this.amazing_sale = amazing_sale;
            }

            public void setCategory_id(Integer category_id) {
                this.category_id = category_id;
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

            public void setName(String name) {
                this.name = name;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setShop_id(Integer shop_id) {
                this.shop_id = shop_id;
            }

            public void setSingle_sale(Integer single_sale) {
                this.single_sale = single_sale;
            }

            public void setSlider_pictures(ArrayList<SliderPictures> slider_pictures) {
                this.slider_pictures = slider_pictures;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStock_quantity(Integer stock_quantity) {
                this.stock_quantity = stock_quantity;
            }

            /**
             * One picture record attached to a product, with a path, ids and timestamps; the
             * timestamps stay strings exactly as sent and are never parsed.
             */
            public class SliderPictures {
                @SerializedName("updated_at")
                private String updated_at;
                @SerializedName("path")
                private String path;
                @SerializedName("id")
                private Integer id;
                @SerializedName("created_at")
                private String created_at;
                @SerializedName("user_id")
                private Integer user_id;
                @SerializedName("type_id")
                private Integer type_id;
                @SerializedName("type")
                private String type;

                public String getCreated_at() {
                    return created_at;
                }

                public Integer getId() {
                    return id;
                }

                /**
                 * The path is returned as sent; nothing here combines it with a host or base URL.
                 */
                public String getPath() {
                    return path;
                }

                public String getType() {
                    return type;
                }

                public Integer getType_id() {
                    return type_id;
                }

                public String getUpdated_at() {
                    return updated_at;
                }

                public Integer getUser_id() {
                    return user_id;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setType_id(Integer type_id) {
                    this.type_id = type_id;
                }

                public void setUpdated_at(String updated_at) {
                    this.updated_at = updated_at;
                }

                public void setUser_id(Integer user_id) {
                    this.user_id = user_id;
                }
            }
        }
    }
}
