/*
 * Connects MainActivity's yummyBottomBar field to the R.id.yummyBottomBar view and releases it on
 * unbind. The one-argument constructor searches the activity's window decor view, and
 * findRequiredViewAsType throws when the view is missing or of another type.
 */
package ir.ralronix.snaagrin.UI.shop.ui.main.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ffaa00.yummy_bottomnav.SmoothBottomBar;
import ir.ralronix.snaagrin.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.yummyBottomBar = Utils.findRequiredViewAsType(source, R.id.yummyBottomBar, "field 'yummyBottomBar'", SmoothBottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yummyBottomBar = null;
  }
}
