/*
 * Mirrors the JSON reply to the carts request: a status code and a list of carts, each holding its
 * id and a list of shops with a product count, a product cost sum and a delivery cost sum.
 * FragmentCartPresenter parses the response into this type. FragmentCart then feeds the carts to
 * the list adapter and adds up every shop's products_cost_sum to show the total.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_cart.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserCartsResponse {

    @SerializedName("status")
    private Integer status;

    @SerializedName("carts")
    private ArrayList<Carts> carts;

    public ArrayList<Carts> getCarts() {
        return carts;
    }

    public Integer getStatus() {
        return status;
    }

    public void setCarts(ArrayList<Carts> carts) {
        this.carts = carts;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * One cart; its id is what FragmentCart passes to the presenter when deleting, and later uses
     * to find and remove the row.
     */
    public class Carts {

        @SerializedName("id")
        private Integer id;

        @SerializedName("shops")
        private ArrayList<Shops> shops;

        public Integer getId() {
            return id;
        }

        public ArrayList<Shops> getShops() {
            return shops;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setShops(ArrayList<Shops> shops) {
            this.shops = shops;
        }

        /**
         * One shop's share of a cart, with its product count and money sums given as whole
         * numbers.
         */
        public class Shops {

            @SerializedName("id")
            private Integer id;

            @SerializedName("name")
            private String name;

            @SerializedName("products_count")
            private Integer products_count;

            /**
             * FragmentCart sums this field over every shop of every cart, so a cart's contribution
             * is its shops' values added together; for example, shops of 12000 and 8000 give
             * 20000.
             */
            @SerializedName("products_cost_sum")
            private Integer products_cost_sum;

            @SerializedName("delivery_cost_sum")
            private Integer delivery_cost_sum;

            public Integer getDelivery_cost_sum() {
                return delivery_cost_sum;
            }

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Integer getProducts_cost_sum() {
                return products_cost_sum;
            }

            public Integer getProducts_count() {
                return products_count;
            }

            public void setDelivery_cost_sum(Integer delivery_cost_sum) {
                this.delivery_cost_sum = delivery_cost_sum;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProducts_cost_sum(Integer products_cost_sum) {
                this.products_cost_sum = products_cost_sum;
            }

            public void setProducts_count(Integer products_count) {
                this.products_count = products_count;
            }

        }

    }

}
