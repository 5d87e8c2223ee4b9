/*
 * Looks up twenty-two views of ProductUpdateDetailActivity by resource id, stores each one in the
 * activity's matching field, and later sets those fields back to null. The constructor does every
 * lookup at once, so the fields can be used as soon as it returns. The binding holds the activity
 * in target until unbind runs. unbind may run only once: it clears target and every field it
 * filled, so the activity stops holding those views.
 */
package ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.view;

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

/**
 * Implements Unbinder so the caller can release the view references through the common unbind
 * call.
 */
public class ProductUpdateDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind, and null
   * afterwards means the binding is spent.
   */
  private ProductUpdateDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so each id is looked up across the whole
   * window. The activity's content view must already be set, or the required lookups fail.
   */
  @UiThread
  public ProductUpdateDetailActivity_ViewBinding(ProductUpdateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils.findRequiredViewAsType call finds the view under source and casts it to the given
   * class. If the id is absent or the view has another type, it throws, and the quoted field text
   * names the field that failed. Runs on the UI thread because it reads the view tree.
   */
  @UiThread
  public ProductUpdateDetailActivity_ViewBinding(ProductUpdateDetailActivity target, View source) {
    this.target = target;

    // The lookups run in this order, and the first failure stops the rest. The fields before it
    // are left set and the ones after it untouched.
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
    target.chipGroupTags = Utils.findRequiredViewAsType(source, R.id.chipGroupTags, "field 'chipGroupTags'", ChipGroup.class);
    target.etTag = Utils.findRequiredViewAsType(source, R.id.etTag, "field 'etTag'", EditText.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.tvTagNoItem = Utils.findRequiredViewAsType(source, R.id.tvTagNoItem, "field 'tvTagNoItem'", TextView.class);
    target.imageViewTagsClose = Utils.findRequiredViewAsType(source, R.id.imageViewTagsClose, "field 'imageViewTagsClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductUpdateDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference first drops this object's hold on the activity. The local copy
    // is still used to null the fields below.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list must be added
    // to the other, or its view stays referenced.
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
