/*
 * Shows the signed-in user's header above a three-page pager of lists. onCreate binds the header
 * views and both click handlers, then initTab builds the tab strip and the pager. onResume refills
 * the header from stored preferences each time the screen returns, so edits made in the enroll
 * screen appear. The strip and the pager both start on index 2.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.user_profile.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.gigamole.navigationtabstrip.NavigationTabStrip;

import ir.ralronix.snaagrin.FRAGMENTS.FragmentLocation;
import ir.ralronix.snaagrin.FRAGMENTS.FragmentOwner;
import ir.ralronix.snaagrin.FRAGMENTS.FragmentReport;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.complete_registration.view.EnrollUserActivity;
import ir.ralronix.snaagrin.helper.FontHelper;

/**
 * The signed-in user's profile hub: name, mobile and avatar with a link to edit them, and three
 * tabs for the user's reports, the places the user registered and the places the user owns.
 */
public class ProfileUserActivity extends BaseActivity {

    private ImageView imageViewBack, imgAvatar;
    private TextView tvName, tvMobile;
    private Button btnEditProfile;

    /**
     * Three pages; the titles must stay in the order that ViewPagerAdapter.getPageTitle returns.
     * The pager starts on page 2, the owned places.
     */
    private void initTab() {
        NavigationTabStrip navigationTabStrip = findViewById(R.id.navigationTabStrip);
        navigationTabStrip.setTitles("گزارش ها", "مکان های ثبت شده", "کسب و کارهای من");
        // Selects the last tab, matching setCurrentItem(2) below.
        navigationTabStrip.setTabIndex(2, true);
        navigationTabStrip.setStripColor(Color.RED);
        navigationTabStrip.setStripWeight(6);
        navigationTabStrip.setStripFactor(2);
        navigationTabStrip.setTypeface(FontHelper.getFontDiroz(this));
        navigationTabStrip.setStripType(NavigationTabStrip.StripType.LINE);
        navigationTabStrip.setStripGravity(NavigationTabStrip.StripGravity.BOTTOM);
        navigationTabStrip.setCornersRadius(3);
        navigationTabStrip.setAnimationDuration(300);
        navigationTabStrip.setInactiveColor(Color.GRAY);
        navigationTabStrip.setActiveColor(Color.parseColor("#cc0044"));
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Built with the activity's fragment manager; after recreation it reuses fragments already
        // there instead of calling getItem.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(2);
        navigationTabStrip.setViewPager(viewPager);
    }

    /**
     * Fills the header from the stored user; runs again on each resume, so changes saved in the
     * edit screen show when the user comes back.
     */
    private void setUserData() {
        String name = getPreferencesHelper().getUserName();
        // The literal text "null" counts as a missing name; in that case the view keeps the text
        // it already had, from the layout or an earlier resume.
        if (name != null && name.length() != 0 && !name.equals("null")) {
            tvName.setText(name);
        }
        String mobile = getPreferencesHelper().getUserMobile();
        if (mobile != null && mobile.length() != 0 && !mobile.equals("null")) {
            // Adds a leading zero only when one is missing: a stored value that begins with 9 gets
            // 0 in front, and one that begins with 0 is shown as is.
            tvMobile.setText(mobile.startsWith("0") ? mobile : "0" + mobile);
        }
        String avatar = getPreferencesHelper().getUserAvatar();
        // A path of one character or less is skipped, which leaves the current image; otherwise
        // the path is joined to a fixed base address and Glide loads it into the avatar view, tied
        // to this activity's lifecycle.
        if (avatar != null && avatar.length() > 1) {
            Glide.with(this).load("https://catalog.example" + avatar).into(imgAvatar);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_user);

        imageViewBack = findViewById(R.id.imageViewBack);
        imgAvatar = findViewById(R.id.imgAvatar);
        tvName = findViewById(R.id.tvName);
        tvMobile = findViewById(R.id.tvMobile);
        btnEditProfile = findViewById(R.id.btnEditProfile);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProfileUserActivity.this, EnrollUserActivity.class));
            }
        });

        // initTab runs after setContentView because it looks up the strip and the pager by id.
        initTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate on first show, so onCreate needs no call of its own.
        setUserData();
    }

    /**
     * Page 0 lists the user's reports, page 1 the places the user registered and page 2 the
     * places the user owns.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * The one-argument constructor keeps the default behavior, BEHAVIOR_SET_USER_VISIBLE_HINT,
         * rather than the resume-only flag.
         */
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns a new fragment on each call; the adapter calls getItem only when the manager
            // has no fragment for that position, so each page is created once per manager.
            if (i == 0) {
                return new FragmentReport();
            } else if (i == 1) {
                return new FragmentLocation();
            }
            return new FragmentOwner();
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "گزارش ها";
            } else if (position == 1) {
                return "مکان های ثبت شده";
            }
            return "کسب و کارهای من";
        }
    }
}
