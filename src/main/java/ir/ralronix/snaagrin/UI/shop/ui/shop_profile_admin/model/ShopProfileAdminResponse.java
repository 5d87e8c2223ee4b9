/*
 * Gson target for the shop admin profile reply: a status code, a flag saying whether products may
 * be added, and a nested Shop holding category id, image paths, name and slogan. The activity
 * reads the Shop fields and the flag.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_profile_admin.model;

import com.google.gson.annotations.SerializedName;

public class ShopProfileAdminResponse {
    @SerializedName("shop")
    private Shop shop;

    /**
     * Primitive int, so a reply without a status key reads as 0.
     */
    @SerializedName("status")
    private int status;

    /**
     * Boxed Boolean, so a missing or null key leaves this null rather than false, and callers that
     * unbox it need a value present.
     */
    @SerializedName("add_product_ability")
    private Boolean addProductAbility;

    public Boolean getAddProductAbility() {
        return this.addProductAbility;
    }

    public Shop getShop() {
        return this.shop;
    }

    public int getStatus() {
        return this.status;
    }

    public void setAddProductAbility(Boolean addProductAbility) {
        this.addProductAbility = addProductAbility;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A non-static inner class, so each Shop instance is tied to an enclosing response object.
     */
    public class Shop {
        @SerializedName("category_id")
        private Integer category_id;

        /**
         * Holds a path, not a full address; the activity prefixes it with a fixed image host
         * before loading.
         */
        @SerializedName("header_picture")
        private String header_picture;

        @SerializedName("logo")
        private String logo;

        @SerializedName("name")
        private String name;

        @SerializedName("slogan")
        private String slogan;

        public Integer getCategory_id() {
            return this.category_id;
        }

        public String getHeader_picture() {
            return this.header_picture;
        }

        public String getLogo() {
            return this.logo;
        }

        public String getName() {
            return this.name;
        }

        public String getSlogan() {
            return this.slogan;
        }

        public void setCategory_id(Integer category_id) {
            this.category_id = category_id;
        }

        public void setHeader_picture(String header_picture) {
            this.header_picture = header_picture;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }
    }
}
