/*
 * Gson fills this object from the product-details JSON. The response holds the main product, two
 * lists of shorter product summaries (shop_random_products and related_products) and a numeric
 * status. Each JSON key maps to a field through @SerializedName, so the Java field names may
 * differ from the keys. Every field has a boxed or reference type, so a key missing from the JSON
 * leaves its field null, and the getters return that null unchanged.
 */
package ir.ralronix.snaagrin.UI.shop.ui.product_profile.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Callers read this through its getters. Unboxing a null Integer or Long into a primitive throws
 * NullPointerException, so values may need a null check first.
 */
public class ProductInfoResponse {
    /**
     * The full record of the requested product, including category, shop, tags and slider
     * pictures.
     */
    @SerializedName("product")
    private Product product;
    /**
     * Both lists use the shorter Products summary type, not Product. The getters return these same
     * list objects, so changes made through them alter this response.
     */
    @SerializedName("shop_random_products")
    private ArrayList<Products> shopRandomProducts;
    @SerializedName("related_products")
    private ArrayList<Products> relatedProducts;
    /**
     * An Integer here, while Product.status is a String. The two come from different JSON values
     * and are not interchangeable.
     */
    @SerializedName("status")
    private Integer status;

    public Product getProduct() {
        return product;
    }

    public ArrayList<Products> getRelatedProducts() {
        return relatedProducts;
    }

    public ArrayList<Products> getShopRandomProducts() {
        return shopRandomProducts;
    }

    public Integer getStatus() {
        return status;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setRelatedProducts(ArrayList<Products> relatedProducts) {
        this.relatedProducts = relatedProducts;
    }

    public void setShopRandomProducts(ArrayList<Products> shopRandomProducts) {
        this.shopRandomProducts = shopRandomProducts;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * The detailed product record, nested inside ProductInfoResponse. Its slider_pictures and tags
     * arrays become lists of the nested SliderPictures and Tags types.
     */
    public class Product {
        /**
         * Read from an integer JSON value. single_sale below has the same form.
         */
        @SerializedName("amazing_sale")
        private Integer amazingSale;
        @SerializedName("category_id")
        private Integer categoryId;
        @SerializedName("category_name")
        private String categoryName;
        @SerializedName("cost")
        private Integer cost;
        /**
         * Stored apart from cost. This class never computes one from the other, so both come
         * straight from the JSON.
         */
        @SerializedName("cost_with_discount")
        private Integer costWithDiscount;
        @SerializedName("description")
        private String description;
        @SerializedName("extra_description")
        private String extraDescription;
        @SerializedName("id")
        private Integer id;
        /**
         * The JSON key amazing_sale_left_time lands in leftTime. It is a Long, so values wider
         * than an int fit.
         */
        @SerializedName("amazing_sale_left_time")
        private Long leftTime;
        @SerializedName("name")
        private String name;
        @SerializedName("picture")
        private String picture;
        @SerializedName("shop_id")
        private Integer shopId;
        @SerializedName("shop_name")
        private String shopName;
        @SerializedName("single_sale")
        private Integer singleSale;
        @SerializedName("slider_pictures")
        private ArrayList<SliderPictures> sliderPictures;
        /**
         * A String, unlike the Integer status of the enclosing response.
         */
        @SerializedName("status")
        private String status;
        /**
         * Null when stock_quantity is missing, not zero.
         */
        @SerializedName("stock_quantity")
        private Integer stockQuantity;
        @SerializedName("tags")
        private ArrayList<Tags> tags;

        public Integer getAmazingSale() {
            return amazingSale;
        }

        public Integer getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public Integer getCost() {
            return cost;
        }

        public Integer getCostWithDiscount() {
            return costWithDiscount;
        }

        public String getDescription() {
            return description;
        }

        public String getExtraDescription() {
            return extraDescription;
        }

        public Integer getId() {
            return id;
        }

        public Long getLeftTime() {
            return leftTime;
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

        public String getShopName() {
            return shopName;
        }

        public Integer getSingleSale() {
            return singleSale;
        }

        public ArrayList<SliderPictures> getSliderPictures() {
            return sliderPictures;
        }

        public String getStatus() {
            return status;
        }

        public Integer getStockQuantity() {
            return stockQuantity;
        }

        public ArrayList<Tags> getTags() {
            return tags;
        }

        public void setAmazingSale(Integer amazingSale) {
            this.amazingSale = amazingSale;
        }

        public void setCategoryId(Integer categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCost(Integer cost) {
            this.cost = cost;
        }

        /**
         * Writes the same costWithDiscount field as setCostWithDiscount below, so calling either
         * one gives the same result.
         */
        public void setCostWitDiscount(Integer costWithDiscount) {
            this.costWithDiscount = costWithDiscount;
        }

        public void setCostWithDiscount(Integer costWithDiscount) {
            this.costWithDiscount = costWithDiscount;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setExtraDescription(String extraDescription) {
            this.extraDescription = extraDescription;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLeftTime(Long leftTime) {
            this.leftTime = leftTime;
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

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setSingleSale(Integer singleSale) {
            this.singleSale = singleSale;
        }

        public void setSliderPictures(ArrayList<SliderPictures> sliderPictures) {
            this.sliderPictures = sliderPictures;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStockQuantity(Integer stockQuantity) {
            this.stockQuantity = stockQuantity;
        }

        public void setTags(ArrayList<Tags> tags) {
            this.tags = tags;
        }

        /**
         * One picture entry from slider_pictures, holding its id and its path string.
         */
        public class SliderPictures {
            @SerializedName("id")
            private Integer id;
            @SerializedName("path")
            private String path;

            public Integer getId() {
                return id;
            }

            public String getPath() {
                return path;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }

        /**
         * One tag entry from the tags array, holding its id and its name.
         */
        public class Tags {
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
    }

    /**
     * The summary used for both random shop products and related products. It keeps the price,
     * stock, picture and amazing-sale values but has no category, shop, tags or slider pictures.
     */
    public class Products {
        @SerializedName("amazing_sale")
        private Integer amazingSale;
        @SerializedName("cost")
        private Integer cost;
        @SerializedName("cost_with_discount")
        private Integer costWithDiscount;
        @SerializedName("id")
        private Integer id;
        @SerializedName("amazing_sale_left_time")
        private Long leftTime;
        @SerializedName("name")
        private String name;
        @SerializedName("picture")
        private String picture;
        /**
         * stock_quantity is stored as quantity here, while Product names the same key
         * stockQuantity. Code that handles both types must use the matching getter.
         */
        @SerializedName("stock_quantity")
        private Integer quantity;

        public Integer getAmazingSale() {
            return amazingSale;
        }

        public Integer getCost() {
            return cost;
        }

        public Integer getCostWithDiscount() {
            return costWithDiscount;
        }

        public Integer getId() {
            return id;
        }

        /**
         * amazing_sale_left_time read as a Long, the same as Product.getLeftTime. It is null when
         * the key is absent.
         */
        public Long getLeftTime() {
            return leftTime;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setAmazingSale(Integer amazingSale) {
            this.amazingSale = amazingSale;
        }

        public void setCost(Integer cost) {
            this.cost = cost;
        }

        public void setCostWithDiscount(Integer costWithDiscount) {
            this.costWithDiscount = costWithDiscount;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLeftTime(Long leftTime) {
            this.leftTime = leftTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }
    }
}
