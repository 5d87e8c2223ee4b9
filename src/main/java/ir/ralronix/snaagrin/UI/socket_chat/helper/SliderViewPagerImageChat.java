/*
 * Dialog that shows chat images in an RtlViewPager filled from the adapter the caller passes in,
 * with a close icon on top. The dialog is built once in the constructor with a full activity theme
 * rather than a dialog theme; show displays it and the close icon dismisses it, so one instance
 * can be shown again.
 */
package ir.ralronix.snaagrin.UI.socket_chat.helper;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.socket_chat.adapter.ImageAdapterMessageChat;
import ir.ralronix.snaagrin.helper.RtlViewPager;

public class SliderViewPagerImageChat {

    private Activity activity;
    private Dialog alertDialog;
    private RtlViewPager viewPager;
    private View customView;
    private ImageView imgClose;
    private String TAG = SliderViewPagerImageChat.class.getName();

    public SliderViewPagerImageChat(Activity activity, ImageAdapterMessageChat adapter) {
        this.activity = activity;

        customView = LayoutInflater.from(activity)
                .inflate(R.layout.popup_show_slider_viewpager_image_chat, null);

        alertDialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_DarkActionBar);
        // The title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(customView);

        imgClose = customView.findViewById(R.id.imgClose);
        viewPager = customView.findViewById(R.id.viewPager);
        // The pager takes its pages from the given adapter, so the images shown are whatever list
        // that adapter was built with.
        viewPager.setAdapter(adapter);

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
