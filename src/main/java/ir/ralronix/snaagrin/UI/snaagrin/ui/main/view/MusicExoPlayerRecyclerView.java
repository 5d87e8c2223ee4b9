/*
 * Plays the audio items of a news list through one shared ExoPlayer, moving a single inflated
 * player layout into the row that is playing. A click scrolls the row toward the centre, and after
 * a one-second timer playMusic picks the more visible of the first two visible rows, prepares its
 * file and shows the player in that row once the player reports ready. List positions are adapter
 * positions, and position p reads element p − 1 of audioArrayList. targetPosition and playPosition
 * are shared by the list, the player listener and the media notification. On track end, or on the
 * notification's NEXT and PREVIOUS actions, targetPosition wraps around the list and playNextMusic
 * replays after a delay. Both callback interfaces must be set before playback, because the
 * listener and playNextMusic call them without a null check.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.pnikosis.materialishprogress.ProgressWheel;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.adapter.AdapterMusicNews;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.NewsResponse;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.presenter.NewsPresenter;
import ir.ralronix.snaagrin.helper.ScrollToCenterRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Holds one player, one player layout and one notification manager for the whole list. Each row
 * only lends its container, cover and progress wheel while it is playing.
 */
public class MusicExoPlayerRecyclerView extends RecyclerView implements Player.EventListener {
    /**
     * Static, so it is shared by every instance. It becomes true when the player layout is
     * attached to a row and false on each item click.
     */
    public static boolean isViewVisible;
    private final String TAG = MusicExoPlayerRecyclerView.class.getName();
    private static final String AppName = "Android ExoPlayer";
    private NewsPresenter newsPresenter;
    private ArrayList<NewsResponse.News.Audio> audioArrayList;
    private RelativeLayout rlmediaCover;
    private boolean isFirstTime = true;
    /**
     * Filled in init with the display width. getVisibleMusicSurfaceHeight uses it as the row
     * height when a row's top is above the window.
     */
    private int musicSurfaceDefaultHeight = 0;
    /**
     * The display height, used to measure how much of a lower row is on screen.
     */
    private int screenDefaultHeight = 0;
    private ProgressWheel progressBar;
    private View viewHolderParent;
    private FrameLayout mediaContainer;
    private PlayerControlView controllerView;
    /**
     * The player layout, inflated once without a parent. It is detached and re-attached to
     * whichever row plays.
     */
    private View view;
    private Context context;
    private int targetPositionCurrent;
    private boolean isPlayerViewAdded;
    private AdapterMusicNews adapterMusicNews;
    /**
     * The adapter position of the current item. It is 1-based against audioArrayList, so a value
     * of 3 reads element 2.
     */
    private int targetPosition;
    private int audioSessionIds;
    /**
     * Brings a given adapter position to the centre. It is used for clicks, track changes and
     * scrollToTargetPosition.
     */
    ScrollToCenterRecyclerView centerScroller;
    public SimpleExoPlayer simpleExoPlayer;
    private String url;
    /**
     * Used by the notification's play and pause actions to change playWhenReady on the player.
     */
    private ControlDispatcher controlDispatcher = new DefaultControlDispatcher();
    PlayerNotificationManager notificationManager;
    /**
     * Rebuilt on each createCustomActions call. Its keys must match the strings used in
     * getCustomActions and onCustomAction.
     */
    Map<String, NotificationCompat.Action> customActions;
    private static final int NOTIFICATION_ID = 123;
    /**
     * Used both as the channel id and the channel name, and passed to PlayerNotificationManager as
     * the channel id, so the three must stay equal.
     */
    private static final String CHANNEL_NAME = "Player Notification";
    /**
     * Static. A value of -1 means nothing is selected. playMusic returns early when the chosen
     * position already equals it, so resetPlayerView sets it back to -1 to allow replaying the
     * same row.
     */
    public static int playPosition = -1;
    private AdapterMusicNews.ViewHolderNormal holder;
    /**
     * Stays false until the first item click and never goes back. Until then, prepared sources do
     * not start playing.
     */
    private boolean playWhenReady = false;
    /**
     * Limits setViewNews to one call per prepared source. playMusic clears it after each prepare.
     */
    private boolean viewReported = false;
    private PlayingMusicInterface playingMusicInterface;
    private NextMusicInterface nextMusicInterface;

