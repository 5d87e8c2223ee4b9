/*
 * Assigns ShopsSearchResultFragment's three @BindView fields from the fragment's inflated view and
 * clears them on unbind. ButterKnife.bind(this, view) in onCreateView reaches this class, so the
 * source is that view rather than a window.
 */
package ir.ralronix.snaagrin.UI.shop.ui.search.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import ir.ralronix.snaagrin.R;

public class ShopsSearchResultFragment_ViewBinding implements Unbinder {
  private ShopsSearchResultFragment target;

  @UiThread
  public ShopsSearchResultFragment_ViewBinding(ShopsSearchResultFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from the layout or the view has
    // a different type.
    target.recyclerViewShops = Utils.findRequiredViewAsType(source, R.id.recyclerViewShops, "field 'recyclerViewShops'", RecyclerView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.linearNoItem = Utils.findRequiredViewAsType(source, R.id.linearNoItem, "field 'linearNoItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopsSearchResultFragment target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewShops = null;
    target.lottieAnimationView = null;
    target.linearNoItem = null;
  }
}
