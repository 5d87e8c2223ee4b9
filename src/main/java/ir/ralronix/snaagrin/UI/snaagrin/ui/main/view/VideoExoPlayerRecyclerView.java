/*
 * Keeps one ExoPlayer and one inflated player layout for the whole list and moves that layout
 * between rows. videoItemOnClick prepares the chosen video and records playPosition; onLayout then
 * finds the bound row at that position and posts attachPlayerToRow; the player's READY state
 * reveals the layout and hides the row's cover. holder, playPosition and url are the shared state
 * these steps and the full-screen button read. After releasePlayer, the player methods find the
 * player null and do nothing.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.adapter.AdapterVideoNews;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.NewsResponse;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.presenter.NewsPresenter;
import ir.ralronix.snaagrin.helper.ScrollToCenterRecyclerView;

import java.util.ArrayList;

/**
 * The video twin of MusicExoPlayerRecyclerView: a list of news videos (AdapterVideoNews) with one
 * shared ExoPlayer view that moves into the row the user plays. Adapter positions are offset by
 * one from the video list: position 0 is the title row, position 1 shows element 0.
 * Starting a video reports its view (E.SET_VIEW_NEWS); the row's full-screen button hands the
 * video and its position to ShowVideoFullScreenFragment, and setVideoCurrentDuration takes the
 * position back when full screen closes.
 */
public class VideoExoPlayerRecyclerView extends RecyclerView {
    /** True while the player view shows a video in a row; AdapterVideoNews then hides the cover. */
    public static boolean isViewVisible;
    /**
     * Application name passed to Util.getUserAgent to build the user agent for video requests.
     */
    private static final String AppName = "Android ExoPlayer";
    private final String TAG = VideoExoPlayerRecyclerView.class.getName();

    /**
     * Only grows, since setMediaObjects appends and nothing here removes; its order must match the
     * adapter's rows for videoAt to pick the right video.
     */
    private final ArrayList<NewsResponse.News.Video> videoArrayList = new ArrayList<>();
    private final NewsPresenter newsPresenter = new NewsPresenter();
    private final ScrollToCenterRecyclerView centerScroller = new ScrollToCenterRecyclerView();
    private SimpleExoPlayer simpleExoPlayer;
    private View playerLayout;
    /**
     * The row that currently holds playerLayout, or null. It is set in attachPlayerToRow and
     * cleared in removePlayerFromRow.
     */
    private AdapterVideoNews.ViewHolderNormal holder;
    /** Adapter position of the row that holds the player, -1 for none. */
    private int playPosition = -1;
    /**
     * Full URL of the prepared video, null before the first play; the full-screen button and
     * setVideoCurrentDuration do nothing while it is null.
     */
    private String url;
    private PlayingVideoInterface playingVideoInterface;
    private ShowVideoFullScreenFragment showVideoFullScreenFragment;

