/*
 * Connects a full-screen picture screen to its layout: the constructor looks up the image,
 * back-button image and title views in the given root view, by default the window's decor view. It
 * stores them into the activity's fields and fails if any of them is absent or of the wrong type.
 */
package ir.ralronix.snaagrin.UI.mobile_job.ui.fullscreenpic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class FullScreenPicActivity_ViewBinding implements Unbinder {
  private FullScreenPicActivity target;

  @UiThread
  public FullScreenPicActivity_ViewBinding(FullScreenPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenPicActivity_ViewBinding(FullScreenPicActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenPicActivity target = this.target;
    // A second unbind finds target already null and throws, so the views are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.imageViewBack = null;
    target.tvTitle = null;
  }
}
