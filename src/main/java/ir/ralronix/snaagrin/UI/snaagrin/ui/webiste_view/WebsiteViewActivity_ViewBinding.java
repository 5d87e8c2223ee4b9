/*
 * Two checked lookups fill the activity's fields; when the decor-view constructor is used,
 * setContentView must run first.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.webiste_view;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import ir.ralronix.snaagrin.R;

/**
 * Assigns WebsiteViewActivity's view fields from its layout and sets them back to null on unbind.
 */
public class WebsiteViewActivity_ViewBinding implements Unbinder {
  private WebsiteViewActivity target;

  @UiThread
  public WebsiteViewActivity_ViewBinding(WebsiteViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebsiteViewActivity_ViewBinding(WebsiteViewActivity target, View source) {
    this.target = target;

    target.loadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.loadingIndicatorView, "field 'loadingIndicatorView'", AVLoadingIndicatorView.class);
    // The layout id is webview in lower case while the field is webView; the quoted text names the
    // field in errors.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebsiteViewActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity drops both views after unbinding.
    target.loadingIndicatorView = null;
    target.webView = null;
  }
}
