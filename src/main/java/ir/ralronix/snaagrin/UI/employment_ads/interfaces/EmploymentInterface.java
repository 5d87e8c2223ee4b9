/*
 * Callbacks through which an implementer receives employment ad results: an error code and
 * message, page numbers for the main and search lists, wish-list changes by list position, a
 * viewed ad id, and lists of EmploymentModel.
 */
package ir.ralronix.snaagrin.UI.employment_ads.interfaces;

import ir.ralronix.snaagrin.UI.employment_ads.models.EmploymentModel;

import java.util.ArrayList;

public interface EmploymentInterface {

    public void showError(int code,String message);
    public void updatePage(int page);
    public void updateSearchPage(int page);
    public void updateWishList(int position);

    void addToWishList(String id,boolean isWish,int position);

    public void setView(String id);
    public void updateProfile(ArrayList<EmploymentModel> modelArrayList);
    public void updateSearch(ArrayList<EmploymentModel> modelArrayList);
}
