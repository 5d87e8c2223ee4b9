/*
 * Mutable data holder for a poster entry: title, row, badge, link type, two picture strings, a
 * column number, and counts of views and clicks. It also holds ids plus optional full objects for
 * the linked location, category and subcategory, and a boolean flag with its own getter and
 * setter. Each of those three links is stored twice, once as an id and once as an object, and
 * nothing here keeps the pairs in step.
 */
package ir.ralronix.snaagrin.MODEL;

public class AmjiPoster {

    public String title;
    public String row;
    /**
     * The only field given a starting value. badge reads as an empty string rather than null
     * unless setBadge is called with null.
     */
    public String badge = "";
    public String link_type;
    public String pic;
    public String fullscreen_pic;
    public int _id;
    public int column;
    public int views;
    public int clicks;
    public int location_id;
    public int cat_id;
    public int subcat_id;
    public AmjiCat cat;

    public AmjiSubCat subCat;

    public AmjiLocation location;

    /**
     * Java lets this field and the isShowAddBox() method share a name. The flag starts false, and
     * neither constructor sets it.
     */
    public boolean isShowAddBox;


    public AmjiPoster() {
    }


    /**
     * Sets fifteen fields but leaves badge at its empty-string default and isShowAddBox at false.
     */
    public AmjiPoster(String title, String row, String link_type, String pic, String fullscreen_pic, int _id, int column, int views, int clicks, int location_id, int cat_id, int subcat_id, AmjiCat cat, AmjiSubCat subCat, AmjiLocation location) {
        this.title = title;
        this.row = row;
        this.link_type = link_type;
        this.pic = pic;
        this.fullscreen_pic = fullscreen_pic;
        this._id = _id;
        this.column = column;
        this.views = views;
        this.clicks = clicks;
        this.location_id = location_id;
        this.cat_id = cat_id;
        this.subcat_id = subcat_id;
        this.cat = cat;
        this.subCat = subCat;
        this.location = location;
    }

    public boolean isShowAddBox() {
        return isShowAddBox;
    }

    public void setShowAddBox(boolean showAddBox) {
        isShowAddBox = showAddBox;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getFullscreen_pic() {
        return fullscreen_pic;
    }

    public void setFullscreen_pic(String fullscreen_pic) {
        this.fullscreen_pic = fullscreen_pic;
    }

    /**
     * getId and setId read and write the _id field despite the different spelling.
     */
    public int getId() {
        return _id;
    }

    public void setId(int _id) {
        this._id = _id;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public int getLocation_id() {
        return location_id;
    }

    public void setLocation_id(int location_id) {
        this.location_id = location_id;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public int getSubcat_id() {
        return subcat_id;
    }

    public void setSubcat_id(int subcat_id) {
        this.subcat_id = subcat_id;
    }

    public AmjiCat getCat() {
        return cat;
    }

    public void setCat(AmjiCat cat) {
        this.cat = cat;
    }

    public AmjiSubCat getSubCat() {
        return subCat;
    }

    public void setSubCat(AmjiSubCat subCat) {
        this.subCat = subCat;
    }

    public AmjiLocation getLocation() {
        return location;
    }

    public void setLocation(AmjiLocation location) {
        this.location = location;
    }
}
