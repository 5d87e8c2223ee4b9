/*
 * Fills the activity's four view fields with views found by id, and sets them back to null on
 * unbind. The one-argument constructor searches the window's decor view, so it only finds views
 * after setContentView has run. findRequiredViewAsType throws if an id is missing or the view has
 * a different type.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_orders.view;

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

public class ShopUserOrdersActivity_ViewBinding implements Unbinder {
  private ShopUserOrdersActivity target;

  @UiThread
  public ShopUserOrdersActivity_ViewBinding(ShopUserOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopUserOrdersActivity_ViewBinding(ShopUserOrdersActivity target, View source) {
    this.target = target;

    target.linearNoItem = Utils.findRequiredViewAsType(source, R.id.linearNoItem, "field 'linearNoItem'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopUserOrdersActivity target = this.target;
    // unbind works only once, because the first call sets target to null and a second call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views after unbinding.
    target.linearNoItem = null;
    target.tvToolbarTitle = null;
    target.recyclerView = null;
    target.imageViewBack = null;
  }
}
