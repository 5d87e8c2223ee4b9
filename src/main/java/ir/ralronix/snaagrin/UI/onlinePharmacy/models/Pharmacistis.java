package ir.ralronix.snaagrin.UI.onlinePharmacy.models;

/**
 * One pharmacist as the pharmacy screens build it by hand from JSON: id, name, expertise text and
 * the full picture URL.
 */
public class Pharmacistis {
    private int id;
    private String name;
    private String expertise;
    private String pic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpertise() {
        return expertise;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
