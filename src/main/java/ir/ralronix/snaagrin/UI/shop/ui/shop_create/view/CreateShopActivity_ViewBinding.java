/*
 * Looks up the create-shop screen's views by id and stores them in the activity's fields, and
 * forwards each city spinner selection to the activity's spinnerItemSelected with the chosen
 * position. The constructor does every lookup at once. unbind later nulls those fields and
 * detaches the spinner listener, and it may be called only once per binding.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_create.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.checkbox.MaterialCheckBox;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.R;

public class CreateShopActivity_ViewBinding implements Unbinder {
  private CreateShopActivity target;

  private View spinnerCityView;

  @UiThread
  public CreateShopActivity_ViewBinding(CreateShopActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateShopActivity_ViewBinding(final CreateShopActivity target, View source) {
    this.target = target;

    target.coordinatorSelectCategory = Utils.findRequiredViewAsType(source, R.id.coordinatorSelectCategory, "field 'coordinatorSelectCategory'", CoordinatorLayout.class);
    target.btnSendRequest = Utils.findRequiredViewAsType(source, R.id.btnSendRequest, "field 'btnSendRequest'", Button.class);
    target.etShopPhone = Utils.findRequiredViewAsType(source, R.id.etShopPhone, "field 'etShopPhone'", YummyEditText.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.etShopName, "field 'etShopName'", YummyEditText.class);
    target.etShopAddress = Utils.findRequiredViewAsType(source, R.id.etShopAddress, "field 'etShopAddress'", YummyEditText.class);
    View view;
    // The spinner is fetched once as a plain View so the same object is cast for the field and
    // also kept in spinnerCityView, which unbind needs to remove the listener.
    view = Utils.findRequiredView(source, R.id.spinnerCity, "field 'spinnerCity' and method 'spinnerItemSelected'");
    target.spinnerCity = Utils.castView(view, R.id.spinnerCity, "field 'spinnerCity'", Spinner.class);
    spinnerCityView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on, so picking the third entry calls spinnerItemSelected(2);
        // the row view and the row id are dropped.
        target.spinnerItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.checkTerms = Utils.findRequiredViewAsType(source, R.id.checkTerms, "field 'checkTerms'", MaterialCheckBox.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tvRules, "field 'tvRules'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateShopActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorSelectCategory = null;
    target.btnSendRequest = null;
    target.etShopPhone = null;
    target.etShopName = null;
    target.etShopAddress = null;
    target.spinnerCity = null;
    target.checkTerms = null;
    target.tvCategory = null;
    target.tvRules = null;

    ((AdapterView<?>) spinnerCityView).setOnItemSelectedListener(null);
    spinnerCityView = null;
  }
}
