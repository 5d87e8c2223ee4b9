/*
 * A LinearLayout that hosts a horizontal MusicExoPlayerRecyclerView of audio items and relays
 * events between it and AdapterMusicNews. Taps on an adapter item go to the recycler view's player
 * through musicItemOnClick. When the recycler moves to another track it calls nextMusicInterface,
 * which updates the adapter's playing status. Play and pause state is forwarded to an outside
 * listener. GetNewsMusic does the inflation and wiring; the constructor that takes a news list
 * only stores it, so callers must call GetNewsMusic afterwards.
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

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.adapter.AdapterMusicNews;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.NewsResponse;

import java.util.ArrayList;

public class CustomViewNewsMusic extends LinearLayout implements MusicExoPlayerRecyclerView.PlayingMusicInterface, AdapterMusicNews.MusicItemOnClick, MusicExoPlayerRecyclerView.NextMusicInterface {
    private AdapterMusicNews adapterMusicNews;
    private String TAG = CustomViewNewsMusic.class.getName();
    private boolean firstTime = true;
    MusicExoPlayerRecyclerView musicRecyclerView;
    private MusicExoPlayerRecyclerView.PlayingMusicInterface playingMusicInterface;
    private ArrayList<NewsResponse.News.Audio> news;


    /**
     * Stores the list without inflating anything; the view stays empty until GetNewsMusic runs.
     */
    public CustomViewNewsMusic(Context context, ArrayList<NewsResponse.News.Audio> news) {
        super(context);
        this.news = news;
    }

    public CustomViewNewsMusic(Context context, AttributeSet attrs) {
        super(context, attrs);
        // news is still null here, so GetNewsMusic wires everything up with an empty adapter and
        // no audio list.
        GetNewsMusic();
    }

    public CustomViewNewsMusic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GetNewsMusic();
    }


    public CustomViewNewsMusic(Context context) {
        super(context);
    }

    public void GetNewsMusic() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.custom_view_music_news, this, true);
        // The hosting context must be an Activity, or this cast throws. The adapter starts empty
        // and is filled only when a news list was supplied.
        adapterMusicNews = new AdapterMusicNews((Activity) getContext(), new ArrayList<NewsResponse.News.Audio>());
        if (news != null)
            adapterMusicNews.addItems(news);
        musicRecyclerView = rootView.findViewById(R.id.recyclerViewMusicNews);
        musicRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The recycler view and the adapter get the same news list, so their item positions line
        // up.
        musicRecyclerView.setAudioArrayList(news);
        musicRecyclerView.setAdapter(adapterMusicNews);
        musicRecyclerView.setPlayingMusicInterface(this);
        musicRecyclerView.setNextMusicNotificationInterface(this);
        // The adapter receives both the click listener and the recycler view it drives.
        adapterMusicNews.SetMusicItemOnClick(this, musicRecyclerView);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void musicItemOnClick(int position) {
        Log.e(TAG, "musicItemOnClick: " + position);
        musicRecyclerView.musicItemOnClick(position);
    }


    @Override
    public void nextMusicInterface(int position) {
        // Called by the recycler view when playback moves to another item; the adapter then marks
        // that position as playing.
        adapterMusicNews.setStatusPlaying(position);
    }

    /**
     * Must be set before any playback state change, because playingMusicInterface forwards to this
     * field without a null check.
     */
    public void setPlayingMusicInterface(MusicExoPlayerRecyclerView.PlayingMusicInterface playingMusicInterface) {
        this.playingMusicInterface = playingMusicInterface;
    }

    @Override
    public void playingMusicInterface(boolean isPlaying) {
        playingMusicInterface.playingMusicInterface(isPlaying);
    }

    public void releasePlayer() {
        musicRecyclerView.releasePlayer();
    }

    public void pausePlayer() {
        musicRecyclerView.pausePlayer();
    }

    public void scrollToTargetPosition(final int position) {
        // The scroll runs in onFinish, about 500 ms after this call; the 250 ms ticks only log.
        // Creating the timer needs a thread with a Looper, such as the UI thread.
        new CountDownTimer(500, 250) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e(TAG, "onTick2: " + millisUntilFinished);
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onFinish() {
                musicRecyclerView.scrollToTargetPosition(position);
            }
        }.start();
    }
}
