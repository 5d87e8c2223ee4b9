/*
 * Binds the views of a ProfileJobActivity to its fields by id, then clears those fields again. The
 * constructor looks up two RecyclerViews, two ImageViews and two LinearLayouts under a root view
 * and stores them on the activity. unbind may be called only once, and it nulls the same six
 * fields.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class ProfileJobActivity_ViewBinding implements Unbinder {
  private ProfileJobActivity target;

  @UiThread
  public ProfileJobActivity_ViewBinding(ProfileJobActivity target) {
    // Uses the window's decor view as the root, so the whole window is searched. The layout must
    // already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileJobActivity_ViewBinding(ProfileJobActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The quoted text names
    // the field in that error.
    target.recyclerViewSpecialOffer = Utils.findRequiredViewAsType(source, R.id.recyclerViewSpecialOffer, "field 'recyclerViewSpecialOffer'", RecyclerView.class);
    target.recyclerViewSimilarPlaces = Utils.findRequiredViewAsType(source, R.id.recyclerViewSimilarPlaces, "field 'recyclerViewSimilarPlaces'", RecyclerView.class);
    target.imgAmazingArrow = Utils.findRequiredViewAsType(source, R.id.imgAmazingArrow, "field 'imgAmazingArrow'", ImageView.class);
    target.imgSimilarLocationArrow = Utils.findRequiredViewAsType(source, R.id.imgSimilarLocationArrow, "field 'imgSimilarLocationArrow'", ImageView.class);
    target.linearAmazingArrow = Utils.findRequiredViewAsType(source, R.id.linearAmazingArrow, "field 'linearAmazingArrow'", LinearLayout.class);
    target.linearSimilarLocationArrow = Utils.findRequiredViewAsType(source, R.id.linearSimilarLocationArrow, "field 'linearSimilarLocationArrow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileJobActivity target = this.target;
    // Because target is cleared on the first call, a second unbind fails here instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewSpecialOffer = null;
    target.recyclerViewSimilarPlaces = null;
    target.imgAmazingArrow = null;
    target.imgSimilarLocationArrow = null;
    target.linearAmazingArrow = null;
    target.linearSimilarLocationArrow = null;
  }
}