    /**
     * Both constructors route to init, so the player, notification manager and listeners exist as
     * soon as the view is built.
     */
    public MusicExoPlayerRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MusicExoPlayerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Needs mediaContainer and rlmediaCover from the last playMusic call. The view must have no
     * parent here, because addView throws IllegalStateException otherwise, which is why playMusic
     * detaches it first. Hiding the cover reveals the player in that row.
     */
    private void addPlayerView() {
        Log.e(TAG, "Exo:addVideoView: addview");
        view.requestFocus();
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1);
        mediaContainer.addView(view);
        isViewVisible = true;
        rlmediaCover.setVisibility(INVISIBLE);
        Log.e(TAG, "addVideoView: " + targetPosition);
        isPlayerViewAdded = true;
    }

    /**
     * Channels exist only on API 26 and above, so on older versions nothing is created. Creating a
     * channel that already exists with the same values has no effect, so building several
     * instances does no harm.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_NAME,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW // برای اینکه صدا و ویبره نداشته باشه
            );
            channel.enableVibration(false);
            channel.setSound(null, null); // برای اینکه صدا نداشته باشه

            NotificationManager manager = getContext().getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Turns the adapter position into a child index by subtracting the first visible position. For
     * example, position 5 with first visible 3 gives child 2. It returns 0 when that child is not
     * laid out. A top at y = -200 with a default height of 1080 gives 880 visible. A top at y =
     * 1500 on a 2000-high screen gives 500.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private int getVisibleMusicSurfaceHeight(int playPosition) {
        int at = playPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        Log.e(TAG, "getVisibleMusicSurfaceHeight: at: " + at);
        View child = getChildAt(at);
        if (child == null) {
            return 0;
        }
        int[] location = new int[2];
        child.getLocationInWindow(location);
        if (location[1] < 0) {
            return location[1] + musicSurfaceDefaultHeight;
        } else {
            return screenDefaultHeight - location[1];
        }
    }

    /**
     * The order matters here: the channel is created before the notification manager, the layout
     * is inflated before its controls are looked up, and the player is built before it is handed
     * to the controls. The application context is kept for the data source and Glide, while
     * getContext() is used for system services and the activity window.
     */
    @SuppressLint("ResourceType")
    private void init(Context context) {
        this.context = context.getApplicationContext();
        audioArrayList = new ArrayList<>();
        newsPresenter = new NewsPresenter();
        createNotificationChannel();
        centerScroller = new ScrollToCenterRecyclerView();


        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        this.musicSurfaceDefaultHeight = size.x;
        this.screenDefaultHeight = size.y;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent so it can later be added to any row's container.
        view = inflater.inflate(R.layout.item_music_player_view, null, false);
        controllerView = view.findViewById(R.id.controls);

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MUSIC)
                .build();

        simpleExoPlayer =
                ExoPlayerFactory.newSimpleInstance(
                        context,
                        new DefaultTrackSelector());
        // Passing true lets the player request and give up audio focus on its own.
        simpleExoPlayer.setAudioAttributes(audioAttributes, true);
        controllerView.setPlayer(simpleExoPlayer);

        // descriptionAdapter is a field initializer, so it runs before the constructor body and is
        // already set here. No notification is posted until setPlayer is called, which first
        // happens when playback is requested.
        notificationManager = new PlayerNotificationManager(getContext(), CHANNEL_NAME, NOTIFICATION_ID, descriptionAdapter, new CustomAction());
        // Every built-in button and the chronometer are turned off, so only the actions from
        // CustomAction appear.
        notificationManager.setFastForwardIncrementMs(0);
        notificationManager.setRewindIncrementMs(0);
        notificationManager.setUsePlayPauseActions(false);
        notificationManager.setUseStopAction(false);
        notificationManager.setUseChronometer(false);
        notificationManager.setUseNavigationActions(false);


        // Only logs scroll changes; no playback decision depends on scrolling.
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e(TAG, "onScrollStateChanged: " + newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Only logs attach and detach events; rows leaving the screen do not stop playback.
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                Log.e(TAG, "onChildViewAttachedToWindow: 1");
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Log.e(TAG, "onChildViewAttachedToWindow: 2");


            }
        });


        // This listener drives the row UI, screen wake-lock flag, view reporting, notification and
        // automatic advance from the player's state.
        simpleExoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {


                Log.e(TAG, "onPlayerStateChanged:isLoading: " + isLoading);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.e(TAG, "onPlayerStateChanged:playWhenReady: " + playWhenReady);
                // getContext() is cast to Activity, so this view must be built with an Activity
                // context. While playback is requested the screen is kept on, and the flag is
                // cleared otherwise.
                if (playWhenReady) {
                    ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    // This is called on every report with playWhenReady true. The interface must
                    // already be set.
                    playingMusicInterface.playingMusicInterface(true);
                    try {

                        // The view is reported once per prepared source, for element
                        // targetPosition - 1. Any exception, including an out-of-range index, is
                        // logged and ignored so playback continues.
                        if (!viewReported) {
                            viewReported = true;
                            newsPresenter.setViewNews(audioArrayList.get(targetPosition - 1).getId());
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This attaches the player again on each play. It also brings the notification
                    // back after CLOSE has detached it.
                    notificationManager.setPlayer(simpleExoPlayer);
                } else {
                    ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }

                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        Log.e(TAG, "Exo:onPlayerStateChanged: Buffering video.");
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        break;
                    case Player.STATE_ENDED:
                        Log.e(TAG, "Exo:onPlayerStateChanged: Video ended.");
                        // This wraps at the end of the list. With 3 items, position 3 goes to 1
                        // after 2000 ms, and position 2 goes to 3 after 1000 ms.
                        if (targetPosition == audioArrayList.size()) {
                            targetPosition = 1;
                            playNextMusic(2000);
                        } else {
                            targetPosition++;
                            playNextMusic(1000);
                        }
                        break;
                    case Player.STATE_IDLE:
                        break;
                    // Ready means the source can play. The wheel is hidden and the player layout
                    // replaces the row's cover.
                    case Player.STATE_READY:
                        Log.e(TAG, "Exo:onPlayerStateChanged: Ready to play.");
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }

                        // The player view is attached to the item only once per source.
                        // removePlayerView clears the flag.
                        if (!isPlayerViewAdded) {
                            addPlayerView();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onSeekProcessed() {

            }
        });
    }


    /**
     * After one second, the timer resets the row and calls playMusic(false). The 500 ms ticks only
     * log. The clicked item is played only if it is among the two rows playMusic considers once
     * the delay has passed.
     */
    private void playExoPlayer() {
        new CountDownTimer(1000, 500) {

            public void onTick(long millisUntilFinished) {
                Log.e(TAG, "onTick: " + millisUntilFinished);
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onFinish() {
                resetPlayerView();
                playMusic(false);
                if (isFirstTime) {
                    isFirstTime = false;
                }
            }
        }.start();

    }

    /**
     * The listener gets the new targetPosition first, then the list scrolls to it. After the given
     * delay, playMusic(false) works out targetPosition again from the rows that are visible.
     */
    private void playNextMusic(int time) {
        nextMusicInterface.nextMusicInterface(targetPosition);
        centerScroller.scrollToCenter(((LinearLayoutManager) getLayoutManager()), MusicExoPlayerRecyclerView.this, targetPosition);
        new CountDownTimer(time, 500) {
            public void onTick(long millisUntilFinished) {
                Log.e(TAG, "onTick2: " + millisUntilFinished);
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onFinish() {
                resetPlayerView();
                playMusic(false);
            }
        }.start();
    }

    private void removePlayerView(View playerView) {
        ViewGroup parent = (ViewGroup) playerView.getParent();
        // Returns when the view is not attached; isPlayerViewAdded is then left unchanged.
        if (parent == null) {
            return;
        }

        // indexOfChild returns -1 for a view that is not a child, so the removal and the flag
        // reset happen only for a real child.
        int index = parent.indexOfChild(playerView);
        Log.e(TAG, "removeVideoView: " + index);
        if (index >= 0) {
            parent.removeViewAt(index);
            isPlayerViewAdded = false;
        }
    }

    /**
     * This detaches the layout, clears playPosition so the next playMusic call is not skipped as a
     * repeat, and shows the cover of the row that was last used.
     */
    private void resetPlayerView() {
        removePlayerView(view);
        playPosition = -1;
        view.setVisibility(INVISIBLE);
        if (rlmediaCover != null)
            rlmediaCover.setVisibility(VISIBLE);
    }

    /**
     * The parameter hides the field of the same name and is used only for scrolling. The row that
     * plays is chosen later in playMusic. Setting playWhenReady makes this and every later
     * prepared source start on its own.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void musicItemOnClick(int targetPosition) {
        isViewVisible = false;
        if (!playWhenReady) {
            playWhenReady = true;
        }
        centerScroller.scrollToCenter(((LinearLayoutManager) getLayoutManager()), MusicExoPlayerRecyclerView.this, targetPosition);

        playExoPlayer();
    }

    /**
     * When playOne is false the row is taken from what is visible; when it is true, position 1 is
     * used. The chosen row's views are stored, a source is built from its file path and prepared,
     * and the player layout is added later when the state becomes ready.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void playMusic(boolean playOne) {
        Log.e(TAG, "Exo:playVideo: " + playOne);
        if (simpleExoPlayer == null) {
            return;
        }
        if (!playOne) {
            // Both values are -1 when there are no items, and the check below returns in that
            // case.
            int startPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            int endPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            // At most two rows are compared. For example, visible rows 4 to 7 become 4 and 5.
            if (endPosition - startPosition > 1) {
                endPosition = startPosition + 1;
            }

            if (startPosition < 0 || endPosition < 0) {
                return;
            }

            int actualPosition;
            targetPosition = startPosition;
            if (startPosition != endPosition) {
                int startPositionSurfaceHeight = getVisibleMusicSurfaceHeight(startPosition);
                int endPositionSurfaceHeight = getVisibleMusicSurfaceHeight(endPosition);
                // The row with more visible height wins, and a tie goes to the later row.
                actualPosition = startPositionSurfaceHeight > endPositionSurfaceHeight ? startPosition : endPosition;
                targetPosition = actualPosition;
            }
        } else {
            targetPosition = 1;
        }

        Log.e(TAG, "Exo:playVideo: target position: " + targetPosition);

        // video is already playing so return
        if (targetPosition == this.playPosition)
            return;

        // set the position of the list-item that is to be played
        playPosition = targetPosition;
        if (controllerView == null) {
            return;
        }


        // remove any old surface views from previously playing videos
        view.setVisibility(VISIBLE);
        // The layout is detached before it is re-added in addPlayerView. Making it visible first
        // means it shows as soon as it is attached.
        removePlayerView(view);
        // This is the child index of the chosen row, in the same way as in
        // getVisibleMusicSurfaceHeight.
        int currentPosition = targetPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        Log.e(TAG, "playMusic:currentPosition: " + currentPosition);
        View child = getChildAt(currentPosition);
        if (child == null) {
            return;
        }
        Log.e(TAG, "playMusic:child1: " + child);
        // The adapter must tag each row view with its ViewHolderNormal; any other tag type throws
        // ClassCastException. A missing tag resets playPosition so a later call can try this row
        // again.
        holder = (AdapterMusicNews.ViewHolderNormal) child.getTag();
        Log.e(TAG, "Exo: holder: " + holder);
        if (holder == null) {
            playPosition = -1;
            return;
        }
        // The row's cover, wheel and container become the targets of addPlayerView,
        // resetPlayerView and the state listener.
        rlmediaCover = holder.rlmediaCover;
        progressBar = holder.progressBar;
        viewHolderParent = holder.itemView;
        mediaContainer = holder.frameLayoutExoplayerView;

        controllerView.setPlayer(simpleExoPlayer);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, AppName));

        // Paths containing "http" are used as they are. Other paths are relative and get the media
        // host prefixed. If the path is null, url is cleared and nothing is prepared.
        url = null;
        // The chosen position must be between 1 and the list size. Otherwise get throws
        // IndexOutOfBoundsException before anything is prepared.
        if (audioArrayList.get(targetPosition - 1).getFile_path() != null) {
            url = (audioArrayList.get(targetPosition - 1).getFile_path().contains("http") ? audioArrayList.get(targetPosition - 1).getFile_path() : "https://media.example" + audioArrayList.get(targetPosition - 1).getFile_path());
        }
        if (url != null) {
            Log.e(TAG, "Exo: targetPosition: " + targetPosition);
            ExtractorMediaSource audioSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(url));
            simpleExoPlayer.prepare(audioSource);
            // Clearing the flag lets the next report with playWhenReady true count a view for this
            // new source.
            viewReported = false;
            // Until the first item click sets playWhenReady, this only prepares the source and does
            // not start playback.
            simpleExoPlayer.setPlayWhenReady(playWhenReady);

        }

    }

    /**
     * The last bitmap Glide delivered. largeIconPosition records which targetPosition it was
     * loaded for, so a stale image is not shown for another item.
     */
    Bitmap largeIcon = null;
    int largeIconPosition = -1;
    /**
     * Supplies the notification's text, image and tap intent, all read from the current
     * targetPosition when the notification manager asks.
     */
    PlayerNotificationManager.MediaDescriptionAdapter descriptionAdapter = new PlayerNotificationManager.MediaDescriptionAdapter() {
        @Nullable
        @Override
        public PendingIntent createCurrentContentIntent(Player player) {
            // Tapping the notification brings MainActivity to the front in single-top mode and
            // passes the current position as an extra.
            Intent intent = new Intent();
            intent.setClass(getContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("NotificationIntent", true);
            intent.putExtra("CurrentPosition", targetPosition);

            // The request code is always 0 and FLAG_UPDATE_CURRENT is set, so each call updates
            // the extras of the same pending intent instead of making a new one.
            return PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        @Nullable
        @Override
        public CharSequence getCurrentContentText(Player player) {
            // Position 0 reads element 0. Any other position p reads element p − 1, so position 3
            // shows the title of element 2.
            if (targetPosition == 0)
                return audioArrayList.get(targetPosition).getTitle();
            else
                return audioArrayList.get(targetPosition - 1).getTitle();
        }

        @Override
        public String getCurrentContentTitle(Player player) {
            // A fixed title that is the same for every track.
            return "\u0634\u0627\u0631\u06cc\u0646\u0648";
        }

        @Nullable
        @androidx.annotation.RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
            // The Glide load finishes asynchronously and hands the bitmap to the callback. This
            // call returns the stored bitmap only when it belongs to the current position.
            // Position 0 is mapped to element 0, as in getCurrentContentText.
            final int iconPosition = targetPosition;
            int index = targetPosition == 0 ? 0 : targetPosition - 1;
            // Each call starts a new thumbnail load with the media host prefix added. Once it
            // finishes, the notification is updated through the callback.
            Glide.with(context).load("https://media.example" + audioArrayList.get(index).getThumbnail()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    largeIcon = resource;
                    largeIconPosition = iconPosition;
                    callback.onBitmap(resource);
                }
            });

            return largeIconPosition == targetPosition ? largeIcon : null;
        }

        @Nullable
        @Override
        public CharSequence getCurrentSubText(Player player) {
            // No sub-text line is shown.
            return null;
        }
    };

    /**
     * An inner class rather than a static one, because it reads and changes targetPosition,
     * audioArrayList and the notification manager of the enclosing view.
     */
    public class CustomAction implements PlayerNotificationManager.CustomActionReceiver {

        @Override
        public Map<String, NotificationCompat.Action> createCustomActions(Context context, int instanceId) {

            // All PendingIntents share the same request code. They stay distinct only because
            // their intent actions differ, and FLAG_CANCEL_CURRENT replaces any earlier one with
            // the same action.
            PendingIntent nextPendingIntent = PendingIntent.getBroadcast(context, instanceId, new Intent("NEXT").setPackage(context.getPackageName()), PendingIntent.FLAG_CANCEL_CURRENT);
            PendingIntent prevPendingIntent = PendingIntent.getBroadcast(context, instanceId, new Intent("PREVIOUS").setPackage(context.getPackageName()), PendingIntent.FLAG_CANCEL_CURRENT);
            PendingIntent playPendingIntent = PendingIntent.getBroadcast(context, instanceId, new Intent("com.google.android.exoplayer.play").setPackage(context.getPackageName()), PendingIntent.FLAG_CANCEL_CURRENT);
            PendingIntent pausePendingIntent = PendingIntent.getBroadcast(context, instanceId, new Intent("com.google.android.exoplayer.pause").setPackage(context.getPackageName()), PendingIntent.FLAG_CANCEL_CURRENT);
            PendingIntent notificationDismissIntent = PendingIntent.getBroadcast(context, instanceId, new Intent("CLOSE").setPackage(context.getPackageName()), PendingIntent.FLAG_CANCEL_CURRENT);

            // The title of each action repeats its map key and intent action.
            NotificationCompat.Action prevAction = new NotificationCompat.Action(R.drawable.exo_icon_previous, "PREVIOUS", prevPendingIntent);
            NotificationCompat.Action playAction = new NotificationCompat.Action(R.drawable.exo_icon_play, "com.google.android.exoplayer.play", playPendingIntent);
            NotificationCompat.Action pauseAction = new NotificationCompat.Action(R.drawable.exo_icon_pause, "com.google.android.exoplayer.pause", pausePendingIntent);
            NotificationCompat.Action nextAction = new NotificationCompat.Action(R.drawable.exo_icon_next, "NEXT", nextPendingIntent);
            NotificationCompat.Action dismissAction = new NotificationCompat.Action(R.drawable.ic_close_32px, "CLOSE", notificationDismissIntent);

            customActions = new HashMap<>();
            customActions.put("PREVIOUS", prevAction);
            customActions.put("com.google.android.exoplayer.play", playAction);
            customActions.put("com.google.android.exoplayer.pause", pauseAction);
            customActions.put("NEXT", nextAction);
            customActions.put("CLOSE", dismissAction);

            return customActions;
        }

        @Override
        public List<String> getCustomActions(Player player) {
            List<String> actions = new ArrayList<>();
            actions.add("PREVIOUS");
            actions.add(player.getPlayWhenReady() ? "com.google.android.exoplayer.pause" : "com.google.android.exoplayer.play");
            actions.add("NEXT");
            actions.add("CLOSE");
            return actions;
        }

        @Override
        public void onCustomAction(@NotNull Player player, @NotNull String action, @NotNull Intent intent) {
            Log.e(TAG, "onCustomAction: " + intent.getAction());
            Log.e(TAG, "onCustomAction: " + action);
            switch (action) {
                case "PREVIOUS":
                    Log.e(TAG, "onCustomAction: prev");

                    // This wraps backwards. With 5 items, position 1 goes to 5 after 2000 ms, and
                    // position 4 goes to 3 after 1000 ms.
                    if (targetPosition == 1) {
                        targetPosition = audioArrayList.size();
                        playNextMusic(2000);
                    } else {
                        targetPosition--;
                        playNextMusic(1000);
                    }
                    Log.e(TAG, "onCustomAction: prev2");

                    break;
                case "com.google.android.exoplayer.pause":
                    Log.e(TAG, "onCustomAction: pause");
                    // In this branch the comparison is false, so playback is paused.
                    controlDispatcher.dispatchSetPlayWhenReady(player, action.equals("com.google.android.exoplayer.play"));
                    break;
                case "com.google.android.exoplayer.play":
                    Log.e(TAG, "onCustomAction: play");
                    // In this branch the comparison is true, so playback resumes.
                    controlDispatcher.dispatchSetPlayWhenReady(player, action.equals("com.google.android.exoplayer.play"));
                    break;
                case "NEXT":
                    Log.e(TAG, "onCustomAction: next");

                    // This is the same wrap as on track end: the last position goes to 1 after
                    // 2000 ms, and any other position moves up by one after 1000 ms.
                    if (targetPosition == audioArrayList.size()) {
                        Log.e(TAG, "onCustomAction: next1");

                        targetPosition = 1;
                        playNextMusic(2000);
                    } else {
                        Log.e(TAG, "onCustomAction: next2");

                        targetPosition++;
                        playNextMusic(1000);
                    }
                    break;

                case "CLOSE":
                    // Detaching the player removes the notification. Pausing keeps the source and
                    // its position, and the next play request attaches the notification again.
                    notificationManager.setPlayer(null);
                    simpleExoPlayer.pause();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * The new items are appended to the list, not swapped in, so earlier items keep their indexes
     * and duplicates are kept. A null argument makes addAll throw NullPointerException.
     */
    public void setAudioArrayList(ArrayList<NewsResponse.News.Audio> audios) {
        Log.e(TAG, "setMediaObjects2A: "+audioArrayList.size() );
        audioArrayList.addAll(audios);
        Log.e(TAG, "setMediaObjects1: "+audios.size() );

        Log.e(TAG, "setMediaObjects2B: "+audioArrayList.size() );
    }


    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * The prepared source and its position are kept, so setting playWhenReady to true again
     * resumes from the same point.
     */
    public void pausePlayer() {
        // Only a player with playback requested is paused; an already paused one is left as it is.
        if (simpleExoPlayer != null && simpleExoPlayer.getPlayWhenReady()) {
            simpleExoPlayer.setPlayWhenReady(false);
        }
    }


    /**
     * After this, playMusic and pausePlayer return without acting, because the player field is
     * null. init runs only from the constructors, so this view does not create a new player.
     */
    public void releasePlayer() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
            simpleExoPlayer = null;
            notificationManager.setPlayer(null);
        }
        viewHolderParent = null;
    }

    /**
     * This only scrolls and does not start playback.
     */
    public void scrollToTargetPosition(int position) {
        centerScroller.scrollToCenter(((LinearLayoutManager) getLayoutManager()), MusicExoPlayerRecyclerView.this, position);
    }

    /**
     * Must be set before a track can end or a notification action can run, since playNextMusic
     * calls it without a null check.
     */
    public void setNextMusicNotificationInterface(NextMusicInterface nextMusicInterface) {
        this.nextMusicInterface = nextMusicInterface;
    }
    /**
     * Must be set before playback starts, since the player listener calls it without a null check.
     */
    public void setPlayingMusicInterface(PlayingMusicInterface playingMusicInterface) {
        this.playingMusicInterface = playingMusicInterface;
    }

    /**
     * Receives the new 1-based targetPosition before the list scrolls to it.
     */
    public interface NextMusicInterface {
        void nextMusicInterface(int nextMusic);
    }

    /**
     * In this class it is called only with true, once for each player report with playWhenReady
     * true.
     */
    public interface PlayingMusicInterface {
        void playingMusicInterface(boolean playingMusic);
    }

}
