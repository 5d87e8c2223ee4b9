/*
 * Connects the activity's view fields to views found by id, and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each view in the given source and checks it against the field's declared type, using Butter
 * Knife's findRequiredViewAsType, which throws when a view is missing or has the wrong type.
 * unbind first nulls the stored target, so a second call throws IllegalStateException. It then
 * nulls every view field.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_shops.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class UserShopsActivity_ViewBinding implements Unbinder {
  private UserShopsActivity target;

  @UiThread
  public UserShopsActivity_ViewBinding(UserShopsActivity target) {
    // Binding through the decor view requires setContentView to have run first; UserShopsActivity
    // calls it before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserShopsActivity_ViewBinding(UserShopsActivity target, View source) {
    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.recyclerShops = Utils.findRequiredViewAsType(source, R.id.recyclerShops, "field 'recyclerShops'", RecyclerView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.linearNoItem = Utils.findRequiredViewAsType(source, R.id.linearNoItem, "field 'linearNoItem'", LinearLayout.class);
    target.linearShopCreate = Utils.findRequiredViewAsType(source, R.id.linearShopCreate, "field 'linearShopCreate'", LinearLayout.class);
    target.btnShopCreate = Utils.findRequiredViewAsType(source, R.id.btnShopCreate, "field 'btnShopCreate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserShopsActivity target = this.target;
    // The null target marks bindings that were already cleared, so this check rejects a repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.recyclerShops = null;
    target.imageViewBack = null;
    target.linearNoItem = null;
    target.linearShopCreate = null;
    target.btnShopCreate = null;
  }
}
