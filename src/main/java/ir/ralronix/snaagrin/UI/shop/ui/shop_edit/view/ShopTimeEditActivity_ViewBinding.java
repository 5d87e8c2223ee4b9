/*
 * Connects the shop time screen's 30 view fields to its layout and releases them. The constructor
 * resolves each field by resource id under a root view and writes it into the activity. The fields
 * are an image, a coordinator, two spinners, eight buttons, a YummyEditText, seven checkboxes,
 * four ToggleButton controls and six LinearLayout containers. unbind() clears the stored activity
 * first and then every field, so it can run once per binding.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_edit.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zcw.togglebutton.ToggleButton;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.R;

/**
 * Keeps the activity until unbind(); a null value here means the binding was already released.
 */
public class ShopTimeEditActivity_ViewBinding implements Unbinder {
    private ShopTimeEditActivity target;

    /**
     * Roots the search at the window's decor view, which contains the layout's views only after
     * setContentView has run.
     */
    @UiThread
    public ShopTimeEditActivity_ViewBinding(ShopTimeEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in field order. The first missing id, or a view of another class, throws an
     * IllegalStateException naming that field, leaving earlier fields assigned and later ones
     * untouched.
     */
    @UiThread
    public ShopTimeEditActivity_ViewBinding(ShopTimeEditActivity target, View source) {
        this.target = target;

        target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
        target.coordinatorNext = Utils.findRequiredViewAsType(source, R.id.coordinatorNext, "field 'coordinatorNext'", CoordinatorLayout.class);
        target.spinnerTimeInCity = Utils.findRequiredViewAsType(source, R.id.spinnerTimeInCity, "field 'spinnerTimeInCity'", Spinner.class);
        target.spinnerTimeOutCity = Utils.findRequiredViewAsType(source, R.id.spinnerTimeOutCity, "field 'spinnerTimeOutCity'", Spinner.class);
        // Eight Button fields follow: four ids with Since and To endings for Am and Pm, then the
        // same four ids with a Friday suffix.
        target.btnDateAmSince = Utils.findRequiredViewAsType(source, R.id.btnDateAmSince, "field 'btnDateAmSince'", Button.class);
        target.btnDateAmTo = Utils.findRequiredViewAsType(source, R.id.btnDateAmTo, "field 'btnDateAmTo'", Button.class);
        target.btnDatePmSince = Utils.findRequiredViewAsType(source, R.id.btnDatePmSince, "field 'btnDatePmSince'", Button.class);
        target.btnDatePmTo = Utils.findRequiredViewAsType(source, R.id.btnDatePmTo, "field 'btnDatePmTo'", Button.class);
        target.btnDateAmSinceFriday = Utils.findRequiredViewAsType(source, R.id.btnDateAmSinceFriday, "field 'btnDateAmSinceFriday'", Button.class);
        target.btnDateAmToFriday = Utils.findRequiredViewAsType(source, R.id.btnDateAmToFriday, "field 'btnDateAmToFriday'", Button.class);
        target.btnDatePmSinceFriday = Utils.findRequiredViewAsType(source, R.id.btnDatePmSinceFriday, "field 'btnDatePmSinceFriday'", Button.class);
        target.btnDatePmToFriday = Utils.findRequiredViewAsType(source, R.id.btnDatePmToFriday, "field 'btnDatePmToFriday'", Button.class);
        // The one text input bound here uses YummyEditText rather than a plain EditText, so the
        // activity field must have that type.
        target.etDescriptionTime = Utils.findRequiredViewAsType(source, R.id.etDescriptionTime, "field 'etDescriptionTime'", YummyEditText.class);
        // Seven CheckBox fields are bound in this order, one id per weekday name from Saturday
        // through Friday.
        target.checkBoxSaturday = Utils.findRequiredViewAsType(source, R.id.checkBoxSaturday, "field 'checkBoxSaturday'", CheckBox.class);
        target.checkBoxSunday = Utils.findRequiredViewAsType(source, R.id.checkBoxSunday, "field 'checkBoxSunday'", CheckBox.class);
        target.checkBoxMonday = Utils.findRequiredViewAsType(source, R.id.checkBoxMonday, "field 'checkBoxMonday'", CheckBox.class);
        target.checkBoxTuesday = Utils.findRequiredViewAsType(source, R.id.checkBoxTuesday, "field 'checkBoxTuesday'", CheckBox.class);
        target.checkBoxWednesday = Utils.findRequiredViewAsType(source, R.id.checkBoxWednesday, "field 'checkBoxWednesday'", CheckBox.class);
        target.checkBoxThursday = Utils.findRequiredViewAsType(source, R.id.checkBoxThursday, "field 'checkBoxThursday'", CheckBox.class);
        target.checkBoxFriday = Utils.findRequiredViewAsType(source, R.id.checkBoxFriday, "field 'checkBoxFriday'", CheckBox.class);
        // These two LinearLayout containers are bound on their own, apart from the toggle and
        // container pairs below.
        target.linearTimeFriday = Utils.findRequiredViewAsType(source, R.id.linearTimeFriday, "field 'linearTimeFriday'", LinearLayout.class);
        target.linearOutCity = Utils.findRequiredViewAsType(source, R.id.linearOutCity, "field 'linearOutCity'", LinearLayout.class);
        // ToggleButton here is the com.zcw.togglebutton class, not the platform
        // android.widget.ToggleButton, so the matching activity fields must be declared with that
        // library type.
        target.toggleButtonNormalDaysMorning = Utils.findRequiredViewAsType(source, R.id.toggleButtonNormalDaysMorning, "field 'toggleButtonNormalDaysMorning'", ToggleButton.class);
        target.toggleButtonNormalDaysEvening = Utils.findRequiredViewAsType(source, R.id.toggleButtonNormalDaysEvening, "field 'toggleButtonNormalDaysEvening'", ToggleButton.class);
        // Each toggle id has a LinearLayout id with the same suffix bound next to it. The
        // NormalDays pairs come here and the Fridays pairs follow, each as Morning then Evening.
        target.linearNormalDaysMorning = Utils.findRequiredViewAsType(source, R.id.linearNormalDaysMorning, "field 'linearNormalDaysMorning'", LinearLayout.class);
        target.linearNormalDaysEvening = Utils.findRequiredViewAsType(source, R.id.linearNormalDaysEvening, "field 'linearNormalDaysEvening'", LinearLayout.class);
        target.toggleButtonFridaysMorning = Utils.findRequiredViewAsType(source, R.id.toggleButtonFridaysMorning, "field 'toggleButtonFridaysMorning'", ToggleButton.class);
        target.toggleButtonFridaysEvening = Utils.findRequiredViewAsType(source, R.id.toggleButtonFridaysEvening, "field 'toggleButtonFridaysEvening'", ToggleButton.class);
        target.linearFridaysMorning = Utils.findRequiredViewAsType(source, R.id.linearFridaysMorning, "field 'linearFridaysMorning'", LinearLayout.class);
        target.linearFridaysEvening = Utils.findRequiredViewAsType(source, R.id.linearFridaysEvening, "field 'linearFridaysEvening'", LinearLayout.class);
    }

    /**
     * The null check rejects a second call. The clearing after it makes the activity drop all 30
     * view references, so code reading them after unbind sees null.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShopTimeEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewBack = null;
        target.coordinatorNext = null;
        target.spinnerTimeInCity = null;
        target.spinnerTimeOutCity = null;
        target.btnDateAmSince = null;
        target.btnDateAmTo = null;
        target.btnDatePmSince = null;
        target.btnDatePmTo = null;
        target.btnDateAmSinceFriday = null;
        target.btnDateAmToFriday = null;
        target.btnDatePmSinceFriday = null;
        target.btnDatePmToFriday = null;
        target.etDescriptionTime = null;
        target.checkBoxSaturday = null;
        target.checkBoxSunday = null;
        target.checkBoxMonday = null;
        target.checkBoxTuesday = null;
        target.checkBoxWednesday = null;
        target.checkBoxThursday = null;
        target.checkBoxFriday = null;
        target.linearTimeFriday = null;
        target.linearOutCity = null;
        target.toggleButtonNormalDaysMorning = null;
        target.toggleButtonNormalDaysEvening = null;
        target.linearNormalDaysMorning = null;
        target.linearNormalDaysEvening = null;
        target.toggleButtonFridaysMorning = null;
        target.toggleButtonFridaysEvening = null;
        target.linearFridaysMorning = null;
        target.linearFridaysEvening = null;
    }
}
