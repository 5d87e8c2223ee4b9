/*
 * Shows one of today's news pictures in a dialog with its image, title, description and a Jalali
 * day and month. From there the user can open the image in a slider popup or share the news as
 * text. The constructor does all the setup: it binds the layout, sizes the card and image,
 * resolves the image link and fills the views. show then only displays the dialog, and share taps
 * arrive through onClick.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.adapter.ImageAdapterShowImageTodayNews;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.NewsResponse;
import ir.ralronix.snaagrin.UTILS.GetDisplaySize;
import ir.ralronix.snaagrin.helper.DateHelper;

import java.util.ArrayList;

public class PopUpTodayNews implements View.OnClickListener {

    private String TAG = PopUpTodayNews.class.getName();
    private Activity activity;
    private View customView;
    @BindView(R.id.coordinatorTodayNews)
    CoordinatorLayout coordinatorTodayNews;
    @BindView(R.id.imageViewShare)
    ImageView imageViewShare;
    @BindView(R.id.imageViewPictureTodayNews)
    ImageView imageViewPictureTodayNews;
    @BindView(R.id.tvDayTodayNews)
    TextView tvDayTodayNews;
    @BindView(R.id.tvMonthTodayNews)
    TextView tvMonthTodayNews;
    @BindView(R.id.tvTitleTodayNews)
    TextView tvTitleTodayNews;
    @BindView(R.id.tvDescriptionTodayNews1)
    TextView tvDescriptionTodayNews1;
    @BindView(R.id.tvDescriptionTodayNews2)
    TextView tvDescriptionTodayNews2;
    private Dialog alertDialog;
    private NewsResponse.News.Picture todayNewsPicture;
    DateHelper dateHelper;
    /**
     * The resolved image link, shared by the slider list and the share text.
     */
    private String urlImage;

    public PopUpTodayNews(Activity activity, NewsResponse.News.Picture todayNewsPicture) {
        this.activity = activity;
        this.todayNewsPicture = todayNewsPicture;
        customView = LayoutInflater.from(activity).inflate(R.layout.popup_today_news, null);

        // Fills the @BindView fields from the inflated view; every later step that touches those
        // views depends on this running first.
        ButterKnife.bind(this, customView);
        dateHelper = new DateHelper();

        alertDialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_DarkActionBar);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(customView);

        // The card gets the computed item width, and the image gets both the width and the height,
        // so the picture's size does not depend on the text below it.
        GetDisplaySize size = new GetDisplaySize(activity, 1, 0.0, 6.0, 4.0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size.getWidthItem(), ViewGroup.LayoutParams.WRAP_CONTENT);
        coordinatorTodayNews.setLayoutParams(params);

        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
                size.getWidthItem(), size.getHeightItem());
        imageViewPictureTodayNews.setLayoutParams(lp);



        // A path containing "http" is used as a full link; anything else is appended to the fixed
        // host.
        if (todayNewsPicture.getFile_path().contains("http")){
            urlImage = todayNewsPicture.getFile_path();
        }else {
            urlImage =  "https://news.example" + todayNewsPicture.getFile_path();
        }

        Glide.with(activity).load(urlImage).into(imageViewPictureTodayNews);

        // A one-element list, because the slider adapter takes a list of links.
        final ArrayList<String> imageLinks = new ArrayList<>();
        imageLinks.add(urlImage);


        imageViewPictureTodayNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageAdapterShowImageTodayNews imageShowSlider = new ImageAdapterShowImageTodayNews(activity, imageLinks);
                PopupShowImageTodayNews popupShowImageSlider = new PopupShowImageTodayNews(activity, imageShowSlider);
                popupShowImageSlider.show();
            }
        });

        tvTitleTodayNews.setText(todayNewsPicture.getTitle());
        tvDescriptionTodayNews1.setText(todayNewsPicture.getDescription());
        tvDescriptionTodayNews2.setText(todayNewsPicture.getDescription());
        // Characters 8–9 of the converted date are shown as the day, and characters 5–6 are parsed
        // as the month number. For a string shaped like yyyy/mm/dd that gives the day and month. A
        // string shorter than ten characters makes substring throw, and non-digits at 5–6 make
        // parseInt throw.
        tvDayTodayNews.setText(dateHelper.getDateJalaliByAD(todayNewsPicture.getCreated_at(), true).substring(8, 10));
        tvMonthTodayNews.setText(dateHelper.getMonthJalai(Integer.parseInt(dateHelper.getDateJalaliByAD(todayNewsPicture.getCreated_at(), true).substring(5, 7))));
        Log.e(TAG, "PopUpTodayNews: " + dateHelper.getMonthJalai(Integer.parseInt(dateHelper.getDateJalaliByAD(todayNewsPicture.getCreated_at(), true).substring(5, 7))));

        imageViewShare.setOnClickListener(this);
    }

    public void show() {
        alertDialog.show();
    }

    private void shareTodayNews(String title, String description, String imageUrl) {
        // The message is built line by line: fixed Persian text with the title, then the image
        // link, two more fixed lines, and the app link resource.
        String shareBody = "خبر فوری" + " " + title;
        shareBody = shareBody + "\n" + imageUrl;
        shareBody = shareBody + "\n" + "میتونی جزئیات این خبر رو در برنامه سنه آگرین (شارینو) ببینی";
        shareBody = shareBody + "\n" + "دریافت آخرین نسخه از کافه بازار: ";
        shareBody = shareBody + "\n" + activity.getResources().getString(R.string.link_app);

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "اشتراک خبر");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // Always goes through the system chooser, titled with the same Persian text as the
        // subject.
        activity.startActivity(Intent.createChooser(sharingIntent, "اشتراک خبر"));
    }

    @Override
    public void onClick(View v) {
        // Only the share button is registered with this listener; any other id matches no case and
        // does nothing.
        switch (v.getId()){
            case R.id.imageViewShare:{
                shareTodayNews(todayNewsPicture.getTitle(),todayNewsPicture.getDescription(),urlImage);
            }
            break;
        }
    }
}
