/*
 * Maps one page of a paginated Gson listing: currentPage, lastPage, total and next_page_url
 * describe the paging, and data holds the page's Datum rows, each a compact place summary with
 * coordinates, category ids, logo, points and visits. Callers fetch the next page link from
 * getNext_page_url(), which never returns null. Every field has @Expose, so Gson filtering on that
 * annotation keeps all of them.
 */
package ir.ralronix.snaagrin.RETROFIT.MODELS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Locations {

    /**
     * Boxed page counters stay null if the key is missing; unboxing them in a comparison such as
     * currentPage < lastPage then throws NullPointerException.
     */
    @SerializedName("current_page")
    @Expose
    private Integer currentPage;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("last_page")
    @Expose
    private Integer lastPage;
    /**
     * Typed Object so Gson accepts whatever JSON value appears, including null; a JSON string is
     * stored as a String.
     */
    @SerializedName("next_page_url")
    @Expose
    private Object next_page_url;
    @SerializedName("total")
    @Expose
    private Integer total;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public List<Datum> getData() {
        return data;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    /**
     * Converts the stored value with toString(), so a JSON string comes back unchanged; when the
     * value is null, including when the key is absent, it returns the literal "=1" instead, so the
     * result is never null.
     */
    public String getNext_page_url() {
        if ( next_page_url != null)
            return  next_page_url.toString();
        return "=1"; 
    }

    public Integer getTotal() {
        return total;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    public void setNext_page_url(Object next_page_url) {
        this.next_page_url = next_page_url;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }



    public class Datum {

        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("cat_id")
        @Expose
        private Integer catId;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("lng")
        @Expose
        private double lng;
        @SerializedName("lnt")
        @Expose
        private double lnt;
        @SerializedName("logo")
        @Expose
        private String logo;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Maps package_type, not package, into _package; getPackage() therefore returns what
         * InfoLocation.Data exposes as getPackageType().
         */
        @SerializedName("package_type")
        @Expose
        private String _package;
        /**
         * Primitive double, unlike the Double points in InfoLocation.Data: a missing or null value
         * reads as 0.0.
         */
        @SerializedName("points")
        @Expose
        private double points;
        @SerializedName("subcat_id")
        @Expose
        private Integer subcatId;
        @SerializedName("visits")
        @Expose
        private Integer visits;

        public String getAddress() {
            return address;
        }

        public Integer getCatId() {
            return catId;
        }

        public Integer getId() {
            return id;
        }

        public double getLng() {
            return lng;
        }

        public double getLnt() {
            return lnt;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getPackage() {
            return _package;
        }

        public double getPoints() {
            return points;
        }

        public Integer getSubcatId() {
            return subcatId;
        }

        public Integer getVisits() {
            return visits;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCatId(Integer catId) {
            this.catId = catId;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setLnt(double lnt) {
            this.lnt = lnt;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackage(String _package) {
            this._package = _package;
        }

        /**
         * Takes a Double but stores it into a primitive, so passing null throws
         * NullPointerException during unboxing.
         */
        public void setPoints(Double points) {
            this.points = points;
        }

        public void setSubcatId(Integer subcatId) {
            this.subcatId = subcatId;
        }

        public void setVisits(Integer visits) {
            this.visits = visits;
        }

    }
}
