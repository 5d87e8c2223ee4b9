/*
 * Gson target for one category page: under "data" sit the category's name, its child categories
 * and an optional page of shops. Each level is an inner class read through getters. The shops page
 * also carries the address of the next page, so more shops can be loaded from it.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.model.shop_categories;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The categories under one parent and, on a page of a category that holds shops, one page of those
 * shops.
 */
public class ShopCategoriesResponse {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }


    public class Data {
        @SerializedName("category_name")
        private String category_name;

        @SerializedName("categories")
        private ArrayList<Category> categories;

        /**
         * Null when the category holds no shops.
         */
        @SerializedName("shops")
        private ShopClass shopClass;

        public String getCategory_name() {
            return category_name;
        }

        public ArrayList<Category> getCategories() {
            return categories;
        }

        public ShopClass getShopClass() {
            return shopClass;
        }




        public class Category {
            @SerializedName("id")
            private Integer id;

            @SerializedName("name")
            private String name;

            @SerializedName("picture")
            private String picture;

            /**
             * Boxed id, null when missing, so compare it with equals rather than ==.
             */
            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPicture() {
                return picture;
            }

            /**
             * Category has setters only for id and name, so picture is read-only.
             */
            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

        }

        /**
         * Laravel-style page of shops: the shops are under "data".
         */
        public class ShopClass {
            /**
             * A Laravel paginator sets this to null on the last page, so a null here means there
             * are no more shops to fetch.
             */
            @SerializedName("next_page_url")
            private String nextPageUrl;

            /**
             * The key "data" is used twice: at the top it holds Data, and here it holds the shop
             * rows. Changing either SerializedName changes only its own level.
             */
            @SerializedName("data")
            private ArrayList<Shop> shops;

            public String getNextPageUrl() {
                return nextPageUrl;
            }

            public ArrayList<Shop> getShops() {
                return shops;
            }



            public class Shop {
                @SerializedName("id")
                private Integer id;

                @SerializedName("name")
                private String name;

                /**
                 * logo and address are plain strings as sent; nothing here turns a logo path into
                 * a full URL.
                 */
                @SerializedName("logo")
                private String logo;

                @SerializedName("address")
                private String address;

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

                /**
                 * Shop has setters for every field, so a row can be built or edited by hand
                 * without parsing.
                 */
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
            }
        }
    }
}
