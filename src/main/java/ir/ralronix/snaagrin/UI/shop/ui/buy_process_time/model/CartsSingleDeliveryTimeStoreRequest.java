/*
 * Holds the delivery slot a user picks for one cart, to be sent as the body of the store request:
 * a date range, a time range, a free-text note, the group-delivery choice and the cart id. The
 * @SerializedName annotations tie each field to its snake_case JSON key, so renaming a Java field
 * leaves the key alone but editing an annotation changes it.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_time.model;

import com.google.gson.annotations.SerializedName;

public class CartsSingleDeliveryTimeStoreRequest {
    @SerializedName("date_from")
    private String dateFrom;
    @SerializedName("date_to")
    private String dateTo;
    @SerializedName("time_from")
    private String timeFrom;
    @SerializedName("time_to")
    private String timeTo;
    @SerializedName("note")
    private String note;
    /**
     * Boxed Boolean and Integer stay null until set, and unboxing them while null throws
     * NullPointerException.
     */
    @SerializedName("group_delivery")
    private Boolean groupDelivery;
    @SerializedName("cart_id")
    private Integer cartId;


    public Integer getCartId() {
        return cartId;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public Boolean getGroupDelivery() {
        return groupDelivery;
    }

    public String getNote() {
        return note;
    }

    public String getTimeFrom() {
        return timeFrom;
    }

    public String getTimeTo() {
        return timeTo;
    }


    public void setCartId(Integer cartId) {
        this.cartId = cartId;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public void setGroupDelivery(Boolean groupDelivery) {
        this.groupDelivery = groupDelivery;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTimeFrom(String timeFrom) {
        this.timeFrom = timeFrom;
    }

    public void setTimeTo(String timeTo) {
        this.timeTo = timeTo;
    }

    /**
     * Lists all seven fields and prints null ones as null; string fields are wrapped in single
     * quotes, the boxed ones are not.
     */
    @Override
    public String toString() {
        return "CartsSingleDeliveryTimeStoreRequest{" +
                "dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                ", timeFrom='" + timeFrom + '\'' +
                ", timeTo='" + timeTo + '\'' +
                ", note='" + note + '\'' +
                ", groupDelivery=" + groupDelivery +
                ", cartId=" + cartId +
                '}';
    }
}
