/*
 * Holds the parsed JSON reply of the news endpoint; Gson fills these classes by matching each
 * @SerializedName key to the field it annotates. The outer object carries a success flag and one
 * News object. News holds three lists, one each of audio, picture and video items, plus a single
 * general-news object and a single newspapers object. Those last two each carry a list of their
 * own Details entries, and the two Details shapes differ. Every field is a wrapper or reference
 * type, so a key missing from the JSON leaves its field null rather than zero or false.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Built by DataParser.fromJson in NewsPresenter and handed whole to the view; nothing here
 * validates or transforms the data after parsing.
 */
public class NewsResponse {
    /**
     * Stays null when the reply has no "news" key, so callers must check it before walking into
     * the sections.
     */
    @SerializedName("news")
    private News news;

    public News getNews() {
        return news;
    }

    /**
     * Returns the boxed value, which may be null; unboxing it directly into a boolean condition
     * would throw a NullPointerException when the key was absent.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setNews(News news) {
        this.news = news;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Declared after the accessors; Gson binds by annotation, not by position, so field order has
     * no effect on parsing.
     */
    @SerializedName("success")
    private Boolean success;

    /**
     * Groups the five content sections of the reply; each section is independent and any of them
     * may be null if its key is missing.
     */
    public class News{
        /**
         * A JSON array of audio entries; an empty array gives an empty list, a missing key gives
         * null.
         */
        @SerializedName("audio")
        private ArrayList<Audio>audio;

        /**
         * Mapped to a single object, so the reply must carry a JSON object under this key; an
         * array here makes Gson fail the whole parse.
         */
        @SerializedName("general_news")
        private GeneralNews general_news;

        /**
         * Also a single object, like general_news, unlike the list-typed sections around it.
         */
        @SerializedName("newspapers")
        private NewsPapers newspapers;

        @SerializedName("picture")
        private ArrayList<Picture>picture;

        @SerializedName("video")
        private ArrayList<Video>video;

        /**
         * Returns the stored list itself, so changes made by the caller show up in this object
         * too.
         */
        public ArrayList<Audio> getAudio() {
            return audio;
        }

        public GeneralNews getGeneral_news() {
            return general_news;
        }

        public NewsPapers getNewspapers() {
            return newspapers;
        }

        public ArrayList<Picture> getPicture() {
            return picture;
        }

        public ArrayList<Video> getVideo() {
            return video;
        }

        /**
         * Stores the caller's list reference without copying it.
         */
        public void setAudio(ArrayList<Audio> audio) {
            this.audio = audio;
        }

        public void setGeneral_news(GeneralNews general_news) {
            this.general_news = general_news;
        }

        public void setNewspapers(NewsPapers newspapers) {
            this.newspapers = newspapers;
        }

        public void setPicture(ArrayList<Picture> picture) {
            this.picture = picture;
        }

        public void setVideo(ArrayList<Video> video) {
            this.video = video;
        }


