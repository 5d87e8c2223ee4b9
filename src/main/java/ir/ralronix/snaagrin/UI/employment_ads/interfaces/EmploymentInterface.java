package ir.ralronix.snaagrin.UI.employment_ads.interfaces;

import ir.ralronix.snaagrin.UI.employment_ads.models.EmploymentModel;

import java.util.ArrayList;

/**
 * Callbacks for the employment ad screens. List updates carry EmploymentModel, not the
 * MyEmploymentModel.Datum used by EmploymentProfileInterface.
 */
public interface EmploymentInterface {

    public void showError(int code,String where);
    public void updatePage(int page);
    public void updateSearchPage(int page);
    public void updateWishList(int page);

    /**
     * id is a String, the same type as EmploymentModel.id.
     */
    void addToWishList(String id,boolean isWish,int page);

    public void setView(String view);
    public void updateProfile(ArrayList<EmploymentModel> modelArrayList);
    public void updateSearch(ArrayList<EmploymentModel> modelArrayList);
}
