/*
 * Connects each view field of OwnerEditActivity to its view in the layout and later releases them.
 * Both constructors look up six views by id through Utils.findRequiredViewAsType, which requires
 * each to exist with the stated type; the one-argument form searches the activity window's decor
 * view.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_edit.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.R;

public class OwnerEditActivity_ViewBinding implements Unbinder {
  private OwnerEditActivity target;

  @UiThread
  public OwnerEditActivity_ViewBinding(OwnerEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwnerEditActivity_ViewBinding(OwnerEditActivity target, View source) {
    this.target = target;

    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.coordinatorNext = Utils.findRequiredViewAsType(source, R.id.coordinatorNext, "field 'coordinatorNext'", CoordinatorLayout.class);
    target.etOwnerName = Utils.findRequiredViewAsType(source, R.id.etOwnerName, "field 'etOwnerName'", YummyEditText.class);
    target.etOwnerMobile = Utils.findRequiredViewAsType(source, R.id.etOwnerMobile, "field 'etOwnerMobile'", YummyEditText.class);
    target.recyclerViewAdditionalOwners = Utils.findRequiredViewAsType(source, R.id.recyclerViewAdditionalOwners, "field 'recyclerViewAdditionalOwners'", RecyclerView.class);
    target.linearOwnerCreate = Utils.findRequiredViewAsType(source, R.id.linearOwnerCreate, "field 'linearOwnerCreate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnerEditActivity target = this.target;
    // The target reference is cleared first, so a second call finds it null and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the activity's view fields are null, so any code still using them would
    // fail.
    target.imageViewBack = null;
    target.coordinatorNext = null;
    target.etOwnerName = null;
    target.etOwnerMobile = null;
    target.recyclerViewAdditionalOwners = null;
    target.linearOwnerCreate = null;
  }
}
