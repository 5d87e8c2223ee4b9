/*
 * Callback through which a presenter hands a filled DoctorModel to its view.
 */
package ir.ralronix.snaagrin.UI.onlinePharmacy.interfaces;

import ir.ralronix.snaagrin.UI.onlinePharmacy.models.DoctorModel;

public interface DoctorInterface {
    public void updateInfo(DoctorModel model);
}
