/*
 * Connects five view fields of MainActivity to the views with matching ids and later clears them.
 * The one-argument constructor searches the activity window's decor view, so it has to run after
 * the content view is set. Each lookup throws if a view is missing or has another type. unbind
 * nulls the fields and can succeed only once.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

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

    target.linearNewsWithOutBg = Utils.findRequiredViewAsType(source, R.id.linearNewsWithOutBg, "field 'linearNewsWithOutBg'", LinearLayout.class);
    target.tvTitleComment = Utils.findRequiredViewAsType(source, R.id.tvTitleComment, "field 'tvTitleComment'", TextView.class);
    target.linearNewsWithBg = Utils.findRequiredViewAsType(source, R.id.linearNewsWithBg, "field 'linearNewsWithBg'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.imgSna = Utils.findRequiredViewAsType(source, R.id.imgSna, "field 'imgSna'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearNewsWithOutBg = null;
    target.tvTitleComment = null;
    target.linearNewsWithBg = null;
    target.nestedScrollView = null;
    target.imgSna = null;
  }
}
