/*
 * Models the server's answer to the delivery-times query for one cart, with each field tied to a
 * JSON key by @SerializedName. The outer object carries the server's current time, an out-of-city
 * flag, whether group delivery applies and its cost, plus two nested shapes. DeliveryTimes holds
 * the open days, am and pm opening times, a separate set of Friday times and a minimum and maximum
 * delivery time. GroupDeliveryTime describes one group slot by its days, period and from/to times.
 * All values are kept as the raw strings and numbers received; nothing here parses, orders or
 * checks them.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_time.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CartsSingleDeliveryTimesResponse {
    /**
     * A single object rather than a list, so the response carries one set of opening hours.
     */
    @SerializedName("delivery_times")
    private DeliveryTimes deliveryTimes;
    /**
     * Stays null if never set, so callers that iterate it need a null check first.
     */
    @SerializedName("group_delivery_times")
    private ArrayList<GroupDeliveryTime> groupDeliveryTimes;
    /**
     * The server's clock as a raw string; any comparison with slot times has to parse it first,
     * since this class does not.
     */
    @SerializedName("current_time")
    private String currentTime;
    @SerializedName("out_city")
    private Boolean outCity;
    /**
     * Boxed Boolean that is null when unset; unboxing it in a condition then throws
     * NullPointerException, while Boolean.TRUE.equals(...) treats null as false.
     */
    @SerializedName("group_delivery")
    private Boolean groupDelivery;
    /**
     * Integer cost taken as sent, with no currency or scaling applied here.
     */
    @SerializedName("group_delivery_cost")
    private Integer groupDeliveryCost;

    public String getCurrentTime() {
        return currentTime;
    }

    public DeliveryTimes getDeliveryTimes() {
        return deliveryTimes;
    }

    public Boolean getGroupDelivery() {
        return groupDelivery;
    }

    public Integer getGroupDeliveryCost() {
        return groupDeliveryCost;
    }

    public ArrayList<GroupDeliveryTime> getGroupDeliveryTimes() {
        return groupDeliveryTimes;
    }

    public Boolean getOutCity() {
        return outCity;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setDeliveryTimes(DeliveryTimes deliveryTimes) {
        this.deliveryTimes = deliveryTimes;
    }

    public void setGroupDelivery(Boolean groupDelivery) {
        this.groupDelivery = groupDelivery;
    }

    public void setGroupDeliveryCost(Integer groupDeliveryCost) {
        this.groupDeliveryCost = groupDeliveryCost;
    }

    public void setGroupDeliveryTimes(ArrayList<GroupDeliveryTime> groupDeliveryTimes) {
        this.groupDeliveryTimes = groupDeliveryTimes;
    }

    public void setOutCity(Boolean outCity) {
        this.outCity = outCity;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing
     * CartsSingleDeliveryTimesResponse. Field names mix camelCase and snake_case, and the getters
     * and setters follow the field names as they stand, for example getOpenTimeFromAm beside
     * getOpen_time_from_pm.
     */
    public class DeliveryTimes {
        @SerializedName("open_days")
        private ArrayList<String> openDays;
        /**
         * The regular opening hours come as four strings, pairing a from and a to value for am and
         * again for pm.
         */
        @SerializedName("open_time_to_am")
        private String open_time_to_am;
        @SerializedName("open_time_to_pm")
        private String open_time_to_pm;
        @SerializedName("open_time_from_pm")
        private String open_time_from_pm;
        @SerializedName("open_time_from_am")
        private String openTimeFromAm;
        /**
         * Friday has its own four strings in the same from/to and am/pm pairing, separate from the
         * regular ones above.
         */
        @SerializedName("friday_open_time_to_am")
        private String friday_open_time_to_am;
        @SerializedName("friday_open_time_from_am")
        private String friday_open_time_from_am;
        @SerializedName("friday_open_time_to_pm")
        private String friday_open_time_to_pm;
        @SerializedName("friday_open_time_from_pm")
        private String friday_open_time_from_pm;
        /**
         * Float, so fractional delivery times can be held; the unit is not fixed by this class.
         */
        @SerializedName("max_delivery_time")
        private Float max_delivery_time;
        @SerializedName("min_delivery_time")
        private Float min_delivery_time;


        public String getFriday_open_time_from_am() {
            return friday_open_time_from_am;
        }

        public String getFriday_open_time_from_pm() {
            return friday_open_time_from_pm;
        }

        public String getFriday_open_time_to_am() {
            return friday_open_time_to_am;
        }

        public String getFriday_open_time_to_pm() {
            return friday_open_time_to_pm;
        }

        public Float getMax_delivery_time() {
            return max_delivery_time;
        }

        public Float getMin_delivery_time() {
            return min_delivery_time;
        }

        public ArrayList<String> getOpenDays() {
            return openDays;
        }

        public String getOpenTimeFromAm() {
            return openTimeFromAm;
        }

        public String getOpen_time_from_pm() {
            return open_time_from_pm;
        }

        public String getOpen_time_to_am() {
            return open_time_to_am;
        }

        public String getOpen_time_to_pm() {
            return open_time_to_pm;
        }


        public void setFriday_open_time_from_am(String friday_open_time_from_am) {
            this.friday_open_time_from_am = friday_open_time_from_am;
        }

        public void setFriday_open_time_from_pm(String friday_open_time_from_pm) {
            this.friday_open_time_from_pm = friday_open_time_from_pm;
        }

        public void setFriday_open_time_to_am(String friday_open_time_to_am) {
            this.friday_open_time_to_am = friday_open_time_to_am;
        }

        public void setFriday_open_time_to_pm(String friday_open_time_to_pm) {
            this.friday_open_time_to_pm = friday_open_time_to_pm;
        }

        public void setMax_delivery_time(Float max_delivery_time) {
            this.max_delivery_time = max_delivery_time;
        }

        public void setMin_delivery_time(Float min_delivery_time) {
            this.min_delivery_time = min_delivery_time;
        }

        public void setOpenDays(ArrayList<String> openDays) {
            this.openDays = openDays;
        }

        public void setOpenTimeFromAm(String openTimeFromAm) {
            this.openTimeFromAm = openTimeFromAm;
        }

        public void setOpen_time_from_pm(String open_time_from_pm) {
            this.open_time_from_pm = open_time_from_pm;
        }

        public void setOpen_time_to_am(String open_time_to_am) {
            this.open_time_to_am = open_time_to_am;
        }

        public void setOpen_time_to_pm(String open_time_to_pm) {
            this.open_time_to_pm = open_time_to_pm;
        }
    }

    /**
     * One group-delivery slot; id identifies it and days lists, as strings, the days it applies
     * to.
     */
    public class GroupDeliveryTime {
        @SerializedName("days")
        private ArrayList<String> days;
        @SerializedName("id")
        private Integer id;
        /**
         * period, fromTime and toTime are plain strings with no parsing or validation in this
         * class.
         */
        @SerializedName("period")
        private String period;
        @SerializedName("from_time")
        private String fromTime;
        @SerializedName("to_time")
        private String toTime;

        public ArrayList<String> getDays() {
            return days;
        }

        public String getFromTime() {
            return fromTime;
        }

        public Integer getId() {
            return id;
        }

        public String getPeriod() {
            return period;
        }

        public String getToTime() {
            return toTime;
        }

        public void setDays(ArrayList<String> days) {
            this.days = days;
        }

        public void setFromTime(String fromTime) {
            this.fromTime = fromTime;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setToTime(String toTime) {
            this.toTime = toTime;
        }
    }

}
