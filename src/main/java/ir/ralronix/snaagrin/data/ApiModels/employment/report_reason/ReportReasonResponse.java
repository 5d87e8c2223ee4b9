package ir.ralronix.snaagrin.data.ApiModels.employment.report_reason;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The reasons a user can pick when reporting an item of one type, read from "report_reasons".
 */
public class ReportReasonResponse {
    @SerializedName("report_reasons")
    private ArrayList<ReportReasons> reportReasons;

    public ArrayList<ReportReasons> getReportReasons() {
        return reportReasons;
    }

    public class ReportReasons {
        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
