/*
 * Runs the referral-reward screen. getGift fetches the reward amounts, the balance and up to three
 * slides, then builds the tab pager. A user who has not yet used a referral code types an
 * 8-character code; a POST to user/invite that answers status 200 reveals four one-digit boxes.
 * Filling those boxes, by hand or from an incoming SMS, posts the 4-digit code to
 * user/invite/verify. The point fields that getGift stores are read later by dialogs and the share
 * text, and appUser must be loaded from the session before getGift builds its URL.
 */
package ir.ralronix.snaagrin.UI;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.readystatesoftware.viewbadger.BadgeView;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.FRAGMENTS.Fragment_JayezeProducts;
import ir.ralronix.snaagrin.INTERFACE.JayezeActivityInterface;
import ir.ralronix.snaagrin.MODEL.AppUser;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.SERVICE.ServiceGetUser;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.karyabi.helper.SettingHelperSnaAgrin;
import ir.ralronix.snaagrin.UI.snaagrin.MainActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.helper.AppSessionHelper;
import ir.ralronix.snaagrin.helper.BadgeHelper;
import ir.ralronix.snaagrin.helper.FontHelper;
import ir.ralronix.snaagrin.helper.GeneralDialog;
import ir.ralronix.snaagrin.helper.TextHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every button click goes through onClick, which dispatches on the view id. The
 * JayezeActivityInterface methods returnUrl_Text and updateInfo expose slide data and a refresh
 * hook to other components.
 */
public class JayezeActivity extends BaseActivity implements View.OnClickListener, JayezeActivityInterface {
    /**
     * Static, so the first slide's text outlives a single instance of the screen. It is set by
     * getGift and returned by returnUrl_Text for position 0.
     */
    public static String txt1 = "";
    private AppSessionHelper appSessionHelper;
    private AppUser appUser;
    private BadgeHelper badgeHelper;
    private Button btnConfirmCode;
    private Button btnConfirmSMS;
    private Button btnDetail;
    private Button btnIncrease;
    private Button btnSendCodeToFriends;
    private CoordinatorLayout coor_insert_code;
    private EditText etCode;
    private EditText etConfirmCode1;
    private EditText etConfirmCode2;
    private EditText etConfirmCode3;
    private EditText etConfirmCode4;
    private LinearLayout layoutMoarefInfo;
    /**
     * Set to true when the code field is tapped. While it is true, the next back press only
     * collapses the code-entry state instead of leaving the screen.
     */
    private boolean isetCodeOpen = false;
    /**
     * Guards setEtConfirmCode so the four box watchers are attached at most once, however many
     * times user/invite answers 200.
     */
    private boolean isConfirmCodeWatcherSet = false;
    private LinearLayout linear_insert_confirm_code;
    private LinearLayout ll_mojodi;
    private SwipeRefreshLayout pullToRefresh;
    private RelativeLayout relativeLayout;
    private TextView tv1;
    private TextView tv2;
    private TextView tvMojodi;
    /**
     * Filled from "enroll_points" in the rewards response and used only in the text shared with
     * friends.
     */
    int enrollPoints;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Amount the invited user receives. It stays 0 until getGift parses "invited_user_points", so
     * dialogs shown before that response read 0.
     */
    int invitedUserPoints = 0;
    /**
     * Amount the inviting user receives per friend, shown in tv1 and in the share dialog
     * description.
     */
    int hostUserPoints = 0;
    /**
     * Created lazily by setBadge the first time the gift badge count is positive.
     */
    BadgeView badgeView;
    /**
     * Slide fields hold whatever the last successful getGift parsed; they are null before that.
     * returnUrl_Text hands them out by position.
     */
    String slideUrl0;
    String slideUrl1, slideText1;
    String slideUrl2, slideText2;
    LinearLayout helpSendCodeLayout;

