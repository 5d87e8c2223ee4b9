/*
 * Gson maps a notices answer onto these nested classes. Helps holds one page of Datum posts and
 * the url of the next page. getNextPage turns that url into the page number NoticesActivity sends
 * next.
 */
package ir.ralronix.snaagrin.UI.UI_V2.NoticesActivity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of ApiService.getPosts ("helps"): one page of notices and help posts under "helps" (a
 * Laravel page: the posts under "data", and next_page_url).
 */
public class NoticesModel {

    @SerializedName("helps")
    private Helps helps;

    public Helps getHelps() {
        return helps;
    }


    public class Helps {

        @SerializedName("data")
        private ArrayList<Datum> data;

        @SerializedName("next_page_url")
        private String next_page_url;

        public ArrayList<Datum> getData() {
            return data;
        }


        public String getNext_page_url() {
            return next_page_url;
        }


        /**
         * The number after "page=" in next_page_url, or 1 on the last page (null url).
         */
        public int getNextPage() {
            // For "...helps?page=4" the text after "page=" is "4", giving 4. A null url throws
            // NullPointerException and a non-numeric rest throws NumberFormatException; the catch
            // turns both into 1.
            try {
                return Integer.parseInt(next_page_url.substring(next_page_url.indexOf("page=") + 5));
            } catch (Exception e) {
                return 1;
            }
        }
    }

    /**
     * One post. title, description and pic may each be null; NoticesAdapter shows null text as
     * empty and hides the picture for a null or empty pic.
     */
    public class Datum {

        @SerializedName("id")
        private Integer id;

        @SerializedName("title")
        private String title;

        @SerializedName("description")
        private String description;

        @SerializedName("pic")
        private String pic;

        @SerializedName("created_at")
        private String created_at;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPic() {
            return pic;
        }



    }
}
