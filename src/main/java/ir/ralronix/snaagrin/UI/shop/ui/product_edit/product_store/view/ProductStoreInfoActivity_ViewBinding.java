/*
 * Ties ProductStoreInfoActivity's widget fields to the views of its layout, and clears them again
 * when the screen is finished. All binding happens in the constructor: each field is fetched by id
 * from a root view and written directly into the activity, so those fields cannot be private.
 * unbind works only once. It forgets the activity and sets every bound field to null, and a later
 * call throws because the activity reference is already gone.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class ProductStoreInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; that null value is the only sign that
   * the binding has finished.
   */
  private ProductStoreInfoActivity target;

  /**
   * Convenience form that searches from the window's decor view, which holds the whole window
   * content. setContentView must already have run, or the first required lookup throws.
   */
  @UiThread
  public ProductStoreInfoActivity_ViewBinding(ProductStoreInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets the caller choose a different root, such as an inflated subtree; every id below must be
   * found under that root.
   */
  @UiThread
  public ProductStoreInfoActivity_ViewBinding(ProductStoreInfoActivity target, View source) {
    this.target = target;

    // A missing id, or a widget of a different class, stops the constructor with
    // IllegalStateException that names the field from the quoted text. Fields listed before the
    // failing one stay assigned.
    target.recyclerUploadPicture = Utils.findRequiredViewAsType(source, R.id.recyclerUploadPicture, "field 'recyclerUploadPicture'", RecyclerView.class);
    target.coordinatorNext = Utils.findRequiredViewAsType(source, R.id.coordinatorNext, "field 'coordinatorNext'", CoordinatorLayout.class);
    target.tvDeleteAllImageProduct = Utils.findRequiredViewAsType(source, R.id.tvDeleteAllImageProduct, "field 'tvDeleteAllImageProduct'", TextView.class);
    target.etNameProduct = Utils.findRequiredViewAsType(source, R.id.etNameProduct, "field 'etNameProduct'", EditText.class);
    target.etDescriptionProduct = Utils.findRequiredViewAsType(source, R.id.etDescriptionProduct, "field 'etDescriptionProduct'", EditText.class);
    target.etPriceProduct = Utils.findRequiredViewAsType(source, R.id.etPriceProduct, "field 'etPriceProduct'", EditText.class);
    target.etPriceOfferProduct = Utils.findRequiredViewAsType(source, R.id.etPriceOfferProduct, "field 'etPriceOfferProduct'", EditText.class);
    target.etPercentOfferProduct = Utils.findRequiredViewAsType(source, R.id.etPercentOfferProduct, "field 'etPercentOfferProduct'", EditText.class);
    // Each input has its own error TextView, bound here as a field the activity can show or fill;
    // nothing here sets their text or visibility.
    target.tvErrorPercentOfferProduct = Utils.findRequiredViewAsType(source, R.id.tvErrorPercentOfferProduct, "field 'tvErrorPercentOfferProduct'", TextView.class);
    target.tvErrorPriceProduct = Utils.findRequiredViewAsType(source, R.id.tvErrorPriceProduct, "field 'tvErrorPriceProduct'", TextView.class);
    target.tvErrorDescriptionProduct = Utils.findRequiredViewAsType(source, R.id.tvErrorDescriptionProduct, "field 'tvErrorDescriptionProduct'", TextView.class);
    target.tvErrorNameProduct = Utils.findRequiredViewAsType(source, R.id.tvErrorNameProduct, "field 'tvErrorNameProduct'", TextView.class);
    target.tvErrorPriceOfferProduct = Utils.findRequiredViewAsType(source, R.id.tvErrorPriceOfferProduct, "field 'tvErrorPriceOfferProduct'", TextView.class);
    target.coordinatorSelectCategory = Utils.findRequiredViewAsType(source, R.id.coordinatorSelectCategory, "field 'coordinatorSelectCategory'", CoordinatorLayout.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    // The empty-image placeholder and the picture, delete, main-picture checkbox and card views
    // are bound as plain fields next to recyclerUploadPicture, and this class adds no listeners or
    // adapters to any of them.
    target.linearEmptyImage = Utils.findRequiredViewAsType(source, R.id.linearEmptyImage, "field 'linearEmptyImage'", LinearLayout.class);
    target.imageViewPicture = Utils.findRequiredViewAsType(source, R.id.imageViewPicture, "field 'imageViewPicture'", ImageView.class);
    target.imageViewDelete = Utils.findRequiredViewAsType(source, R.id.imageViewDelete, "field 'imageViewDelete'", ImageView.class);
    target.checkBoxMainPictureUpload = Utils.findRequiredViewAsType(source, R.id.checkBoxMainPictureUpload, "field 'checkBoxMainPictureUpload'", CheckBox.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared first, so on a repeat call the IllegalStateException is thrown
    // before any field is touched.
    ProductStoreInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null releases the activity's hold on every bound widget, so the
    // widgets can be freed even if the activity object is kept.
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
