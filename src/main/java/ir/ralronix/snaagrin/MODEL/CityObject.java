package ir.ralronix.snaagrin.MODEL;

/**
 * One city of a province, as the city pickers fill it from the "cities" answer. lat and lng stay
 * 0 when the answer carries no coordinates.
 */
public class CityObject {
    private int id;
    private int province_id;
    private String name;
    private double lat;
    private double lng;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
