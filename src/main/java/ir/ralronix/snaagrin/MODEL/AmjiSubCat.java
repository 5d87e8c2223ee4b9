/*
 * Mutable data holder for a subcategory with an id, a name, picture and icon strings, a position,
 * and a link to its parent held both as a name string and as an integer id.
 */
package ir.ralronix.snaagrin.MODEL;

public class AmjiSubCat {
    public int _id;
    public String name;
    public String pic;

    public String icon;
    public String parent;
    public int parent_id;
    public int position;

    public AmjiSubCat() {
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getParent() {
        return parent;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getPic() {
        return pic;
    }

    public int getPosition() {
        return position;
    }

    public int get_Id() {
        return _id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int _id) {
        this._id = _id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Changing parent does not update parent_id, or the reverse. A caller that sets one must also
     * set the other to keep them consistent.
     */
    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