    /**
     * Builds the three-tab strip and binds it to a fresh ViewPagerAdapter. It is called from each
     * successful getGift response, so a pull-to-refresh rebuilds the pager after the slide fields
     * have been assigned.
     */
    private void initTab() {

        NavigationTabStrip navigationTabStrip = findViewById(R.id.navigationTabStrip);

        navigationTabStrip.setTitles("سوابق خرید", "سبد خرید", "محصولات");
        // Tab index 2 here and setCurrentItem(2) below both select the third page, so the strip
        // and the pager start on the same item.
        navigationTabStrip.setTabIndex(2, true);
        navigationTabStrip.setStripColor(Color.RED);
        navigationTabStrip.setStripWeight(6);
        navigationTabStrip.setStripFactor(2);
        navigationTabStrip.setTypeface(FontHelper.getFontBold(this));
        navigationTabStrip.setStripType(NavigationTabStrip.StripType.LINE);
        navigationTabStrip.setStripGravity(NavigationTabStrip.StripGravity.BOTTOM);
        navigationTabStrip.setCornersRadius(3);
        navigationTabStrip.setAnimationDuration(300);
        navigationTabStrip.setInactiveColor(Color.GRAY);
        navigationTabStrip.setActiveColor(Color.parseColor("#cc0044"));

        ViewPager viewPager = findViewById(R.id.viewPager);
        // A new adapter is created on every call, so each page's Fragment_JayezeProducts is built
        // again with this activity and its page index.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));

        viewPager.setCurrentItem(2);

        // Setting The Navigation Tab Strip ViewPager
        navigationTabStrip.setViewPager(viewPager);
    }

