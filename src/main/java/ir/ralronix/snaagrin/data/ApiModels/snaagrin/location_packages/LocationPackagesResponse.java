/*
 * Holds the Gson-mapped reply that lists packages: a top-level packages array whose entries each
 * carry an id, a name, three counts and a price. Gson fills the fields directly by reflection
 * under the keys named in @SerializedName, so the getters and setters only read and replace those
 * values.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.location_packages;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LocationPackagesResponse {

    /**
     * Null when the reply has no packages key or sends null, while an empty JSON array gives an
     * empty list, so callers must tell the two apart.
     */
    @SerializedName("packages")
    private ArrayList<Package> packages;

    public ArrayList<Package> getPackages() {
        return packages;
    }

    public void setPackages(ArrayList<Package> packages) {
        this.packages = packages;
    }

    /**
     * Inside this class the simple name Package hides java.lang.Package, so that platform type
     * must be written fully qualified here.
     */
    public class Package{

        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        @SerializedName("number_of_chars")
        private Integer number_of_chars;

        @SerializedName("number_of_days")
        private Integer number_of_days;

        @SerializedName("number_of_images")
        private Integer number_of_images;

        /**
         * Kept as a String, so a JSON number such as 120000 arrives as its text with no rounding,
         * and callers parse it themselves.
         */
        @SerializedName("price")
        private String price;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getNumber_of_chars() {
            return number_of_chars;
        }

        public Integer getNumber_of_days() {
            return number_of_days;
        }

        public Integer getNumber_of_images() {
            return number_of_images;
        }

        public String getPrice() {
            return price;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber_of_chars(Integer number_of_chars) {
            this.number_of_chars = number_of_chars;
        }

        public void setNumber_of_days(Integer number_of_days) {
            this.number_of_days = number_of_days;
        }

        public void setNumber_of_images(Integer number_of_images) {
            this.number_of_images = number_of_images;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

}