    public VideoExoPlayerRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VideoExoPlayerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated once without a parent; it is added to and removed from rows as the played
        // position changes.
        playerLayout = LayoutInflater.from(context).inflate(R.layout.item_video_player_view, null, false);
        PlayerView playerView = playerLayout.findViewById(R.id.exoplayerView);
        ImageView imageViewFullScreen = playerLayout.findViewById(R.id.imageViewFullScreenVideo);

        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector());
        playerView.setPlayer(simpleExoPlayer);

        simpleExoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Keeps the screen on while playback is requested and clears the flag on pause.
                // This only applies when the context is an Activity.
                if (getContext() instanceof Activity) {
                    if (playWhenReady) {
                        ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        if (holder != null && holder.progressBar != null)
                            holder.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case Player.STATE_READY:
                        if (holder != null && holder.progressBar != null)
                            holder.progressBar.setVisibility(View.GONE);
                        // The player is revealed only once it is ready, so the row's cover stays
                        // visible while buffering.
                        showPlayerInRow();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                // Only one medium plays at a time: the host pauses the music when a video starts.
                if (playWhenReady && playingVideoInterface != null)
                    playingVideoInterface.playingVideoInterface(true);
            }
        });

        imageViewFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showVideoFullScreenFragment == null || url == null || simpleExoPlayer == null)
                    return;
                // The play state and position are captured before pausing, so full screen can
                // resume at the same point (for example 42000 ms) and in the same state.
                boolean playing = simpleExoPlayer.getPlayWhenReady();
                long position = simpleExoPlayer.getCurrentPosition();
                simpleExoPlayer.setPlayWhenReady(false);
                showVideoFullScreenFragment.showVideoFullScreenFragment(true, playing, currentTitle(), url, position);
            }
        });
    }

    private NewsResponse.News.Video videoAt(int adapterPosition) {
        // Example: adapter position 3 maps to element 2, while position 0 or any position beyond
        // the list gives null.
        int index = adapterPosition - 1;
        return index >= 0 && index < videoArrayList.size() ? videoArrayList.get(index) : null;
    }

    private String currentTitle() {
        NewsResponse.News.Video video = videoAt(playPosition);
        return video == null ? "" : video.getTitle();
    }

    /** Adds the videos that the adapter shows; a null list adds nothing. */
    public void setMediaObjects(ArrayList<NewsResponse.News.Video> videos) {
        if (videos != null)
            videoArrayList.addAll(videos);
    }

    /** The user tapped play on the row at this adapter position. */
    public void videoItemOnClick(int position) {
        NewsResponse.News.Video video = videoAt(position);
        if (video == null || video.getFile_path() == null || simpleExoPlayer == null)
            return;
        Log.e(TAG, "videoItemOnClick: " + position);
        // Takes the player out of any earlier row and shows that row's cover again before the new
        // position is recorded.
        removePlayerFromRow();
        playPosition = position;
        // A path containing "http" is used as it is; any other path is prefixed with the media
        // host.
        url = video.getFile_path().contains("http") ? video.getFile_path() : "https://media.example" + video.getFile_path();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), AppName));
        simpleExoPlayer.prepare(new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url)));
        simpleExoPlayer.setPlayWhenReady(true);
        // The adapter rebinds its rows after this call; the player is put into the row once the
        // list has been laid out again (onLayout).
        requestLayout();
        // The view is reported as soon as playback is requested; a video without an id is not
        // reported.
        if (video.getId() != null)
            newsPresenter.setViewNews(video.getId());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Once layout is done, if the row at playPosition is bound but does not hold the player,
        // the attach is posted so the row's children change after this layout pass.
        if (playPosition < 0)
            return;
        ViewHolder current = findViewHolderForAdapterPosition(playPosition);
        if (current instanceof AdapterVideoNews.ViewHolderNormal
                && playerLayout.getParent() != ((AdapterVideoNews.ViewHolderNormal) current).frameLayoutExoplayerView) {
            post(new Runnable() {
                @Override
                public void run() {
                    attachPlayerToRow();
                }
            });
        }
    }

    private void attachPlayerToRow() {
        if (playPosition < 0)
            return;
        ViewHolder current = findViewHolderForAdapterPosition(playPosition);
        if (!(current instanceof AdapterVideoNews.ViewHolderNormal))
            return;
        // Removing first keeps the single playerLayout from having two parents, which addView
        // would reject with an exception.
        removePlayerFromRow();
        holder = (AdapterVideoNews.ViewHolderNormal) current;
        holder.frameLayoutExoplayerView.setVisibility(VISIBLE);
        holder.frameLayoutExoplayerView.addView(playerLayout);
        // If the player was already ready, for example when the row is rebound after scrolling, no
        // new READY event follows, so the player is shown here.
        if (simpleExoPlayer != null && simpleExoPlayer.getPlaybackState() == Player.STATE_READY)
            showPlayerInRow();
    }

    private void showPlayerInRow() {
        // Does nothing while the player sits in no row, or in a row other than holder's.
        if (holder == null || playerLayout.getParent() != holder.frameLayoutExoplayerView)
            return;
        isViewVisible = true;
        playerLayout.setVisibility(VISIBLE);
        if (holder.coordinatorViewMediaCover != null)
            holder.coordinatorViewMediaCover.setVisibility(INVISIBLE);
    }

    private void removePlayerFromRow() {
        ViewGroup parent = (ViewGroup) playerLayout.getParent();
        if (parent != null)
            parent.removeView(playerLayout);
        if (holder != null && holder.coordinatorViewMediaCover != null)
            holder.coordinatorViewMediaCover.setVisibility(VISIBLE);
        // Reset together with holder, so the adapter shows covers again.
        isViewVisible = false;
        holder = null;
    }

    public void pausePlayer() {
        if (simpleExoPlayer != null && simpleExoPlayer.getPlayWhenReady())
            simpleExoPlayer.setPlayWhenReady(false);
    }

    /**
     * After release the player is null and the layout belongs to no row; playPosition -1 stops
     * onLayout from attaching it again.
     */
    public void releasePlayer() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
        removePlayerFromRow();
        playPosition = -1;
    }

    public void scrollToTargetPosition(int position) {
        // Requires a LinearLayoutManager, because the cast fails with any other layout manager.
        centerScroller.scrollToCenter((LinearLayoutManager) getLayoutManager(), this, position);
    }

    /** Continues inline where the full-screen player stopped. */
    public void setVideoCurrentDuration(long videoCurrentDuration, boolean isPlaying) {
        if (simpleExoPlayer == null || url == null)
            return;
        // Called when full screen closes: it seeks first, then applies the play state captured
        // there.
        simpleExoPlayer.seekTo(videoCurrentDuration);
        simpleExoPlayer.setPlayWhenReady(isPlaying);
    }

    public void setPlayingVideoInterface(PlayingVideoInterface playingVideoInterface) {
        this.playingVideoInterface = playingVideoInterface;
    }

    public void setShowVideoFullScreenFragment(ShowVideoFullScreenFragment showVideoFullScreenFragment) {
        this.showVideoFullScreenFragment = showVideoFullScreenFragment;
    }

    public interface PlayingVideoInterface {
        void playingVideoInterface(boolean playing);
    }

    public interface ShowVideoFullScreenFragment {
        void showVideoFullScreenFragment(boolean isShowFullScreenFragment, boolean isPlaying, String titleVideo, String path, long currentDuration);
    }
}
