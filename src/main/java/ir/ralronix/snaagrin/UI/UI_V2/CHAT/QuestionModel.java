package ir.ralronix.snaagrin.UI.UI_V2.CHAT;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of E.SNAAGRIN_FAQ: one page of questions with their answers under "data" (a Laravel page:
 * the questions again under "data", and next_page_url).
 */
public class QuestionModel {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }


    public class Data {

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
         * The number after "page=" in next_page_url ("...faq?page=3" gives 3). On the last page the
         * url is null and this gives 1, which stops the paging.
         */
        public int getNextPage() {
            try {
                return Integer.parseInt(next_page_url.substring(next_page_url.indexOf("page=") + 5));
            } catch (Exception e) {
                return 1;
            }
        }
    }

    public class Datum {

        @SerializedName("id")
        private Integer id;

        @SerializedName("question")
        private String question;

        @SerializedName("answer")
        private String answer;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getQuestion() {
            return question;
        }


        public String getAnswer() {
            return answer;
        }

    }
}
