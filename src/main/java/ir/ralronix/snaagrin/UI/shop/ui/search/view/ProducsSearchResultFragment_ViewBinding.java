/*
 * Fills the fragment's three bound view fields from the inflated layout and sets them back to null
 * on unbind. Each lookup fails at bind time if the id is missing or holds another view type; the
 * field description string names the field in that error.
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

public class ProducsSearchResultFragment_ViewBinding implements Unbinder {
  private ProducsSearchResultFragment target;

  @UiThread
  public ProducsSearchResultFragment_ViewBinding(ProducsSearchResultFragment target,
      View source) {
    this.target = target;

    target.recyclerViewProducts = Utils.findRequiredViewAsType(source, R.id.recyclerViewProducts, "field 'recyclerViewProducts'", RecyclerView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.linearNoItem = Utils.findRequiredViewAsType(source, R.id.linearNoItem, "field 'linearNoItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProducsSearchResultFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the fragment.
    this.target = null;

    target.recyclerViewProducts = null;
    target.lottieAnimationView = null;
    target.linearNoItem = null;
  }
}
