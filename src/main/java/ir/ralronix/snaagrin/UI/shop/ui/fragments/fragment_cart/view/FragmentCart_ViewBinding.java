/*
 * Connects FragmentCart's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_cart.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class FragmentCart_ViewBinding implements Unbinder {
  private FragmentCart target;

  @UiThread
  public FragmentCart_ViewBinding(FragmentCart target, View source) {
    this.target = target;

    // Each view is looked up in source by its id and cast to the field's type, and the string
    // names the field being bound.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCostAllCarts = Utils.findRequiredViewAsType(source, R.id.tvCostAllCarts, "field 'tvCostAllCarts'", TextView.class);
    target.linearNoItem = Utils.findRequiredViewAsType(source, R.id.linearNoItem, "field 'linearNoItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCart target = this.target;
    // Dropping the target reference first makes a second unbind throw instead of running again;
    // the fields are then nulled so the fragment stops holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvCostAllCarts = null;
    target.linearNoItem = null;
  }
}
