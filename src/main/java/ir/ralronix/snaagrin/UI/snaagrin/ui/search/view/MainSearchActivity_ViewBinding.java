/*
 * Binds MainSearchActivity's RecyclerView, search field and back button to its fields in the
 * manner of ButterKnife's binding classes, and unbind() nulls them again. It can be unbound only
 * once, and it needs the content view set before construction.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.search.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class MainSearchActivity_ViewBinding implements Unbinder {
  private MainSearchActivity target;

  @UiThread
  public MainSearchActivity_ViewBinding(MainSearchActivity target) {
    // The decor view is used as the root, so the three ids are looked up anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainSearchActivity_ViewBinding(MainSearchActivity target, View source) {
    this.target = target;

    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerVeiwSearch, "field 'recyclerViewSearch'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSearchActivity target = this.target;
    // A second unbind() throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewSearch = null;
    target.etSearch = null;
    target.imgBack = null;
  }
}
