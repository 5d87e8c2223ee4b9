/*
 * Carries one category-click report: the category id, the page it came from, a debug string and
 * the user id. The annotations give the keys each field is sent under, and the presenter fills all
 * four through the setters before sending.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.model.shop_categories;

import com.google.gson.annotations.SerializedName;

public class SendClickToDataAnalyticRequest {
    @SerializedName("category_id")
    private Integer category_id;

    @SerializedName("from_page")
    private String from_page;

    public Integer getCategory_id() {
        return category_id;
    }

    public String getDebug() {
        return this.debug;
    }

    @SerializedName("debug")
    private String debug;
    /**
     * The key keeps both leading underscores exactly as written, so changing the annotation
     * changes the name the server receives.
     */
    @SerializedName("__user_id")
    private Integer __user_id;

    public String getFrom_page() {
        return this.from_page;
    }

    public Integer get__user_id() {
        return this.__user_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public void setDebug(String debug) {
        this.debug = debug;
    }

    public void setFrom_page(String from_page) {
        this.from_page = from_page;
    }

    public void set__user_id(Integer __user_id) {
        this.__user_id = __user_id;
    }
}
