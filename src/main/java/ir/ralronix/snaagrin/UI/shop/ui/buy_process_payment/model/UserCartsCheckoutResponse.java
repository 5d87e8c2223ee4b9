/*
 * Gson model of the cart checkout reply. Its checkout_info object holds a group-delivery flag, one
 * group delivery cost, an id and a list of per-shop totals. Each shop carries its delivery cost
 * sum, products cost sum, product count, id and name. Every field is tied to one JSON key by
 * @SerializedName, so renaming a Java field changes nothing, but editing an annotation string
 * breaks parsing. All numbers and the flag are boxed, so a key missing from the reply stays null
 * rather than zero, and readers must null-check before unboxing or adding.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserCartsCheckoutResponse {

    @SerializedName("checkout_info")
    private CheckoutInfo checkoutInfo;

    public CheckoutInfo getCheckoutInfo() {
        return checkoutInfo;
    }

    public void setCheckoutInfo(CheckoutInfo checkoutInfo) {
        this.checkoutInfo = checkoutInfo;
    }

    /**
     * Totals for the whole cart. When group_delivery is true, the activity takes
     * group_delivery_cost as the entire delivery charge and ignores every shop's own delivery sum.
     */
    public class CheckoutInfo {

        @SerializedName("group_delivery")
        private Boolean groupDelivery;
        @SerializedName("group_delivery_cost")
        private Integer groupDeliveryCost;
        @SerializedName("id")
        private Integer id;
        @SerializedName("shops")
        private ArrayList<Shop> shops;

        public Boolean getGroupDelivery() {
            return groupDelivery;
        }

        public Integer getGroupDeliveryCost() {
            return groupDeliveryCost;
        }

        public Integer getId() {
            return id;
        }

        public ArrayList<Shop> getShops() {
            return shops;
        }

        public void setGroupDelivery(Boolean groupDelivery) {
            this.groupDelivery = groupDelivery;
        }

        public void setGroupDeliveryCost(Integer groupDeliveryCost) {
            this.groupDeliveryCost = groupDeliveryCost;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setShops(ArrayList<Shop> shops) {
            this.shops = shops;
        }

        /**
         * One shop's share of the cart. The activity adds productsCostSum across all shops, and
         * adds deliveryCostSum only when group delivery is off, skipping null values in both
         * cases.
         */
        public class Shop {

            @SerializedName("delivery_cost_sum")
            private Integer deliveryCostSum;
            @SerializedName("id")
            private Integer id;
            @SerializedName("name")
            private String name;
            @SerializedName("products_cost_sum")
            private Integer productsCostSum;
            @SerializedName("products_count")
            private Integer productsCount;

            public Integer getDeliveryCostSum() {
                return deliveryCostSum;
            }

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Integer getProductsCostSum() {
                return productsCostSum;
            }

            public Integer getProductsCount() {
                return productsCount;
            }

            public void setDeliveryCostSum(Integer deliveryCostSum) {
                this.deliveryCostSum = deliveryCostSum;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProductsCostSum(Integer productsCostSum) {
                this.productsCostSum = productsCostSum;
            }

            public void setProductsCount(Integer productsCount) {
                this.productsCount = productsCount;
            }
        }
    }
}
