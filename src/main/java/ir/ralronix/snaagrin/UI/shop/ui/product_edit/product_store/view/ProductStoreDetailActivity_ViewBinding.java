/*
 * Connects each view field of ProductStoreDetailActivity to its widget in the inflated layout, and
 * later clears those fields again. A constructor looks up every id under a root view and writes
 * each result straight into the activity's fields, so those fields must be reachable from this
 * package. unbind reverses this once, nulling the activity's fields so the widgets are no longer
 * held. Calls must come in order: bind after the layout is set, then unbind at most once, because
 * a second unbind throws.
 */
package ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;

import ir.ralronix.snaagrin.R;

public class ProductStoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind clears it, and unbind uses the null
   * value to detect a repeated call.
   */
  private ProductStoreDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the widgets are found only after the
   * activity's content view has been set; called earlier, the first lookup throws.
   */
  @UiThread
  public ProductStoreDetailActivity_ViewBinding(ProductStoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws
   * IllegalStateException when the id is absent under source or the view is not of the given
   * class. The quoted field text is put in that message to name the field that failed.
   */
  @UiThread
  public ProductStoreDetailActivity_ViewBinding(ProductStoreDetailActivity target, View source) {
    this.target = target;

    // The lookups run one after another, so a failure leaves the earlier fields assigned and the
    // later ones untouched.
    target.etMoreDescriptionProduct = Utils.findRequiredViewAsType(source, R.id.etMoreDescriptionProduct, "field 'etMoreDescriptionProduct'", EditText.class);
    target.tvErrorNameMorDescriptionProduct = Utils.findRequiredViewAsType(source, R.id.tvErrorNameMorDescriptionProduct, "field 'tvErrorNameMorDescriptionProduct'", TextView.class);
    target.imageViewStockIncrease = Utils.findRequiredViewAsType(source, R.id.imageViewStockIncrease, "field 'imageViewStockIncrease'", ImageView.class);
    target.imageViewStockDecrease = Utils.findRequiredViewAsType(source, R.id.imageViewStockDecrease, "field 'imageViewStockDecrease'", ImageView.class);
    target.etStockNumber = Utils.findRequiredViewAsType(source, R.id.etStockNumber, "field 'etStockNumber'", EditText.class);
    target.checkboxSingleSale = Utils.findRequiredViewAsType(source, R.id.checkboxSingleSale, "field 'checkboxSingleSale'", CheckBox.class);
    target.checkboxAmazingSale = Utils.findRequiredViewAsType(source, R.id.checkboxAmazingSale, "field 'checkboxAmazingSale'", CheckBox.class);
    target.coordinatorNext = Utils.findRequiredViewAsType(source, R.id.coordinatorNext, "field 'coordinatorNext'", CoordinatorLayout.class);
    target.linearAmazingSale = Utils.findRequiredViewAsType(source, R.id.linearAmazingSale, "field 'linearAmazingSale'", LinearLayout.class);
    target.recyclerViewTags = Utils.findRequiredViewAsType(source, R.id.recyclerViewTags, "field 'recyclerViewTags'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvAmazingStartDate = Utils.findRequiredViewAsType(source, R.id.tvAmazingStartDate, "field 'tvAmazingStartDate'", TextView.class);
    target.tvAmazingStartTime = Utils.findRequiredViewAsType(source, R.id.tvAmazingStartTime, "field 'tvAmazingStartTime'", TextView.class);
    target.tvAmazingStartDateLabel = Utils.findRequiredViewAsType(source, R.id.tvAmazingStartDateLabel, "field 'tvAmazingStartDateLabel'", TextView.class);
    target.tvAmazingEndDate = Utils.findRequiredViewAsType(source, R.id.tvAmazingEndDate, "field 'tvAmazingEndDate'", TextView.class);
    target.tvAmazingEndTime = Utils.findRequiredViewAsType(source, R.id.tvAmazingEndTime, "field 'tvAmazingEndTime'", TextView.class);
    target.tvAmazingEndDateLabel = Utils.findRequiredViewAsType(source, R.id.tvAmazingEndDateLabel, "field 'tvAmazingEndDateLabel'", TextView.class);
    // chipGroupTags, etTag, recyclerViewTags, tvTagNoItem and imageViewTagsClose are bound as
    // plain fields; this class attaches no listeners or adapters to them.
    target.chipGroupTags = Utils.findRequiredViewAsType(source, R.id.chipGroupTags, "field 'chipGroupTags'", ChipGroup.class);
    target.etTag = Utils.findRequiredViewAsType(source, R.id.etTag, "field 'etTag'", EditText.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.tvTagNoItem = Utils.findRequiredViewAsType(source, R.id.tvTagNoItem, "field 'tvTagNoItem'", TextView.class);
    target.imageViewTagsClose = Utils.findRequiredViewAsType(source, R.id.imageViewTagsClose, "field 'imageViewTagsClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is nulled before anything is cleared, so a second
    // unbind hits the null check and throws instead of clearing again.
    ProductStoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the widgets, and the view tree that holds them, be freed even
    // while the activity object itself is still kept.
    target.etMoreDescriptionProduct = null;
    target.tvErrorNameMorDescriptionProduct = null;
    target.imageViewStockIncrease = null;
    target.imageViewStockDecrease = null;
    target.etStockNumber = null;
    target.checkboxSingleSale = null;
    target.checkboxAmazingSale = null;
    target.coordinatorNext = null;
    target.linearAmazingSale = null;
    target.recyclerViewTags = null;
    target.nestedScrollView = null;
    target.tvAmazingStartDate = null;
    target.tvAmazingStartTime = null;
    target.tvAmazingStartDateLabel = null;
    target.tvAmazingEndDate = null;
    target.tvAmazingEndTime = null;
    target.tvAmazingEndDateLabel = null;
    target.chipGroupTags = null;
    target.etTag = null;
    target.imageViewBack = null;
    target.tvTagNoItem = null;
    target.imageViewTagsClose = null;
  }
}
