/*
 * Shows today's news pictures as a horizontal, snapping list of cards under a title bar that is
 * visible only while the list sits at its start. GetNewsPicture inflates the layout into this view
 * and wires the adapter and layout manager. It then loads any list given to the constructor and
 * installs a scroll listener that slides the title in or out each time scrolling stops.
 * scrollToTargetPosition later moves the list to a chosen card after a short delay.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.adapter.AdapterNewsToday;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.NewsResponse;
import ir.ralronix.snaagrin.helper.SnappingRecyclerView;

import java.util.ArrayList;

public class CustomViewNewsToday extends LinearLayout {

    private SnappingRecyclerView recyclerViewTodayNews;
    /**
     * Set only by the list constructor, before GetNewsPicture runs, so that these pictures reach
     * the new adapter; null with the other constructors.
     */
    private ArrayList<NewsResponse.News.Picture> todayNewsArrayList;
    private AdapterNewsToday adapterNewsToday;
    private String TAG = CustomViewNewsToday.class.getName();
    private CoordinatorLayout coordinatorTitleTodayNews;

    public CustomViewNewsToday(Context context) {
        super(context);
    }

    public CustomViewNewsToday(Context context, ArrayList<NewsResponse.News.Picture> todayNewsArrayList) {
        super(context);
        this.todayNewsArrayList = todayNewsArrayList;
        // The field is assigned on the line above because GetNewsPicture reads it only once; in
        // the reverse order the adapter would start empty.
        GetNewsPicture();
    }


    public CustomViewNewsToday(Context context, AttributeSet attrs) {
        super(context, attrs);
        GetNewsPicture();
    }

    public CustomViewNewsToday(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        GetNewsPicture();
    }

    public void GetNewsPicture() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, the layout's children become children of this LinearLayout and
        // the returned view is this view, so the lookups below search inside it.
        View vCustomView = inflater.inflate(R.layout.custom_view_news_today, this, true);
        coordinatorTitleTodayNews = vCustomView.findViewById(R.id.coordinatorTitleTodayNews);
        recyclerViewTodayNews = vCustomView.findViewById(R.id.recyclerViewTodayNews);
        // The cast requires the view to be built with an Activity context; any other Context
        // throws ClassCastException here.
        adapterNewsToday = new AdapterNewsToday((Activity) getContext(), new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewTodayNews.setLayoutManager(layoutManager);
        recyclerViewTodayNews.setSnapEnabled(true, true);
        recyclerViewTodayNews.setAdapter(adapterNewsToday);
        if (todayNewsArrayList != null) {
            adapterNewsToday.addItems(todayNewsArrayList);
        }
        recyclerViewTodayNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // NO_POSITION (-1) means no item is visible, for example when the list is
                    // empty, so the title is left as it is.
                    if ((layoutManager.findLastVisibleItemPosition() == RecyclerView.NO_POSITION))
                        return;
                    // If the last visible index is 1, the list is at its start with the first two
                    // cards on screen, so the title slides back to translationX 0 over 300 ms and
                    // is shown. Any other index, for example 3 after swiping right, pushes it 300
                    // pixels aside and hides it.
                    if (layoutManager.findLastVisibleItemPosition() == 1) {
                        coordinatorTitleTodayNews.animate().translationX(0).setDuration(300).start();
                        coordinatorTitleTodayNews.setVisibility(VISIBLE);
                        Log.e(TAG, "onScrollStateChanged: 1");
                    } else {
                        coordinatorTitleTodayNews.animate().translationX(300).setDuration(300).start();
                        coordinatorTitleTodayNews.setVisibility(GONE);
                        Log.e(TAG, "onScrollStateChanged: 2");
                    }
                } else {
                    // While the list is being dragged or is settling, the title is set to GONE at
                    // once, even though its slide runs for 5000 ms instead of 300.
                    coordinatorTitleTodayNews.animate().translationX(300).setDuration(5000).start();
                    coordinatorTitleTodayNews.setVisibility(GONE);
                    Log.e(TAG, "onScrollStateChanged: 3");

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void scrollToTargetPosition(final int position) {
        // Waits 500 ms before scrolling, and the 250 ms ticks do nothing. A position of 0 is
        // skipped, so the list stays where it is for that value.
        new CountDownTimer(500, 250) {
            public void onTick(long millisUntilFinished) {
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onFinish() {
                if (position != 0)
                    recyclerViewTodayNews.smoothScrollToPosition(position);
            }
        }.start();
    }
}
