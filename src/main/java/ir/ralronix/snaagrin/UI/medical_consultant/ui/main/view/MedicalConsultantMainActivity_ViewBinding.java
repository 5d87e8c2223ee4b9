/*
 * Connects the activity's view fields to the views in its layout and clears them again. The
 * constructors look up each required view by id under a root view, using the decor view when none
 * is given, and assign it to the matching field. unbind nulls those fields so the activity no
 * longer holds its views.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.ui.main.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.smarteist.autoimageslider.SliderView;

import ir.ralronix.snaagrin.R;

public class MedicalConsultantMainActivity_ViewBinding implements Unbinder {
    private MedicalConsultantMainActivity target;

    @UiThread
    public MedicalConsultantMainActivity_ViewBinding(MedicalConsultantMainActivity medicalConsultantMainActivity) {
        // Uses the window's decor view as root, so every id must be somewhere in the activity's
        // content.
        this(medicalConsultantMainActivity, medicalConsultantMainActivity.getWindow().getDecorView());
    }

    @UiThread
    public MedicalConsultantMainActivity_ViewBinding(MedicalConsultantMainActivity medicalConsultantMainActivity, View view) {
        this.target = medicalConsultantMainActivity;
        // A missing view, or one of another type, makes the lookup throw with the field named in
        // the message, so layout ids and field types must stay in step.
        medicalConsultantMainActivity.imageSlider = Utils.findRequiredViewAsType(view, R.id.imageSlider, "field 'imageSlider'", SliderView.class);
        medicalConsultantMainActivity.recyclerViewCategories = Utils.findRequiredViewAsType(view, R.id.recyclerViewCategories, "field 'recyclerViewCategories'", RecyclerView.class);
        medicalConsultantMainActivity.imgBack = Utils.findRequiredViewAsType(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        medicalConsultantMainActivity.lottieAnimationView = Utils.findRequiredViewAsType(view, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
        medicalConsultantMainActivity.coordinatorLoading = Utils.findRequiredViewAsType(view, R.id.coordinatorLoading, "field 'coordinatorLoading'", CoordinatorLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MedicalConsultantMainActivity medicalConsultantMainActivity = this.target;
        if (medicalConsultantMainActivity != null) {
            // target is cleared first, so a second unbind reaches the throw below instead of
            // clearing the fields again.
            this.target = null;
            medicalConsultantMainActivity.imageSlider = null;
            medicalConsultantMainActivity.recyclerViewCategories = null;
            medicalConsultantMainActivity.imgBack = null;
            medicalConsultantMainActivity.lottieAnimationView = null;
            medicalConsultantMainActivity.coordinatorLoading = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
