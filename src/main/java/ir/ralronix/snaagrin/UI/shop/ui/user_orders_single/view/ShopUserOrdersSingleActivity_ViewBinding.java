/*
 * Connects each @BindView field of ShopUserOrdersSingleActivity to its view in the layout and
 * releases those views again when unbind is called. ButterKnife.bind(this) in onCreate constructs
 * this class, which looks up every id and assigns the matching field. unbind sets every field back
 * to null, and it may succeed only once per binding.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_orders_single.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.expansionpanel.ExpansionHeader;

import ir.ralronix.snaagrin.R;

public class ShopUserOrdersSingleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the binding as cleared.
   */
  private ShopUserOrdersSingleActivity target;

  @UiThread
  public ShopUserOrdersSingleActivity_ViewBinding(ShopUserOrdersSingleActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopUserOrdersSingleActivity_ViewBinding(ShopUserOrdersSingleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view is not of the given type, so a layout change shows up here, during
    // bind.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // Here the layout id "recycler" is bound to a field with a different name, recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.tvAddressFullAddress = Utils.findRequiredViewAsType(source, R.id.tvAddressFullAddress, "field 'tvAddressFullAddress'", TextView.class);
    target.tvAddressPostalCode = Utils.findRequiredViewAsType(source, R.id.tvAddressPostalCode, "field 'tvAddressPostalCode'", TextView.class);
    target.tvAddressHouseNumber = Utils.findRequiredViewAsType(source, R.id.tvAddressHouseNumber, "field 'tvAddressHouseNumber'", TextView.class);
    target.tvAddressPhone1 = Utils.findRequiredViewAsType(source, R.id.tvAddressPhone1, "field 'tvAddressPhone1'", TextView.class);
    target.tvAddressPhone2 = Utils.findRequiredViewAsType(source, R.id.tvAddressPhone2, "field 'tvAddressPhone2'", TextView.class);
    target.tvAddressDescription = Utils.findRequiredViewAsType(source, R.id.tvAddressDescription, "field 'tvAddressDescription'", TextView.class);
    target.tvTimeDate = Utils.findRequiredViewAsType(source, R.id.tvTimeDate, "field 'tvTimeDate'", TextView.class);
    target.tvTimeDescription = Utils.findRequiredViewAsType(source, R.id.tvTimeDescription, "field 'tvTimeDescription'", TextView.class);
    target.tvTimeDuration = Utils.findRequiredViewAsType(source, R.id.tvTimeDuration, "field 'tvTimeDuration'", TextView.class);
    target.expanHeaderPay = Utils.findRequiredViewAsType(source, R.id.expanHeaderPay, "field 'expanHeaderPay'", ExpansionHeader.class);
    target.linearPaymentOnline = Utils.findRequiredViewAsType(source, R.id.linearPaymentOnline, "field 'linearPaymentOnline'", LinearLayout.class);
    target.linearPaymentAtHome = Utils.findRequiredViewAsType(source, R.id.linearPaymentAtHome, "field 'linearPaymentAtHome'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopUserOrdersSingleActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even this first call leaves the binding marked as
    // used.
    this.target = null;

    // Nulling each field drops the activity's references to its views; afterwards any use of these
    // fields in the activity fails with a NullPointerException.
    target.tvToolbarTitle = null;
    target.imageViewBack = null;
    target.tvCode = null;
    target.tvDate = null;
    target.tvStatus = null;
    target.tvPrice = null;
    target.recyclerView = null;
    target.tvAddressFullAddress = null;
    target.tvAddressPostalCode = null;
    target.tvAddressHouseNumber = null;
    target.tvAddressPhone1 = null;
    target.tvAddressPhone2 = null;
    target.tvAddressDescription = null;
    target.tvTimeDate = null;
    target.tvTimeDescription = null;
    target.tvTimeDuration = null;
    target.expanHeaderPay = null;
    target.linearPaymentOnline = null;
    target.linearPaymentAtHome = null;
  }
}
