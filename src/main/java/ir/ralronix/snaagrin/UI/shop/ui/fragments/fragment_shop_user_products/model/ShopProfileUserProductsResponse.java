/*
 * Models the JSON answer to a shop product list request, which the presenter parses with
 * DataParser.fromJson before handing it to the view. The outer object holds one Products page, and
 * that page holds a list of Data items plus the next page's URL. Each Data item holds its own list
 * of SliderPictures. The nested classes are inner, not static, so each instance belongs to an
 * instance of the class around it. Boxed numbers and strings stay null when the JSON leaves a key
 * out.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopProfileUserProductsResponse implements Serializable {


    /**
     * Filled from the "products" key and null if the body lacks it, in which case
     * getProducts().getData() throws a NullPointerException.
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
     * One page of results. Because this is an inner class, code outside Gson would have to build
     * it from an existing response, as in response.new Products().
     */
    public class Products {
        /**
         * Products on this page, in the order the JSON array gives them. The field is null when
         * the key is missing, and an empty JSON array gives an empty list.
         */
        @SerializedName("data")
        private ArrayList<Data> data;
        /**
         * Kept as the raw string the server sends. The presenter asks for pages by number, not by
         * this URL, so any use of it is up to the view.
         */
        @SerializedName("next_page_url")
        private String next_page_url;

        /**
         * Returns the stored list itself, not a copy, so a caller that adds or removes items
         * changes this page object too.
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
         * One product entry. Prices and counts are whole Integer values taken as sent, with no
         * range or null checks in this class.
         */
        public class Data {
            @SerializedName("id")
            private Integer id;
            @SerializedName("shop_id")
            private Integer shop_id;
            @SerializedName("name")
            private String name;
            @SerializedName("description")
            private String description;
            @SerializedName("extra_description")
            private String extra_description;
            @SerializedName("category_id")
            private Integer category_id;
            /**
             * For example, a cost of 120000 with a cost_with_discount of 100000 means a difference
             * of 20000 in the same unit. Nothing here checks that the discounted cost is the lower
             * one.
             */
            @SerializedName("cost_with_discount")
            private Integer cost_with_discount;
            @SerializedName("cost")
            private Integer cost;
            /**
             * Passed through exactly as the server reports it, so zero, a negative number or null
             * all reach the view unchanged.
             */
            @SerializedName("stock_quantity")
            private Integer stock_quantity;
            /**
             * The three sale fields are Integer values taken straight from the JSON. This class
             * gives them no meaning and no default beyond null.
             */
            @SerializedName("amazing_sale")
            private Integer amazing_sale;
            @SerializedName("single_sale")
            private Integer single_sale;
            @SerializedName("cumulative_sale")
            private Integer cumulative_sale;
            /**
             * Used as the server gives it. No URL is built or checked here.
             */
            @SerializedName("picture")
            private String picture;
            @SerializedName("status")
            private String status;
            /**
             * Both timestamps stay as the server's strings and are not parsed into dates, so any
             * comparison between them is a text comparison unless a caller parses them.
             */
            @SerializedName("created_at")
            private String created_at;
            @SerializedName("updated_at")
            private String updated_at;
            /**
             * Extra images for the product, each with its own id and path. The field is null if
             * the key is missing.
             */
            @SerializedName("slider_pictures")
            private ArrayList<SliderPictures> slider_pictures;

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

            public String getCreated_at() {
                return created_at;
            }

            public Integer getCumulative_sale() {
                return cumulative_sale;
            }

            public String getDescription() {
                return description;
            }

            public String getExtra_description() {
                return extra_description;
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
             * Returns the stored list itself, so changes made by the caller show up in this Data
             * object.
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

            public String getUpdated_at() {
                return updated_at;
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

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setCumulative_sale(Integer cumulative_sale) {
                this.cumulative_sale = cumulative_sale;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setExtra_description(String extra_description) {
                this.extra_description = extra_description;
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

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }


            /**
             * One image attached to a product. As an inner class of Data, each instance is tied to
             * the Data object that encloses it.
             */
            public class SliderPictures {
                @SerializedName("id")
                private Integer id;
                @SerializedName("user_id")
                private Integer user_id;
                /**
                 * type_id and type are both kept as sent, and nothing in this class checks that
                 * they agree.
                 */
                @SerializedName("type_id")
                private Integer type_id;
                @SerializedName("type")
                private String type;
                /**
                 * A path string exactly as in the JSON. Whether it is relative or a full URL is
                 * not handled here.
                 */
                @SerializedName("path")
                private String path;
                @SerializedName("created_at")
                private String created_at;
                @SerializedName("updated_at")
                private String updated_at;

                public String getCreated_at() {
                    return created_at;
                }

                public Integer getId() {
                    return id;
                }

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
