/*
 * Gson target for the shop's financial summary and its past fund withdrawals: the presenter parses
 * the GET reply into one WithdrawalsResponse, whose top-level keys map to a FinancialInformation
 * object, a withdrawal threshold and a list of Withdrawal entries. All numbers are boxed Integer,
 * so a key absent from the JSON leaves its field null, not 0, and callers must check before
 * unboxing.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WithdrawalsResponse {
     /*desc : The shop financial information and past fund withdrawal.
    url : BASE_URL_FUND_WITHDRAWALS
    @method : GET
    @Response:*/

    @SerializedName("financial_information")
    private FinancialInformation financialInformation;

    /**
     * Read from minimum_inventory_for_withdraw; this class only stores the threshold and compares
     * it with nothing.
     */
    @SerializedName("minimum_inventory_for_withdraw")
    private Integer minimumInventoryForWithdraw;

    /**
     * Null when fund_withdrawals is missing from the JSON, empty when the server sends an empty
     * array.
     */
    @SerializedName("fund_withdrawals")
    private ArrayList<Withdrawal> withdrawals;

    public FinancialInformation getFinancialInformation() {
        return financialInformation;
    }

    public Integer getMinimumInventoryForWithdraw() {
        return minimumInventoryForWithdraw;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this response.
     */
    public ArrayList<Withdrawal> getWithdrawals() {
        return withdrawals;
    }


    public void setFinancialInformation(FinancialInformation financialInformation) {
        this.financialInformation = financialInformation;
    }

    public void setMinimumInventoryForWithdraw(Integer minimumInventoryForWithdraw) {
        this.minimumInventoryForWithdraw = minimumInventoryForWithdraw;
    }

    public void setWithdrawals(ArrayList<Withdrawal> withdrawals) {
        this.withdrawals = withdrawals;
    }

    /**
     * Non-static inner class: code that builds one by hand needs an enclosing instance, as in
     * response.new FinancialInformation().
     */
    public class FinancialInformation {

        @SerializedName("total_delivery_costs")
        private Integer totalDeliveryCosts;

        @SerializedName("total_inventory")
        private Integer totalInventory;

        /**
         * The JSON key must match the server's spelling exactly; the Java field name plays no part
         * in the mapping.
         */
        @SerializedName("total_refounded_products_cost")
        private Integer totalRefoundedProductsCost;

        @SerializedName("total_sales")
        private Integer totalSales;

        @SerializedName("total_sharinoo_portion")
        private Integer totalSharinooPortion;

        /**
         * Field and getter names mix camel case and underscores, but only the SerializedName key
         * decides what Gson reads.
         */
        @SerializedName("total_confirmed_withdrawal")
        private Integer totalConfirmed_withdrawal;

        /**
         * Each total is an Integer, so an amount above 2147483647 cannot be held.
         */
        @SerializedName("total_withdrawable_inventory")
        private Integer totalWithdrawableInventory;

        public Integer getTotalConfirmed_withdrawal() {
            return totalConfirmed_withdrawal;
        }

        public Integer getTotalDeliveryCosts() {
            return totalDeliveryCosts;
        }

        public Integer getTotalInventory() {
            return totalInventory;
        }

        public Integer getTotalRefoundedProductsCost() {
            return totalRefoundedProductsCost;
        }

        public Integer getTotalSales() {
            return totalSales;
        }

        public Integer getTotalSharinooPortion() {
            return totalSharinooPortion;
        }

        public Integer getTotalWithdrawableInventory() {
            return totalWithdrawableInventory;
        }

        public void setTotalConfirmed_withdrawal(Integer totalConfirmed_withdrawal) {
            this.totalConfirmed_withdrawal = totalConfirmed_withdrawal;
        }

        public void setTotalDeliveryCosts(Integer totalDeliveryCosts) {
            this.totalDeliveryCosts = totalDeliveryCosts;
        }

        public void setTotalInventory(Integer totalInventory) {
            this.totalInventory = totalInventory;
        }

        public void setTotalRefoundedProductsCost(Integer totalRefoundedProductsCost) {
            this.totalRefoundedProductsCost = totalRefoundedProductsCost;
        }

        public void setTotalSales(Integer totalSales) {
            this.totalSales = totalSales;
        }

        public void setTotalSharinooPortion(Integer totalSharinooPortion) {
            this.totalSharinooPortion = totalSharinooPortion;
        }

        public void setTotalWithdrawableInventory(Integer totalWithdrawableInventory) {
            this.totalWithdrawableInventory = totalWithdrawableInventory;
        }
    }

    /**
     * One entry of fund_withdrawals; like FinancialInformation it is non-static, so building one
     * by hand needs an enclosing WithdrawalsResponse.
     */
    public class Withdrawal {

        @SerializedName("fund")
        private Integer fund;

        @SerializedName("id")
        private Integer id;

        /**
         * Kept as the raw string the server sends; no date parsing happens here.
         */
        @SerializedName("created_at")
        private String createdAt;

        /**
         * Plain String rather than an enum, so any status value is accepted unchanged.
         */
        @SerializedName("status")
        private String status;

        public String getCreatedAt() {
            return createdAt;
        }

        public Integer getFund() {
            return fund;
        }

        public Integer getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setFund(Integer fund) {
            this.fund = fund;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

}
