/*
 * Builds a title-less dialog from the popup_show_slider_viewpager layout, holding an RtlViewPager
 * fed by the caller's image adapter and a close image that dismisses the dialog. The constructor
 * does all the setup, and show() only displays the dialog. Because the dialog is kept in a field,
 * show() can be called again after a dismissal.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.adapter.ImageAdapterShowImageTodayNews;
import ir.ralronix.snaagrin.helper.RtlViewPager;

public class PopupShowImageTodayNews {
    private String TAG = PopupShowImageTodayNews.class.getName();
    private Activity activity;
    private Dialog alertDialog;
    private View customView;
    private RtlViewPager viewPager;
    private ImageView imgClose;

    public PopupShowImageTodayNews(final Activity activity, ImageAdapterShowImageTodayNews imageAdapter) {
        this.activity = activity;
        customView = LayoutInflater.from(activity).inflate(R.layout.popup_show_slider_viewpager, null);
        alertDialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_DarkActionBar);
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(customView);
        imgClose = customView.findViewById(R.id.imgClose);

        viewPager = customView.findViewById(R.id.viewPager);

        // The pager's pages come entirely from the adapter passed in; this class never reads or
        // changes the image data itself.
        viewPager.setAdapter(imageAdapter);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }

    public void show() {
        alertDialog.show();
    }
}
