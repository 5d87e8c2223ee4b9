/*
 * Connects AllCategoriesActivity's recyclerview, progressBar and imageViewBack fields to views
 * found by id in a source view, and sets them back to null on unbind. The one-argument constructor
 * searches the activity's decor view. findRequiredViewAsType fails if an id is missing or the
 * found view has a different type.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.all_category.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class AllCategoriesActivity_ViewBinding implements Unbinder {
  private AllCategoriesActivity target;

  @UiThread
  public AllCategoriesActivity_ViewBinding(AllCategoriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCategoriesActivity_ViewBinding(AllCategoriesActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCategoriesActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.progressBar = null;
    target.imageViewBack = null;
  }
}
