/*
 * Binds the six @BindView fields of BuyProcessLocationActivity to their views and later clears
 * them. The one-argument constructor searches under the window's decor view. The two-argument
 * constructor resolves each id with findRequiredViewAsType, which fails when a view is absent or
 * has another type. unbind nulls the stored target and every field.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_location.view;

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

public class BuyProcessLocationActivity_ViewBinding implements Unbinder {
  private BuyProcessLocationActivity target;

  @UiThread
  public BuyProcessLocationActivity_ViewBinding(BuyProcessLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyProcessLocationActivity_ViewBinding(BuyProcessLocationActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearAddressesCreate = Utils.findRequiredViewAsType(source, R.id.linearAddressesCreate, "field 'linearAddressesCreate'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.tvTotalSum = Utils.findRequiredViewAsType(source, R.id.tvTotalSum, "field 'tvTotalSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyProcessLocationActivity target = this.target;
    // Because target is nulled just below, a second unbind call lands here and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.linearAddressesCreate = null;
    target.tvToolbarTitle = null;
    target.imageViewBack = null;
    target.btnNext = null;
    target.tvTotalSum = null;
  }
}
