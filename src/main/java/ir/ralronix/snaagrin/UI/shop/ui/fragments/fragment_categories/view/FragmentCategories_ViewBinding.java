/*
 * Connects FragmentCategories' @BindView fields to the views of an inflated layout, and
 * disconnects them later. The constructor looks up each id in the source view, checks it against
 * the field's type and assigns it. unbind() clears the stored target and then every field. A
 * second unbind() throws because the target is already null.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.view;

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

public class FragmentCategories_ViewBinding implements Unbinder {
  private FragmentCategories target;

  @UiThread
  public FragmentCategories_ViewBinding(FragmentCategories target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or wrong view type fails here with a message naming
    // the field, rather than leaving a null field to fail later.
    target.recyclerViewTop = Utils.findRequiredViewAsType(source, R.id.recyclerViewTop, "field 'recyclerViewTop'", RecyclerView.class);
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerViewList, "field 'recyclerViewList'", RecyclerView.class);
    target.linearSearch = Utils.findRequiredViewAsType(source, R.id.linearSearch, "field 'linearSearch'", LinearLayout.class);
    // viewBackground is declared as a plain View, so no type check is needed.
    target.viewBackground = Utils.findRequiredView(source, R.id.viewBackground, "field 'viewBackground'");
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.linearNoItem = Utils.findRequiredViewAsType(source, R.id.linearNoItem, "field 'linearNoItem'", LinearLayout.class);
    target.tvLabelShop = Utils.findRequiredViewAsType(source, R.id.tvLabelShop, "field 'tvLabelShop'", TextView.class);
    target.tvLabelCategory = Utils.findRequiredViewAsType(source, R.id.tvLabelCategory, "field 'tvLabelCategory'", TextView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.linearBack = Utils.findRequiredViewAsType(source, R.id.linearBack, "field 'linearBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCategories target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so a repeated call reaches the exception
    // above instead of clearing the fields again.
    this.target = null;

    target.recyclerViewTop = null;
    target.recyclerViewList = null;
    target.linearSearch = null;
    target.viewBackground = null;
    target.imageViewBack = null;
    target.linearNoItem = null;
    target.tvLabelShop = null;
    target.tvLabelCategory = null;
    target.tvCategoryName = null;
    target.linearBack = null;
  }
}
