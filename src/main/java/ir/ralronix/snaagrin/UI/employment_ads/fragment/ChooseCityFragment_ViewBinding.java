/*
 * Binds and releases the four @BindView fields of ChooseCityFragment. The constructor looks up
 * each id in the inflated layout and casts the view to the field's type, failing when a view is
 * missing or of another type. unbind sets every field to null and then drops the stored target.
 */
package ir.ralronix.snaagrin.UI.employment_ads.fragment;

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
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvTitle = null;
    target.tvCurrentCity = null;
    target.loadingIndicatorView = null;
  }
}
