/*
 * Shows the video news as a horizontal list in a VideoExoPlayerRecyclerView and relays events
 * between that list, its adapter and outer listeners. Taps on items go from the adapter to this
 * view and on to the player list. Play-state changes and full-screen requests come back from the
 * list and are passed to the listeners given through the two setters. Playback control calls are
 * delegated to the player list, which exists only after GetNewsVideo has inflated the layout.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.view;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.adapter.AdapterVideoNews;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.NewsResponse;

import java.util.ArrayList;

public class CustomViewNewsVideo extends LinearLayout implements VideoExoPlayerRecyclerView.PlayingVideoInterface, VideoExoPlayerRecyclerView.ShowVideoFullScreenFragment, AdapterVideoNews.VideoItemOnClick {

    VideoExoPlayerRecyclerView videoExoPlayerRecyclerView;
    private ArrayList<NewsResponse.News.Video> news;
    private AdapterVideoNews adapterVideoNews;
    /**
     * Receives the full-screen requests forwarded by showVideoFullScreenFragment. It must be set
     * before the list raises one, because the forward uses it without a null check.
     */
    private VideoExoPlayerRecyclerView.ShowVideoFullScreenFragment showVideoFullScreenFragment;
    /**
     * Receives play-state changes forwarded by playingVideoInterface, so it must be set before
     * playback starts.
     */
    private VideoExoPlayerRecyclerView.PlayingVideoInterface playingVideoInterface;
    private String TAG = CustomViewNewsVideo.class.getName();
    private boolean firstTime = true;

    public CustomViewNewsVideo(Context context) {
        super(context);
    }

    public CustomViewNewsVideo(Context context, ArrayList<NewsResponse.News.Video> news) {
        super(context);
        // Only stores the videos and inflates nothing. GetNewsVideo has to be called afterwards,
        // and only then does this list reach the adapter and the player list.
        this.news = news;
    }

    public CustomViewNewsVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        GetNewsVideo();
    }

    public CustomViewNewsVideo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        GetNewsVideo();
    }

    /**
     * Run by both AttributeSet constructors. It registers this view as the adapter's click
     * listener and as both callbacks of the player list, so that each event passes through the
     * forwarding methods below.
     */
    public void GetNewsVideo() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View vCustomView = inflater.inflate(R.layout.custom_view_video_news, this, true);
        adapterVideoNews = new AdapterVideoNews(getContext(), new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        if (news != null) {
            adapterVideoNews.addItems(news);
        }
        adapterVideoNews.SetVideoItemOnClick(this);
        videoExoPlayerRecyclerView = vCustomView.findViewById(R.id.recyclerViewVideoNews);
        videoExoPlayerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        videoExoPlayerRecyclerView.setAdapter(adapterVideoNews);
        videoExoPlayerRecyclerView.setMediaObjects(news);
        videoExoPlayerRecyclerView.setPlayingVideoInterface(this);
        videoExoPlayerRecyclerView.setShowVideoFullScreenFragment(this);
    }

    /**
     * GetNewsVideo must have run first; until then the player list field is null.
     */
    public void pausePlayer() {
        videoExoPlayerRecyclerView.pausePlayer();
    }

    @Override
    public void playingVideoInterface(boolean playing) {
        // Forwards the list's play state unchanged. It throws NullPointerException if
        // setPlayingVideoInterface was never called.
        playingVideoInterface.playingVideoInterface(playing);
    }

    public void releasePlayer() {
        videoExoPlayerRecyclerView.releasePlayer();
    }

    public void scrollToTargetPosition(final int position) {
        // Delays the scroll by 500 ms, and each 250 ms tick only logs the time left. Unlike
        // CustomViewNewsToday, a position of 0 is passed on too.
        new CountDownTimer(500, 250) {
            public void onTick(long millisUntilFinished) {
                Log.e(TAG, "onTick2: " + millisUntilFinished);
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onFinish() {
                videoExoPlayerRecyclerView.scrollToTargetPosition(position);
            }
        }.start();

    }

    public void setPlayingVideoInterface(VideoExoPlayerRecyclerView.PlayingVideoInterface playingVideoInterface) {
        this.playingVideoInterface = playingVideoInterface;
    }

    public void setShowVideoFullScreenFragment(VideoExoPlayerRecyclerView.ShowVideoFullScreenFragment showVideoFullScreenFragment) {
        this.showVideoFullScreenFragment = showVideoFullScreenFragment;
    }

    public void setVideoCurrentDuration(long videoCurrentDuration, boolean isPlaying) {
        // Pushes a playback position and play flag into the player list, which must already exist.
        videoExoPlayerRecyclerView.setVideoCurrentDuration(videoCurrentDuration, isPlaying);

    }

    @Override
    public void showVideoFullScreenFragment(boolean isShowFullScreenFragment, boolean isPlaying, String titleVideo, String path, long currentDuration) {
        // Passes all five values through unchanged, so the listener from
        // setShowVideoFullScreenFragment must exist by then.
        showVideoFullScreenFragment.showVideoFullScreenFragment(isShowFullScreenFragment, isPlaying, titleVideo, path, currentDuration);
    }

    @Override
    public void videoItemOnClick(int position) {
        Log.e(TAG, "videoItemOnClick: " + position);
        // Hands the tapped position from the adapter to the player list unchanged.
        videoExoPlayerRecyclerView.videoItemOnClick(position);
    }
}
