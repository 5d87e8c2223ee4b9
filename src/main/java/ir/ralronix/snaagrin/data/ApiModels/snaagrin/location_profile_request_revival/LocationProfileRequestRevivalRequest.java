/*
 * Request body that names a location and a package by id; Gson writes the two fields under
 * location_id and package_id, and by default leaves out either one that is still null.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.location_profile_request_revival;

import com.google.gson.annotations.SerializedName;

public class LocationProfileRequestRevivalRequest {

    @SerializedName("location_id")
    private Integer location_id;

    @SerializedName("package_id")
    private Integer package_id;

    public Integer getLocation_id() {
        return location_id;
    }

    public Integer getPackage_id() {
        return package_id;
    }

    public void setLocation_id(Integer location_id) {
        this.location_id = location_id;
    }

    public void setPackage_id(Integer package_id) {
        this.package_id = package_id;
    }
}
