/*
 * Finds twenty-one views of ProductUpdateInfoActivity by id, casts each one to its widget type and
 * writes it into the activity's matching field. unbind later nulls the same fields. Construction
 * does all the lookups in one pass, and the binding keeps the activity in target until unbind.
 * unbind empties target first, so a second call fails instead of silently doing nothing.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

/**
 * Implements Unbinder, which gives callers one uniform way to drop the view references when the
 * activity goes away.
 */
public class ProductUpdateInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. Its null value is what unbind checks to detect
   * a repeat call.
   */
  private ProductUpdateInfoActivity target;

  /**
   * Searches from the window's decor view, so the layout must already be attached to the window
   * when this runs. Otherwise the required views are missing and the first lookup throws.
   */
  @UiThread
  public ProductUpdateInfoActivity_ViewBinding(ProductUpdateInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id must be found. Utils.findRequiredViewAsType throws if
   * a view is absent or is not of the requested class, and its quoted text says which field it was
   * filling. It must be called on the UI thread.
   */
  @UiThread
  public ProductUpdateInfoActivity_ViewBinding(ProductUpdateInfoActivity target, View source) {
    this.target = target;

    // Fields are filled one at a time in this order. An exception part way leaves the earlier
    // fields assigned and the later ones unset.
    target.recyclerUploadPicture = Utils.findRequiredViewAsType(source, R.id.recyclerUploadPicture, "field 'recyclerUploadPicture'", RecyclerView.class);
    target.coordinatorNext = Utils.findRequiredViewAsType(source, R.id.coordinatorNext, "field 'coordinatorNext'", CoordinatorLayout.class);
    target.tvDeleteAllImageProduct = Utils.findRequiredViewAsType(source, R.id.tvDeleteAllImageProduct, "field 'tvDeleteAllImageProduct'", TextView.class);
    target.etNameProduct = Utils.findRequiredViewAsType(source, R.id.etNameProduct, "field 'etNameProduct'", EditText.class);
    target.etDescriptionProduct = Utils.findRequiredViewAsType(source, R.id.etDescriptionProduct, "field 'etDescriptionProduct'", EditText.class);
    target.etPriceProduct = Utils.findRequiredViewAsType(source, R.id.etPriceProduct, "field 'etPriceProduct'", EditText.class);
    target.etPriceOfferProduct = Utils.findRequiredViewAsType(source, R.id.etPriceOfferProduct, "field 'etPriceOfferProduct'", EditText.class);
    target.etPercentOfferProduct = Utils.findRequiredViewAsType(source, R.id.etPercentOfferProduct, "field 'etPercentOfferProduct'", EditText.class);
    target.tvErrorPercentOfferProduct = Utils.findRequiredViewAsType(source, R.id.tvErrorPercentOfferProduct, "field 'tvErrorPercentOfferProduct'", TextView.class);
    target.tvErrorPriceProduct = Utils.findRequiredViewAsType(source, R.id.tvErrorPriceProduct, "field 'tvErrorPriceProduct'", TextView.class);
    target.tvErrorDescriptionProduct = Utils.findRequiredViewAsType(source, R.id.tvErrorDescriptionProduct, "field 'tvErrorDescriptionProduct'", TextView.class);
    target.tvErrorNameProduct = Utils.findRequiredViewAsType(source, R.id.tvErrorNameProduct, "field 'tvErrorNameProduct'", TextView.class);
    target.tvErrorPriceOfferProduct = Utils.findRequiredViewAsType(source, R.id.tvErrorPriceOfferProduct, "field 'tvErrorPriceOfferProduct'", TextView.class);
    target.coordinatorSelectCategory = Utils.findRequiredViewAsType(source, R.id.coordinatorSelectCategory, "field 'coordinatorSelectCategory'", CoordinatorLayout.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.linearEmptyImage = Utils.findRequiredViewAsType(source, R.id.linearEmptyImage, "field 'linearEmptyImage'", LinearLayout.class);
    target.imageViewPicture = Utils.findRequiredViewAsType(source, R.id.imageViewPicture, "field 'imageViewPicture'", ImageView.class);
    target.imageViewDelete = Utils.findRequiredViewAsType(source, R.id.imageViewDelete, "field 'imageViewDelete'", ImageView.class);
    target.checkBoxMainPictureUpload = Utils.findRequiredViewAsType(source, R.id.checkBoxMainPictureUpload, "field 'checkBoxMainPictureUpload'", CheckBox.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductUpdateInfoActivity target = this.target;
    // Guards against double unbinding: after the first call target is null, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields assigned in the constructor. Keeping the two lists in step is what
    // lets the activity stop holding its views.
    target.recyclerUploadPicture = null;
    target.coordinatorNext = null;
    target.tvDeleteAllImageProduct = null;
    target.etNameProduct = null;
    target.etDescriptionProduct = null;
    target.etPriceProduct = null;
    target.etPriceOfferProduct = null;
    target.etPercentOfferProduct = null;
    target.tvErrorPercentOfferProduct = null;
    target.tvErrorPriceProduct = null;
    target.tvErrorDescriptionProduct = null;
    target.tvErrorNameProduct = null;
    target.tvErrorPriceOfferProduct = null;
    target.coordinatorSelectCategory = null;
    target.tvCategory = null;
    target.imageViewBack = null;
    target.linearEmptyImage = null;
    target.imageViewPicture = null;
    target.imageViewDelete = null;
    target.checkBoxMainPictureUpload = null;
    target.cardView = null;
  }
}
