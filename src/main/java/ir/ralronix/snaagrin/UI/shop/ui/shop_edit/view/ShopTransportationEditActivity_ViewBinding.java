/*
 * Looks up each required child view of ShopTransportationEditActivity by id and stores it in the
 * activity's matching field, then sets those fields back to null on unbind. The one-argument
 * constructor passes the window's decor view to the two-argument one, which does every lookup.
 * Utils.findRequiredViewAsType throws if an id is absent or the view has a different class, so a
 * layout missing any of these views fails at construction. Construct after the activity's content
 * view is set, and call unbind at most once.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_edit.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.expansionpanel.ExpansionLayout;

import ir.ralronix.snaagrin.R;

public class ShopTransportationEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here means the bindings were already cleared.
   */
  private ShopTransportationEditActivity target;

  @UiThread
  public ShopTransportationEditActivity_ViewBinding(ShopTransportationEditActivity target) {
    // The decor view is the window's root, so the lookup covers the whole content view set by the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopTransportationEditActivity_ViewBinding(ShopTransportationEditActivity target,
      View source) {
    this.target = target;

    // Each call casts the found view to the given class; the quoted field name only appears in the
    // exception message when the lookup fails.
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.coordinatorNext = Utils.findRequiredViewAsType(source, R.id.coordinatorNext, "field 'coordinatorNext'", CoordinatorLayout.class);
    // The layout id is spelled checkBoxOutCity while the field is checkboxOutCity; the id must
    // match the layout, and the field must match the activity.
    target.checkboxOutCity = Utils.findRequiredViewAsType(source, R.id.checkBoxOutCity, "field 'checkboxOutCity'", CheckBox.class);
    target.linearOutCity = Utils.findRequiredViewAsType(source, R.id.linearOutCity, "field 'linearOutCity'", LinearLayout.class);
    target.radioGroupOutCity = Utils.findRequiredViewAsType(source, R.id.radioGroupOutCity, "field 'radioGroupOutCity'", RadioGroup.class);
    target.radioGroupInCity = Utils.findRequiredViewAsType(source, R.id.radioGroupInCity, "field 'radioGroupInCity'", RadioGroup.class);
    target.spinnerCostInCity = Utils.findRequiredViewAsType(source, R.id.spinnerCostInCity, "field 'spinnerCostInCity'", Spinner.class);
    target.spinnerCostOutCity = Utils.findRequiredViewAsType(source, R.id.spinnerCostOutCity, "field 'spinnerCostOutCity'", Spinner.class);
    // These RecyclerViews are only looked up here; adapters and layout managers are set elsewhere.
    target.recyclerViewTariffSharinooInCity = Utils.findRequiredViewAsType(source, R.id.recyclerViewTariffSharinooInCity, "field 'recyclerViewTariffSharinooInCity'", RecyclerView.class);
    target.recyclerViewTariffSharinooOutCity = Utils.findRequiredViewAsType(source, R.id.recyclerViewTariffSharinooOutCity, "field 'recyclerViewTariffSharinooOutCity'", RecyclerView.class);
    target.radioButtonInCityFree = Utils.findRequiredViewAsType(source, R.id.radioButtonInCityFree, "field 'radioButtonInCityFree'", RadioButton.class);
    target.radioButtonInCityConstant = Utils.findRequiredViewAsType(source, R.id.radioButtonInCityConstant, "field 'radioButtonInCityConstant'", RadioButton.class);
    target.radioButtonInCityTariff = Utils.findRequiredViewAsType(source, R.id.radioButtonInCityTariff, "field 'radioButtonInCityTariff'", RadioButton.class);
    target.radioButtonOutCityFree = Utils.findRequiredViewAsType(source, R.id.radioButtonOutCityFree, "field 'radioButtonOutCityFree'", RadioButton.class);
    target.radioButtonOutCityConstant = Utils.findRequiredViewAsType(source, R.id.radioButtonOutCityConstant, "field 'radioButtonOutCityConstant'", RadioButton.class);
    target.radioButtonOutCityTariff = Utils.findRequiredViewAsType(source, R.id.radioButtonOutCityTariff, "field 'radioButtonOutCityTariff'", RadioButton.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // All four ExpansionLayout fields must exist in the layout even though they come from a
    // third-party panel library.
    target.expansionLayoutInCityTariff = Utils.findRequiredViewAsType(source, R.id.expansionLayoutInCityTariff, "field 'expansionLayoutInCityTariff'", ExpansionLayout.class);
    target.expansionLayoutInCityConstant = Utils.findRequiredViewAsType(source, R.id.expansionLayoutInCityConstant, "field 'expansionLayoutInCityConstant'", ExpansionLayout.class);
    target.expansionLayoutOutCityTariff = Utils.findRequiredViewAsType(source, R.id.expansionLayoutOutCityTariff, "field 'expansionLayoutOutCityTariff'", ExpansionLayout.class);
    target.expansionLayoutOutCityConstant = Utils.findRequiredViewAsType(source, R.id.expansionLayoutOutCityConstant, "field 'expansionLayoutOutCityConstant'", ExpansionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for the nulling below after the shared reference
    // is cleared.
    ShopTransportationEditActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that a later unbind call takes the throw path above.
    this.target = null;

    // After this the activity's view fields are null, so any code touching them after unbind gets
    // a NullPointerException.
    target.imageViewBack = null;
    target.coordinatorNext = null;
    target.checkboxOutCity = null;
    target.linearOutCity = null;
    target.radioGroupOutCity = null;
    target.radioGroupInCity = null;
    target.spinnerCostInCity = null;
    target.spinnerCostOutCity = null;
    target.recyclerViewTariffSharinooInCity = null;
    target.recyclerViewTariffSharinooOutCity = null;
    target.radioButtonInCityFree = null;
    target.radioButtonInCityConstant = null;
    target.radioButtonInCityTariff = null;
    target.radioButtonOutCityFree = null;
    target.radioButtonOutCityConstant = null;
    target.radioButtonOutCityTariff = null;
    target.nestedScrollView = null;
    target.expansionLayoutInCityTariff = null;
    target.expansionLayoutInCityConstant = null;
    target.expansionLayoutOutCityTariff = null;
    target.expansionLayoutOutCityConstant = null;
  }
}
