/*
 * Shows a web page in a WebView, with the address taken from the "website" string extra of the
 * starting intent. Each link the page follows is loaded again in the same WebView, except links
 * starting with "app:", which close the activity instead. The loading indicator is hidden on a
 * fixed two-second timer, not when the page finishes loading.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.webiste_view;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;

public class WebsiteViewActivity extends BaseActivity {

    @BindView(R.id.loadingIndicatorView)
    AVLoadingIndicatorView loadingIndicatorView;
    @BindView(R.id.webview)
    WebView webView;

    private String TAG = WebsiteViewActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website_view);
        ButterKnife.bind(this);

        // The launching intent must carry extras with a "website" entry, since the extras bundle
        // is read directly.
        String website = getIntent().getExtras().getString("website");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                if (url.startsWith("app:")) {
                    finish();
                } else {
                    webView.loadUrl(url);
                }
                // Returning true tells the WebView the app handled the navigation itself, so every
                // link passes through this method and the loadUrl above.
                return true;
            }
        });

        webView.loadUrl(website);

        // The handler is created on the main thread here, so the hide call later runs on the UI
        // thread as the view requires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingIndicatorView.hide();
            }
        }, 2000);
    }
}
