/*
 * Request body with a single boxed province id, serialized under province_id; the field itself is
 * package-private.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.cities_response;

import com.google.gson.annotations.SerializedName;

public class CitiesRequest {
    public Integer getProvinceId() {
        return provinceId;
    }

    @SerializedName("province_id")
    Integer provinceId;
    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

}
