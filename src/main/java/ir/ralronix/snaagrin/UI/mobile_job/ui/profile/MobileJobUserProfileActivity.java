/*
 * Shows the user's mobile-job profile menu: three cards open the user's own jobs, their wished
 * jobs and the city picker, and a back icon closes the screen. onCreate sets the layout, binds the
 * views, then registers the activity as the single click listener for all four views, and onClick
 * picks what to do by the clicked view's id.
 */
package ir.ralronix.snaagrin.UI.mobile_job.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.select_city.view.SelectCityActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.user_mobile_job.UserMobileJobsActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.user_mobile_job_wishs.UserMobileJobWishsActivity;

public class MobileJobUserProfileActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.cardViewUserMobileJobs)
    CardView cardViewUserMobileJobs;
    @BindView(R.id.cardViewUserWishMobileJobs)
    CardView cardViewUserWishMobileJobs;
    @BindView(R.id.cardViewUserCity)
    CardView cardViewUserCity;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;


    /**
     * Must run after binding; one listener serves all four views, so a view added here also needs
     * a case in onClick.
     */
    private void initViews() {
        cardViewUserMobileJobs.setOnClickListener(this);
        cardViewUserWishMobileJobs.setOnClickListener(this);
        cardViewUserCity.setOnClickListener(this);
        imageViewBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays null for the back icon and for any unmatched id, so only the three cards start an
        // activity.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.cardViewUserMobileJobs:
                intent = new Intent(MobileJobUserProfileActivity.this, UserMobileJobsActivity.class);
                break;
            case R.id.cardViewUserWishMobileJobs:
                intent = new Intent(MobileJobUserProfileActivity.this, UserMobileJobWishsActivity.class);
                break;
            case R.id.cardViewUserCity:
                intent = new Intent(MobileJobUserProfileActivity.this, SelectCityActivity.class);
                break;
            case R.id.imageViewBack:
                onBackPressed();
                break;
        }

        if (intent != null)
            startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_job_user_profile);
        // Binding must happen before initViews, which reads the bound cards and icon.
        ButterKnife.bind(this);

        initViews();
    }
}
