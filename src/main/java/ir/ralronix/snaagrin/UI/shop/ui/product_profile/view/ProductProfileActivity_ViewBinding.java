/*
 * Connects a ProductProfileActivity to the views in its layout, and later disconnects them. The
 * two-argument constructor finds every view by resource id under a source view, casts it to the
 * field's declared type and writes it into the activity's matching field. The one-argument
 * constructor uses the window's decor view as that source. unbind() reverses this by dropping the
 * stored activity and setting each of those fields to null, so the activity must not use its views
 * after that call. The id lookups in the constructor and the nulling list in unbind() must stay in
 * step whenever a view field is added or removed.
 */
package ir.ralronix.snaagrin.UI.shop.ui.product_profile.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;

import ir.ralronix.snaagrin.R;

import ss.com.bannerslider.Slider;

public class ProductProfileActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() can reach the activity again; it is null after unbind(), and unbind()
   * uses that to detect a second call.
   */
  private ProductProfileActivity target;

  @UiThread
  public ProductProfileActivity_ViewBinding(ProductProfileActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity's content are found;
    // the content view must already be set before this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductProfileActivity_ViewBinding(ProductProfileActivity target, View source) {
    // Stored first so that unbind() can later find the activity whose fields were filled below.
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", Slider.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPriceWithDiscount = Utils.findRequiredViewAsType(source, R.id.tvPriceWithDiscount, "field 'tvPriceWithDiscount'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.imageViewShare = Utils.findRequiredViewAsType(source, R.id.imageViewShare, "field 'imageViewShare'", ImageView.class);
    target.tvExtraDescription = Utils.findRequiredViewAsType(source, R.id.tvExtraDescription, "field 'tvExtraDescription'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tvFinalPrice, "field 'tvFinalPrice'", TextView.class);
    target.chipGroupTags = Utils.findRequiredViewAsType(source, R.id.chipGroupTags, "field 'chipGroupTags'", ChipGroup.class);
    target.recyclerRandomProducts = Utils.findRequiredViewAsType(source, R.id.recyclerRandomProducts, "field 'recyclerRandomProducts'", RecyclerView.class);
    target.recyclerRelated = Utils.findRequiredViewAsType(source, R.id.recyclerRelated, "field 'recyclerRelated'", RecyclerView.class);
    target.tvSingleSale = Utils.findRequiredViewAsType(source, R.id.tvSingleSale, "field 'tvSingleSale'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.cardViewPayment = Utils.findRequiredViewAsType(source, R.id.cardViewPayment, "field 'cardViewPayment'", CardView.class);
    target.tvLabelTag = Utils.findRequiredViewAsType(source, R.id.tvLabelTag, "field 'tvLabelTag'", TextView.class);
    target.tvLabelRelated = Utils.findRequiredViewAsType(source, R.id.tvLabelRelated, "field 'tvLabelRelated'", TextView.class);
    target.tvLabelRandomProducts = Utils.findRequiredViewAsType(source, R.id.tvLabelRandomProducts, "field 'tvLabelRandomProducts'", TextView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.linearFloatingCart = Utils.findRequiredViewAsType(source, R.id.linearFloatingCart, "field 'linearFloatingCart'", LinearLayout.class);
    target.linearPayment = Utils.findRequiredViewAsType(source, R.id.linearPayment, "field 'linearPayment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above rejects any later call.
    this.target = null;

    // Nulling every bound field leaves the activity holding no view from this layout.
    target.slider = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvPriceWithDiscount = null;
    target.tvDiscount = null;
    target.imageViewShare = null;
    target.tvExtraDescription = null;
    target.tvDescription = null;
    target.tvFinalPrice = null;
    target.chipGroupTags = null;
    target.recyclerRandomProducts = null;
    target.recyclerRelated = null;
    target.tvSingleSale = null;
    target.tvQuantity = null;
    target.tvTimer = null;
    target.cardViewPayment = null;
    target.tvLabelTag = null;
    target.tvLabelRelated = null;
    target.tvLabelRandomProducts = null;
    target.tvCategoryName = null;
    target.tvShopName = null;
    target.linearFloatingCart = null;
    target.linearPayment = null;
  }
}
