/*
 * Binds the fields of BuyProcessTimeActivity to views in its layout by id and releases them again.
 * The one-argument constructor searches from the window's decor view, so the activity's content
 * must already be set or the required lookups fail. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails with an error naming the field when the id is missing
 * or the view has another type. unbind() clears the same fields and works only once.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_time.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zcw.togglebutton.ToggleButton;

import ir.ralronix.snaagrin.R;

public class BuyProcessTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null marks the bindings as released.
   */
  private BuyProcessTimeActivity target;

  @UiThread
  public BuyProcessTimeActivity_ViewBinding(BuyProcessTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyProcessTimeActivity_ViewBinding(BuyProcessTimeActivity target, View source) {
    this.target = target;

    // The activity fields must not be private for these direct assignments; the quoted string only
    // feeds the failure message.
    target.tvTotalSum = Utils.findRequiredViewAsType(source, R.id.tvTotalSum, "field 'tvTotalSum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewGroup = Utils.findRequiredViewAsType(source, R.id.recyclerViewGroup, "field 'recyclerViewGroup'", RecyclerView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.recyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerViewTime, "field 'recyclerViewTime'", RecyclerView.class);
    target.recyclerViewTimeGroup = Utils.findRequiredViewAsType(source, R.id.recyclerViewTimeGroup, "field 'recyclerViewTimeGroup'", RecyclerView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.toggleGroupDelivery = Utils.findRequiredViewAsType(source, R.id.toggleGroupDelivery, "field 'toggleGroupDelivery'", ToggleButton.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
    target.tvGroupDeliveryCost = Utils.findRequiredViewAsType(source, R.id.tvGroupDeliveryCost, "field 'tvGroupDeliveryCost'", TextView.class);
    target.linearGroupDelivery = Utils.findRequiredViewAsType(source, R.id.linearGroupDelivery, "field 'linearGroupDelivery'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyProcessTimeActivity target = this.target;
    // A second unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is cleared here, so a view added there needs a matching
    // null line.
    target.tvTotalSum = null;
    target.recyclerView = null;
    target.recyclerViewGroup = null;
    target.tvToolbarTitle = null;
    target.imageViewBack = null;
    target.recyclerViewTime = null;
    target.recyclerViewTimeGroup = null;
    target.btnNext = null;
    target.toggleGroupDelivery = null;
    target.etNote = null;
    target.tvGroupDeliveryCost = null;
    target.linearGroupDelivery = null;
  }
}
