/*
 * Feeds a RecyclerView with a header row followed by one row per audio news item, each showing a
 * title, a view count, a 30-character description preview, a cover image and download, share and
 * play buttons. Adapter position 0 is the header, so audio rows read audioNews at position - 1,
 * while the flag lists statusPlaying and statusTvMor are indexed by the adapter position itself.
 * Tapping play reports the position through the MusicItemOnClick callback and marks that row as
 * the only playing one, and binding then swaps the cover for the player frame. Expanding a
 * description likewise records one expanded row, so a rebind restores it. Download asks for
 * confirmation and enqueues a DownloadManager request, share opens a text chooser, and each of
 * these actions logs a Firebase Analytics event.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pnikosis.materialishprogress.ProgressWheel;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.NewsResponse;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.MusicExoPlayerRecyclerView;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.helper.IsPackageInstalled;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdapterMusicNews extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = AdapterMusicNews.class.getName();

    private Context context;
    /**
     * Holds the caller's list object, not a copy, so addItems appends to that same list.
     */
    private ArrayList<NewsResponse.News.Audio> audioNews;

    private FirebaseAnalytics firebaseAnalytics;
    private AppPreferencesHelper appPreferencesHelper;
    private IsPackageInstalled isPackageInstalled;

    private MusicItemOnClick musicItemOnClick;
    /**
     * Set to the adapter position of the last tapped play button.
     */
    private int positionPlayer = -1;

    /**
     * Only the callback is stored. It must be set before any play button is tapped, because the
     * play click calls it directly.
     */
    public void SetMusicItemOnClick(MusicItemOnClick musicItemOnClick, RecyclerView rvMusicNews) {
        this.musicItemOnClick = musicItemOnClick;
    }

    /**
     * One flag per adapter position, header included: statusPlaying marks the row whose player is
     * shown, and statusTvMor marks the row whose description is expanded.
     */
    private List<Boolean> statusPlaying;
    private List<Boolean> statusTvMor;

    /**
     * Implemented by the screen that owns the player; it receives the adapter position, which is
     * 1-based for audio rows.
     */
    public interface MusicItemOnClick {
        void musicItemOnClick(int pos);
    }

    /**
     * Both flag lists start with a single false entry, which covers the header row at position 0.
     */
    public AdapterMusicNews(Activity context, ArrayList<NewsResponse.News.Audio> audio) {
        this.context = context;
        this.audioNews = audio;

        statusPlaying = new ArrayList<>();
        statusTvMor = new ArrayList<>();
        statusPlaying.add(false);
        statusTvMor.add(false);

        isPackageInstalled = new IsPackageInstalled();
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        appPreferencesHelper = new AppPreferencesHelper(context);


    }

    public void addItems(ArrayList<NewsResponse.News.Audio> newsAudio) {
        audioNews.addAll(newsAudio);
        Boolean bool = false;

        // Appends newsAudio.size() + 1 false entries to the end of each list, so older flags
        // keep their indices.
        for (int i = 0; i < newsAudio.size() + 1; i++) {
            statusPlaying.add(bool);
            statusTvMor.add(bool);
        }

        notifyDataSetChanged();
    }

    /**
     * Holder for audio rows. bind stores the holder as the row view's tag, so code that only has
     * the row view can reach these views.
     */
    public class ViewHolderNormal extends RecyclerView.ViewHolder {

        private View parent;
        private TextView tvTitleMusic;
        private TextView tvDescriptionMusic;
        private TextView tvDescriptionMusicMor;
        private TextView tvView;
        private TextView tvMor;
        private RelativeLayout rootRelative;
        private ImageView imageViewDownload;
        private ImageView imageViewShare;
        private ImageView imageViewMusicCover;
        private ImageView imageViewPlayCover;
        private TextView tvMorPoint;

        /**
         * These three views are public so the player code outside this class can reach them: the
         * frame that hosts the player, the cover layout shown while not playing, and the loading
         * wheel.
         */
        public FrameLayout frameLayoutExoplayerView;
        public RelativeLayout rlmediaCover;
        public ProgressWheel progressBar;

        public ViewHolderNormal(View itemView) {
            super(itemView);
            this.parent = itemView;
            this.tvTitleMusic = itemView.findViewById(R.id.tvTitle);
            this.tvDescriptionMusic = itemView.findViewById(R.id.tvDescriptionMusic);
            this.tvDescriptionMusicMor = itemView.findViewById(R.id.tvDescriptionMusicMor);
            this.tvView = itemView.findViewById(R.id.tvView);
            this.tvMor = itemView.findViewById(R.id.tvMor);
            this.rootRelative = itemView.findViewById(R.id.rootRelative);
            this.imageViewDownload = itemView.findViewById(R.id.imageViewDownload);
            this.imageViewShare = itemView.findViewById(R.id.imageViewShare);
            this.frameLayoutExoplayerView = itemView.findViewById(R.id.frameLayoutExoplayerView);
            this.rlmediaCover = itemView.findViewById(R.id.rlmediaCover);
            this.progressBar = itemView.findViewById(R.id.progressWheel);
            this.imageViewMusicCover = itemView.findViewById(R.id.imageViewMusicCover);
            this.imageViewPlayCover = itemView.findViewById(R.id.imageViewPlayCover);
            this.tvMorPoint = itemView.findViewById(R.id.tvMorPoint);
        }

        /**
         * Runs on every bind, so each branch must set every view it touches; a recycled holder
         * otherwise keeps the previous row's text, visibility or listeners. The position argument
         * is the adapter position and indexes the flag lists.
         */
        void bind(final int position, final NewsResponse.News.Audio audio) {
            this.parent.setTag(this);

            if (audio != null) {
                if (audio.getActive() != null && audio.getActive() == 1) {
                    tvTitleMusic.setText(audio.getTitle());


                    // Counts of 1000 or more are shown in thousands with one decimal, e.g. 1534
                    // becomes 1.5k; 999 stays 999.
                    if (audio.getViews() != null) {
                        float number = Float.parseFloat((audio.getViews()) + "");
                        if (number >= 1000) {
                            tvView.setText(String.format("%.1f", (number / 1000f)) + "k");
                        } else {
                            tvView.setText(audio.getViews() + "");
                        }
                    }

                    // Descriptions longer than 30 characters show their first 30 characters and
                    // reveal the toggle, e.g. a 45-character text shows 30 now and the last 15
                    // when expanded.
                    if (audio.getDescription() != null) {
                        if (audio.getDescription().length() > 30) {
                            tvDescriptionMusic.setText(audio.getDescription().substring(0, 30));
                            tvMor.setVisibility(View.VISIBLE);
                            tvMorPoint.setVisibility(View.VISIBLE);
                        } else {
                            tvDescriptionMusic.setText(audio.getDescription());
                            tvMor.setVisibility(View.GONE);
                            tvMorPoint.setVisibility(View.GONE);
                        }

                    }

                    // Thumbnails are relative paths appended to the media host prefix; the music
                    // placeholder shows while loading and on error.
                    if (audio.getThumbnail() != null) {
                        Glide.with(context).load("https://media-host.example" + audio.getThumbnail()).placeholder(R.drawable.ic_music2_news).error(R.drawable.ic_music2_news).into(imageViewMusicCover);
                    }

                    imageViewDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A file path containing "http" is used as a full URL; any other path
                            // gets the media host prefix. Nothing is downloaded when the path is
                            // null, but the event is still logged.
                            if (audio.getFile_path() != null) {
                                if (audio.getFile_path().contains("http"))
                                    downloadMusic(audio.getFile_path(), audio.getTitle(), audio.getDescription());
                                else
                                    downloadMusic("https://media-host.example" + audio.getFile_path(), audio.getTitle(), audio.getDescription());
                            }

                            logDownloadMusicEvent();
                        }
                    });

                    imageViewShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (audio.getFile_path() != null) {
                                if (audio.getFile_path().contains("http"))
                                    shareMusic(audio.getTitle(), audio.getDescription(), audio.getFile_path());
                                else
                                    shareMusic(audio.getTitle(), audio.getDescription(), "https://media-host.example" + audio.getFile_path());
                            }

                            logShareMusicEvent();
                        }
                    });

                    // removeAllIsPlaying clears every flag and calls notifyDataSetChanged, which
                    // only schedules a rebind; setting this row's flag afterwards means the rebind
                    // shows this row as the only one playing.
                    imageViewPlayCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            positionPlayer = position;
                            musicItemOnClick.musicItemOnClick(position);
                            removeAllIsPlaying();
                            statusPlaying.set(position, true);

                            logPlayMusicEvent();
                        }
                    });

                    // Switches the rows views directly for instant feedback, then updates
                    // statusTvMor so later rebinds give the same result. Expanding clears all
                    // other rows' flags, so only one row stays expanded. Collapsing clears every
                    // flag.
                    tvMor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e(TAG, "onClick:tvMor: " + position);
                            if (audio.getDescription() != null) {
                                if (audio.getDescription().length() > 30) {
                                    if (tvDescriptionMusicMor.getVisibility() == View.GONE) {
                                        tvDescriptionMusicMor.setVisibility(View.VISIBLE);
                                        tvDescriptionMusicMor.setText(audio.getDescription().substring(30));
                                        tvMorPoint.setVisibility(View.GONE);
                                        tvMor.setText("کمتر");

                                        removeAllTvMor();
                                        statusTvMor.set(position, true);
                                    } else {
                                        tvDescriptionMusicMor.setVisibility(View.GONE);
                                        tvMor.setText("بیشتر");
                                        tvMorPoint.setVisibility(View.VISIBLE);

                                        removeAllTvMor();

                                    }
                                } else {
                                    tvDescriptionMusicMor.setVisibility(View.GONE);
                                    tvMor.setVisibility(View.GONE);
                                }
                            }
                        }
                    });

                    // Restores the expanded state from statusTvMor, because the holder may have
                    // last shown another row. The true branch relies on the description having
                    // more than 30 characters, which only the toggle can set.
                    if (!statusTvMor.get(position)) {//false
                        Log.e(TAG, "onBind: " + position);
                        if (tvDescriptionMusicMor.getVisibility() == View.VISIBLE) {
                            tvDescriptionMusicMor.setVisibility(View.GONE);
                            tvMor.setText("بیشتر");
                            Log.e(TAG, "onBind: Yes");

                        }
                    } else {//true
                        tvDescriptionMusicMor.setVisibility(View.VISIBLE);
                        tvDescriptionMusicMor.setText(audio.getDescription().substring(30));
                        tvMor.setText("کمتر");
                        Log.e(TAG, "onBind: No");

                    }

                    // The playing row shows the player frame. Its cover is hidden only while
                    // MusicExoPlayerRecyclerView.isViewVisible is set. Every other row hides the
                    // frame and shows the cover.
                    if (statusPlaying.get(position)) {
                        if (frameLayoutExoplayerView.getVisibility() == View.INVISIBLE || frameLayoutExoplayerView.getVisibility() == View.GONE)
                            frameLayoutExoplayerView.setVisibility(View.VISIBLE);
                        if (rlmediaCover.getVisibility() == View.VISIBLE && MusicExoPlayerRecyclerView.isViewVisible)
                            rlmediaCover.setVisibility(View.INVISIBLE);
                    } else {
                        if (frameLayoutExoplayerView.getVisibility() == View.VISIBLE)
                            frameLayoutExoplayerView.setVisibility(View.INVISIBLE);
                        if (rlmediaCover.getVisibility() == View.GONE || rlmediaCover.getVisibility() == View.INVISIBLE)
                            rlmediaCover.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Rows that are not active are blanked and lose all click listeners, so a
                    // recycled holder cannot act on an earlier item.
                    tvTitleMusic.setText("");
                    tvView.setText("");
                    tvDescriptionMusic.setText("");
                    tvDescriptionMusicMor.setVisibility(View.GONE);
                    tvMor.setVisibility(View.GONE);
                    tvMorPoint.setVisibility(View.GONE);
                    Glide.clear(imageViewMusicCover);
                    imageViewMusicCover.setImageResource(R.drawable.ic_music2_news);
                    imageViewDownload.setOnClickListener(null);
                    imageViewShare.setOnClickListener(null);
                    imageViewPlayCover.setOnClickListener(null);
                    tvMor.setOnClickListener(null);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the header at position 0.
        return audioNews.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks the header row; every other position uses type 1.
        if (position == 0)
            return -1;
        return 1;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder.getItemViewType() == -1) {
            // the title row has nothing to bind
        } else {
            // The header shifts audio rows by one, so adapter position 1 shows audioNews[0].
            final NewsResponse.News.Audio audio = audioNews.get(position - 1);
            ((ViewHolderNormal) holder).bind(position, audio);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // Type -1 inflates the header layout; any other type gets an audio row holder.
        switch (viewType) {
            case -1: {
                view = LayoutInflater.from(context).inflate(R.layout.item_music_news_title, parent, false);
                viewHolder = new ViewHolderSingleItem(view);
                break;
            }
            default: {
                view = LayoutInflater.from(context).inflate(R.layout.items_news_music, parent, false);
                viewHolder = new ViewHolderNormal(view);
            }
        }
        return viewHolder;
    }

    public class ViewHolderSingleItem extends RecyclerView.ViewHolder {
        public ViewHolderSingleItem(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Shows a yes/no dialog. Only the positive button builds the request and hands it to the
     * system DownloadManager, which runs the download and shows progress outside the app.
     */
    private void downloadMusic(final String url, final String title, final String description) {

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle("");
        dialog.setMessage("آیا مایل به دانلود این آهنگ هستید؟");

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "بله", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String fileName = url;
                // The extension is the text after the last dot in the URL, e.g. ".../song.mp3"
                // gives "mp3". With no dot, lastIndexOf returns -1 and the whole URL is taken.
                String ext = fileName.substring((fileName.lastIndexOf(".")) + 1);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

                //Setting title of request
                request.setTitle("دانلود آهنگ " + title);

                //Setting description of request
                request.setDescription(description);

                // Both Wi-Fi and mobile data are allowed for the download.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

                request.allowScanningByMediaScanner();
                // DIRECTORY_DOWNLOADS is only a folder name here, so downloadDir is a relative
                // path. Its string form is used below as the subfolder.
                File downloadDir = new File(Environment.DIRECTORY_DOWNLOADS, "Sharinoo");
                downloadDir.mkdirs();

                // The file goes into the app's external files directory under the relative
                // subfolder, named after the title plus the extension.
                request.setDestinationInExternalFilesDir(context, String.valueOf(downloadDir), title + "." + ext);

                // The system notification stays visible during the download and after it
                // completes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                manager.enqueue(request);

            }
        });

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "خیر", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Logs the user id as a string under "music_user_id". The play event uses the key "user_id"
     * instead.
     */
    private void logDownloadMusicEvent() {
        Bundle bundle = new Bundle();

        bundle.putString("music_user_id", "" + appPreferencesHelper.getUserId());

        firebaseAnalytics.logEvent("download_music", bundle);
    }

    private void logPlayMusicEvent() {
        Bundle bundle = new Bundle();

        bundle.putString("user_id", "" + appPreferencesHelper.getUserId());

        firebaseAnalytics.logEvent("play_music", bundle);
    }

    private void logShareMusicEvent() {
        Bundle bundle = new Bundle();

        bundle.putString("music_user_id", "" + appPreferencesHelper.getUserId());

        firebaseAnalytics.logEvent("share_music", bundle);

    }

    /**
     * Builds a plain-text message of separate lines: a title line, the description, the audio URL,
     * a promotional line, a store label and the app link from the string resources. It then opens
     * a chooser for apps that accept ACTION_SEND.
     */
    private void shareMusic(String title, String description, String file_path) {

        String message = "";

        message = "آهنگ " + title;
        message += "\n";

        message = message + description;
        message += '\n';

        message += file_path;

        message += "\n";
        message += "میتونی جزئیات این آهنگ رو در برنامه سنه آگرین (شارینو) ببینی";
        message += "\n";
        message += "دریافت آخرین نسخه از کافه بازار: ";
        message += "\n";
        message += context.getResources().getString(R.string.link_app);

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // FLAG_ACTIVITY_NEW_TASK allows the chooser to start even when the stored context is not
        // an Activity.
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "ارسال آهنگ");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        context.startActivity(Intent.createChooser(sharingIntent, "ارسال آهنگ"));
    }

    /**
     * Resets indices 0 to audioNews.size(), which covers the header and one row per item, then
     * requests a full rebind.
     */
    public void removeAllIsPlaying() {
        for (int i = 0; i < audioNews.size() + 1; i++) {
            statusPlaying.set(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Same index range as removeAllIsPlaying but with no rebind, because the tvMor click has
     * already updated the visible row.
     */
    public void removeAllTvMor() {
        for (int i = 0; i < audioNews.size() + 1; i++) {
            statusTvMor.set(i, false);
        }
    }

    /**
     * Lets code outside the adapter mark a playing row. Position 0 is the header and is ignored;
     * any other position becomes the only row flagged as playing.
     */
    public void setStatusPlaying(int position) {

        Log.e(TAG, "setStatusPlaying: " + position);

        if (position != 0) {
            removeAllIsPlaying();
            statusPlaying.set(position, true);
        }
    }

}
