/*
 * Sets CompetitionMainActivity's bottomNavigation field to the view with that id, and clears the
 * field on unbind. A second unbind throws because target is already null.
 */
package ir.ralronix.snaagrin.UI.competition.ui.main.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ir.ralronix.snaagrin.R;

public class CompetitionMainActivity_ViewBinding implements Unbinder {
  private CompetitionMainActivity target;

  @UiThread
  public CompetitionMainActivity_ViewBinding(CompetitionMainActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitionMainActivity_ViewBinding(CompetitionMainActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view found has another type.
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'bottomNavigation'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes any repeated unbind fail the check above.
    this.target = null;

    target.bottomNavigation = null;
  }
}
