/*
 * Callbacks for a profile screen: an error report or one parsed LocationShow.
 */
package ir.ralronix.snaagrin.RETROFIT.INTERFACES;

import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_show.LocationShow;

public interface ProfileInterface {
    void showError(int code, String message);
    void updateLocation(LocationShow response);
}
