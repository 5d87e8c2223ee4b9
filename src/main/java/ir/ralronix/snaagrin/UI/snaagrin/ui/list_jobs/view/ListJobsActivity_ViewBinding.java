/*
 * Binds the views of a ListJobsActivity to thirteen of its fields and releases them again. The
 * two-argument constructor finds each view by id under a root view and casts it to the field's
 * type. These include a shimmer container, a swipe-refresh layout, a floating action button and a
 * StatefulRecyclerView. unbind, called once, drops the stored activity and sets every one of those
 * fields to null, so the activity no longer holds the views.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.list_jobs.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UTILS.StatefulRecyclerView;

public class ListJobsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null here means the bindings have already been
   * released.
   */
  private ListJobsActivity target;

  @UiThread
  public ListJobsActivity_ViewBinding(ListJobsActivity target) {
    // Takes the decor view as root, so ids are searched across the whole window. This only works
    // after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListJobsActivity_ViewBinding(ListJobsActivity target, View source) {
    this.target = target;

    // img_show_all is bound as a RelativeLayout, not an ImageView, so its field must accept a
    // RelativeLayout.
    target.img_show_all = Utils.findRequiredViewAsType(source, R.id.img_show_all, "field 'img_show_all'", RelativeLayout.class);
    target.imageViewPharmacy = Utils.findRequiredViewAsType(source, R.id.imageViewPharmacy, "field 'imageViewPharmacy'", ImageView.class);
    target.imageViewOpenSearch = Utils.findRequiredViewAsType(source, R.id.imageViewOpenSearch, "field 'imageViewOpenSearch'", ImageView.class);
    target.shimmer_view_container = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmer_view_container'", ShimmerFrameLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.linearNearby = Utils.findRequiredViewAsType(source, R.id.linearNearby, "field 'linearNearby'", LinearLayout.class);
    target.linearNoItem = Utils.findRequiredViewAsType(source, R.id.linearNoItem, "field 'linearNoItem'", LinearLayout.class);
    target.fabNearby = Utils.findRequiredViewAsType(source, R.id.fabNearby, "field 'fabNearby'", FloatingActionButton.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.cardViewParmecy = Utils.findRequiredViewAsType(source, R.id.cardViewParmecy, "field 'cardViewParmecy'", CardView.class);
    // Looked up as StatefulRecyclerView, so the layout must declare that custom class for this id.
    // A plain RecyclerView at this id fails the type check and throws.
    target.recycler_list_job = Utils.findRequiredViewAsType(source, R.id.recycler_list_job, "field 'recycler_list_job'", StatefulRecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.ll_search_box = Utils.findRequiredViewAsType(source, R.id.ll_search_box, "field 'll_search_box'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListJobsActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_show_all = null;
    target.imageViewPharmacy = null;
    target.imageViewOpenSearch = null;
    target.shimmer_view_container = null;
    target.swipeRefresh = null;
    target.linearNearby = null;
    target.linearNoItem = null;
    target.fabNearby = null;
    target.etSearch = null;
    target.cardViewParmecy = null;
    target.recycler_list_job = null;
    target.txtTitle = null;
    target.ll_search_box = null;
  }
}
