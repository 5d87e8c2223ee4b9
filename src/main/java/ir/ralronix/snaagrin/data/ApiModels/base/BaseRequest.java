/*
 * Base payload carrying city, province and user ids under the JSON keys city_id, province_id and
 * user_id. setDefaultParameters fills all three from stored preferences and the shared
 * AppData.province_id, so a request can go out without setting them one by one.
 */
package ir.ralronix.snaagrin.data.ApiModels.base;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

public class BaseRequest {
    @SerializedName("city_id")
    private Integer city_id;
    @SerializedName("province_id")
    private Integer province_id;

    public Integer getCity_id() {
        return city_id;
    }

    @SerializedName("user_id")
    private Integer user_id;

    public Integer getProvince_id() {
        return province_id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

    /**
     * Builds a fresh AppPreferencesHelper on every call and overwrites any ids set earlier, so
     * call it before any setter meant to override a default.
     */
    public void setDefaultParameters(Context context){
        AppPreferencesHelper appPreferencesHelper = new AppPreferencesHelper(context);
        setCity_id(appPreferencesHelper.getSharinooCityId());
        setUser_id(appPreferencesHelper.getUserId());
        setProvince_id(AppData.province_id);
    }

    public void setProvince_id(Integer province_id) {
        this.province_id = province_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }
}
