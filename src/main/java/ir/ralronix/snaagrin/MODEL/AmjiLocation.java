/*
 * Mutable data holder for a location record: identity, owning city, category and subcategory ids
 * and names, contact data, coordinate strings, visit count, points, a paging value and a list of
 * image strings. A static helper finds where a category with a given id sits in a list of Category
 * objects by walking the list in order. Fields are private and reached only through getters and
 * setters. Some of these come in two spellings for the same field.
 */
package ir.ralronix.snaagrin.MODEL;

import ir.ralronix.snaagrin.RETROFIT.MODELS.Category;

import java.util.ArrayList;

public class AmjiLocation {

    private int _id;

    private int city_id;
    private String owner;

    private double points;
    private String name;
    private int cat_id;
    private String cat;

    private int subcat_id;
    private String subcat;

    private String package_type;

    private String address;

    private String logo;

    private String mobile;

    private String phone;

    private String extra_desc;

    private int visits;

    private String lnt;

    private String lng;

    private String description;


    private int nextPage;
    /**
     * Starts as an empty list, so a default-built object has a non-null image list. The full
     * constructor and setImages replace it with whatever list is passed, null included.
     */
    private ArrayList<String> images = new ArrayList<>();

    public AmjiLocation() {

    }

    /**
     * Sets sixteen fields. city_id, points, logo, description and nextPage are not parameters, so
     * they keep their defaults of 0, 0.0, null, null and 0.
     */
    public AmjiLocation(String name, String address, String extra_desc, String mobile, String phone, String lnt, String lng, String cat, String subcat, String owner, String package_type, int _id, int cat_id, int subcat_id, int visits, ArrayList<String> images) {
        this.name = name;
        this.address = address;
        this.extra_desc = extra_desc;
        this.mobile = mobile;
        this.phone = phone;
        this.lnt = lnt;
        this.lng = lng;
        this.cat = cat;
        this.subcat = subcat;
        this.owner = owner;
        this.package_type = package_type;
        this._id = _id;
        this.cat_id = cat_id;
        this.subcat_id = subcat_id;
        this.visits = visits;
        this.images = images;
    }

    // Returns the position of the category with the given id, or 0 if none matches.
    public static int getIndexWithId(int id, ArrayList<Category> list) {
        // Counts entries already passed. It is incremented only after a non-matching entry, so it
        // equals the index of the current element when a match is found. For ids 5, 7, 9 and a
        // search for 9, the loop returns 2.
        int index = 0;
        for (Category a : list) {
            if (a.getId() == id) {
                return index;
            }
            index++;
        }
        // Reached when nothing matches or the list is empty. The result 0 is then the same as a
        // match on the first entry: searching for 4 in ids 5, 7, 9 gives 0, just as searching for
        // 5 does.
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getCat() {
        return cat;
    }

    public int getCat_id() {
        return cat_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getDescription() {
        return description;
    }

    public String getExtra_desc() {
        return extra_desc;
    }

    /**
     * Returns the held list itself, so adding to or clearing it changes this location's images.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public String getLng() {
        return lng;
    }

    public String getLnt() {
        return lnt;
    }

    public String getLogo() {
        return logo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getNextPage() {
        return nextPage;
    }

    public String getOwner() {
        return owner;
    }

    public String getPackage_type() {
        return package_type;
    }

    public String getPhone() {
        return phone;
    }

    public double getPoints() {
        return points;
    }

    public String getSubcat() {
        return subcat;
    }

    public int getSubcat_id() {
        return subcat_id;
    }

    public int getVisits() {
        return visits;
    }

    /**
     * get_Id and get_id both read the same _id field, and setId and set_id both write it, so
     * either spelling gives the same result.
     */
    public int get_Id() {
        return _id;
    }

    public int get_id() {
        return _id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtra_desc(String extra_desc) {
        this.extra_desc = extra_desc;
    }

    public void setId(int _id) {
        this._id = _id;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLnt(String lnt) {
        this.lnt = lnt;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public void setSubcat(String subcat) {
        this.subcat = subcat;
    }

    public void setSubcat_id(int subcat_id) {
        this.subcat_id = subcat_id;
    }

    public void setVisits(int visits) {
        this.visits = visits;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