    /**
     * Sends the referral code plus the 4-digit verification code to user/invite/verify. The
     * "status" field in the JSON body, not the HTTP code, chooses the outcome. Every non-200
     * status re-shows btnConfirmSMS so the user can resend by hand, while 200 hides both code
     * panels, shows the reward and refreshes the user.
     */
    private void requestConfirmSMSCode() {

        // The progress view opened here is dismissed at the start of the success and error
        // listeners, so every path closes it.
        App.show(JayezeActivity.this);

        String url = App.getMainUrl() + "user/invite/verify";

        VolleyRequestController volleyRequestController = new VolleyRequestController(JayezeActivity.this, Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        App.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // If "status" is missing or the body is not JSON, getInt or the
                            // constructor throws. The catch then only re-shows the retry button
                            // and shows no dialog.
                            int status = jsonObject.getInt("status");

                            GeneralDialog confirmDialog;

                            // Each branch below only builds its dialog; the single show call after
                            // the chain displays it, except in the 200 branch, which shows its own
                            // and returns.
                            if (status == 404) {
                                btnConfirmSMS.setVisibility(View.VISIBLE);


                                confirmDialog = new GeneralDialog(JayezeActivity.this);
                                final GeneralDialog shownDialog = confirmDialog;
                                confirmDialog.setTitle("تایید کد معرف")
                                        .setDescription("کاربرگرامی! این کد نامعتبر است.")
                                        .setType(false).setCancelable(true)
                                        .setOnConfirmClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                shownDialog.dismiss();
                                            }
                                        });

                            } else if (status == 400) {
                                btnConfirmSMS.setVisibility(View.VISIBLE);

                                confirmDialog = new GeneralDialog(JayezeActivity.this);
                                final GeneralDialog shownDialog = confirmDialog;
                                confirmDialog.setTitle("کد معرف")
                                        .setDescription("کاربری با این کد معرف وجود ندارد")
                                        .setType(false).setCancelable(true)
                                        .setOnConfirmClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                shownDialog.dismiss();
                                            }
                                        });

                            } else if (status == 429) {
                                btnConfirmSMS.setVisibility(View.VISIBLE);

                                confirmDialog = new GeneralDialog(JayezeActivity.this);
                                final GeneralDialog shownDialog = confirmDialog;
                                confirmDialog.setTitle("کد معرف")
                                        .setDescription("کاربر گرامی! به علت تلاش های ناموفق برای وارد کردن کد معرف امکان تایید کد معرف تا دقایقی دیگر وجود نخواهد داشت. لطفا چند دقیقه دیگر مجددا امتحان کنید.")
                                        .setType(false).setCancelable(true)
                                        .setOnConfirmClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                shownDialog.dismiss();
                                            }
                                        });

                            } else if (status == 203) {
                                // Status 203 tells the user a new verification code will be sent.
                                // The retry button is shown again so the new code can be
                                // submitted.
                                btnConfirmSMS.setVisibility(View.VISIBLE);

                                confirmDialog = new GeneralDialog(JayezeActivity.this);
                                final GeneralDialog shownDialog = confirmDialog;
                                confirmDialog.setTitle("تایید کد معرف")
                                        .setDescription("کاربر گرامی! مجددا کدتایید برای شما ارسال خواهد شد. کدی که دریافت خواهید کرد را وارد کنید.")
                                        .setType(false).setCancelable(true)
                                        .setOnConfirmClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                shownDialog.dismiss();
                                            }
                                        });


                            } else if (status == 200) {

                                // Hiding both the digit boxes and the code-entry block stops the
                                // user from verifying a second time on this screen.
                                linear_insert_confirm_code.setVisibility(View.GONE);
                                coor_insert_code.setVisibility(View.GONE);

                                confirmDialog = new GeneralDialog(JayezeActivity.this);
                                final GeneralDialog shownDialog = confirmDialog;
                                // The amount comes from invitedUserPoints as parsed by getGift.
                                // For example, a rewards response with invited_user_points 2000
                                // makes this dialog mention 2000.
                                confirmDialog.setTitle("کد معرف")
                                        .setDescription("کاربرگرامی!" + invitedUserPoints + " تومان جایزه به شما تعلق گرفت.\n تبریک!")
                                        .setType(false).setCancelable(true)
                                        .setOnConfirmClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                shownDialog.dismiss();
                                            }
                                        });


                                confirmDialog.show();
                                // Reloads the user so the new balance and used code reach the
                                // session; updateInfoGift later hides the entry block based on
                                // that data.
                                getUserInfo();
                                // Returning here skips the shared show call below, which would
                                // otherwise display this already-shown dialog a second time.
                                return;
                            } else {
                                btnConfirmSMS.setVisibility(View.VISIBLE);


                                confirmDialog = new GeneralDialog(JayezeActivity.this);
                                final GeneralDialog shownDialog = confirmDialog;
                                confirmDialog.setTitle("تایید کد معرف")
                                        .setDescription("کاربرگرامی! مشکلی در تایید کد رخ داده است. لطفا مجددا امتحان کنید.")
                                        .setType(false).setCancelable(true)
                                        .setOnConfirmClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                shownDialog.dismiss();
                                            }
                                        });
                            }
                            // One show call serves the 404, 400, 429, 203 and fallback branches,
                            // each of which assigned confirmDialog.
                            confirmDialog.show();
                        } catch (Exception ex) {
                            // A parse failure leaves the screen usable: progress is closed again
                            // and the manual confirm button is made visible.
                            ex.printStackTrace();
                            App.dismiss();
                            btnConfirmSMS.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP error codes land here rather than in the status chain,
                // always with the same generic dialog.
                App.dismiss();
                btnConfirmSMS.setVisibility(View.VISIBLE);
                error.printStackTrace();

                final GeneralDialog errorDialog = new GeneralDialog(JayezeActivity.this);
                errorDialog.setTitle("تایید کد معرف")
                        .setDescription("کاربرگرامی! خطایی رخ داده است، لطفا مجددا امتحان کنید.")
                        .setType(false).setCancelable(true)
                        .setOnConfirmClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                errorDialog.dismiss();
                            }
                        });
                errorDialog.show();
            }
        }) {

            @Override
            public byte[] getBody() throws AuthFailureError {
                // The body is built when Volley asks for it, from the boxes' current text. For
                // example, boxes "5", "8", "3", "1" give "5831"; an empty box makes the code
                // shorter, as can happen on a manual retry.
                String code = etConfirmCode1.getText().toString() + etConfirmCode2.getText().toString()
                        + etConfirmCode3.getText().toString() + etConfirmCode4.getText().toString();
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("verification_code", code + "");
                    // etCode holds the 8-character referral code sent earlier to user/invite; both
                    // codes travel together so the server can match them.
                    jsonObject.put("invite_code", etCode.getText().toString() + "");
                    jsonObject.put("user_id", appUser.get_Id() + "");

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The JSON string is encoded with the platform default charset, which is UTF-8 on
                // Android.
                return jsonObject.toString().getBytes();
            }
        };
        volleyRequestController.start();
    }

    /**
     * Attaches a watcher to each digit box. After any edit, if all four boxes hold one character
     * each, the code is submitted; otherwise a box that now has one character moves focus to the
     * next box. Any edit that leaves all four boxes full sends another request.
     */
    private void setEtConfirmCode() {
        etConfirmCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The full-code check is repeated in every box's watcher, so finishing the code in
                // any box, not only the last, submits it.
                if (etConfirmCode1.getText().length() == 1 && etConfirmCode2.getText().length() == 1
                        && etConfirmCode3.getText().length() == 1
                        && etConfirmCode4.getText().length() == 1) {
                    requestConfirmSMSCode();
                } else if (etConfirmCode1.getText().toString().length() == 1) {
                    etConfirmCode2.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        etConfirmCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (etConfirmCode1.getText().length() == 1 && etConfirmCode2.getText().length() == 1
                        && etConfirmCode3.getText().length() == 1
                        && etConfirmCode4.getText().length() == 1) {
                    requestConfirmSMSCode();
                } else if (etConfirmCode2.getText().toString().length() == 1) {
                    etConfirmCode3.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        etConfirmCode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (etConfirmCode1.getText().length() == 1 && etConfirmCode2.getText().length() == 1
                        && etConfirmCode3.getText().length() == 1
                        && etConfirmCode4.getText().length() == 1) {
                    requestConfirmSMSCode();
                } else if (etConfirmCode3.getText().toString().length() == 1) {
                    etConfirmCode4.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

        });

        etConfirmCode4.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                // The last box has no next box, so it only checks for a complete code.
                if (etConfirmCode1.getText().length() == 1 && etConfirmCode2.getText().length() == 1
                        && etConfirmCode3.getText().length() == 1
                        && etConfirmCode4.getText().length() == 1) {
                    requestConfirmSMSCode();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * GETs user/rewards with the user's token, mobile number and province in the query string. On
     * success it stores the three point amounts, shows and saves the balance, reads up to three
     * slides, then rebuilds the tabs and the two explanation texts.
     */
    public void getGift() {
        String url = App.getMainUrl() + "user/rewards?api_token=" + appUser.api_token + "&mobile=" + appUser.getMobile() + "&province_id=" + AppData.province_id;

        int cityId = new SettingHelperSnaAgrin(App.context).getCityId();
        // A city id of zero or below leaves city_id out of the query entirely.
        if (cityId > 0) {

            url += "&city_id=" + cityId;
        }

        // Shown after the URL is built; both listeners dismiss it.
        App.show(JayezeActivity.this);

        VolleyRequestController volleyRequestController = new VolleyRequestController(JayezeActivity.this, Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        App.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any of these getInt calls throws if its key is absent. The outer
                            // catch then skips everything after it, including initTab, so the tabs
                            // are not built from that response.
                            enrollPoints = jsonObject.getInt("enroll_points");
                            invitedUserPoints = jsonObject.getInt("invited_user_points");
                            hostUserPoints = jsonObject.getInt("host_user_points");


                            int point = jsonObject.getInt("user_reward_points");
                            // The balance is passed as a string to the formatter before display;
                            // the raw int is what goes into appUser.
                            String pointsFormatted = TextHelper.setFormatToMoney(point + "");
                            tvMojodi.setText(pointsFormatted);
                            // A failure while storing the reward point on the user object is
                            // ignored, so the displayed balance still stands.
                            try {
                                appUser.setReward_point(point);
                            } catch (Exception s) {
                            }
                            // Slides are read slot by slot and stop at the first failure. With
                            // only two slides, slots 0 and 1 are assigned and the slot-2 fields
                            // keep their previous values, null on the first load.
                            try {
                                JSONArray jsonArray = jsonObject.getJSONArray("slides");
                                slideUrl0 = jsonArray.getJSONObject(0).getString("url");
                                txt1 = jsonArray.getJSONObject(0).getString("text");
                                slideUrl1 = jsonArray.getJSONObject(1).getString("url");
                                slideText1 = jsonArray.getJSONObject(1).getString("text");
                                slideUrl2 = jsonArray.getJSONObject(2).getString("url");
                                slideText2 = jsonArray.getJSONObject(2).getString("text");
                            } catch (Exception ex) {
                            }
                            // Called after the slide fields are set so the freshly built pages see
                            // this response's slide data.
                            initTab();


                            // Both sentences embed the amounts just parsed, e.g. host_user_points
                            // 3000 makes tv1 mention 3000.
                            tv1.setText("با ارسال کد معرف به دوستانتان "
                                    + JayezeActivity.this.hostUserPoints
                                    + " تومان هدیه دریافت کنید");
                            tv2.setText("با واردکردن کد معرف شخص معرفی کننده " + JayezeActivity.this.invitedUserPoints + " تومان هدیه بگیرید");

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the progress view is closed; point fields, texts and tabs keep
                // their previous values.
                error.printStackTrace();
                App.dismiss();

            }
        });

        volleyRequestController.start();
    }

    /**
     * Delegates reloading the user to ServiceGetUser.grabURLGift. It is called after a successful
     * verification, on pull-to-refresh, and from onCreate when the screen was opened with the
     * getUser extra.
     */
    public void getUserInfo() {
        new ServiceGetUser(JayezeActivity.this).grabURLGift(JayezeActivity.this);
    }

    /**
     * Binds the views and wires the listeners. It runs in onCreate before appUser is loaded, which
     * is fine because the listeners only read appUser when they fire.
     */
    public void initView() {
        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        coor_insert_code = findViewById(R.id.coor_insert_code);

        helpSendCodeLayout = findViewById(R.id.lr_help_send_code);

        linear_insert_confirm_code = (LinearLayout) findViewById(R.id.linear_insert_confirm_code);
        // The digit-box panel stays hidden until user/invite answers status 200.
        linear_insert_confirm_code.setVisibility(View.GONE);

        ll_mojodi = findViewById(R.id.ll_mojodi);

        btnConfirmSMS = findViewById(R.id.btnConfirmCode_Confirm);
        btnConfirmSMS.setOnClickListener(this);

        btnIncrease = findViewById(R.id.btnIncrease);
        btnDetail = findViewById(R.id.btnDetails);

        relativeLayout = findViewById(R.id.rlDetails);

        btnDetail.setTypeface(FontHelper.getFontBold(this));
        btnIncrease.setTypeface(FontHelper.getFontBold(this));
        btnSendCodeToFriends = findViewById(R.id.btnSendCodeToFriends);

        btnConfirmCode = findViewById(R.id.btnConfirmCode);
        btnConfirmCode.setTypeface(FontHelper.getFontBold(this));

        tvMojodi = findViewById(R.id.tvMojodi);


        etCode = findViewById(R.id.etCode);


        btnDetail.setOnClickListener(this);
        btnSendCodeToFriends.setOnClickListener(this);
        btnSendCodeToFriends.setTypeface(FontHelper.getFontBold(this));
        etCode.setTypeface(FontHelper.getFontBold(this));
        btnConfirmCode.setOnClickListener(this);

        // Same view id as helpSendCodeLayout, so both fields point at one view, and hiding it in
        // updateInfoGift also removes this click target.
        layoutMoarefInfo = findViewById(R.id.lr_help_send_code);
        layoutMoarefInfo.setOnClickListener(this);


        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);

        etConfirmCode1 = findViewById(R.id.etConfirmCode1);
        etConfirmCode2 = findViewById(R.id.etConfirmCode2);
        etConfirmCode3 = findViewById(R.id.etConfirmCode3);
        etConfirmCode4 = findViewById(R.id.etConfirmCode4);

        CoordinatorLayout linear_insert_confirm_code = findViewById(R.id.coor_insert_code);

        pullToRefresh = findViewById(R.id.pullToRefresh);
        // Starts both reloads and clears the refresh spinner at once without waiting for them; the
        // progress view opened by getGift shows that work is still running.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                getGift();
                getUserInfo();
                pullToRefresh.setRefreshing(false);
            }
        });


    }

    /**
     * The first back press after the code field was tapped only restores tv2 and the help block
     * and hides the confirm button. A later back press leaves, going to MainActivity when the
     * getUser extra is set.
     */
    @Override
    public void onBackPressed() {
        if (isetCodeOpen) {
            isetCodeOpen = false;
            tv2.setVisibility(View.VISIBLE);
            layoutMoarefInfo.setVisibility(View.VISIBLE);
            btnConfirmCode.setVisibility(View.GONE);
        } else {
            try {
                // Opening MainActivity and finishing gives a defined next screen when this one was
                // launched with the getUser flag; if reading the intent throws, normal back
                // handling is used.
                if (getIntent().getBooleanExtra("getUser", false)) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    super.onBackPressed();
                }
            } catch (Exception e) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Help text with the invited-user reward amount. It is 0 until getGift has parsed
        // "invited_user_points".
        if (id == R.id.lr_help_send_code) {
            final GeneralDialog generalDialog = new GeneralDialog(this);

            generalDialog.setTitle("راهنما").setDescription("کاربر گرامی! در صورتی که کد معرف شخصی که سنه آگرین (شارینو) را به شما معرفی کرده است وارد کنید به شما " + invitedUserPoints + " تومان هدیه تعلق خواهد گرفت.").setType(false).setCancelable(true)
                    .setOnConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            generalDialog.dismiss();
                        }
                    });
            generalDialog.show();

            return;
        } else if (id == R.id.btnConfirmCode) {
            // A request is sent only for exactly 8 characters; any other length makes the button
            // do nothing, with no message.
            if (etCode.getText().length() == 8) {
                App.show(JayezeActivity.this);

                // POSTs the typed code with the user's id to user/invite; only a 200 status opens
                // the verification step.
                String url = App.getMainUrl() + "user/invite";

                VolleyRequestController volleyRequestController = new VolleyRequestController(JayezeActivity.this, Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                App.dismiss();

                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int status = jsonObject.getInt("status");

                                    // Statuses other than 404, 400, 401 and 200 match no branch
                                    // and show nothing; the progress view was already closed.
                                    if (status == 404) {

                                        final GeneralDialog generalDialog = new GeneralDialog(JayezeActivity.this);
                                        generalDialog.setTitle("کد معرف")
                                                .setDescription("کاربرگرامی! کدی که وارد کرده اید وجود ندارد و یا قبلا استفاده شده است.")
                                                .setType(false).setCancelable(true)
                                                .setOnConfirmClick(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        generalDialog.dismiss();
                                                    }
                                                });
                                        generalDialog.show();
                                    } else if (status == 400) {

                                        final GeneralDialog generalDialog = new GeneralDialog(JayezeActivity.this);
                                        generalDialog.setTitle("کد معرف")
                                                .setDescription("کاربر گرامی! اطلاعات وارد شده اشتباه می باشد.")
                                                .setType(false).setCancelable(true)
                                                .setOnConfirmClick(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        generalDialog.dismiss();
                                                    }
                                                });
                                        generalDialog.show();
                                    } else if (status == 401) {
                                        final GeneralDialog generalDialog = new GeneralDialog(JayezeActivity.this);
                                        generalDialog.setTitle("کد معرف")
                                                .setDescription("کاربر گرامی! شما قبلا از این کد استفاده کرده اید یا کد خودتان را وارد کرده اید.")
                                                .setType(false).setCancelable(true)
                                                .setOnConfirmClick(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        generalDialog.dismiss();
                                                    }
                                                });
                                        generalDialog.show();
                                    } else if (status == 200) {

                                        // The user now waits for the 4-digit code, which the SMS
                                        // receiver or the user enters into the revealed boxes.
                                        linear_insert_confirm_code.setVisibility(View.VISIBLE);
                                        // The watchers are added to the four digit fields only
                                        // on the first 200 answer.
                                        if (!isConfirmCodeWatcherSet) {
                                            isConfirmCodeWatcherSet = true;
                                            setEtConfirmCode();
                                        }
                                    }
                                } catch (Exception ex) {
                                    // Reached when the body is not JSON or has no "status"; the
                                    // user sees the generic retry dialog.
                                    App.dismiss();
                                    final GeneralDialog generalDialog = new GeneralDialog(JayezeActivity.this);
                                    generalDialog.setTitle("کد معرف")
                                            .setDescription("کاربرگرامی! خطایی رخ داده است، لطفا مجددا امتحان کنید.")
                                            .setType(false).setCancelable(true)
                                            .setOnConfirmClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    generalDialog.dismiss();
                                                }
                                            });
                                    generalDialog.show();
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        error.printStackTrace();
                        App.dismiss();
                        final GeneralDialog generalDialog = new GeneralDialog(JayezeActivity.this);
                        generalDialog.setTitle("کد معرف")
                                .setDescription("کاربرگرامی! خطایی رخ داده است، لطفا مجددا امتحان کنید.")
                                .setType(false).setCancelable(true)
                                .setOnConfirmClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        generalDialog.dismiss();
                                    }
                                });
                        generalDialog.show();
                    }
                }) {

                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        JSONObject jsonBody = new JSONObject();

                        try {


                            // The current user is sent as invited_user_id, and the typed code
                            // identifies the inviting user.
                            jsonBody.put("invited_user_id", appUser.get_Id() + "");
                            jsonBody.put("invite_code", etCode.getText().toString());


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return jsonBody.toString().getBytes();
                    }
                };
                volleyRequestController.start();
            }
            return;
        } else if (id == R.id.btnConfirmCode_Confirm) {
            // Manual resubmission with whatever the four boxes currently hold.
            requestConfirmSMSCode();
            return;
        } else if (id == R.id.btnSendCodeToFriends) {

            // Shows the user's own invite code and the per-friend amount; confirming opens the
            // system share chooser with shareText.
            final GeneralDialog generalDialog = new GeneralDialog(this);

            // Amounts are read at click time. For example, with enrollPoints 5000 and
            // invitedUserPoints 2000 the text shows both numbers before the link.
            final String shareText = "سلام خوبی؟" + "\n" +
                    "همین الان سنه آگرین (شارینو) رو نصب کن " +
                    enrollPoints +
                    " تومان جایزه می گیری اگه کد معرف " +
                    appUser.getInvent_code() +
                    " رو هم بزنی " +
                    invitedUserPoints +
                    " تومان دیگه هم میگیری." + "\n" +


                    getResources().getString(R.string.link_app)
            ;

            generalDialog.setTitle("ارسال کد معرف به دوستان").setDescription("\"" + appUser.getInvent_code() + "\"" + "\n" + "کاربر گرامی، کافیه دوستانتان کد معرف شما رو وارد کنند نفری " + hostUserPoints + " هدیه بگیرید.").setType(false).setCancelable(true)
                    .setOnConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A plain-text ACTION_SEND wrapped in a chooser lets the user pick any
                            // app that accepts shared text.
                            final Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                            startActivity(Intent.createChooser(sendIntent, "اشتراک کد معرف"));
                            generalDialog.dismiss();
                        }
                    });
            generalDialog.show();
            return;
        } else if (id != R.id.btnDetails) {
            return;
        } else {
            startActivity(new Intent(JayezeActivity.this, MojodiDetailActivity.class));
        }
    }

    /**
     * The order matters: the views are bound first, then the session user is loaded, then getGift
     * runs, which needs appUser for its URL, and updateInfoGift runs, which needs both views and
     * user.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Inflating with no parent lets FontHelper walk and style the whole tree before it becomes
        // the content view.
        View parentView = LayoutInflater.from(this).inflate(R.layout.activity_jayeze, null);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        FontHelper.setFont(parentView, JayezeActivity.this);

        setContentView(parentView);

        initView();

        appSessionHelper = new AppSessionHelper(this);
        appUser = appSessionHelper.getUser();

        badgeHelper = new BadgeHelper(this);

        // Keeps the soft keyboard closed when the screen opens, even though it contains text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        getGift();

        // Shows the stored balance and decides visibility of the code-entry block right away,
        // before getGift's response arrives.
        updateInfoGift();

        // The first tap expands code entry by hiding tv2 and the help block and showing the
        // confirm button; onBackPressed reverses this.
        etCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isetCodeOpen) {
                    isetCodeOpen = true;
                    tv2.setVisibility(View.GONE);
                    layoutMoarefInfo.setVisibility(View.GONE);
                    btnConfirmCode.setVisibility(View.VISIBLE);
                }


            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the look changes: 7 characters keep the info background, 8 switch to the
                // accent background. onClick makes its own length check before sending.
                if (s.length() == 8) {
                    btnConfirmCode.setBackground(getResources().getDrawable(R.drawable.bg_badge_accent));
                } else {
                    btnConfirmCode.setBackground(getResources().getDrawable(R.drawable.bg_badge_info));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Shakes the share button and the code field together with one loaded animation to point
        // at the two ways of earning more.
        btnIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Animation shakeAnimation = AnimationUtils.loadAnimation(JayezeActivity.this, R.anim.shake);
                btnSendCodeToFriends.startAnimation(shakeAnimation);
                etCode.startAnimation(shakeAnimation);
            }
        });

        try {
            // A launch carrying getUser=true also reloads the user; a failure reading the intent
            // is ignored.
            if (getIntent().getBooleanExtra("getUser", false)) {
                getUserInfo();
            }
        } catch (Exception ex) {
        }

        // The receiver is registered only when RECEIVE_SMS is granted; otherwise smsReceiver stays
        // null, and the try around unregisterReceiver in onDestroy covers that case.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS)
                == PackageManager.PERMISSION_GRANTED) {
            smsReceiver = new SmsReceiver();
            registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
        }
    }


    /**
     * Set only in onCreate after the permission check, and used again in onDestroy.
     */
    SmsReceiver smsReceiver;

    /**
     * Receives incoming SMS broadcasts while this screen exists and copies a 4-digit code from the
     * message into the four boxes.
     */
    class SmsReceiver extends BroadcastReceiver {
        private String TAG = SmsReceiver.class.getSimpleName();
        private boolean YesItsTM = false;

        public SmsReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String message = "";
            Bundle bundle = intent.getExtras();
            SmsMessage[] msgs;
            if (bundle != null) {
                // The PDUs of one broadcast may hold several message parts; each is decoded and
                // its digits appended in order.
                Object[] pdus = (Object[]) bundle.get("pdus");
                msgs = new SmsMessage[pdus.length];
                for (int i = 0; i < msgs.length; i++) {
                    // From API 23 the PDU format string in the extras is passed to createFromPdu;
                    // older releases use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String format = bundle.getString("format");
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i], format);
                    } else {
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    }

                    // keep only the digits of the message body
                    message += msgs[i].getMessageBody().replaceAll("[^0-9]", "");
                }
                try {
                    // Only exactly four digits in total fill the boxes. For example, a body of
                    // "Code: 5831" gives "5831" and fills them, while a body that also contains a
                    // longer number yields more digits and is ignored.
                    if (message.length() == 4) {
                        // Box 4 is emptied first so that only its final fill submits the code.
                        etConfirmCode4.setText("");
                        // Each setText fires that box's watcher, so boxes 1 to 3 advance focus,
                        // and filling box 4 last completes the code and submits it once.
                        etConfirmCode1.setText(message.substring(0, 1));
                        etConfirmCode2.setText(message.substring(1, 2));
                        etConfirmCode3.setText(message.substring(2, 3));
                        etConfirmCode4.setText(message.substring(3, 4));
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Saves the exit time in the session and then removes the SMS receiver; any error from the
     * unregister call is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        appSessionHelper.saveExitDate();
        try {
            unregisterReceiver(smsReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Refreshes the gift badge each time the screen returns and logs an open event with the user
     * id; appUser was loaded in onCreate before the first onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setBadge();

        Bundle bundle = new Bundle();
        bundle.putString("user_id", appUser.get_Id() + "");
        firebaseAnalytics.logEvent("open_gift_activity", bundle);
    }

    /**
     * Supplies three pages, each a Fragment_JayezeProducts given this activity and its own page
     * index, with matching titles.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {

            return 3;
        }

        @Override
        public Fragment getItem(int position) {

            if (position == 0) {
                return new Fragment_JayezeProducts(JayezeActivity.this, 0);
            } else if (position == 1) {
                return new Fragment_JayezeProducts(JayezeActivity.this, 1);
            } else if (position == 2) {
                return new Fragment_JayezeProducts(JayezeActivity.this, 2);
            }
            // Not reached while getCount returns 3, since positions run from 0 to 2.
            return null;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "سوابق خرید";
            } else if (position == 1) {
                return "سبد خرید";
            } else if (position == 2) {
                return "محصولات";
            }
            return null;
        }
    }

    /**
     * Position 0 maps to the first slide, 1 to the second, and any other value, including
     * negatives, to the third. The values are null until getGift parses the slides.
     */
    @Override
    public String[] returnUrl_Text(int position) {
        if (position == 0) {
            return new String[]{slideUrl0, txt1};
        }
        if (position == 1) {
            return new String[]{slideUrl1, slideText1};
        }
        return new String[]{slideUrl2, slideText2};
    }

    /**
     * The BadgeView is built the first time the gift badge count is positive and reused after that.
     */
    public void setBadge() {
        // The badge text is the size of the gift badge list, e.g. three entries show "3". When the
        // list is empty an existing badge is hidden, and any exception in either branch is
        // ignored.
        try {
            if (badgeHelper.getBadge(BadgeHelper.TYPE_GIFT).size() > 0) {
                if (badgeView == null) {
                    badgeView = new BadgeView(JayezeActivity.this, relativeLayout);
                }
                // The list is fetched a second time here to build the text rather than reusing the
                // size from the check above.
                badgeView.setText(badgeHelper.getBadge(BadgeHelper.TYPE_GIFT).size() + "");
                badgeView.setBadgePosition(BadgeView.POSITION_TOP_LEFT);
                badgeView.setBadgeBackgroundColor(Color.parseColor("#CC0044"));
                badgeView.show();
            } else {
                if (badgeView.isShown()) {
                    badgeView.hide();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Lets other code that holds this activity as a JayezeActivityInterface trigger the same
     * refresh as updateInfoGift.
     */
    @Override
    public void updateInfo() {
        updateInfoGift();
    }

    /**
     * Reloads the user and badge helper from the session so changes saved elsewhere appear, then
     * sets the code-entry visibility and the balance from that stored user.
     */
    public void updateInfoGift() {
        appSessionHelper = new AppSessionHelper(this);
        appUser = appSessionHelper.getUser();
        badgeHelper = new BadgeHelper(this);
        // A used code counts only if it is longer than 2 characters and not the text "null". For
        // example "" or "null" keep code entry visible, while an 8-character code hides it.
        if (appUser.getUsed_invent_code().length() > 2 && (!appUser.getUsed_invent_code().equals("null"))) {


            coor_insert_code.setVisibility(View.GONE);
            helpSendCodeLayout.setVisibility(View.GONE);
        } else {

            coor_insert_code.setVisibility(View.VISIBLE);
            helpSendCodeLayout.setVisibility(View.VISIBLE);
        }
        // The balance is taken from the stored user; getGift also writes tvMojodi, so whichever of
        // the two runs last decides what is shown.
        String pointsFormatted = TextHelper.setFormatToMoney(appUser.getReward_point() + "");
        tvMojodi.setText(pointsFormatted);
    }
}
