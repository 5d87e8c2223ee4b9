/*
 * Gson model for the body of an order-count reply: one nested "orders_counts" object holding five
 * integer counts. Each field is matched by its @SerializedName key, so Java names can change
 * freely but the key strings must match the JSON. FragmentProfilePresenter builds it through
 * DataParser, and FragmentProfile reads each count to set a badge.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_profile.model;

import com.google.gson.annotations.SerializedName;

public class UserOrderCountsResponse {

    /**
     * Null when the key is missing from the JSON.
     */
    @SerializedName("orders_counts")
    private OrderCounts orderCounts;

    public OrderCounts getOrderCounts() {
        return orderCounts;
    }

    public void setOrderCounts(OrderCounts orderCounts) {
        this.orderCounts = orderCounts;
    }

    /**
     * Counts are boxed Integer rather than int, so a key missing from the JSON leaves null instead
     * of 0; readers test for null before comparing.
     */
    public class OrderCounts{
        @SerializedName("completed")
        private Integer completed;
        @SerializedName("payment_pending")
        private Integer paymentPending;
        @SerializedName("processing")
        private Integer processing;
        /**
         * Key spelled "refounded" as it appears in the JSON; FragmentProfile shows this count on
         * its rejected-orders badge.
         */
        @SerializedName("refounded")
        private Integer refounded;
        @SerializedName("review_pending")
        private Integer reviewPending;

        public Integer getCompleted() {
            return completed;
        }

        public Integer getPaymentPending() {
            return paymentPending;
        }

        public Integer getProcessing() {
            return processing;
        }

        public Integer getRefounded() {
            return refounded;
        }

        public Integer getReviewPending() {
            return reviewPending;
        }

        public void setCompleted(Integer completed) {
            this.completed = completed;
        }

        public void setPaymentPending(Integer paymentPending) {
            this.paymentPending = paymentPending;
        }

        public void setProcessing(Integer processing) {
            this.processing = processing;
        }

        public void setRefounded(Integer refounded) {
            this.refounded = refounded;
        }

        public void setReviewPending(Integer reviewPending) {
            this.reviewPending = reviewPending;
        }
    }
}
