package ir.ralronix.snaagrin;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ir.ralronix.snaagrin.App.App;

/**
 * The Application: holds the Volley request queue that every request controller adds to, the
 * application context, the image loader and the default font that views inflated anywhere get.
 */
public class SnaAgrinApp extends Application {
    public static RequestQueue requestQueue;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        App.context = this;
        // HttpURLConnection underneath (Volley's HurlStack), with Volley's disk cache
        requestQueue = new RequestQueue(new DiskBasedCache(new java.io.File(getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        requestQueue.start();
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/iran_yekan_fa_regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }

    public void Toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void Toast(int textId) {
        Toast.makeText(this, textId, Toast.LENGTH_SHORT).show();
    }
}
