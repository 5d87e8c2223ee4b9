/*
 * Shows "today's news" pictures in a RecyclerView, one row type per picture, with no header row.
 * Each bind first clears the image, the texts and the click listener. It then fills them only for
 * pictures whose active value is 1. Tapping a filled row opens a PopUpTodayNews popup for that
 * picture and logs a Firebase Analytics event. addItems appends to the list given to the
 * constructor and rebinds everything.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.NewsResponse;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.utils.PopUpTodayNews;

import java.util.ArrayList;

public class AdapterNewsToday extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private
    Context context;
    private ArrayList<NewsResponse.News.Picture> todayNewsList;
    private String TAG = AdapterNewsToday.class.getName();
    /**
     * Shared by all binds, but only read within the bind that sets it.
     */
    private String urlImage;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * The context must be an Activity, because the row click casts it to one to open the popup.
     */
    public AdapterNewsToday(Context context, ArrayList<NewsResponse.News.Picture> newsPicture) {
        this.context = context;
        this.todayNewsList = newsPicture;

        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

    }

    /**
     * Appends to the list object passed to the constructor, then requests a full rebind.
     */
    public void addItems(ArrayList<NewsResponse.News.Picture> todayNews) {
        todayNewsList.addAll(todayNews);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return todayNewsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolderNormal viewHolderNormal = (ViewHolderNormal) holder;

        // Clearing comes first because holders are recycled. A row that is inactive, or has null
        // fields, would otherwise show the previous picture's image, texts or click action.
        final NewsResponse.News.Picture picture = todayNewsList.get(position);

        // Only active == 1 pictures are bound. Null fields are left blank.
        Glide.clear(viewHolderNormal.imageViewPicture);
        viewHolderNormal.tvDescription.setText(null);
        viewHolderNormal.tvTitle.setText(null);
        viewHolderNormal.tvHeadTitle.setText(null);
        viewHolderNormal.itemView.setOnClickListener(null);

        if (picture != null) {

            if (picture.getActive() != null && picture.getActive().intValue() == 1) {
                if (picture.getFile_path() != null) {
                    // A file path containing "http" is loaded as is; any other path gets the media
                    // host prefix. The default image shows if loading fails.
                    urlImage = picture.getFile_path();
                    if (picture.getFile_path().contains("http")) {
                        urlImage = picture.getFile_path();
                    } else {
                        urlImage = "https://media-host.example" + picture.getFile_path();
                    }

                    Glide.with(context)
                            .load(urlImage)
                            .error(R.drawable.ic_default_locations)
                            .into(viewHolderNormal.imageViewPicture);
                }

                if (picture.getDescription() != null) {
                    viewHolderNormal.tvDescription.setText(picture.getDescription());
                }

                if (picture.getTitle() != null) {
                    viewHolderNormal.tvTitle.setText(picture.getTitle());
                }

                if (picture.getHead_title() != null) {
                    viewHolderNormal.tvHeadTitle.setText(picture.getHead_title());
                }

                viewHolderNormal.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup receives the Activity and the bound picture. The logged event
                        // name and bundle are fixed strings, the same for every picture.
                        PopUpTodayNews popUpTodayNews = new PopUpTodayNews((Activity) context, picture);
                        popUpTodayNews.show();

                        Bundle bundle = new Bundle();
                        bundle.putString("newstest", "newstets");

                        firebaseAnalytics.logEvent("open_competition_top_users_fragment", bundle);
                    }
                });

            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_today_news, parent, false);
        return new ViewHolderNormal(view);
    }

    /**
     * The constructor also looks up a layout, a tvMor text and a card view, but only the image and
     * the three text views are kept for binding.
     */
    public class ViewHolderNormal extends RecyclerView.ViewHolder {

        ImageView imageViewPicture;
        TextView tvTitle;
        TextView tvDescription;
        TextView tvHeadTitle;

        public ViewHolderNormal(@NonNull View itemView) {
            super(itemView);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.relativeTodayNews);
            imageViewPicture = itemView.findViewById(R.id.imageViewPictureTodayNews);
            tvTitle = itemView.findViewById(R.id.tvTitleTodayNews);
            tvDescription = itemView.findViewById(R.id.tvDescriptionTodayNews);
            TextView tvMor = itemView.findViewById(R.id.tvMorTodayNews);
            CardView cardView = itemView.findViewById(R.id.cardViewTodayNews);
            tvHeadTitle = itemView.findViewById(R.id.tvHeadTitleTodayNews);

        }
    }

}
