/*
 * Holds the user-rewards reply as Gson maps it: the JSON keys "prizes" and "status" fill the two
 * fields, and each element of the prizes array becomes a Prize with a competition title, points
 * and a prize title. UserRewardsFragment parses the raw response into this type and reads only
 * getPrizes.
 */
package ir.ralronix.snaagrin.UI.competition.ui.user_rewards.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserRewardsResponse {
    /**
     * Stays null when the key is absent; the fragment treats a null list like an empty one and
     * shows its no-item view.
     */
    @SerializedName("prizes")
    private ArrayList<Prize> prizes;


    @SerializedName("status")
    private Integer status;

    public ArrayList<Prize> getPrizes() {
        return prizes;
    }

    public Integer getStatus() {
        return status;
    }


    public void setPrizes(ArrayList<Prize> prizes) {
        this.prizes = prizes;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public class Prize {

        @SerializedName("competition_title")
        private String competition_title;

        /**
         * Kept as text exactly as received; nothing here turns it into a number.
         */
        @SerializedName("points")
        private String points;

        @SerializedName("prize_title")
        private String prize_title;

        public String getCompetition_title() {
            return competition_title;
        }

        public String getPoints() {
            return points;
        }

        public String getPrize_title() {
            return prize_title;
        }

        public void setCompetition_title(String competition_title) {
            this.competition_title = competition_title;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setPrize_title(String prize_title) {
            this.prize_title = prize_title;
        }
    }
}
