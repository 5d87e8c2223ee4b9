/*
 * Connects the fragment's annotated fields to the views in its layout, and later releases them.
 * The constructor looks up each id in the given root view as the expected type and assigns it to
 * the matching field of the target. The fields are therefore set before onCreateView uses them.
 * unbind sets the same fields to null and drops the target, and a second call throws
 * IllegalStateException.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_products.view;

import android.view.View;
import android.widget.Button;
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

public class FragmentShopAdminProducts_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can clear the fields; it is null once unbound.
   */
  private FragmentShopAdminProducts target;

  @UiThread
  public FragmentShopAdminProducts_ViewBinding(FragmentShopAdminProducts target, View source) {
    this.target = target;

    // Each lookup names the field it fills, so a missing or wrongly typed view fails with that
    // name. The pullToRefresh id fills swipeRefreshLayout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imageViewFilter = Utils.findRequiredViewAsType(source, R.id.imageViewFilter, "field 'imageViewFilter'", ImageView.class);
    target.imageViewSort = Utils.findRequiredViewAsType(source, R.id.imageViewSort, "field 'imageViewSort'", ImageView.class);
    target.imageViewStoreProduct = Utils.findRequiredViewAsType(source, R.id.imageViewStoreProduct, "field 'imageViewStoreProduct'", ImageView.class);
    target.btnProductCreate = Utils.findRequiredViewAsType(source, R.id.btnProductCreate, "field 'btnProductCreate'", Button.class);
    target.linearNoItem = Utils.findRequiredViewAsType(source, R.id.linearNoItem, "field 'linearNoItem'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.imageViewSearchClose = Utils.findRequiredViewAsType(source, R.id.imageViewSearchClose, "field 'imageViewSearchClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShopAdminProducts target = this.target;
    // Guards against a second unbind. The target is nulled right after this check, so a repeated
    // call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imageViewFilter = null;
    target.imageViewSort = null;
    target.imageViewStoreProduct = null;
    target.btnProductCreate = null;
    target.linearNoItem = null;
    target.swipeRefreshLayout = null;
    target.etSearch = null;
    target.imageViewSearchClose = null;
  }
}
