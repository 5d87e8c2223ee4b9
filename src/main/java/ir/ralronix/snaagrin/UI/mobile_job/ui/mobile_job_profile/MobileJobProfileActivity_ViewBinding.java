/*
 * Binds the fields of MobileJobProfileActivity to views in its layout using Butter Knife. One
 * constructor uses the window's decor view as the root, and the other accepts any root view. Each
 * field is found by resource id and cast to its declared class. unbind() nulls the fields and
 * marks the binding cleared, so it can succeed only once.
 */
package ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_job_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.helper.SnappingRecyclerView;

public class MobileJobProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which turns a second unbind into an IllegalStateException.
   */
  private MobileJobProfileActivity target;

  @UiThread
  public MobileJobProfileActivity_ViewBinding(MobileJobProfileActivity target) {
    // The decor view only contains the layout's views once the content view is set, so this must
    // run after that point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileJobProfileActivity_ViewBinding(MobileJobProfileActivity target, View source) {
    // Every lookup is required: a missing id or a view of another class throws, with the quoted
    // text naming the field. Earlier assignments then stay in place.
    this.target = target;

    // Asks for SnappingRecyclerView, so the layout must declare that subclass here. A plain
    // RecyclerView at this id fails the cast, while recyclerViewImages below accepts any
    // RecyclerView.
    target.recyclerViewComments = Utils.findRequiredViewAsType(source, R.id.recyclerViewComments, "field 'recyclerViewComments'", SnappingRecyclerView.class);
    target.imageViewWish = Utils.findRequiredViewAsType(source, R.id.imageViewWish, "field 'imageViewWish'", ImageView.class);
    target.linear_comment_create = Utils.findRequiredViewAsType(source, R.id.linear_comment_create, "field 'linear_comment_create'", LinearLayout.class);
    target.linearMobile = Utils.findRequiredViewAsType(source, R.id.linearMobile, "field 'linearMobile'", LinearLayout.class);
    target.recyclerViewImages = Utils.findRequiredViewAsType(source, R.id.recyclerViewImages, "field 'recyclerViewImages'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    // tvExpert and tvExperts are two distinct ids, and both must be present in the layout.
    target.tvExpert = Utils.findRequiredViewAsType(source, R.id.tvExpert, "field 'tvExpert'", TextView.class);
    target.tvExperts = Utils.findRequiredViewAsType(source, R.id.tvExperts, "field 'tvExperts'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tvView, "field 'tvView'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvResume = Utils.findRequiredViewAsType(source, R.id.tvResume, "field 'tvResume'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.linearShare = Utils.findRequiredViewAsType(source, R.id.linearShare, "field 'linearShare'", LinearLayout.class);
    target.linearViewMenuGold = Utils.findRequiredViewAsType(source, R.id.linearViewMenuGold, "field 'linearViewMenuGold'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is cleared first so that a repeated call throws before reaching the field resets.
    MobileJobProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these resets the activity no longer references its views, and any later use of these
    // fields will find null.
    target.recyclerViewComments = null;
    target.imageViewWish = null;
    target.linear_comment_create = null;
    target.linearMobile = null;
    target.recyclerViewImages = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvExpert = null;
    target.tvExperts = null;
    target.tvPoint = null;
    target.tvTitle = null;
    target.tvView = null;
    target.tvPhone = null;
    target.tvResume = null;
    target.tvCity = null;
    target.circleImageView = null;
    target.linearShare = null;
    target.linearViewMenuGold = null;
  }
}
