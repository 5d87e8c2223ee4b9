/*
 * Gson target for one cart, nested three deep: the cart, then its shops, then each shop's
 * products. Each level's getter returns the parsed object or list itself, so setters such as
 * setQuantity change the held tree in place. The money fields are boxed Integers and are null when
 * a key is missing.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_products.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One cart of the user with its shops and their products, as the buy steps show it.
 */
public class UserCartsSingleResponse {
    /**
     * Null when the answer has no "cart" key, and getCart().getShops() then throws.
     */
    @SerializedName("cart")
    private Cart cart;

    public Cart getCart() {
        return cart;
    }


    public class Cart {
        @SerializedName("shops")
        private ArrayList<Shop> shops;

        /**
         * Null if "shops" is missing, and iterating it then throws.
         */
        public ArrayList<Shop> getShops() {
            return shops;
        }


        /**
         * One shop of the cart with the sums of its products and delivery.
         */
        public class Shop {
            @SerializedName("id")
            private Integer id;

            @SerializedName("name")
            private String name;

            /**
             * products_cost_sum and delivery_cost_sum come from the server for each shop. Nothing
             * here adds them up or recomputes them when a quantity changes.
             */
            @SerializedName("products_cost_sum")
            private Integer products_cost_sum;

            @SerializedName("delivery_cost_sum")
            private Integer delivery_cost_sum;

            @SerializedName("products")
            private ArrayList<Product> products;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Integer getProducts_cost_sum() {
                return products_cost_sum;
            }

            public Integer getDelivery_cost_sum() {
                return delivery_cost_sum;
            }

            public ArrayList<Product> getProducts() {
                return products;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }




            /**
             * A product in the cart; cost_with_discount is null when there is no discount.
             */
            public class Product {
                /**
                 * Setters exist only for id, name and quantity, so picture and the costs are
                 * read-only after parsing.
                 */
                @SerializedName("id")
                private Integer id;

                @SerializedName("name")
                private String name;

                @SerializedName("picture")
                private String picture;

                @SerializedName("cost")
                private Integer cost;

                /**
                 * Test for null before use, because assigning a null Integer to an int throws a
                 * NullPointerException.
                 */
                @SerializedName("cost_with_discount")
                private Integer costWithDiscount;

                @SerializedName("quantity")
                private Integer quantity;

                public Integer getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPicture() {
                    return picture;
                }

                public Integer getCost() {
                    return cost;
                }

                public Integer getCostWithDiscount() {
                    return costWithDiscount;
                }

                public Integer getQuantity() {
                    return quantity;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }




                /**
                 * Updates only the value held here; the sums in Shop stay as they were parsed.
                 */
                public void setQuantity(Integer quantity) {
                    this.quantity = quantity;
                }
            }
        }
    }
}
