/*
 * Connects FragmentShopUserInfo's annotated fields to the views in an inflated layout and releases
 * them again. ButterKnife.bind creates this class for the fragment, and the constructor looks up
 * each view by id in the given root and assigns it to the matching field. The binding is returned
 * as the Unbinder that the fragment keeps. unbind sets the same fields back to null and can be
 * called only once.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_info.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.robertlevonyan.views.chip.Chip;

import ir.ralronix.snaagrin.R;

public class FragmentShopUserInfo_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind, and unbind uses that to detect a second call.
   */
  private FragmentShopUserInfo target;

  /**
   * Each lookup uses ButterKnife's Utils.findRequiredViewAsType, which throws if the id is missing
   * from source or the view is not of the expected class. The quoted field name is used in that
   * error message. Binding therefore either succeeds for every field or fails with an exception.
   */
  @UiThread
  public FragmentShopUserInfo_ViewBinding(FragmentShopUserInfo target, View source) {
    this.target = target;

    target.chipSaturday = Utils.findRequiredViewAsType(source, R.id.chipSaturday, "field 'chipSaturday'", Chip.class);
    target.chipSunday = Utils.findRequiredViewAsType(source, R.id.chipSunday, "field 'chipSunday'", Chip.class);
    target.chipMonday = Utils.findRequiredViewAsType(source, R.id.chipMonday, "field 'chipMonday'", Chip.class);
    target.chipTuesday = Utils.findRequiredViewAsType(source, R.id.chipTuesday, "field 'chipTuesday'", Chip.class);
    target.chipWednesday = Utils.findRequiredViewAsType(source, R.id.chipWednesday, "field 'chipWednesday'", Chip.class);
    target.chipThursday = Utils.findRequiredViewAsType(source, R.id.chipThursday, "field 'chipThursday'", Chip.class);
    target.chipFriday = Utils.findRequiredViewAsType(source, R.id.chipFriday, "field 'chipFriday'", Chip.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvTimeAm = Utils.findRequiredViewAsType(source, R.id.tvTimeAm, "field 'tvTimeAm'", TextView.class);
    target.tvTimePm = Utils.findRequiredViewAsType(source, R.id.tvTimePm, "field 'tvTimePm'", TextView.class);
    target.tvFridayTimeAm = Utils.findRequiredViewAsType(source, R.id.tvFridayTimeAm, "field 'tvFridayTimeAm'", TextView.class);
    target.tvFridayTimePm = Utils.findRequiredViewAsType(source, R.id.tvFridayTimePm, "field 'tvFridayTimePm'", TextView.class);
    // The Friday row is bound as a LinearLayout, matching the field type that the fragment uses
    // for its visibility toggles.
    target.linearFriday = Utils.findRequiredViewAsType(source, R.id.linearFriday, "field 'linearFriday'", LinearLayout.class);
    target.tvDeliveryInCity = Utils.findRequiredViewAsType(source, R.id.tvDeliveryInCity, "field 'tvDeliveryInCity'", TextView.class);
    target.tvDeliveryOutCity = Utils.findRequiredViewAsType(source, R.id.tvDeliveryOutCity, "field 'tvDeliveryOutCity'", TextView.class);
    target.tvDeliveryInCityCost = Utils.findRequiredViewAsType(source, R.id.tvDeliveryInCityCost, "field 'tvDeliveryInCityCost'", TextView.class);
    target.tvDeliveryOutCityCost = Utils.findRequiredViewAsType(source, R.id.tvDeliveryOutCityCost, "field 'tvDeliveryOutCityCost'", TextView.class);
    target.tvOwnerMobile = Utils.findRequiredViewAsType(source, R.id.tvOwnerMobile, "field 'tvOwnerMobile'", TextView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tvOwnerName, "field 'tvOwnerName'", TextView.class);
  }

  /**
   * After this call the fragment's view fields are null, and
   * FragmentShopUserInfo.setShopProfileInfo then stops early.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentShopUserInfo target = this.target;
    // A second unbind fails here instead of silently repeating the work, and the fragment's null
    // check on its Unbinder avoids reaching this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later unbind call throws even if
    // clearing the fields is still in progress.
    this.target = null;

    // Setting the fields to null lets the destroyed view hierarchy be released while the fragment
    // instance lives on.
    target.chipSaturday = null;
    target.chipSunday = null;
    target.chipMonday = null;
    target.chipTuesday = null;
    target.chipWednesday = null;
    target.chipThursday = null;
    target.chipFriday = null;
    target.tvAddress = null;
    target.tvCategory = null;
    target.tvPhone = null;
    target.tvTimeAm = null;
    target.tvTimePm = null;
    target.tvFridayTimeAm = null;
    target.tvFridayTimePm = null;
    target.linearFriday = null;
    target.tvDeliveryInCity = null;
    target.tvDeliveryOutCity = null;
    target.tvDeliveryInCityCost = null;
    target.tvDeliveryOutCityCost = null;
    target.tvOwnerMobile = null;
    target.tvOwnerName = null;
  }
}
