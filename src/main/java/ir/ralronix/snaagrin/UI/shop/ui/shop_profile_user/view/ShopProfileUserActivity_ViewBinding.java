/*
 * Connects ShopProfileUserActivity's view fields to the views of its layout and releases them
 * again. Each constructor looks up every id in a source view, which is the window's decor view
 * when none is given, and assigns the cast result to the matching activity field. unbind clears
 * the same nine fields and can run only once per binding.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.google.android.material.appbar.AppBarLayout;

import ir.ralronix.snaagrin.R;

public class ShopProfileUserActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private ShopProfileUserActivity target;

    @UiThread
    public ShopProfileUserActivity_ViewBinding(ShopProfileUserActivity target) {
        // Searches the whole window, so any id in the activity's content view can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopProfileUserActivity_ViewBinding(ShopProfileUserActivity target, View source) {
        this.target = target;

        // Each lookup names its field, so a missing or wrongly typed view fails with a message
        // naming that field.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tvSlogan, "field 'tvSlogan'", TextView.class);
        target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imageViewLogo'", ImageView.class);
        target.imageViewHeader = Utils.findRequiredViewAsType(source, R.id.imgHeader, "field 'imageViewHeader'", ImageView.class);
        target.navigationTabStrip = Utils.findRequiredViewAsType(source, R.id.navigationTabStrip, "field 'navigationTabStrip'", NavigationTabStrip.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.linearFloatingCart = Utils.findRequiredViewAsType(source, R.id.linearFloatingCart, "field 'linearFloatingCart'", LinearLayout.class);
        target.recyclerViewCategories = Utils.findRequiredViewAsType(source, R.id.recyclerViewCategories, "field 'recyclerViewCategories'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopProfileUserActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's view references, so it no longer holds views from this layout.
        target.viewPager = null;
        target.tvName = null;
        target.tvSlogan = null;
        target.imageViewLogo = null;
        target.imageViewHeader = null;
        target.navigationTabStrip = null;
        target.appBarLayout = null;
        target.linearFloatingCart = null;
        target.recyclerViewCategories = null;
    }
}
