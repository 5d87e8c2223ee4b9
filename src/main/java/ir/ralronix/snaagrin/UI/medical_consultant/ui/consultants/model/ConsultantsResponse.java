/*
 * Gson target for the consultant list of one category: the top level holds two lists, and each
 * element becomes an inner Slider or Consultant. Getters hand back the parsed lists themselves, so
 * a caller that changes them changes this object.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.ui.consultants.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The consultants of one category ("consultants") and the slider pictures shown above them
 * ("slider").
 */
public class ConsultantsResponse {

    /**
     * Null when the response has no "slider" key, since Gson then leaves the field unset rather
     * than making an empty list.
     */
    @SerializedName("slider")
    private ArrayList<Slider> slider;

    @SerializedName("consultants")
    private ArrayList<Consultant> consultants;

    public ArrayList<Slider> getSlider() {
        return slider;
    }

    public ArrayList<Consultant> getConsultants() {
        return consultants;
    }

    /**
     * Holds only the picture path. It has the same shape as the slider class of the categories
     * response but is a separate type, so the two are not interchangeable.
     */
    public class Slider {
        @SerializedName("path")
        private String path;

        public String getPath() {
            return path;
        }
    }

    /**
     * comments_average_point comes as text (for example "4.5") and is parsed by the list.
     */
    public class Consultant {
        /**
         * A primitive, so a consultant sent without "id" reads as 0 instead of null.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("expertise")
        private String expertise;
        @SerializedName("picture")
        private String picture;
        @SerializedName("room_id")
        private String room_id;
        /**
         * Boxed like comments_count, so a missing count stays null, and unboxing it into an int
         * throws a NullPointerException.
         */
        @SerializedName("consultations_count")
        private Integer consultations_count;
        @SerializedName("comments_count")
        private Integer comments_count;
        @SerializedName("comments_average_point")
        private String comments_average_point;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getExpertise() {
            return expertise;
        }

        public String getPicture() {
            return picture;
        }

        public String getRoom_id() {
            return room_id;
        }

        public Integer getConsultations_count() {
            return consultations_count;
        }

        public Integer getComments_count() {
            return comments_count;
        }

        public String getComments_average_point() {
            return comments_average_point;
        }
    }
}
