/*
 * Holds the parsed reply used to load a product into the edit screen. It is a wrapper whose single
 * product field carries the product's prices, sale flags, stock, texts, picture, category and shop
 * ids, and two nested lists for slider pictures and tags. Each field is bound to a snake_case JSON
 * key through Gson's @SerializedName, so a Java name can differ from its key, as with shopId and
 * sliderPictures. The presenter turns the server's text into this type and passes it to the view's
 * edit callback, and nothing here checks or derives any value.
 */
package ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductEditResponse implements Serializable {
    /**
     * Left null if the JSON has no "product" key, so callers must check getProduct() for null
     * before using any nested getter.
     */
    @SerializedName("product")
    private Product product;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    /**
     * Product is a non-static inner class, so each instance keeps a reference to its enclosing
     * ProductEditResponse, and Java serialization of a Product writes that outer object too. The
     * same holds for SliderPictures and Tags, which are nested inside Product.
     */
    public class Product implements Serializable {
        /**
         * Numbers use Integer rather than int, so a key missing from the JSON leaves null instead
         * of 0, and unboxing such a getter's result into an int throws NullPointerException.
         */
        @SerializedName("amazing_sale")
        private Integer amazing_sale;

        /**
         * The sale start and end, like created_at and updated_at, stay as raw strings because this
         * class does no date parsing, so any format check falls to whoever reads them.
         */
        @SerializedName("amazing_sale_end")
        private String amazing_sale_end;

        @SerializedName("amazing_sale_start")
        private String amazing_sale_start;

        @SerializedName("category_id")
        private Integer category_id;

        @SerializedName("cost")
        private Integer cost;

        /**
         * Both prices come straight from the reply, and neither is computed from the other here.
         */
        @SerializedName("cost_with_discount")
        private Integer cost_with_discount;

        @SerializedName("created_at")
        private String created_at;

        @SerializedName("description")
        private String description;

        @SerializedName("extra_description")
        private String extra_description;

        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        @SerializedName("picture")
        private String picture;

        /**
         * The Java name shopId differs from the key "shop_id", so renaming the field is harmless,
         * but changing the annotation breaks the binding.
         */
        @SerializedName("shop_id")
        private Integer shopId;

        @SerializedName("single_sale")
        private Integer single_sale;

        /**
         * Here each slider picture is an object with its own id, path and type_id.
         * ProductUpdateRequest instead sends slider_pictures as a list of strings and deletions as
         * a list of integers.
         */
        @SerializedName("slider_pictures")
        private ArrayList<SliderPictures> sliderPictures;

        @SerializedName("status")
        private String status;

        @SerializedName("stock_quantity")
        private Integer stock_quantity;

        /**
         * Each tag entry holds id and tag_id as separate fields, along with product_id,
         * category_id and name. ProductUpdateRequest sends tags back as a string list and tag_ids
         * as an integer list.
         */
        @SerializedName("tags")
        private ArrayList<Tags> tags;

        @SerializedName("updated_at")
        private String updated_at;


        public Integer getAmazing_sale() {
            return amazing_sale;
        }

        public String getAmazing_sale_end() {
            return amazing_sale_end;
        }

        public String getAmazing_sale_start() {
            return amazing_sale_start;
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

        public Integer getShopId() {
            return shopId;
        }

        public Integer getSingle_sale() {
            return single_sale;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes a caller makes to it show
         * up in this object.
         */
        public ArrayList<SliderPictures> getSliderPictures() {
            return sliderPictures;
        }

        public String getStatus() {
            return status;
        }

        public Integer getStock_quantity() {
            return stock_quantity;
        }

        public ArrayList<Tags> getTags() {
            return tags;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setAmazing_sale(Integer amazing_sale) {
            this.amazing_sale = amazing_sale;
        }

        public void setAmazing_sale_end(String amazing_sale_end) {
            this.amazing_sale_end = amazing_sale_end;
        }

        public void setAmazing_sale_start(String amazing_sale_start) {
            this.amazing_sale_start = amazing_sale_start;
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

        public void setShopId(Integer shopId) {
            this.shopId = shopId;
        }

        public void setSingle_sale(Integer single_sale) {
            this.single_sale = single_sale;
        }

        public void setSliderPictures(ArrayList<SliderPictures> sliderPictures) {
            this.sliderPictures = sliderPictures;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStock_quantity(Integer stock_quantity) {
            this.stock_quantity = stock_quantity;
        }

        public void setTags(ArrayList<Tags> tags) {
            this.tags = tags;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public class SliderPictures implements Serializable {
            /**
             * These fields are public, unlike the private fields elsewhere, so they can be read or
             * set directly as well as through the accessors.
             */
            @SerializedName("id")
            public Integer id;

            @SerializedName("path")
            public String path;

            @SerializedName("type_id")
            public Integer type_id;

            public Integer getId() {
                return id;
            }

            public String getPath() {
                return path;
            }

            public Integer getType_id() {
                return type_id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setType_id(Integer type_id) {
                this.type_id = type_id;
            }
        }

        /**
         * Its fields mirror one element of the JSON "tags" array and are reached only through the
         * getters and setters below.
         */
        public class Tags implements Serializable {
            @SerializedName("category_id")
            private Integer category_id;

            @SerializedName("id")
            private Integer id;

            @SerializedName("name")
            private String name;

            @SerializedName("product_id")
            private Integer product_id;

            @SerializedName("tag_id")
            private Integer tag_id;

            public Integer getCategory_id() {
                return category_id;
            }

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Integer getProduct_id() {
                return product_id;
            }

            public Integer getTag_id() {
                return tag_id;
            }

            public void setCategory_id(Integer category_id) {
                this.category_id = category_id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProduct_id(Integer product_id) {
                this.product_id = product_id;
            }

            public void setTag_id(Integer tag_id) {
                this.tag_id = tag_id;
            }
        }
    }

}
