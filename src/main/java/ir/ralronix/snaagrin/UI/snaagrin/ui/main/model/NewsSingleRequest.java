package ir.ralronix.snaagrin.UI.snaagrin.ui.main.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the news view report (E.SET_VIEW_NEWS): the news item that was opened.
 */
public class NewsSingleRequest {

    @SerializedName("news_id")
    private Integer newsId;


    public void setNewsId(Integer newsId) {
        this.newsId = newsId;
    }
}
