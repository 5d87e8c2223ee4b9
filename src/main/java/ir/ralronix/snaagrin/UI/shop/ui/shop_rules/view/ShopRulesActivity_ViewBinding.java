/*
 * Connects ShopRulesActivity's three view fields to the views with matching ids, and later clears
 * them. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any view it is given. Each lookup is required to find a view of the
 * declared type. unbind nulls the fields and works only once.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_rules.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class ShopRulesActivity_ViewBinding implements Unbinder {
  private ShopRulesActivity target;

  @UiThread
  public ShopRulesActivity_ViewBinding(ShopRulesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopRulesActivity_ViewBinding(ShopRulesActivity target, View source) {
    // The target is kept so that unbind can reach the same activity's fields later.
    this.target = target;

    target.recyclerViewRulesAndGuide = Utils.findRequiredViewAsType(source, R.id.recyclerViewRulesAndGuide, "field 'recyclerViewRulesAndGuide'", RecyclerView.class);
    target.tvTitleRulesAndGuide = Utils.findRequiredViewAsType(source, R.id.tvTitleRulesAndGuide, "field 'tvTitleRulesAndGuide'", TextView.class);
    target.imageBackRulesAndGuide = Utils.findRequiredViewAsType(source, R.id.imageBackRulesAndGuide, "field 'imageBackRulesAndGuide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopRulesActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the activity is no longer referenced even if a later
    // step fails.
    this.target = null;

    target.recyclerViewRulesAndGuide = null;
    target.tvTitleRulesAndGuide = null;
    target.imageBackRulesAndGuide = null;
  }
}
