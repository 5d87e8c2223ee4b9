/*
 * Wires every bound field of PharmacyActivity to the view with its matching id. The lookup uses a
 * given source view, or the activity window's decor view when only the activity is passed. Each
 * lookup fails if the id is absent or the view has a different type. unbind nulls all ten fields
 * and refuses a second call.
 */
package ir.ralronix.snaagrin.UI.onlinePharmacy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.helper.SnappingRecyclerView;

import ss.com.bannerslider.Slider;

public class PharmacyActivity_ViewBinding implements Unbinder {
  private PharmacyActivity target;

  @UiThread
  public PharmacyActivity_ViewBinding(PharmacyActivity target) {
    // Delegates to the two-argument constructor with the whole window as the search root, so all
    // ids must already be in the content view set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PharmacyActivity_ViewBinding(PharmacyActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view is of the wrong class.
    target.recyclerProducts = Utils.findRequiredViewAsType(source, R.id.recyclerProducts, "field 'recyclerProducts'", RecyclerView.class);
    target.recyclerViewComments = Utils.findRequiredViewAsType(source, R.id.recyclerViewComments, "field 'recyclerViewComments'", SnappingRecyclerView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.txt_advice, "field 'tvAdvice'", TextView.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.header_pharmacy, "field 'slider'", Slider.class);
    target.btnCommentNew = Utils.findRequiredViewAsType(source, R.id.btnCommentNew, "field 'btnCommentNew'", Button.class);
    target.lrInstagram = Utils.findRequiredViewAsType(source, R.id.ll_nav_instagram, "field 'lrInstagram'", LinearLayout.class);
    target.lrTelegram = Utils.findRequiredViewAsType(source, R.id.ll_nav_telegram, "field 'lrTelegram'", LinearLayout.class);
    target.lrCall = Utils.findRequiredViewAsType(source, R.id.ll_nav_call, "field 'lrCall'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PharmacyActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerProducts = null;
    target.recyclerViewComments = null;
    target.tvAbout = null;
    target.tvAdvice = null;
    target.slider = null;
    target.btnCommentNew = null;
    target.lrInstagram = null;
    target.lrTelegram = null;
    target.lrCall = null;
    target.recyclerView = null;
  }
}
