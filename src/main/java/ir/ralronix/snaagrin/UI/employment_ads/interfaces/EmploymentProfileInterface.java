/*
 * Callbacks that deliver an error code and message, a page number, and a loaded list of
 * MyEmploymentModel.Datum entries.
 */
package ir.ralronix.snaagrin.UI.employment_ads.interfaces;

import ir.ralronix.snaagrin.UI.employment_ads.models.MyEmploymentModel;

import java.util.ArrayList;

public interface EmploymentProfileInterface {

    public void showError(int code,String message);
    public void updatePage(int page);
    public void updateProfile(ArrayList<MyEmploymentModel.Datum> modelArrayList);
}
