/*
 * Finds eight views in the shop admin profile activity's layout by id and stores each in the
 * matching field of the activity, then sets those fields back to null on unbind. The one-argument
 * constructor searches the activity window's decor view and hands off to the two-argument one,
 * which can search any root view it is given. Unbind works once; after it the binding keeps no
 * reference to the activity.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_profile_admin.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.google.android.material.appbar.AppBarLayout;

import ir.ralronix.snaagrin.R;

public class ShopProfileAdminActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is how unbind tells that the bindings were
   * already cleared.
   */
  private ShopProfileAdminActivity target;

  @UiThread
  public ShopProfileAdminActivity_ViewBinding(ShopProfileAdminActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopProfileAdminActivity_ViewBinding(ShopProfileAdminActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing under
    // source or the view has another type, so the layout must hold all eight.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tvSlogan, "field 'tvSlogan'", TextView.class);
    // The id imgLogo fills imageViewLogo and imgHeader fills imageViewHeader, so ids and field
    // names differ here.
    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imageViewLogo'", ImageView.class);
    target.imageViewHeader = Utils.findRequiredViewAsType(source, R.id.imgHeader, "field 'imageViewHeader'", ImageView.class);
    target.navigationTabStrip = Utils.findRequiredViewAsType(source, R.id.navigationTabStrip, "field 'navigationTabStrip'", NavigationTabStrip.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.imageViewEdit = Utils.findRequiredViewAsType(source, R.id.imageViewEdit, "field 'imageViewEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProfileAdminActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvName = null;
    target.tvSlogan = null;
    target.imageViewLogo = null;
    target.imageViewHeader = null;
    target.navigationTabStrip = null;
    target.appBarLayout = null;
    target.imageViewEdit = null;
  }
}
