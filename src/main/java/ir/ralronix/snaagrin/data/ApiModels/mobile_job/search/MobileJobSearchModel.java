/*
 * Pairs a type value with slots for a subcategory and a mobile job entry, both typed from nested
 * classes of MobileJobSearchResponse. It has no SerializedName annotations and is built in code
 * through its constructor or setters. The two constants give 0 and 1 as type values; nothing here
 * ties type to which data field is filled, so callers must keep them consistent.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.search;

public class MobileJobSearchModel {

    private Integer type;
    private MobileJobSearchResponse.Data.MobileJob.MobileJobData mobileJobdata;
    private MobileJobSearchResponse.Data.Subcategory subcategory;

    /**
     * These are Integer objects rather than ints, so compare them against getType with equals.
     */
    public static Integer MOBILEJOB_SEARCH_TYPE_SUBCATEGORY = 0;
    public static Integer MOBILEJOB_SEARCH_TYPE_MOBILEJOB = 1;


    public MobileJobSearchModel() {
    }

    public MobileJobSearchModel(Integer type, MobileJobSearchResponse.Data.MobileJob.MobileJobData mobileJobdata, MobileJobSearchResponse.Data.Subcategory subcategory) {
        this.type = type;
        this.mobileJobdata = mobileJobdata;
        this.subcategory = subcategory;
    }

    public MobileJobSearchResponse.Data.MobileJob.MobileJobData getMobileJobdata() {
        return mobileJobdata;
    }

    public MobileJobSearchResponse.Data.Subcategory getSubcategory() {
        return subcategory;
    }

    public Integer getType() {
        return type;
    }

    public void setMobileJobdata(MobileJobSearchResponse.Data.MobileJob.MobileJobData mobileJobdata) {
        this.mobileJobdata = mobileJobdata;
    }

    public void setSubcategory(MobileJobSearchResponse.Data.Subcategory subcategory) {
        this.subcategory = subcategory;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
