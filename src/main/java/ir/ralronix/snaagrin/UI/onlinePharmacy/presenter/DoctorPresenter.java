/*
 * Supplies doctor details to a DoctorInterface view. getInformation fills a DoctorModel with fixed
 * values written in the code and passes it straight to the callback, with no request made.
 */
package ir.ralronix.snaagrin.UI.onlinePharmacy.presenter;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.RETROFIT.RetrofitSettings;
import ir.ralronix.snaagrin.UI.onlinePharmacy.interfaces.DoctorInterface;
import ir.ralronix.snaagrin.UI.onlinePharmacy.models.DoctorModel;
import ir.ralronix.snaagrin.helper.AppSessionHelper;

public class DoctorPresenter {
    DoctorInterface doctorCallback;

    public DoctorPresenter(RetrofitSettings retrofitSettings, DoctorInterface doctorCallback) {

        new AppSessionHelper(App.context);
        retrofitSettings.getApiService();
        // The callback must be non-null, because getInformation calls it without a check.
        this.doctorCallback = doctorCallback;
    }

    public void getInformation() {
        DoctorModel model = new DoctorModel();
        model.path = "https://media.example/uploader/employment/ads/1565727456_38_IMG_1565698708199.jpg";
        model.name = "نیما احمدی";
        model.expertise = "برنامه نویس اندروید";
        model.dossier = "سابقه مربوط به دکتر اینجا توضیح داده میشود.";
        // The callback runs synchronously on the calling thread. The view must therefore be ready
        // to show data before it calls getInformation.
        doctorCallback.updateInfo(model);
    }

}
