/*
 * Models the JSON reply of a shop search for Gson to fill. The top-level key named products holds
 * one page of shops, not products: a current_page number, a next_page_url string and a data list
 * of shops. Each shop has an id, logo, name, weight and its own products array, mapped to
 * ShopProducts entries that carry price, stock, category and shop fields. All three nested classes
 * are non-static inner classes, so a ShopProducts built by hand needs a Data instance, which needs
 * a Products instance, which needs a SearchShopsResponse.
 */
package ir.ralronix.snaagrin.UI.shop.ui.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchShopsResponse {
    public SearchShopsResponse() {
    }

    /**
     * Despite the field and key name, this wraps the page of shops; null when the key is absent.
     */
    @SerializedName("products")
    private Products products;

    @SerializedName("status")
    private Integer status;

    public  Products getProducts() {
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
         * Page number as given in the reply; the product search reply has no matching field.
         */
        @SerializedName("current_page")
        private Integer current_page;

        /**
         * Shop entries in JSON array order; null rather than empty when the key is missing.
         */
        @SerializedName("data")
        private ArrayList<Data> data;

        @SerializedName("next_page_url")
        private String next_page_url;

        public Integer getCurrent_page() {
            return current_page;
        }

        public ArrayList< Data> getData() {
            return data;
        }

        public String getNext_page_url() {
            return next_page_url;
        }




        public void setCurrent_page(Integer current_page) {
            this.current_page = current_page;
        }

        public void setData(ArrayList<Data> data) {
            this.data = data;
        }

        public void setNext_page_url(String next_page_url) {
            this.next_page_url = next_page_url;
        }



        /**
         * One shop in the page. Its products key reuses the name of the outer page key, but at
         * this level it maps to the shopProducts list.
         */
        public class Data {

            public Data() {
            }

            @SerializedName("id")
            private Integer id;

            @SerializedName("logo")
            private String logo;

            @SerializedName("name")
            private String name;

            /**
             * The Java name differs from the key; Gson reads it through the annotation, so the
             * field may be renamed freely while the string must match the reply.
             */
            @SerializedName("products")
            private ArrayList<ShopProducts> shopProducts;

            /**
             * Shop weight is a String, so a numeric JSON value here is read as its text rather
             * than rejected.
             */
            @SerializedName("weight")
            private String weight;


            public Integer getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public ArrayList<ShopProducts> getShopProducts() {
                return shopProducts;
            }

            public String getWeight() {
                return weight;
            }



            public void setId(Integer id) {
                this.id = id;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setName(String name) {
                this.name = name;
            }


            public void setShopProducts(ArrayList<ShopProducts> shopProducts) {
                this.shopProducts = shopProducts;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            /**
             * One product inside a shop entry. It carries the fields of a product search entry
             * plus category_id, and types weight as a String instead of an Integer. No constructor
             * is written, so Java's implicit no-argument one applies.
             */
            public class ShopProducts {
                @SerializedName("category_id")
                private Integer category_id;

                @SerializedName("category_name")
                private String category_name;

                @SerializedName("cost")
                private Integer cost;

                @SerializedName("cost_with_discount")
                private Integer cost_with_discount;

                @SerializedName("id")
                private Integer id;

                /**
                 * Mapped from amazing_sale_left_time; null for products whose reply lacks that
                 * key, so check before unboxing.
                 */
                @SerializedName("amazing_sale_left_time")
                private Integer leftTime;

                @SerializedName("name")
                private String name;

                @SerializedName("picture")
                private String picture;

                @SerializedName("shop_id")
                private Integer shop_id;

                /**
                 * Boxed, so a missing stock_quantity reads as null rather than 0.
                 */
                @SerializedName("stock_quantity")
                private Integer stockQuantity;

                @SerializedName("weight")
                private String weight;

                public Integer getCategory_id() {
                    return category_id;
                }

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

                public Integer getStockQuantity() {
                    return stockQuantity;
                }

                public String getWeight() {
                    return weight;
                }

                public void setCategory_id(Integer category_id) {
                    this.category_id = category_id;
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

                public void setStockQuantity(Integer stockQuantity) {
                    this.stockQuantity = stockQuantity;
                }

                public void setWeight(String weight) {
                    this.weight = weight;
                }


            }
        }
    }
}
