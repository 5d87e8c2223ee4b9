/*
 * Plain data holder for one item with an integer id, a name, a picture string and an integer
 * position. Code can read and write it through the public fields or through the matching getters
 * and setters.
 */
package ir.ralronix.snaagrin.MODEL;

public class AmjiCat {
    public int _id;
    public String name;

    public String pic;

    public int position;

    public AmjiCat() {
    }

    public String getName() {
        return name;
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

    public void setId(int id) {
        this._id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
