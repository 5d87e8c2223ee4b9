/*
 * Gson model for a winners reply: a status code and a history list. Each history entry has a
 * capacity, a name, a title and a mobile string. All fields are boxed or reference types, so any
 * key missing from the JSON leaves its field null. Callers need to check for null before unboxing
 * a value or iterating the list.
 */
package ir.ralronix.snaagrin.UI.competition.ui.lottery.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CompetitionWinnersResponse {


    @SerializedName("history")
    private ArrayList<History> history;
    @SerializedName("status")
    private Integer status;

    public ArrayList<History> getHistory() {
        return history;
    }

    public Integer getStatus() {
        return status;
    }

    public void setHistory(ArrayList<History> history) {
        this.history = history;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    /**
     * One row of the history list, filled from the JSON keys named in its annotations.
     */
    public class History {


        @SerializedName("capacity")
        private Integer capacity;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("name")
        private String name;
        @SerializedName("title")
        private String title;

        public Integer getCapacity() {
            return capacity;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public void setCapacity(Integer capacity) {
            this.capacity = capacity;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
