/*
 * Holds a Gson-mapped chat response: a numeric code plus a list of Datum rows, each row one
 * message with its ids, creation time text and seen value. Every field carries @Expose and a
 * SerializedName, so the JSON keys, not the Java names, decide the mapping, and a Gson instance
 * that filters on @Expose reads the same fields as one that does not.
 */
package ir.ralronix.snaagrin.RETROFIT.MODELS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetChat {

    @SerializedName("code")
    @Expose
    private Integer code;
    /**
     * Stays null when the response has no data key, so callers must check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public Integer getCode() {
        return code;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }


    /**
     * Non-static inner class: creating one in Java code needs an enclosing GetChat instance,
     * written outer.new Datum().
     */
    public class Datum {

        /**
         * chatId and masterId are strings while clientId is an Integer, so comparing ids across
         * them needs a conversion.
         */
        @SerializedName("chat_id")
        @Expose
        private String chatId;
        @SerializedName("client_id")
        @Expose
        private Integer clientId;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("master_id")
        @Expose
        private String masterId;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Boxed Integer that is null when absent; unboxing it to int then throws
         * NullPointerException.
         */
        @SerializedName("seen")
        @Expose
        private Integer seen;

        public String getChatId() {
            return chatId;
        }

        public Integer getClientId() {
            return clientId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public Integer getId() {
            return id;
        }

        public String getMasterId() {
            return masterId;
        }

        public String getMessage() {
            return message;
        }

        public Integer getSeen() {
            return seen;
        }

        public void setChatId(String chatId) {
            this.chatId = chatId;
        }

        public void setClientId(Integer clientId) {
            this.clientId = clientId;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setMasterId(String masterId) {
            this.masterId = masterId;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSeen(Integer seen) {
            this.seen = seen;
        }

    }
}