        /**
         * One audio item; it shares the common item fields with Picture and Video but adds a
         * thumbnail string instead of their extra field.
         */
        public class Audio{
            public Integer getActive() {
                return active;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getDescription() {
                return description;
            }

            public String getFile_path() {
                return file_path;
            }

            public Integer getId() {
                return id;
            }

            public Integer getPosition() {
                return position;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public Integer getViews() {
                return views;
            }

            public void setActive(Integer active) {
                this.active = active;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setFile_path(String file_path) {
                this.file_path = file_path;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPosition(Integer position) {
                this.position = position;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setViews(Integer views) {
                this.views = views;
            }

            /**
             * Kept as a nullable Integer; the code here gives no meaning to its values and applies
             * no filter on it.
             */
            @SerializedName("active")
            private Integer active;

            /**
             * Kept as raw text; no date parsing happens here, so any formatting or comparison must
             * parse it first.
             */
            @SerializedName("created_at")
            private String created_at;

            @SerializedName("description")
            private String description;

            @SerializedName("file_path")
            private String file_path;

            @SerializedName("id")
            private Integer id;

            /**
             * Parsed as an integer; a fractional number in the JSON would make Gson fail the
             * parse, and nothing here sorts items by this value.
             */
            @SerializedName("position")
            private Integer position;

            /**
             * The field that sets Audio apart from the other item types.
             */
            @SerializedName("thumbnail")
            private String thumbnail;

            @SerializedName("title")
            private String title;

            @SerializedName("type")
            private String type;

            @SerializedName("views")
            private Integer views;

        }
        /**
         * One picture item; it has the common fields plus head_title, and it has neither a
         * thumbnail nor a preload_picture.
         */
        public class Picture{
            public Integer getActive() {
                return active;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getDescription() {
                return description;
            }

            public String getFile_path() {
                return file_path;
            }

            public String getHead_title() {
                return head_title;
            }

            public Integer getId() {
                return id;
            }

            public Integer getPosition() {
                return position;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public Integer getViews() {
                return views;
            }

            public void setActive(Integer active) {
                this.active = active;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setFile_path(String file_path) {
                this.file_path = file_path;
            }

            public void setHead_title(String head_title) {
                this.head_title = head_title;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPosition(Integer position) {
                this.position = position;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setViews(Integer views) {
                this.views = views;
            }

            @SerializedName("active")
            private Integer active;

            @SerializedName("created_at")
            private String created_at;

            @SerializedName("description")
            private String description;

            @SerializedName("file_path")
            private String file_path;

            /**
             * Only Picture carries this second title string beside title.
             */
            @SerializedName("head_title")
            private String head_title;

            @SerializedName("id")
            private Integer id;

            @SerializedName("position")
            private Integer position;

            @SerializedName("title")
            private String title;

            @SerializedName("type")
            private String type;

            @SerializedName("views")
            private Integer views;
        }
        /**
         * One video item; its extra field is preload_picture, a string held beside file_path.
         */
        public class Video{
            public Integer getActive() {
                return active;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getDescription() {
                return description;
            }

            public String getFile_path() {
                return file_path;
            }

            public Integer getId() {
                return id;
            }

            public Integer getPosition() {
                return position;
            }

            public String getPreload_picture() {
                return preload_picture;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public Integer getViews() {
                return views;
            }

            public void setActive(Integer active) {
                this.active = active;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setFile_path(String file_path) {
                this.file_path = file_path;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPosition(Integer position) {
                this.position = position;
            }

            public void setPreload_picture(String preload_picture) {
                this.preload_picture = preload_picture;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setViews(Integer views) {
                this.views = views;
            }

            @SerializedName("active")
            private Integer active;

            @SerializedName("created_at")
            private String created_at;

            @SerializedName("description")
            private String description;

            @SerializedName("file_path")
            private String file_path;

            @SerializedName("id")
            private Integer id;

            @SerializedName("position")
            private Integer position;

            /**
             * The field that sets Video apart from Audio and Picture.
             */
            @SerializedName("preload_picture")
            private String preload_picture;

            @SerializedName("title")
            private String title;

            @SerializedName("type")
            private String type;

            @SerializedName("views")
            private Integer views;
        }
        /**
         * The single newspapers object; it has the common item fields plus a list of Details whose
         * shape differs from GeneralNews.Details.
         */
        public class NewsPapers{
            public Integer getActive() {
                return active;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getDescription() {
                return description;
            }

            /**
             * The element type resolves to NewsPapers.Details, not GeneralNews.Details, because
             * each enclosing class declares its own nested Details.
             */
            public ArrayList<Details> getDetails() {
                return details;
            }

            public String getFile_path() {
                return file_path;
            }

            public Integer getId() {
                return id;
            }

            public Integer getPosition() {
                return position;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public Integer getViews() {
                return views;
            }

            public void setActive(Integer active) {
                this.active = active;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setDetails(ArrayList<Details> details) {
                this.details = details;
            }

            public void setFile_path(String file_path) {
                this.file_path = file_path;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPosition(Integer position) {
                this.position = position;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setViews(Integer views) {
                this.views = views;
            }

            @SerializedName("active")
            private Integer active;

            @SerializedName("created_at")
            private String created_at;

            @SerializedName("description")
            private String description;

            /**
             * May be null or empty; each entry groups its links under one type.
             */
            @SerializedName("details")
            private ArrayList<Details> details;

            @SerializedName("file_path")
            private String file_path;

            @SerializedName("id")
            private Integer id;

            @SerializedName("position")
            private Integer position;

            @SerializedName("title")
            private String title;

            @SerializedName("type")
            private String type;

            @SerializedName("views")
            private Integer views;

            /**
             * A group of link strings tagged by a type id and a type name; from outside it must be
             * named NewsPapers.Details to tell it apart from the other Details class.
             */
            public class Details{
                /**
                 * The list of plain strings taken as-is from the JSON array; nothing here checks
                 * their format.
                 */
                public ArrayList<String> getLinks() {
                    return links;
                }

                /**
                 * Held as a String even though it is an id, so a numeric JSON value is kept as
                 * text and compared as text.
                 */
                public String getType_id() {
                    return type_id;
                }

                public String getType_name() {
                    return type_name;
                }

                public void setLinks(ArrayList<String> links) {
                    this.links = links;
                }

                public void setType_id(String type_id) {
                    this.type_id = type_id;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }

                @SerializedName("links")
                private ArrayList<String> links;

                @SerializedName("type_id")
                private String type_id;

                @SerializedName("type_name")
                private String type_name;
            }
        }
        /**
         * The single general-news object; it has the same common fields as NewsPapers, but its
         * details list holds name/value/change rows instead of link groups.
         */
        public class GeneralNews{
            public Integer getActive() {
                return active;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getDescription() {
                return description;
            }

            /**
             * Here the element type resolves to GeneralNews.Details.
             */
            public ArrayList<Details> getDetails() {
                return details;
            }

            public String getFile_path() {
                return file_path;
            }

            public Integer getId() {
                return id;
            }

            public Integer getPosition() {
                return position;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public Integer getViews() {
                return views;
            }

            public void setActive(Integer active) {
                this.active = active;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setDetails(ArrayList<Details> details) {
                this.details = details;
            }

            public void setFile_path(String file_path) {
                this.file_path = file_path;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPosition(Integer position) {
                this.position = position;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setViews(Integer views) {
                this.views = views;
            }

            @SerializedName("active")
            private Integer active;

            @SerializedName("created_at")
            private String created_at;

            @SerializedName("description")
            private String description;

            /**
             * Each entry is one named row with a picture, a text value and an integer change.
             */
            @SerializedName("details")
            private ArrayList<Details> details;

            @SerializedName("file_path")
            private String file_path;

            @SerializedName("id")
            private Integer id;

            @SerializedName("position")
            private Integer position;

            @SerializedName("title")
            private String title;

            @SerializedName("type")
            private String type;

            @SerializedName("views")
            private Integer views;

            /**
             * One row of general news; from outside it must be named GeneralNews.Details.
             */
            public class Details{
                public Integer getChange() {
                    return change;
                }

                public String getName() {
                    return name;
                }

                public String getPicture() {
                    return picture;
                }

                public String getValue() {
                    return value;
                }

                public void setChange(Integer change) {
                    this.change = change;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                /**
                 * An Integer, so a fractional change in the JSON would fail the parse; a missing
                 * change stays null.
                 */
                @SerializedName("change")
                private Integer change;

                @SerializedName("name")
                private String name;

                /**
                 * Held as a plain string, like the file_path and thumbnail fields of the item
                 * types.
                 */
                @SerializedName("picture")
                private String picture;

                /**
                 * Kept as text rather than a number, so whatever formatting the server sends
                 * reaches the display unchanged.
                 */
                @SerializedName("value")
                private String value;
            }
        }
    }


}
