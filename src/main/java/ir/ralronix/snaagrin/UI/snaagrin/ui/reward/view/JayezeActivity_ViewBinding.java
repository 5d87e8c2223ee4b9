/*
 * Binds the views of JayezeActivity's layout to the activity's fields and later clears them, in
 * the manner of ButterKnife's binding classes. The constructor looks up each view by id under a
 * root view, checks its type and assigns it to the matching field on the target. unbind() nulls
 * the same fields and the stored target, so it can run only once per binding. The activity's
 * content view must already be set when the binding is constructed.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.reward.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

/**
 * The stored target is non-null from construction until unbind(); a null target is how a second
 * unbind() call is detected.
 */
public class JayezeActivity_ViewBinding implements Unbinder {
  private JayezeActivity target;

  @UiThread
  public JayezeActivity_ViewBinding(JayezeActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up anywhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JayezeActivity_ViewBinding(JayezeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under the source or the view is not of
    // the given class; the quoted text names the field in that error.
    target.tvMojodi = Utils.findRequiredViewAsType(source, R.id.tvMojodi, "field 'tvMojodi'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.etConfirmCode1 = Utils.findRequiredViewAsType(source, R.id.etConfirmCode1, "field 'etConfirmCode1'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etConfirmCode2 = Utils.findRequiredViewAsType(source, R.id.etConfirmCode2, "field 'etConfirmCode2'", EditText.class);
    target.etConfirmCode3 = Utils.findRequiredViewAsType(source, R.id.etConfirmCode3, "field 'etConfirmCode3'", EditText.class);
    target.etConfirmCode4 = Utils.findRequiredViewAsType(source, R.id.etConfirmCode4, "field 'etConfirmCode4'", EditText.class);
    target.linear_insert_confirm_code = Utils.findRequiredViewAsType(source, R.id.linear_insert_confirm_code, "field 'linear_insert_confirm_code'", LinearLayout.class);
    target.imgCopyInviteCode = Utils.findRequiredViewAsType(source, R.id.imgCopyInviteCode, "field 'imgCopyInviteCode'", ImageView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tvInviteCode, "field 'tvInviteCode'", TextView.class);
    target.coor_insert_code = Utils.findRequiredViewAsType(source, R.id.coor_insert_code, "field 'coor_insert_code'", CoordinatorLayout.class);
    target.lr_help_send_code = Utils.findRequiredViewAsType(source, R.id.lr_help_send_code, "field 'lr_help_send_code'", LinearLayout.class);
    target.linearCopyInviteCode = Utils.findRequiredViewAsType(source, R.id.linearCopyInviteCode, "field 'linearCopyInviteCode'", LinearLayout.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.rlDetails = Utils.findRequiredViewAsType(source, R.id.rlDetails, "field 'rlDetails'", RelativeLayout.class);
    target.btnDetails = Utils.findRequiredViewAsType(source, R.id.btnDetails, "field 'btnDetails'", Button.class);
    target.btnSendCodeToFriends = Utils.findRequiredViewAsType(source, R.id.btnSendCodeToFriends, "field 'btnSendCodeToFriends'", Button.class);
    target.btnConfirmCode = Utils.findRequiredViewAsType(source, R.id.btnConfirmCode, "field 'btnConfirmCode'", Button.class);
    target.btnConfirmCode_Confirm = Utils.findRequiredViewAsType(source, R.id.btnConfirmCode_Confirm, "field 'btnConfirmCode_Confirm'", Button.class);
    // Here the field name and the layout id differ, so the quoted text, which follows the field
    // name, is what an error for a missing imageViewMoarefInfo view would show.
    target.imageViewMoarefInfof = Utils.findRequiredViewAsType(source, R.id.imageViewMoarefInfo, "field 'imageViewMoarefInfof'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JayezeActivity target = this.target;
    // The target is copied to a local before clearing so the fields below can still be nulled once
    // the instance field is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to its views; code that reads
    // these fields after unbind() gets null.
    target.tvMojodi = null;
    target.tv1 = null;
    target.tv2 = null;
    target.etConfirmCode1 = null;
    target.etCode = null;
    target.etConfirmCode2 = null;
    target.etConfirmCode3 = null;
    target.etConfirmCode4 = null;
    target.linear_insert_confirm_code = null;
    target.imgCopyInviteCode = null;
    target.tvInviteCode = null;
    target.coor_insert_code = null;
    target.lr_help_send_code = null;
    target.linearCopyInviteCode = null;
    target.pullToRefresh = null;
    target.rlDetails = null;
    target.btnDetails = null;
    target.btnSendCodeToFriends = null;
    target.btnConfirmCode = null;
    target.btnConfirmCode_Confirm = null;
    target.imageViewMoarefInfof = null;
  }
}
