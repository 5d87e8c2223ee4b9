/*
 * Holds one search entry as four values: a title, a search word, a Class reference and an Integer
 * type. The constructor stores its arguments exactly as given, and any of them may be null,
 * including the boxed type. The getters return the stored values and the setters replace them, so
 * an instance can be reused after it is built.
 */
package ir.ralronix.snaagrin.UI.snaagrin.model;

import androidx.annotation.Nullable;

public class SearchSpecialModel {
    private String title;
    private String searchWord;
    private Class aClass;

    private Integer type;

    public SearchSpecialModel(@Nullable String title, @Nullable String searchWord,
                              @Nullable Class aClass, Integer type) {
        this.title = title;
        this.searchWord = searchWord;
        this.aClass =aClass;
        this.type = type;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public Class getaClass() {
        return aClass;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setaClass(Class aClass) {
        this.aClass = aClass;
    }
}
