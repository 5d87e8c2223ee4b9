/*
 * Gson reads a reply whose top-level "status" code sits beside a "data" object holding the slogan
 * and three lists: rule sections, help sections and trust symbols. Rule and help sections share
 * one JSON shape, a title over a list of description entries, but each declares its own nested
 * entry class. Any key missing from the reply leaves its field null, so a caller should check the
 * lists before iterating.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_rules.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The shop's rules, its guides, the trust symbols and the slogan shown on the shop home.
 */
public class ShopRulesResponse {
    /**
     * This is the status code carried in the reply body, not the HTTP status. The shown code never
     * compares it with any value.
     */
    @SerializedName("status")
    private Integer status;

    @SerializedName("data")
    private Data data;

    public Integer getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    public class Data {
        @SerializedName("slogan")
        private String slogan;

        /**
         * Filled from the JSON key "rules"; each element is a titled section whose lines sit under
         * "helps_and_rules".
         */
        @SerializedName("rules")
        private ArrayList<Rules> rules;

        /**
         * Has the same JSON shape as rules, but is read into the separate Helps type.
         */
        @SerializedName("helps")
        private ArrayList<Helps> helps;

        @SerializedName("symbols")
        private ArrayList<Symbols> symbols;

        public String getSlogan() {
            return slogan;
        }

        public ArrayList<Rules> getRules() {
            return rules;
        }

        public ArrayList<Helps> getHelps() {
            return helps;
        }

        public ArrayList<Symbols> getSymbols() {
            return symbols;
        }





        public class Rules {
            @SerializedName("title")
            private String title;

            @SerializedName("helps_and_rules")
            private ArrayList<HelpsAndRules> helps_and_rules;

            public String getTitle() {
                return title;
            }

            public ArrayList<HelpsAndRules> getHelps_and_rules() {
                return helps_and_rules;
            }

            public void setTitle(String title) {
                this.title = title;
            }


            /**
             * Holds only the text of one line. A section whose "helps_and_rules" is an empty array
             * gets an empty list, not null.
             */
            public class HelpsAndRules {
                @SerializedName("description")
                private String description;

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }
            }
        }

        public class Helps {
            @SerializedName("title")
            private String title;

            @SerializedName("helps_and_rules")
            private ArrayList<HelpsAndRules> helps_and_rules;

            public String getTitle() {
                return title;
            }

            public ArrayList<HelpsAndRules> getHelps_and_rules() {
                return helps_and_rules;
            }

            public void setTitle(String title) {
                this.title = title;
            }


            public class HelpsAndRules {
                @SerializedName("description")
                private String description;

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }
            }
        }

        /**
         * Picture and link are plain strings exactly as sent. The class has no setters, so its
         * values come only from parsing.
         */
        public class Symbols {
            @SerializedName("picture")
            private String picture;

            @SerializedName("link")
            private String link;

            public String getPicture() {
                return picture;
            }

            public String getLink() {
                return link;
            }


        }
    }
}
