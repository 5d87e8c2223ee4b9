package ir.ralronix.snaagrin.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ir.ralronix.snaagrin.R;

/**
 * Full-screen dialog that pages through the pictures of the adapter it is given, starting at the
 * tapped one, and moves on to the next picture by itself every few seconds (after the last it
 * starts again at the first). The close icon or back dismisses it and stops the paging.
 */
public class AutoSliderViewPager {
    private static final long INTERVAL_MS = 4000;
    private final Dialog dialog;
    private final ViewPager viewPager;
    private final int count;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoSliderViewPager(Activity activity, PagerAdapter adapter, int count, int position) {
        this.count = count;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_auto_slider_viewpager, null);
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        viewPager = view.findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        if (position >= 0 && position < count) {
            viewPager.setCurrentItem(position, false);
        }
        ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                handler.removeCallbacks(next);
            }
        });
    }

    public void show() {
        dialog.show();
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL_MS);
    }
}
