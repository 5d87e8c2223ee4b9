/*
 * Copies seven views from a FragmentHome's inflated layout into the fragment's fields and later
 * clears them. The constructor resolves each id against the source view and casts it to the
 * declared widget type. unbind reverses this by nulling the same fields and dropping the target,
 * so a binding is set up once and unbound at most once.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_home.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class FragmentHome_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; whether it is null tells whether the bindings have already been
   * cleared.
   */
  private FragmentHome target;

  @UiThread
  public FragmentHome_ViewBinding(FragmentHome target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view found has another
    // type; the quoted text names the field in that error.
    target.linearSearch = Utils.findRequiredViewAsType(source, R.id.linearSearch, "field 'linearSearch'", LinearLayout.class);
    target.linearPosters = Utils.findRequiredViewAsType(source, R.id.linearPosters, "field 'linearPosters'", LinearLayout.class);
    target.recyclerViewSymbols = Utils.findRequiredViewAsType(source, R.id.recyclerViewSymbols, "field 'recyclerViewSymbols'", RecyclerView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.recyclerViewRules = Utils.findRequiredViewAsType(source, R.id.recyclerViewRules, "field 'recyclerViewRules'", RecyclerView.class);
    target.recyclerViewGuide = Utils.findRequiredViewAsType(source, R.id.recyclerViewGuide, "field 'recyclerViewGuide'", RecyclerView.class);
    // Field and id names differ here: swipeRefreshLayout is filled from R.id.pullToRefresh, so
    // renaming either side must keep this pairing.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearSearch = null;
    target.linearPosters = null;
    target.recyclerViewSymbols = null;
    target.tvMessage = null;
    target.recyclerViewRules = null;
    target.recyclerViewGuide = null;
    target.swipeRefreshLayout = null;
  }
}
