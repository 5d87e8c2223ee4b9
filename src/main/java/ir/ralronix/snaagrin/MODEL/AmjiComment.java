/*
 * Mutable data holder for one comment: its text, picture and points, and the ids of its user and
 * location. It can also carry full AmjiLocation and AppUser objects and plain name strings for
 * both.
 */
package ir.ralronix.snaagrin.MODEL;

public class AmjiComment {

    public String comment;

    public String pic;
    public int _id;
    public int user_id;
    public int location_id;
    public int points;
    public AmjiLocation location;
    public AppUser appUser;
    public String user_name;
    public String location_name;

    public AmjiComment() {
    }

    /**
     * Fills every field except user_name and location_name, which stay null. The no-argument
     * constructor leaves all references null and ints at 0.
     */
    public AmjiComment(String comment, String pic, int _id, int user_id, int location_id, int points, AmjiLocation location, AppUser appUser) {
        this.comment = comment;
        this.pic = pic;
        this._id = _id;
        this.user_id = user_id;
        this.location_id = location_id;
        this.points = points;
        this.location = location;
        this.appUser = appUser;
    }

    public AppUser getAppUser() {
        return appUser;
    }

    public String getComment() {
        return comment;
    }

    public AmjiLocation getLocation() {
        return location;
    }

    public int getLocation_id() {
        return location_id;
    }

    public String getPic() {
        return pic;
    }

    public int getPoints() {
        return points;
    }

    public int getUser_id() {
        return user_id;
    }

    public int get_Id() {
        return _id;
    }

    public void setAppUser(AppUser appUser) {
        this.appUser = appUser;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setId(int id) {
        this._id = id;
    }

    /**
     * Replacing the location object does not touch location_id, and setLocation_id does not touch
     * the object. Only the caller keeps the two in step, and the same holds for appUser and
     * user_id.
     */
    public void setLocation(AmjiLocation location) {
        this.location = location;
    }

    public void setLocation_id(int location_id) {
        this.location_id = location_id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
