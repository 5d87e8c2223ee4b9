/*
 * Binds the view fields of ShopAdminOrdersSingleActivity to the views in its layout, and clears
 * them again later. The one-argument constructor calls the two-argument one with the window's
 * decor view as the root to search. That constructor looks up each id under the root, casts the
 * view to the field's type and stores it on the activity. unbind then nulls the stored target and
 * every bound field, so it must run after binding and only once for each binding object.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_admin_orders_single.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

/**
 * Implements ButterKnife's Unbinder so the activity can keep this object and release its views
 * later. The target field is the only state: it is non-null from construction until unbind.
 */
public class ShopAdminOrdersSingleActivity_ViewBinding implements Unbinder {
  private ShopAdminOrdersSingleActivity target;

  @UiThread
  public ShopAdminOrdersSingleActivity_ViewBinding(ShopAdminOrdersSingleActivity target) {
    // The decor view is the root of the whole window, so any id inside the activity's content view
    // can be found from it. The content view must already be set, or the required lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAdminOrdersSingleActivity_ViewBinding(ShopAdminOrdersSingleActivity target,
      View source) {
    // Keeping the target lets unbind reach the same activity later and detect a second call.
    this.target = target;

    // Each lookup is required. If the id is missing under source, or the view is not of the given
    // class, findRequiredViewAsType throws, and the quoted field text names the field in that
    // error.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // The field is named recyclerView but the layout id is recycler, so renaming either one means
    // updating this line.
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
    // The three LinearLayout rows and the image and text views after them are bound the same way,
    // and each must exist in the layout for the constructor to finish.
    target.linearOrdersProcessing = Utils.findRequiredViewAsType(source, R.id.linearOrdersProcessing, "field 'linearOrdersProcessing'", LinearLayout.class);
    target.linearOrdersRejected = Utils.findRequiredViewAsType(source, R.id.linearOrdersRejected, "field 'linearOrdersRejected'", LinearLayout.class);
    target.linearOrdersCompleted = Utils.findRequiredViewAsType(source, R.id.linearOrdersCompleted, "field 'linearOrdersCompleted'", LinearLayout.class);
    target.imageViewOrderProcessing = Utils.findRequiredViewAsType(source, R.id.imageViewOrderProcessing, "field 'imageViewOrderProcessing'", ImageView.class);
    target.tvOrderProcessing = Utils.findRequiredViewAsType(source, R.id.tvOrderProcessing, "field 'tvOrderProcessing'", TextView.class);
    target.imageViewOrdersRejected = Utils.findRequiredViewAsType(source, R.id.imageViewOrdersRejected, "field 'imageViewOrdersRejected'", ImageView.class);
    target.tvOrdersRejected = Utils.findRequiredViewAsType(source, R.id.tvOrdersRejected, "field 'tvOrdersRejected'", TextView.class);
    target.imageViewOrderCompleted = Utils.findRequiredViewAsType(source, R.id.imageViewOrderCompleted, "field 'imageViewOrderCompleted'", ImageView.class);
    target.tvOrderCompleted = Utils.findRequiredViewAsType(source, R.id.tvOrderCompleted, "field 'tvOrderCompleted'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAdminOrdersSingleActivity target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any later unbind hit the check above, while the local
    // copy is still used to null the activity's fields.
    this.target = null;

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
    target.linearOrdersProcessing = null;
    target.linearOrdersRejected = null;
    target.linearOrdersCompleted = null;
    target.imageViewOrderProcessing = null;
    target.tvOrderProcessing = null;
    target.imageViewOrdersRejected = null;
    target.tvOrdersRejected = null;
    target.imageViewOrderCompleted = null;
    target.tvOrderCompleted = null;
  }
}
