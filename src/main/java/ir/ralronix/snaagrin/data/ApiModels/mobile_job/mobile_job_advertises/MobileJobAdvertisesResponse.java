/*
 * Maps a reply whose advertises object wraps a data array of ads, each with an id, a picture
 * string and a title, next to an Integer status. Callers reach the list through
 * getAdvertisesClass().getAdvertises().
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_job_advertises;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MobileJobAdvertisesResponse {
    @SerializedName("advertises")
    private AdvertisesClass advertisesClass;
    /**
     * Boxed Integer, so a reply without status leaves it null, and unboxing it into an int would
     * throw NullPointerException.
     */
    @SerializedName("status")
    private Integer status;


    public AdvertisesClass getAdvertisesClass() {
        return advertisesClass;
    }

    public Integer getStatus() {
        return status;
    }

    public void setAdvertisesClass(AdvertisesClass advertisesClass) {
        this.advertisesClass = advertisesClass;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Mirrors the nesting {"advertises":{"data":[...]}}; Gson ignores any other keys inside the
     * advertises object, since only data is mapped here.
     */
    public class AdvertisesClass {
        @SerializedName("data")
        private ArrayList<Advertise> advertises;

        public ArrayList<Advertise> getAdvertises() {
            return advertises;
        }

        public void setAdvertises(ArrayList<Advertise> advertises) {
            this.advertises = advertises;
        }

        /**
         * A single ad; all three fields are references, so missing keys leave them null.
         */
        public class Advertise{
            @SerializedName("id")
            private Integer id;
            @SerializedName("picture")
            private String picture;
            @SerializedName("title")
            private String title;

            public Integer getId() {
                return id;
            }

            public String getPicture() {
                return picture;
            }

            public String getTitle() {
                return title;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
