/*
 * Connects ChooseCityFragment's list, title, current city label and loading indicator to views
 * found by id under a root view. The constructor requires each id to exist with the stated class.
 * unbind nulls all four fields and may be called only once.
 */
package ir.ralronix.snaagrin.UI.mobile_job.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import ir.ralronix.snaagrin.R;

public class ChooseCityFragment_ViewBinding implements Unbinder {
  private ChooseCityFragment target;

  @UiThread
  public ChooseCityFragment_ViewBinding(ChooseCityFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tvCurrentCity, "field 'tvCurrentCity'", TextView.class);
    target.loadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.loadingIndicatorView, "field 'loadingIndicatorView'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityFragment target = this.target;
    // A null target means this binding was already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvTitle = null;
    target.tvCurrentCity = null;
    target.loadingIndicatorView = null;
  }
}
