/*
 * Shows a title-less dialog with an RtlViewPager of newspaper pages, opened at a given position,
 * plus a horizontal RecyclerView of clickable indicators. The pager's scroll listener keeps the
 * indicator list scrolled to the page being viewed and records that page in countslider. Tapping
 * an indicator calls indicatorOnClickInterface, which moves the pager. The class registers itself
 * as the indicator adapter's click listener and as the image adapter's scale listener.
 * SliderIndicator separately builds len dot views into linearLayoutSlider.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.utils;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.adapter.AdapterIndicatorSliderNewsPaper;
import ir.ralronix.snaagrin.helper.MathHelper;
import ir.ralronix.snaagrin.helper.RtlViewPager;

import java.util.ArrayList;

public class SliderViewPagerWithIndicatorNewsPaper implements AdapterIndicatorSliderNewsPaper.IndicatorOnClickInterface, ImageAdapterNewspaper.ScaleChangeListener {
    private String TAG = SliderViewPagerWithIndicatorNewsPaper.class.getName();
    private Activity activity;
    private Dialog alertDialog;
    private ImageView imgClose;
    private View customView;
    private RtlViewPager viewPager;
    private int position;

    private int len;
    private int[] indicatorIds;
    private LinearLayout linearLayoutSlider;
    private int countslider;
    private Thread thread;
    private boolean runningAutoSlider = true;
    private View viewslider = null;
    RecyclerView indicatorRecyclerView;
    AdapterIndicatorSliderNewsPaper indicatorAdapter;

    private ArrayList<String> imagesLinks;

    public SliderViewPagerWithIndicatorNewsPaper(Activity activity, ArrayList<String> imagesLinks, ImageAdapterNewspaper imageAdapterNewspaper, int len, int position) {
        Log.e("TAG", "AutoSliderViewPager: len: " + len + "position: " + position);
        this.activity = activity;
        this.len = len;
        this.position = position;
        // One slot per dot, filled by SliderIndicator with a generated view id. A negative len
        // throws when the array is allocated.
        indicatorIds = new int[len];
        this.imagesLinks = imagesLinks;
        customView = LayoutInflater.from(activity).inflate(R.layout.popup_show_slider_viewpager_newpaper, null);
        ButterKnife.bind(customView);
        indicatorRecyclerView = customView.findViewById(R.id.recyclerViewSliderNewsPaper);
        alertDialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_DarkActionBar);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(customView);
        linearLayoutSlider = customView.findViewById(R.id.linearLayoutSlider);
        imgClose = customView.findViewById(R.id.imgClose);
        viewPager = customView.findViewById(R.id.viewPager);
        viewPager.setAdapter(imageAdapterNewspaper);
        // Must follow setAdapter: ViewPager ignores a requested item while it has no adapter or
        // the adapter is empty.
        viewPager.setCurrentItem(position);
        // Registers the scroll listener that keeps the indicator strip in step with the pager.
        swipeViewPager();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // The indicators are built from the same imagesLinks list as the pages, so indicator index
        // i matches pager page i.
        indicatorRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        indicatorAdapter = new AdapterIndicatorSliderNewsPaper(activity, imagesLinks);
        indicatorRecyclerView.setAdapter(indicatorAdapter);
        indicatorAdapter.setIndicatorOnClickInterface(this);
        // Without this registration the image adapter would have no scale listener to report to.
        imageAdapterNewspaper.setScaleChangeListener(this);
    }

    private void swipeViewPager() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires repeatedly during a swipe, with position being the leftmost
                // visible page. The indicator list therefore tracks the page as it moves, not only
                // once it settles.
                indicatorRecyclerView.scrollToPosition(position);
                countslider = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void SliderIndicator() {
        // One LayoutParams object is shared by every dot: a square whose side comes from
        // MathHelper.convertPxToDp(30), with a 15-pixel right margin and no other margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MathHelper.convertPxToDp(30), MathHelper.convertPxToDp(30));
        params.setMargins(0, 0, 15, 0);
        for (int i = 0; i < len; i++) {
            // Each dot gets a unique generated id, stored at indicatorIds[i] so the dot can be
            // found by index later.
            int id = View.generateViewId();
            indicatorIds[i] = id;
            View dot = new View(activity);
            dot.setLayoutParams(params);
            // Only the first dot starts active. For example, with len 3 the dots are active,
            // not-active, not-active.
            dot.setBackgroundResource((i == 0) ? R.drawable.slider_active : R.drawable.slider_notactive);
            dot.setId(id);
            linearLayoutSlider.addView(dot);

        }
    }

    public void show() {
        alertDialog.show();
    }

    @Override
    public void indicatorOnClickInterface(final int position) {
        // Moving the pager triggers onPageScrolled, which in turn scrolls the indicator list to
        // this position.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void scaleChangeListener(boolean isScale) {
        // scale changes need no handling here
    }
}
