/*
 * Holds a report's title, date and status, turning the server's lowercase status text into the
 * STATUS enum.
 */
package ir.ralronix.snaagrin.MODEL;

public class ReportObject {
    public enum STATUS {
        REJECTED,
        WAITING,
        CONFIRMED,
        REFUSED,
        ALLOWED,
        DELETED
    }

    private String title;
    private String date;
    private STATUS status;
    public ReportObject() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public STATUS getStatus() {
        return status;
    }

    /**
     * Matching is exact and case-sensitive, so unknown text such as "Confirmed" keeps WAITING, the
     * default set first. status must not be null, because switching on a null String throws
     * NullPointerException.
     */
    public void setStatus(String status) {
        STATUS myStatus = STATUS.WAITING;
        switch (status) {
            case "waiting": {
                myStatus = STATUS.WAITING;
            }
            break;
            case "confirmed": {
                myStatus = STATUS.CONFIRMED;
            }
            break;
            case "refused": {
                myStatus = STATUS.REFUSED;
            }
            break;
            case "rejected": {
                myStatus = STATUS.REJECTED;
            }
            break;
            case "allowed": {
                myStatus = STATUS.ALLOWED;
            }
            break;
            // This last case needs no break because the switch ends here.
            case "deleted": {
                myStatus = STATUS.DELETED;
            }
        }
        this.status=myStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
