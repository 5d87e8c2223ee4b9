/*
 * Wires the fragment's seven bound view fields to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class FragmentShopUserProducts_ViewBinding implements Unbinder {
  private FragmentShopUserProducts target;

  @UiThread
  public FragmentShopUserProducts_ViewBinding(FragmentShopUserProducts target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all seven views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imageViewFilter = Utils.findRequiredViewAsType(source, R.id.imageViewFilter, "field 'imageViewFilter'", ImageView.class);
    target.imageViewSort = Utils.findRequiredViewAsType(source, R.id.imageViewSort, "field 'imageViewSort'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.imageViewSearchClose = Utils.findRequiredViewAsType(source, R.id.imageViewSearchClose, "field 'imageViewSearchClose'", ImageView.class);
    target.linearNoItem = Utils.findRequiredViewAsType(source, R.id.linearNoItem, "field 'linearNoItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShopUserProducts target = this.target;
    // target is nulled first, so a second unbind throws instead of silently repeating. The view
    // fields are then cleared, so the fragment no longer holds the old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imageViewFilter = null;
    target.imageViewSort = null;
    target.swipeRefreshLayout = null;
    target.etSearch = null;
    target.imageViewSearchClose = null;
    target.linearNoItem = null;
  }
}
