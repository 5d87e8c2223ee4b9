package ir.ralronix.snaagrin.RETROFIT.MODELS;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One place category as the home row, the category grid and the map list it: id, name and the
 * full address of its picture. Serializable, because the category list travels in an Intent extra.
 */
public class Category implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("pic")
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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
