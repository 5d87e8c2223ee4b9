/*
 * Feeds a RecyclerView of news videos. Adapter position 0 is a title header, and each later
 * position p shows videoNew[p - 1] as a card with a cover image, a view count, a 30-character
 * description preview and download, share and play buttons. Two flag lists indexed by adapter
 * position hold per-row UI state: statusPlaying marks the row whose player frame replaces its
 * cover, and statusTvMor marks the row whose description is expanded, so recycled views get the
 * right look back on rebind. A play tap records the row, reports it through the VideoItemOnClick
 * callback, clears every playing flag, sets its own and rebinds the list so only that row shows
 * the player. Download asks for confirmation and queues the file with the system DownloadManager,
 * share opens a text chooser, and each action logs an analytics event carrying the stored user id.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.adapter;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pnikosis.materialishprogress.ProgressWheel;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.NewsResponse;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.VideoExoPlayerRecyclerView;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.helper.IsPackageInstalled;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdapterVideoNews extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds the very list passed to the constructor, not a copy, and addItems appends to it, so
     * the caller's list grows too.
     */
    private ArrayList<NewsResponse.News.Video> videoNew;
    public static ArrayList<ExoPlayer> player;
    /**
     * Adapter position of the row whose play button was tapped last; -1 until the first tap.
     */
    private int positionPlayer = -1;
    /**
     * Indexed by adapter position, header included; bind reads it to decide between showing the
     * cover and showing the player frame.
     */
    private List<Boolean> statusPlaying;
    /**
     * Indexed by adapter position; bind uses it to restore or undo the expanded description when a
     * recycled view is rebound.
     */
    private List<Boolean> statusTvMor;

    /**
     * Receives the adapter position of the tapped row, header counted. SetVideoItemOnClick must be
     * called before any play tap, because the play listener calls it without a null check.
     */
    public VideoItemOnClick videoItemOnClick;
    private FirebaseAnalytics firebaseAnalytics;
    private AppPreferencesHelper appPreferencesHelper;

    private String TAG = AdapterVideoNews.this.getClass().getName();

    public interface VideoItemOnClick{
        void videoItemOnClick(int position);
    }

    public void SetVideoItemOnClick(VideoItemOnClick videoItemOnClick){
        this.videoItemOnClick=videoItemOnClick;
    }



    public AdapterVideoNews(Context context, ArrayList<NewsResponse.News.Video> videoNew) {
        this.context = context;
        this.videoNew = videoNew;
        player = new ArrayList<>();
        statusPlaying=new ArrayList<>();
        statusTvMor=new ArrayList<>();
        // Seeds one false flag in each list at index 0, the header position.
        statusPlaying.add(false);
        statusTvMor.add(false);
        new IsPackageInstalled();
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.appPreferencesHelper = new AppPreferencesHelper(context);
    }

    public void addItems(ArrayList<NewsResponse.News.Video> newVideos){
        Boolean isFalse=false;
        this.videoNew.addAll(newVideos);
        // Appends newVideos.size() + 1 false flags at the end, so existing flags keep their
        // positions.
        for (int i=0;i<newVideos.size()+1;i++){
            statusPlaying.add(isFalse);
            statusTvMor.add(isFalse);
        }
        // Rebinds every row, so the appended videos appear and existing rows reapply their flags.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // The extra slot is the header at position 0, so position p maps to videoNew index p - 1.
        return videoNew.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type -1 selects the header layout in onCreateViewHolder; every other position gets type
        // 1.
        if (position==0){
            return -1;
        }else
            return 1;
    }

    public  class  ViewHolderNormal extends RecyclerView.ViewHolder{


        private LinearLayout linearVideo;
        private RelativeLayout rootRelative;
        private TextView tvTitleVideo,tvDescriptionVideo,tvDescriptionVideoMor,tvViewVideo,tvMor,tvMorPoint;
        public FrameLayout frameLayoutExoplayerView;
        private View parent;
        private ImageView imageViewDownload,imageViewShare,imageViewMediaCover;
        private ImageView imageViewPlayVideo;
        public ProgressWheel progressBar;
        public CoordinatorLayout coordinatorViewMediaCover;
        public CardView cardViewMediaCover;
        private RelativeLayout rlExoplayerView;

        public ViewHolderNormal(View itemView) {
            super(itemView);
            parent=itemView;
            frameLayoutExoplayerView=itemView.findViewById(R.id.frameLayoutExoplayerView);
            tvTitleVideo=itemView.findViewById(R.id.tvTitle);
            tvDescriptionVideo=itemView.findViewById(R.id.tvDescriptionVideo);
            tvDescriptionVideoMor=itemView.findViewById(R.id.tvDescriptionVideoMor);
            tvViewVideo=itemView.findViewById(R.id.tvView);
            tvMor=itemView.findViewById(R.id.tvMor);
            tvMorPoint=itemView.findViewById(R.id.tvMorPoint);
            linearVideo=itemView.findViewById(R.id.linearVideo);
            rootRelative=itemView.findViewById(R.id.rootRelative);
            imageViewDownload=itemView.findViewById(R.id.imageViewDownload);
            imageViewShare=itemView.findViewById(R.id.imageViewShare);
            progressBar=itemView.findViewById(R.id.progressWheel);
            imageViewMediaCover=itemView.findViewById(R.id.imageViewMediaCover);
            coordinatorViewMediaCover=itemView.findViewById(R.id.coordinatorViewMediaCover);
            imageViewPlayVideo=itemView.findViewById(R.id.imageViewPlayVideo);

        }

        /**
         * position is the adapter position, not the index into videoNew. The click handlers below
         * capture it at bind time.
         */
        void bind(int position, NewsResponse.News.Video video) {

            // Lets code that holds only the item view reach this holder and its views through
            // getTag.
            parent.setTag(this);
            if (video != null) {
                if (video.getActive() != null) {
                    // Only videos with active == 1 get their title, count, description and cover
                    // filled in; for others the recycled view keeps whatever its previous bind
                    // left there.
                    if (video.getActive()==1){
                        tvTitleVideo.setText(video.getTitle());
                        // The view count is parsed from its string form. For example, 1530 gives
                        // "1.5k" and 1000 gives "1.0k", while 999 takes the else branch and prints
                        // "999". String.format uses the default locale, so the decimal separator
                        // follows it.
                        float viewCount=Float.parseFloat(video.getViews()+"");
                        if (viewCount>=1000){
                            tvViewVideo.setText(String.format("%.1f", viewCount/1000) + "k");
                        }else {
                            tvViewVideo.setText(video.getViews() + "");
                        }

                        if (video.getDescription()!=null){
                            // A 45-character description shows characters 0 to 29 here with the
                            // "more" label and the "..." marker; characters 30 to 44 go to
                            // tvDescriptionVideoMor when it is expanded.
                            if (video.getDescription().length()>30) {
                                tvDescriptionVideo.setText(video.getDescription().substring(0, 30));
                                tvMor.setVisibility(View.VISIBLE);
                                tvMorPoint.setVisibility(View.VISIBLE);
                            } else {
                                tvDescriptionVideo.setText(video.getDescription());
                                tvMor.setVisibility(View.GONE);
                                tvMorPoint.setVisibility(View.GONE);
                            }
                        }
                        // setClipToOutline exists only from API 21, so older devices skip it and
                        // leave the cover unclipped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            imageViewMediaCover.setClipToOutline(true);
                        }
                        if (video.getPreload_picture()!=null) {
                            // Links that contain "http" load as given. Any other link is treated
                            // as a path on the media host and gets that host prefixed. The same
                            // drawable serves as both placeholder and error image.
                            if (video.getPreload_picture().contains("http")) {
                                Glide.with(context).load(video.getPreload_picture())
                                        .placeholder(R.drawable.ic_default_locations)
                                        .error(R.drawable.ic_default_locations)
                                        .into(imageViewMediaCover);
                            }else {
                                Glide.with(context).load("https://media.example"+video.getPreload_picture())
                                        .placeholder(R.drawable.ic_default_locations)
                                        .error(R.drawable.ic_default_locations)
                                        .into(imageViewMediaCover);
                            }
                        }
                    }
                }
                // This listener is attached only when video is non-null. The event is logged
                // before the confirmation dialog, so it counts even if the user then declines.
                imageViewDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (video.getFile_path()!=null)
                        {
                            logDownloadVideoEvent();
                            if(video.getFile_path().contains("http"))
                                downloadVideo(video.getFile_path(),video.getTitle(),video.getDescription());
                            else
                                downloadVideo("https://media.example"+video.getFile_path(),video.getTitle(),video.getDescription());
                        }
                    }
                });

            }
            // A null file path shares nothing and logs nothing. The share event is logged only
            // after the chooser has been started.
            imageViewShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (video.getFile_path()==null)
                        return;
                    if (video.getFile_path().contains("http"))
                        shareVideo(video.getTitle(), video.getDescription(), video.getFile_path());
                    else
                        shareVideo(video.getTitle(), video.getDescription(), "https://media.example" + video.getFile_path());
                    logShareVideoEvent();

                }
            });

            imageViewPlayVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // positionPlayer and the callback come first. removeAllIsPlaying then clears
                    // every flag and requests a full rebind, and that rebind runs in a later
                    // layout pass, after the set below, so only this row binds as playing.
                    positionPlayer=position;
                    videoItemOnClick.videoItemOnClick(position);
                    removeAllIsPlaying();
                    statusPlaying.set(position,true);
                    logPlayVideoEvent();

                }
            });



            tvMor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "onClick:tvMor: " + position);
                    if (video.getDescription()!=null){
                        if (video.getDescription().length()>30) {
                            // Expanding shows the text after character 30 and switches the label
                            // to "less". removeAllTvMor then set(position) leaves only this row
                            // flagged as expanded.
                            if (tvDescriptionVideoMor.getVisibility()==View.GONE){
                                tvDescriptionVideoMor.setVisibility(View.VISIBLE);
                                tvDescriptionVideoMor.setText(video.getDescription().substring(30));
                                tvMorPoint.setVisibility(View.GONE);
                                tvMor.setText("کمتر");
                                removeAllTvMor();
                                statusTvMor.set(position,true);
                            }else{
                                // Collapsing clears every expansion flag, so no row comes back
                                // expanded on rebind. removeAllTvMor does not notify the adapter,
                                // so other visible rows keep their current text until they are
                                // rebound.
                                tvDescriptionVideoMor.setVisibility(View.GONE);
                                tvMorPoint.setVisibility(View.VISIBLE);
                                tvMor.setText("بیشتر");
                                removeAllTvMor();
                            }
                        }else{
                            // A description of 30 characters or fewer has nothing to expand, so
                            // the extra text and the label are hidden.
                            tvDescriptionVideoMor.setVisibility(View.GONE);
                            tvMor.setVisibility(View.GONE);
                        }
                    }
                }
            });



            // A recycled view may still be expanded from another row. A false flag collapses it
            // and resets the label. A true flag re-expands it with the text after character 30,
            // which works because the flag is set only for descriptions longer than 30.
            if (statusTvMor.get(position)==false){
                Log.e(TAG, "onBind: "+position);
                if (tvDescriptionVideoMor.getVisibility()==View.VISIBLE){
                    tvDescriptionVideoMor.setVisibility(View.GONE);
                    tvMor.setText("بیشتر");
                }
            } else{
                tvDescriptionVideoMor.setVisibility(View.VISIBLE);
                tvDescriptionVideoMor.setText(video.getDescription().substring(30));
                tvMor.setText("کمتر");
            }



            // The playing row shows its player frame, and it hides the cover only while
            // VideoExoPlayerRecyclerView.isViewVisible is true. Every other row hides the frame as
            // INVISIBLE, which keeps its layout space, and shows the cover again.
            if (statusPlaying.get(position)==true){
                if(frameLayoutExoplayerView.getVisibility()==View.INVISIBLE || frameLayoutExoplayerView.getVisibility()==View.GONE){
                    frameLayoutExoplayerView.setVisibility(View.VISIBLE);
                }
                if(coordinatorViewMediaCover.getVisibility()==View.VISIBLE && VideoExoPlayerRecyclerView.isViewVisible==true){
                    Log.e(TAG, "onBind: 1b" );
                    coordinatorViewMediaCover.setVisibility(View.INVISIBLE);
                }

            }else {
                Log.e(TAG, "onBind: 2");
                if(frameLayoutExoplayerView.getVisibility()==View.VISIBLE){
                    frameLayoutExoplayerView.setVisibility(View.INVISIBLE);
                }
                if(coordinatorViewMediaCover.getVisibility()==View.GONE || coordinatorViewMediaCover.getVisibility()==View.INVISIBLE){
                    Log.e(TAG, "onBind: 2b" );
                    coordinatorViewMediaCover.setVisibility(View.VISIBLE);
                }
            }
        }


    }

    /**
     * Sends "play_video" with the user id turned into a string by concatenation.
     */
    private void logPlayVideoEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id",appPreferencesHelper.getUserId()+"");
        firebaseAnalytics.logEvent("play_video", bundle);
    }
    /**
     * Same payload as the play event, under "download_video".
     */
    private void logDownloadVideoEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id",appPreferencesHelper.getUserId()+"");
        firebaseAnalytics.logEvent("download_video", bundle);
    }
    /**
     * Same payload as the play event, under "share_video".
     */
    private void logShareVideoEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id",appPreferencesHelper.getUserId()+"");
        firebaseAnalytics.logEvent("share_video", bundle);
    }



    /**
     * Header holder: the title layout is static, so it keeps no view references.
     */
    public class ViewHolderSingleItem extends RecyclerView.ViewHolder{
        public ViewHolderSingleItem(View view){
            super(view);
            LinearLayout linearLayout=view.findViewById(R.id.linearVideo);

        }
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The header binds nothing. Video rows subtract 1 to skip the header and pass the
        // unshifted position on as the flag index.
        if(holder.getItemViewType()==-1){
            ViewHolderSingleItem viewHolderSingleItem=(ViewHolderSingleItem)holder;
        }else {
            NewsResponse.News.Video video = videoNew.get(position - 1);
            ViewHolderNormal viewHolderNormal=(ViewHolderNormal)holder;
            viewHolderNormal.bind(position,video);




        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // -1 matches the header type that getItemViewType returns for position 0.
        if (viewType==-1)
        {
            view = LayoutInflater.from(context).inflate(R.layout.item_video_news_title, parent, false);
            return new ViewHolderSingleItem(view);

        }else{
            view = LayoutInflater.from(context).inflate(R.layout.items_news_video, parent, false);
            return new ViewHolderNormal(view);

        }


    }


    /**
     * Shows a yes/no dialog, and only "yes" builds and queues the download. "No" just dismisses.
     */
    private void downloadVideo(String url,String title,String description){
        AlertDialog alertDialog=new AlertDialog.Builder(context).create();
        alertDialog.setTitle("");
        alertDialog.setMessage("آیا مایل به دانلود این ویدیو هستید؟");
        alertDialog.setButton(alertDialog.BUTTON_POSITIVE, "بله",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String mimeString = url;
                        // The extension is the text after the last '.', so ".../clip.mp4" is saved
                        // as "<title>.mp4". If the URL has no '.', lastIndexOf returns -1 and the
                        // whole URL becomes the extension.
                        String extension = mimeString.substring(mimeString.lastIndexOf(".")+1);
                        DownloadManager.Request request=new DownloadManager.Request(Uri.parse(url));
                        request.setTitle("دانلود ویدیوی "+title);
                        request.setDescription(description);
                        // Allows the download over either Wi-Fi or mobile data.
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                        request.allowScanningByMediaScanner();
                        // DIRECTORY_DOWNLOADS is the folder name "Download", so
                        // String.valueOf(file) gives the relative path "Download/<folder>", which
                        // is then used as a subdirectory of the app's external files directory.
                        File file = new File(Environment.DIRECTORY_DOWNLOADS, "Sharinoo");
                        file.mkdirs();
                        request.setDestinationInExternalFilesDir(context, String.valueOf(file),title+"."+extension);
                        // The notification is shown while downloading and stays after completion.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        DownloadManager downloadManager=(DownloadManager)context.getSystemService(context.DOWNLOAD_SERVICE);
                        // The id that enqueue returns is discarded, so this code does not track
                        // the download afterwards.
                        downloadManager.enqueue(request);
                    }
                });
        alertDialog.setButton(alertDialog.BUTTON_NEGATIVE, "خیر",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });

        alertDialog.show();

    }

    private void shareVideo(String title,String description,String url){
        // The body is built line by line: the title, the description, the video URL, a promotional
        // line, a store line and the app link from R.string.link_app.
        String shareBody="ویدیوی "+title+"\n";
        shareBody+=description;
        shareBody+="\n";
        shareBody+=url;
        shareBody+="\n";
        shareBody+="میتونی جزئیات این ویدیو رو در برنامه سنه آگرین (شارینو) ببینی";
        shareBody+="\n";
        shareBody+="دریافت آخرین نسخه از کافه بازار: ";
        shareBody+="\n";
        shareBody+=context.getResources().getString(R.string.link_app);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Needed because startActivity is called on the adapter's Context, which may not be an
        // Activity.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "ارسال ویدیو");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        context.startActivity(Intent.createChooser(sendIntent, "ارسال ویدیو"));
    }

    /**
     * Clears the flags for positions 0 through videoNew.size(), header included, and notifies the
     * adapter so every visible row rebinds with its cover shown.
     */
    public void removeAllIsPlaying(){
        for (int i=0;i<videoNew.size()+1;i++){
            statusPlaying.set(i,false);
        }
        notifyDataSetChanged();
    }

    /**
     * Covers the same range as removeAllIsPlaying but does not notify the adapter; the tapped
     * row's listener updates its own views directly.
     */
    public void removeAllTvMor(){
        for (int i=0;i<videoNew.size()+1;i++){
            statusTvMor.set(i,false);
        }
    }


}
