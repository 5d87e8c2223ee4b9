/*
 * Binds three views of a ChatActivity, the two record-playback images and the title text, into the
 * activity's fields, and clears those fields again on unbind.
 */
package ir.ralronix.snaagrin.UI.socket_chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // With no source view given, the views are looked up in the activity's window decor view, so
    // setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // has another type.
    target.imgPlayRecord = Utils.findRequiredViewAsType(source, R.id.imgPlayRecord, "field 'imgPlayRecord'", ImageView.class);
    target.imgPauseRecord = Utils.findRequiredViewAsType(source, R.id.imgPauseRecord, "field 'imgPauseRecord'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind call fails here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPlayRecord = null;
    target.imgPauseRecord = null;
    target.tvTitle = null;
  }
}
