/*
 * Holds the parameters of a location lookup, with Gson names mapping each field to its key.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.model;

import com.google.gson.annotations.SerializedName;

public class LocationShowRequest {

    /**
     * Gson uses these annotated keys, so renaming the Java fields leaves the serialized keys
     * unchanged; version_id is reached through getVersion and setVersion.
     */
    @SerializedName("version_id")
    private Integer version_id;

    @SerializedName("debug")
    private String debug;

    /**
     * Coordinates are kept as strings and go out under exactly the keys lng and lnt.
     */
    @SerializedName("lng")
    private String lng;

    @SerializedName("lnt")
    private String lnt;

    @SerializedName("__user_id")
    private Integer __user_id;

    @SerializedName("id")
    private Integer id;

    public String getDebug() {
        return debug;
    }

    public String getLng() {
        return lng;
    }

    public String getLnt() {
        return lnt;
    }

    public Integer getId() {
        return id;
    }

    public Integer getVersion() {
        return version_id;
    }

    public Integer get__user_id() {
        return __user_id;
    }

    public void setDebug(String debug) {
        this.debug = debug;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLnt(String lnt) {
        this.lnt = lnt;
    }

    public void setVersion(Integer version_id) {
        this.version_id = version_id;
    }

    public void set__user_id(Integer __user_id) {
        this.__user_id = __user_id;
    }
}
