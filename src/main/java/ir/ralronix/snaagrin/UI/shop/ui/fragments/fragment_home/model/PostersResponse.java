/*
 * Describes the home-page payload as a status code plus a list of rows, each row holding a title,
 * an ordering string, a take count, a row type and up to four item lists of posters, categories,
 * products and amazing products. The Gson @SerializedName keys map the snake_case JSON names onto
 * the fields, and in a few places the Java name differs from the key. All the types nest as
 * non-static inner classes, so each item object is tied to a Data instance and each Data to a
 * PostersResponse, and building one in Java code needs an enclosing instance, as in response.new
 * Data(). Alongside the parsed values, the item classes keep boolean viewed and loading flags that
 * have no @SerializedName key and are changed through their setters.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostersResponse {

    /**
     * Status is a boxed Integer, so it can be null; comparing it with an int literal, as in
     * getStatus() == 200, unboxes it and throws NullPointerException when it is null.
     */
    @SerializedName("status")
    private Integer status;
    /**
     * The rows in list order; getData returns this same ArrayList object rather than a copy, so
     * adding or removing rows through it changes the response.
     */
    @SerializedName("data")
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    /**
     * One home-page row. Its scalar fields are stored exactly as received and none is interpreted
     * here, and the four list fields start out null with nothing in this class replacing them by
     * empty lists, so callers must check each list for null before iterating.
     */
    public class Data {
        @SerializedName("id")
        private Integer id;
        @SerializedName("title")
        private String title;
        @SerializedName("order_by")
        private String order_by;
        /**
         * Take is a boxed Integer that this class never compares with the length of any list, so
         * it may disagree with the item counts and may be null.
         */
        @SerializedName("take")
        private Integer take;
        /**
         * Kept as a raw string with no enum or validation, so an unknown row type passes through
         * unchanged.
         */
        @SerializedName("row_type")
        private String row_type;

        /**
         * Each list holds a different inner type, and nothing here stops several of them from
         * being filled on the same row or ties the filled one to row_type.
         */
        @SerializedName("categories")
        private ArrayList<Category> categories;
        @SerializedName("posters")
        private ArrayList<Poster> posters;
        @SerializedName("products")
        private ArrayList<Product> products;
        @SerializedName("amazing_products")
        private ArrayList<AmazingProduct> amazing_products;

        /**
         * Like the other list getters, this returns the stored list itself, so edits made through
         * it change this row.
         */
        public ArrayList<AmazingProduct> getAmazing_products() {
            return amazing_products;
        }

        public ArrayList<Category> getCategories() {
            return categories;
        }

        public Integer getId() {
            return id;
        }

        public String getOrder_by() {
            return order_by;
        }

        public ArrayList<Poster> getPosters() {
            return posters;
        }

        public ArrayList<Product> getProducts() {
            return products;
        }

        public String getRow_type() {
            return row_type;
        }

        public Integer getTake() {
            return take;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Stores the list reference that is passed in, not a copy, so later changes to the
         * caller's list show up here too.
         */
        public void setAmazing_products(ArrayList<AmazingProduct> amazing_products) {
            this.amazing_products = amazing_products;
        }

        public void setCategories(ArrayList<Category> categories) {
            this.categories = categories;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setOrder_by(String order_by) {
            this.order_by = order_by;
        }

        public void setPosters(ArrayList<Poster> posters) {
            this.posters = posters;
        }

        public void setProducts(ArrayList<Product> products) {
            this.products = products;
        }

        public void setRow_type(String row_type) {
            this.row_type = row_type;
        }

        public void setTake(Integer take) {
            this.take = take;
        }

        public void setTitle(String title) {
            this.title = title;
        }



        /**
         * One poster entry with its picture URLs, link fields and several optional app and website
         * strings. Every JSON-backed field here is a reference type that can be null, except
         * link_id.
         */
        public class Poster {
            @SerializedName("id")
            private Integer id;
            @SerializedName("title")
            private String title;
            @SerializedName("link")
            private String link;
            @SerializedName("link_header")
            private String link_header;
            /**
             * Unlike the other ids, link_id is a primitive int, so a Poster whose link_id was
             * never assigned reports 0, and that cannot be told apart from a real id of 0.
             */
            @SerializedName("link_id")
            private int link_id;
            @SerializedName("picture")
            private String picture;
            @SerializedName("views")
            private Integer views;
            @SerializedName("app_url")
            private String app_url;
            @SerializedName("app_name")
            private String app_name;
            @SerializedName("package_name")
            private String package_name;
            @SerializedName("class_name")
            private String class_name;
            @SerializedName("website")
            private String website;
            /**
             * The Java name fullscreen_pic differs from its JSON key fullscreen_picture; renaming
             * the field keeps parsing working only as long as this annotation still names
             * fullscreen_picture.
             */
            @SerializedName("fullscreen_picture")
            private String fullscreen_pic;

            private boolean isViewed;

            public String getApp_name() {
                return app_name;
            }

            public String getApp_url() {
                return app_url;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getFullscreen_pic() {
                return fullscreen_pic;
            }

            public Integer getId() {
                return id;
            }

            public String getLink() {
                return link;
            }

            public String getLink_header() {
                return link_header;
            }

            public int getLink_id() {
                return link_id;
            }

            public String getPackage_name() {
                return package_name;
            }

            public String getPicture() {
                return picture;
            }

            public String getTitle() {
                return title;
            }

            public Integer getViews() {
                return views;
            }

            public String getWebsite() {
                return website;
            }

            public boolean isViewed() {
                return isViewed;
            }

            public void setApp_name(String app_name) {
                this.app_name = app_name;
            }

            public void setApp_url(String app_url) {
                this.app_url = app_url;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public void setFullscreen_pic(String fullscreen_pic) {
                this.fullscreen_pic = fullscreen_pic;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setLink_header(String link_header) {
                this.link_header = link_header;
            }

            public void setLink_id(int link_id) {
                this.link_id = link_id;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setViewed(boolean viewed) {
                isViewed = viewed;
            }

            public void setViews(Integer views) {
                this.views = views;
            }

            public void setWebsite(String website) {
                this.website = website;
            }
        }

        /**
         * A category tile with id, name and picture URL, plus the same unannotated isViewed flag
         * that Poster has.
         */
        public class Category {
            @SerializedName("id")
            private Integer id;

            @SerializedName("name")
            private String name;

            @SerializedName("picture")
            private String picture;
            private boolean isViewed;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPicture() {
                return picture;
            }

            public boolean isViewed() {
                return isViewed;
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

            public void setViewed(boolean viewed) {
                isViewed = viewed;
            }
        }

        /**
         * A product card. Cost and cost_with_discount are separate boxed Integers, and nothing
         * here checks that the discounted price is lower or derives a percentage from them: cost
         * 1000 and cost_with_discount 800 are simply stored side by side.
         */
        public class Product {
            @SerializedName("id")
            private Integer id;
            @SerializedName("name")
            private String name;
            @SerializedName("cost")
            private Integer cost;
            @SerializedName("cost_with_discount")
            private Integer cost_with_discount;
            /**
             * The JSON key amazing_sale_left_time is read into the Long field left_time. This
             * class fixes no unit for it, and it is null until set.
             */
            @SerializedName("amazing_sale_left_time")
            private Long left_time;
            /**
             * The key stock_quantity maps to the camel-case field stockQuantity; a null here means
             * the count was never set, which is not the same as a stock of 0.
             */
            @SerializedName("stock_quantity")
            private Integer stockQuantity;
            @SerializedName("picture")
            private String picture;
            /**
             * Neither this flag nor isLoading below has a JSON key. Both start false and are
             * changed through setViewed and setLoading.
             */
            private boolean isViewed;
            private boolean isLoading;

            public Integer getCost() {
                return cost;
            }

            public Integer getCost_with_discount() {
                return cost_with_discount;
            }

            public Integer getId() {
                return id;
            }

            public Long getLeft_time() {
                return left_time;
            }

            public String getName() {
                return name;
            }

            public String getPicture() {
                return picture;
            }

            public Integer getStockQuantity() {
                return stockQuantity;
            }

            public boolean isLoading() {
                return isLoading;
            }

            public boolean isViewed() {
                return isViewed;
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

            public void setLeft_time(Long left_time) {
                this.left_time = left_time;
            }

            /**
             * The parameter is named loading while the field is isLoading, so the assignment needs
             * no this. prefix.
             */
            public void setLoading(boolean loading) {
                isLoading = loading;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setStockQuantity(Integer stockQuantity) {
                this.stockQuantity = stockQuantity;
            }

            public void setViewed(boolean viewed) {
                isViewed = viewed;
            }
        }

        /**
         * Has the same fields, JSON keys and accessors as Product but is a separate, unrelated
         * class, so an AmazingProduct cannot be passed where a Product is expected, and a field
         * added to one must be added to the other by hand to keep them alike.
         */
        public class AmazingProduct {
            @SerializedName("id")
            private Integer id;
            @SerializedName("name")
            private String name;
            @SerializedName("cost")
            private Integer cost;
            @SerializedName("cost_with_discount")
            private Integer cost_with_discount;
            /**
             * Same key and Long type as Product's left_time; it is null until set.
             */
            @SerializedName("amazing_sale_left_time")
            private Long left_time;
            @SerializedName("stock_quantity")
            private Integer stockQuantity;
            @SerializedName("picture")
            private String picture;
            /**
             * Like Product, these two flags carry no JSON key and start false.
             */
            private boolean isViewed;
            private boolean isLoading;

            public Integer getCost() {
                return cost;
            }

            public Integer getCost_with_discount() {
                return cost_with_discount;
            }

            public Integer getId() {
                return id;
            }

            public Long getLeft_time() {
                return left_time;
            }

            public String getName() {
                return name;
            }

            public String getPicture() {
                return picture;
            }

            public Integer getStockQuantity() {
                return stockQuantity;
            }

            public boolean isLoading() {
                return isLoading;
            }

            public boolean isViewed() {
                return isViewed;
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

            public void setLeft_time(Long left_time) {
                this.left_time = left_time;
            }

            public void setLoading(boolean loading) {
                isLoading = loading;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setStockQuantity(Integer stockQuantity) {
                this.stockQuantity = stockQuantity;
            }

            /**
             * As in the other item classes, this flag is kept per object, so two AmazingProduct
             * objects with the same id keep separate viewed states.
             */
            public void setViewed(boolean viewed) {
                isViewed = viewed;
            }
        }
    }
}
