/*
 * Maps the detail answer for one pharmacy product onto a Product with title, description, price
 * and picture. Gson fills the fields by key, and there are no setters.
 */
package ir.ralronix.snaagrin.data.ApiModels.pharmacy.pharmacy_product_info;

import com.google.gson.annotations.SerializedName;

/**
 * One pharmacy product ("product") with its title, description, price and picture path.
 */
public class PharmacyProductInfoResponse {

    @SerializedName("product")
    private Product product;

    public Product getProduct() {
        return product;
    }

    public class Product {
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;
        /**
         * Boxed, so a product sent without a price gives null. Callers must check before unboxing
         * or doing arithmetic.
         */
        @SerializedName("price")
        private Integer price;
        /**
         * A path, not a full url.
         */
        @SerializedName("picture")
        private String picture;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public Integer getPrice() {
            return price;
        }

        public String getPicture() {
            return picture;
        }
    }
}
