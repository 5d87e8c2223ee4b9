/*
 * Mutable data holder for a category record with an id, a name, picture and icon strings, a parent
 * link held as both an id and a name, and a position. Its child categories are of the same type,
 * so instances can form a tree. No constructor is declared, so the default one leaves strings and
 * the list null and ints at 0.
 */
package ir.ralronix.snaagrin.MODEL;

import java.util.ArrayList;

public class AmjiCategory {

    public int _id;
    public String name;
    public String wid_pic;
    public int parent_id;
    public String parent_name;
    public String icon;
    public String pic;
    public int position;

    /**
     * Stays null until setSubcats is called. getSubcats hands back this same list object, so edits
     * made through it change this category's children.
     */
    public ArrayList<AmjiCategory> subcats;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getParent_name() {
        return parent_name;
    }

    public String getPic() {
        return pic;
    }

    public int getPosition() {
        return position;
    }

    public ArrayList<AmjiCategory> getSubcats() {
        return subcats;
    }

    public String getWid_pic() {
        return wid_pic;
    }

    public int get_id() {
        return _id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this._id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSubcats(ArrayList<AmjiCategory> subcats) {
        this.subcats = subcats;
    }

    public void setWid_pic(String wid_pic) {
        this.wid_pic = wid_pic;
    }
}
