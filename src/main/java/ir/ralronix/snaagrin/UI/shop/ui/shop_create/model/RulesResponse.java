/*
 * Holds the server's vendor-rules reply: Gson fills the message, status and vendor_rules fields
 * from their @SerializedName keys, and each field has a plain getter and setter.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_create.model;

import com.google.gson.annotations.SerializedName;

public class RulesResponse {
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private Integer status;
    @SerializedName("vendor_rules")
    private String vendor_rules;

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public String getVendor_rules() {
        return vendor_rules;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setVendor_rules(String vendor_rules) {
        this.vendor_rules = vendor_rules;
    }
}
