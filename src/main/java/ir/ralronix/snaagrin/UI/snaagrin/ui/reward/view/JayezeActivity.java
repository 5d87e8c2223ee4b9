/*
 * Runs the referral reward screen: it shows the user's reward balance and own invite code, accepts
 * another user's 8-character invite code, confirms it with a 4-digit SMS code, and hosts a
 * three-page tab pager of Fragment_JayezeProducts. onCreate binds the views, wires the listeners
 * through initView, fetches reward data with getGift and shows stored values through
 * updateInfoGift; getGift builds the tabs only once its response arrives. Entering an invite code
 * takes two requests: the btnConfirmCode branch of onClick posts the code, a status of 200 reveals
 * four digit boxes, and filling them (by hand or through SmsReceiver) calls requestConfirmSMSCode,
 * which on success refreshes the user with getUserInfo. The point values that getGift stores in
 * fields are later read by the dialogs, labels and share text.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.reward.view;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.SERVICE.ServiceGetUser;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.inventory.view.MojodiDetailActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.MainActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.dialogs.DialogMessageConfirm;
import ir.ralronix.snaagrin.dialogs.DialogUserInviteCode;
import ir.ralronix.snaagrin.dialogs.GeneralDialog;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;
import ir.ralronix.snaagrin.helper.BadgeHelper;
import ir.ralronix.snaagrin.helper.FontHelper;
import ir.ralronix.snaagrin.helper.TextHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single onClick switch handles every bound button, and the activity also implements
 * JayezeActivityInterface (returnUrl_Text and updateInfo below). Each Fragment_JayezeProducts page
 * receives this activity in its constructor.
 */
public class JayezeActivity extends BaseActivity implements View.OnClickListener, JayezeActivityInterface {

    /**
     * Referral code typed by the user. onClick only posts it when it is exactly 8 characters long,
     * and requestConfirmSMSCode sends it again as invite_code beside the SMS digits.
     */
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btnConfirmCode)
    Button btnConfirmCode;
    /**
     * Manual retry for SMS verification. Every non-success result of requestConfirmSMSCode makes
     * it visible again.
     */
    @BindView(R.id.btnConfirmCode_Confirm)
    Button btnConfirmCode_Confirm;
    @BindView(R.id.btnSendCodeToFriends)
    Button btnSendCodeToFriends;
    @BindView(R.id.tvInviteCode)
    TextView tvInviteCode;
    @BindView(R.id.imgCopyInviteCode)
    ImageView imgCopyInviteCode;
    @BindView(R.id.linearCopyInviteCode)
    LinearLayout linearCopyInviteCode;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    /**
     * First of four single-character boxes. getBody joins boxes 1 to 4 in that order into
     * verification_code, so their order matters.
     */
    @BindView(R.id.etConfirmCode1)
    EditText etConfirmCode1;
    @BindView(R.id.etConfirmCode2)
    EditText etConfirmCode2;
    @BindView(R.id.etConfirmCode3)
    EditText etConfirmCode3;

    @BindView(R.id.etConfirmCode4)
    EditText etConfirmCode4;

    /**
     * Container for the four digit boxes. initView hides it, an invite response of 200 shows it,
     * and a verify response of 200 hides it again.
     */
    @BindView(R.id.linear_insert_confirm_code)
    LinearLayout linear_insert_confirm_code;

    @BindView(R.id.lr_help_send_code)
    LinearLayout lr_help_send_code;

    /**
     * Invite-code entry area. updateInfoGift hides it once preferences hold a used invite code,
     * and a successful verification also hides it.
     */
    @BindView(R.id.coor_insert_code)
    CoordinatorLayout coor_insert_code;

    /**
     * Text is filled only after a getGift success, with hostUserPoints. tv2 gets invitedUserPoints
     * and is also hidden while the code entry is expanded.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.btnDetails)
    Button btnDetails;

    /**
     * Reward balance. updateInfoGift shows the stored preference value first, and a getGift
     * response overwrites it with the server value.
     */
    @BindView(R.id.tvMojodi)
    TextView tvMojodi;

    /**
     * Opens the help dialog through the imageViewMoarefInfo case of onClick.
     */
    @BindView(R.id.imageViewMoarefInfo)
    ImageView imageViewMoarefInfof;
    private BadgeHelper badgeHelper;
    /**
     * Toggled together with tv2 by the etCode click handler and onBackPressed.
     */
    private LinearLayout helpPanel;
    FirebaseAnalytics analytics;

    /**
     * Slide URLs and texts filled by getGift and returned by returnUrl_Text; they stay null until
     * a response with slides arrives. Slide 0's text lives in the static txt1 rather than a field
     * here.
     */
    String slideUrl0, slideUrl1, slideUrl2;
    String slideText1, slideText2;


    /**
     * Anchor view for the gift-count badge that setBadge creates.
     */
    @BindView(R.id.rlDetails)
    RelativeLayout rlDetails;

    /**
     * Points for installing the app, from getGift; used only in the share text.
     */
    int enrollPoints;
    /**
     * Created lazily by setBadge on the first positive count and reused afterwards.
     */
    BadgeView badgeView;

    /**
     * Builds the tab strip and pager. It is called from each successful getGift response, so a
     * pull-to-refresh installs a new adapter each time. The titles are listed in the same order as
     * getPageTitle, and index 2 is selected on both the strip and the pager so they start in sync.
     */
    private void initTab() {
        NavigationTabStrip navigationTabStrip = findViewById(R.id.navigationTabStrip);
        navigationTabStrip.setTitles("سوابق خرید", "سبد خرید", "محصولات");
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
        // setAdapter must run before setViewPager below, so the strip can read the adapter's three
        // pages.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(2);
        navigationTabStrip.setViewPager(viewPager);
    }

    /**
     * Both point values stay 0 until getGift parses its response, so dialogs opened earlier show
     * 0.
     */
    int invitedUserPoints = 0;
    int hostUserPoints = 0;

    /**
     * True while the invite-code entry is expanded (tv2 and helpPanel hidden, btnConfirmCode
     * shown). onBackPressed collapses it before it will leave the screen.
     */
    private boolean isetCodeOpen = false;
    /**
     * Makes setEtConfirmCode run only once. Without it, each invite response of 200 would add
     * another set of watchers, and one filled box would fire several verification requests.
     */
    private boolean isConfirmCodeWatcherSet = false;

    /**
     * Posts the four SMS digits and the invite code to user/invite/verify. The outcome is read
     * from the status field in the JSON body rather than from the HTTP code. Any status other than
     * 200 leaves the digit boxes open and shows btnConfirmCode_Confirm, so the user can retry with
     * the same boxes.
     */
    private void requestConfirmSMSCode() {
        App.show(JayezeActivity.this);
        String url = App.getMainUrl() + "user/invite/verify";
        VolleyRequestController requestController = new VolleyRequestController(
                this,
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        App.dismiss();
                        try {
                            final JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            // Status values 404, 400, 429 and 203 each get their own dialog, 200
                            // is success, and any other value falls to the generic error dialog at
                            // the end.
                            if (status == 404) {
                                // کد وارد شده شرایط را ندارد
                                btnConfirmCode_Confirm.setVisibility(View.VISIBLE);
                                final GeneralDialog messageDialog = new GeneralDialog(JayezeActivity.this);
                                messageDialog.setTitle("تایید کد معرف")
                                        .setDescription("کاربرگرامی! این کد نامعتبر است.")
                                        .setType(false)
                                        .setCancelable(true)
                                        .setOnConfirmClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                messageDialog.dismiss();
                                            }
                                        });
                                messageDialog.show();
                            } else if (status == 400) {
                                // کاربری با این کد معرف وجود ندارد
                                btnConfirmCode_Confirm.setVisibility(View.VISIBLE);
                                final GeneralDialog messageDialog = new GeneralDialog(JayezeActivity.this);
                                messageDialog.setTitle("کد معرف")
                                        .setDescription("کاربری با این کد معرف وجود ندارد")
                                        .setType(false)
                                        .setCancelable(true)
                                        .setOnConfirmClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                messageDialog.dismiss();
                                            }
                                        });
                                messageDialog.show();
                            } else if (status == 429) {
                                // تعداد تلاش های ناموفق بیش از حد مجاز است.
                                btnConfirmCode_Confirm.setVisibility(View.VISIBLE);
                                final GeneralDialog messageDialog = new GeneralDialog(JayezeActivity.this);
                                messageDialog.setTitle("کد معرف")
                                        .setDescription("کاربر گرامی! به علت تلاش های ناموفق برای وارد کردن کد معرف امکان تایید کد معرف تا دقایقی دیگر وجود نخواهد داشت. لطفا چند دقیقه دیگر مجددا امتحان کنید.")
                                        .setType(false)
                                        .setCancelable(true)
                                        .setOnConfirmClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                messageDialog.dismiss();
                                            }
                                        });
                                messageDialog.show();
                            } else if (status == 203) {
                                btnConfirmCode_Confirm.setVisibility(View.VISIBLE);
                                final GeneralDialog messageDialog = new GeneralDialog(JayezeActivity.this);
                                messageDialog.setTitle("تایید کد معرف")
                                        .setDescription("کاربر گرامی! مجددا کدتایید برای شما ارسال خواهد شد. کدی که دریافت خواهید کرد را وارد کنید.")
                                        .setType(false)
                                        .setCancelable(true)
                                        .setOnConfirmClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                messageDialog.dismiss();
                                            }
                                        });
                                messageDialog.show();
                            } else if (status == 200) {
                                linear_insert_confirm_code.setVisibility(View.GONE);
                                coor_insert_code.setVisibility(View.GONE);
                                final GeneralDialog messageDialog = new GeneralDialog(JayezeActivity.this);
                                messageDialog.setTitle("کد معرف")
                                        .setDescription("کاربرگرامی!" + invitedUserPoints + " تومان جایزه به شما تعلق گرفت.\n تبریک!")
                                        .setType(false)
                                        .setCancelable(true)
                                        .setOnConfirmClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                messageDialog.dismiss();
                                            }
                                        });
                                messageDialog.show();
                                getUserInfo();
                            } else {
                                btnConfirmCode_Confirm.setVisibility(View.VISIBLE);
                                final GeneralDialog messageDialog = new GeneralDialog(JayezeActivity.this);
                                messageDialog.setTitle("تایید کد معرف")
                                        .setDescription("کاربرگرامی! مشکلی در تایید کد رخ داده است. لطفا مجددا امتحان کنید.")
                                        .setType(false)
                                        .setCancelable(true)
                                        .setOnConfirmClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                messageDialog.dismiss();
                                            }
                                        });
                                messageDialog.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            App.dismiss();
                            btnConfirmCode_Confirm.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network or HTTP error: the progress indicator is closed and the retry button
                    // is shown with a generic dialog.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        App.dismiss();
                        btnConfirmCode_Confirm.setVisibility(View.VISIBLE);
                        error.printStackTrace();
                        final GeneralDialog messageDialog = new GeneralDialog(JayezeActivity.this);
                        messageDialog.setTitle("تایید کد معرف")
                                .setDescription("کاربرگرامی! خطایی رخ داده است، لطفا مجددا امتحان کنید.")
                                .setType(false)
                                .setCancelable(true)
                                .setOnConfirmClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        messageDialog.dismiss();
                                    }
                                });
                        messageDialog.show();
                    }
                }
        ) {
            // The body is built when Volley sends the request, so it uses the box contents at that
            // moment. For example, boxes holding 4, 8, 2 and 1 give verification_code "4821".
            @Override
            public byte[] getBody() throws AuthFailureError {
                String sms = etConfirmCode1.getText().toString() + etConfirmCode2.getText().toString();
                sms += etConfirmCode3.getText().toString();
                sms += etConfirmCode4.getText().toString();
                JSONObject object = new JSONObject();
                try {
                    object.put("verification_code", "" + sms);
                    object.put("invite_code", "" + etCode.getText().toString());
                    // The user id comes from preferences. invite_code is taken from etCode again,
                    // so editing etCode between the two requests changes what is verified.
                    object.put("user_id", getPreferencesHelper().getUserId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return object.toString().getBytes();
            }
        };
        requestController.start();
    }

    /**
     * تکس واچر ها برای وارد کردن کد به صورت چهار رقمی
     */
    private void setEtConfirmCode() {
        // Each of the four watchers first checks whether all four boxes hold exactly one character
        // and, if so, sends the request. Completion is detected no matter which box is filled
        // last.
        etConfirmCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etConfirmCode1.getText().length() == 1 && etConfirmCode2.getText().length() == 1
                        && etConfirmCode3.getText().length() == 1 && etConfirmCode4.getText().length() == 1) {
                    requestConfirmSMSCode();
                } else if (etConfirmCode1.getText().toString().length() == 1) {
                    etConfirmCode2.requestFocus();
                }
            }
        });

        etConfirmCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etConfirmCode1.getText().length() == 1 && etConfirmCode2.getText().length() == 1
                        && etConfirmCode3.getText().length() == 1 && etConfirmCode4.getText().length() == 1) {
                    requestConfirmSMSCode();
                } else if (etConfirmCode2.getText().toString().length() == 1) {
                    etConfirmCode3.requestFocus();
                }
            }
        });

        etConfirmCode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etConfirmCode1.getText().length() == 1 && etConfirmCode2.getText().length() == 1
                        && etConfirmCode3.getText().length() == 1 && etConfirmCode4.getText().length() == 1) {
                    requestConfirmSMSCode();
                } else if (etConfirmCode3.getText().toString().length() == 1) {
                    etConfirmCode4.requestFocus();
                }
            }
        });

        // Box 4 has no later box, so its watcher only checks for completion.
        etConfirmCode4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etConfirmCode1.getText().length() == 1 && etConfirmCode2.getText().length() == 1
                        && etConfirmCode3.getText().length() == 1 && etConfirmCode4.getText().length() == 1) {
                    requestConfirmSMSCode();
                }
            }
        });
    }

    /**
     * Loads reward data with a GET to user/rewards. Token, mobile and province are sent as query
     * parameters. On success it sets the point fields, the balance, the slide fields, the tabs and
     * the tv1 and tv2 texts.
     */
    public void getGift() {
        String url = App.getMainUrl() + "user/rewards?api_token=" + getPreferencesHelper().getUserApiToken() +
                "&mobile=" + getPreferencesHelper().getUserMobile() + "&province_id=" + AppData.province_id;
        int selectedCityId = getPreferencesHelper().getSharinooCityId();
        // A city id is appended only when it is positive. For example, a stored 0 sends just the
        // province.
        if (selectedCityId > 0) {
            url = url + "&city_id=" + selectedCityId;
        }
        App.show(JayezeActivity.this);
        VolleyRequestController requestController = new VolleyRequestController(
                JayezeActivity.this,
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        App.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws if a key is missing, which jumps to the outer catch.
                            // The remaining fields, the tabs and the tv1 and tv2 texts are then
                            // all left unset.
                            enrollPoints = jsonObject.getInt("enroll_points");
                            invitedUserPoints = jsonObject.getInt("invited_user_points");
                            hostUserPoints = jsonObject.getInt("host_user_points");
                            int rewardPoints = jsonObject.getInt("user_reward_points");
                            tvMojodi.setText(TextHelper.setFormatToMoney("" + rewardPoints));
                            // Saving the balance to preferences is best effort, and a failure here
                            // does not stop the slides or the tabs.
                            try {
                                getPreferencesHelper().setUserRewardPoints(rewardPoints);
                            } catch (Exception e) {
                            }

                            // Slides are read in order and reading stops at the first missing
                            // entry. For example, with only two slides, slides 0 and 1 are set and
                            // slide 2 keeps its previous value (null at first).
                            try {
                                JSONArray jsonArray = jsonObject.getJSONArray("slides");
                                slideUrl0 = jsonArray.getJSONObject(0).getString("url");
                                // Slide 0's text goes into the static txt1, which returnUrl_Text
                                // reads for position 0.
                                txt1 = jsonArray.getJSONObject(0).getString("text");

                                slideUrl1 = jsonArray.getJSONObject(1).getString("url");
                                slideText1 = jsonArray.getJSONObject(1).getString("text");

                                slideUrl2 = jsonArray.getJSONObject(2).getString("url");
                                slideText2 = jsonArray.getJSONObject(2).getString("text");
                            } catch (Exception e) {
                            }

                            // The tabs are built only after the slide fields have been assigned,
                            // and only on a parsed response. On an error there is no pager
                            // adapter.
                            initTab();

                            tv1.setText("با ارسال کد معرف به دوستانتان " + hostUserPoints + " تومان هدیه دریافت کنید");

                            tv2.setText("با واردکردن کد معرف شخص معرفی کننده " + invitedUserPoints + " تومان هدیه بگیرید");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        App.dismiss();
                        // Error reporting for this request is passed to VolleyErrorHandler instead
                        // of a local dialog.
                        new VolleyErrorHandler(JayezeActivity.this).handleErrorStatusCode(error);
                    }
                }
        );
        requestController.start();
    }

    /**
     * Reloads the user through ServiceGetUser and passes this activity along. It is called after a
     * successful verification, on pull-to-refresh, and from onCreate when the getUser extra is
     * set.
     */
    public void getUserInfo() {
        new ServiceGetUser(this).grabURLGift(this);
    }

    /**
     * Must run after ButterKnife.bind. helpPanel is looked up by the lr_help_send_code id, so it is
     * the same view as the lr_help_send_code field. It is not the bound ImageView
     * imageViewMoarefInfof.
     */
    public void initView() {
        ImageView imageView = findViewById(R.id.img_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The digit boxes stay hidden until the invite request answers 200.
        linear_insert_confirm_code.setVisibility(View.GONE);
        btnConfirmCode_Confirm.setOnClickListener(this);

        btnSendCodeToFriends.setOnClickListener(this);
        imageViewMoarefInfof.setOnClickListener(this);
        btnConfirmCode.setOnClickListener(this);
        btnDetails.setOnClickListener(this);

        helpPanel = findViewById(R.id.lr_help_send_code);
        tvInviteCode.setText("کد معرف شما: " + getPreferencesHelper().getUserInviteCode());
        // Refresh starts both requests and clears the spinner at once, without waiting for them.
        // The progress shown by App.show is what covers the wait.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getGift();
                getUserInfo();
                pullToRefresh.setRefreshing(false);
            }
        });
        // Both copy views go to the same onClick case.
        linearCopyInviteCode.setOnClickListener(this);
        imgCopyInviteCode.setOnClickListener(this);
    }

    /**
     * A back press first collapses the expanded invite-code entry, undoing the etCode click
     * handler. Only when the entry is collapsed does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (isetCodeOpen) {
            isetCodeOpen = false;
            tv2.setVisibility(View.VISIBLE);
            helpPanel.setVisibility(View.VISIBLE);
            btnConfirmCode.setVisibility(View.GONE);
        } else {
            try {
                // When the screen was opened with getUser=true, back opens MainActivity and
                // finishes instead of returning to the previous activity. If reading the extra
                // throws, it falls back to the default behavior.
                if (getIntent().getBooleanExtra("getUser", false)) {
                    startActivity(new Intent(JayezeActivity.this, MainActivity.class));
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
    public void onClick(View v) {
        switch (v.getId()) {
            // Manual retry: resends whatever the four boxes hold now, even if they are not all
            // filled.
            case R.id.btnConfirmCode_Confirm:
                requestConfirmSMSCode();

                break;
            case R.id.btnConfirmCode:
                // Only a code of exactly 8 characters is posted. Any other length does nothing,
                // with no message shown.
                if (etCode.getText().length() == 8) {
                    App.show(JayezeActivity.this);
                    String url = App.getMainUrl() + "user/invite";
                    VolleyRequestController requestController =
                            new VolleyRequestController(
                                    JayezeActivity.this,
                                    Request.Method.POST,
                                    url,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            App.dismiss();
                                            try {
                                                JSONObject object = new JSONObject(response);
                                                int status = object.getInt("status");
                                                // Statuses 404, 401 and 400 each show a danger-type
                                                // DialogMessageConfirm without a confirm button. Any
                                                // other non-200 status shows nothing.
                                                if (status == 404) {
                                                    // کد وارد شده شرایط را ندارد
                                                    DialogMessageConfirm dialogMessageConfirm =
                                                            new DialogMessageConfirm(JayezeActivity.this, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_DANGER)
                                                                    .setTitle("خطای کد معرف")
                                                                    .setDescription("کاربرگرامی! کدی که وارد کرده اید وجود ندارد و یا قبلا استفاده شده است.")
                                                                    .setConfirmVisibility(View.GONE);
                                                    dialogMessageConfirm.show();
                                                } else if (status == 401) {
                                                    GeneralDialog dialog = new GeneralDialog(JayezeActivity.this);
                                                    dialog.setTitle("کد معرف")
                                                            .setDescription("کاربر گرامی! شما قبلا از این کد استفاده کرده اید یا کد خودتان را وارد کرده اید.")
                                                            .setType(false)
                                                            .setCancelable(true)
                                                            .setOnConfirmClick(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                    DialogMessageConfirm dialogMessageConfirm =
                                                            new DialogMessageConfirm(JayezeActivity.this, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_DANGER)
                                                                    .setTitle("خطای کد معرف")
                                                                    .setDescription("کاربر گرامی! شما قبلا از این کد استفاده کرده اید یا کد خودتان را وارد کرده اید.")
                                                                    .setConfirmVisibility(View.GONE);
                                                    dialogMessageConfirm.show();
                                                } else if (status == 400) {
                                                    // اطلاعات ارسال شده اشتباه است
                                                    DialogMessageConfirm dialogMessageConfirm =
                                                            new DialogMessageConfirm(JayezeActivity.this, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_DANGER)
                                                                    .setTitle("کد معرف")
                                                                    .setDescription("کاربر گرامی! اطلاعات وارد شده اشتباه می باشد.")
                                                                    .setConfirmVisibility(View.GONE);
                                                    dialogMessageConfirm.show();
                                                } else if (status == 200) {
                                                    // متن پیامک کد تایید ارسال شد
                                                    linear_insert_confirm_code.setVisibility(View.VISIBLE);
                                                    if (!isConfirmCodeWatcherSet) {
                                                        isConfirmCodeWatcherSet = true;
                                                        setEtConfirmCode();
                                                    }
                                                }

                                            } catch (Exception e) {
                                                App.dismiss();
                                                GeneralDialog dialog = new GeneralDialog(JayezeActivity.this);
                                                dialog.setTitle("کد معرف")
                                                        .setDescription("کاربرگرامی! خطایی رخ داده است، لطفا مجددا امتحان کنید.")
                                                        .setType(false)
                                                        .setCancelable(true)
                                                        .setOnConfirmClick(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                dialog.show();
                                            }
                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            error.printStackTrace();
                                            App.dismiss();
                                            GeneralDialog dialog = new GeneralDialog(JayezeActivity.this);
                                            dialog.setTitle("کد معرف")
                                                    .setDescription("کاربرگرامی! خطایی رخ داده است، لطفا مجددا امتحان کنید.")
                                                    .setType(false)
                                                    .setCancelable(true)
                                                    .setOnConfirmClick(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            dialog.show();
                                        }
                                    }
                            ) {
                                // The request body carries the current user as invited_user_id and
                                // the text of etCode as invite_code.
                                @Override
                                public byte[] getBody() throws AuthFailureError {
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("invited_user_id", getPreferencesHelper().getUserId());
                                        object.put("invite_code", etCode.getText().toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return object.toString().getBytes();
                                }
                            };
                    requestController.start();
                }
                break;
            // Opens the balance details screen.
            case R.id.btnDetails:
                startActivity(new Intent(this, MojodiDetailActivity.class));
                break;
            // Builds the share dialog. Its text and description use the point fields from the last
            // getGift, and its confirm button hands the message to the system share sheet.
            case R.id.btnSendCodeToFriends:
                final DialogUserInviteCode dialog = new DialogUserInviteCode(JayezeActivity.this);
                dialog.setUserInviteCode("کد معرف شما: " + getPreferencesHelper().getUserInviteCode());
                // The share text uses enrollPoints, this user's invite code and invitedUserPoints,
                // then the app link on a new line. The numbers are 0 if getGift has not returned
                // yet.
                String shareBody = "سلام خوبی؟" + "\n";
                shareBody = shareBody + "همین الان سنه آگرین (شارینو) رو نصب کن ";
                shareBody = shareBody + enrollPoints;
                shareBody = shareBody + " تومان جایزه می گیری اگه کد معرف ";
                shareBody = shareBody + getPreferencesHelper().getUserInviteCode();
                shareBody = shareBody + " رو هم بزنی ";
                shareBody = shareBody + invitedUserPoints;
                shareBody = shareBody + " تومان دیگه هم میگیری.";
                shareBody = shareBody + "\n";
                shareBody = shareBody + getResources().getString(R.string.link_app);
                final String shareText = shareBody;

                // Tells the user they receive hostUserPoints for each friend who enters their
                // code.
                String description = "کاربر گرامی، کافیه دوستانتان کد معرف شما رو وارد کنند نفری " +
                        hostUserPoints +
                        " هدیه بگیرید.";

                // Sends an ACTION_SEND plain-text intent through a chooser, then closes the
                // dialog.
                dialog.setOnConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "اشتراک کد معرف"));
                        dialog.dismiss();
                    }
                });
                dialog.setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setDescription(description);
                dialog.setTitle("ارسال کد معرف به دوستان");
                dialog.show();
                break;
            // Copies only the digits of the invite-code label, because the label also holds a
            // prefix set in initView. For example, a label ending in ": 12345678" copies
            // "12345678".
            case R.id.linearCopyInviteCode:
            case R.id.imgCopyInviteCode:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Invite Code", tvInviteCode.getText().toString().replaceAll("[^0-9]", ""));
                clipboard.setPrimaryClip(clip);
                Toast.makeText(JayezeActivity.this, "کد معرف شما در کلیپ بودر ذخیره شد", Toast.LENGTH_SHORT).show();
                break;
            // The info icon and the help panel open the same help dialog, which quotes
            // invitedUserPoints.
            case R.id.imageViewMoarefInfo:
            case R.id.lr_help_send_code:
                GeneralDialog dialog1 = new GeneralDialog(JayezeActivity.this);
                dialog1.setTitle("راهنما")
                        .setDescription("کاربر گرامی! در صورتی که کد معرف شخصی که سنه آگرین (شارینو) را به شما معرفی کرده است وارد کنید به شما " + invitedUserPoints + " تومان هدیه تعلق خواهد گرفت.")
                        .setType(false)
                        .setCancelable(true)
                        .setOnConfirmClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog1.dismiss();
                            }
                        });
                dialog1.show();
                break;
            default:

                break;
        }
    }

    /**
     * Steps run in this order: bind views, wire listeners, start getGift, then show stored data
     * through updateInfoGift. Stored values appear at once, and the getGift response overwrites
     * them later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand so FontHelper can apply the font to the whole tree before
        // it becomes the content view.
        View view = LayoutInflater.from(JayezeActivity.this).inflate(R.layout.activity_jayeze, null);

        analytics = FirebaseAnalytics.getInstance(this);

        FontHelper.setFont(view, JayezeActivity.this);
        setContentView(view);


        // Binding must come before initView, which uses the bound fields and would fail on unbound
        // null views.
        ButterKnife.bind(this);
        initView();
        badgeHelper = new BadgeHelper(JayezeActivity.this);

        // Keeps the keyboard closed on entry even though etCode is an input field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        getGift();


        updateInfoGift();

        // The first tap expands the invite entry. It hides tv2 and the help panel and shows
        // btnConfirmCode, and onBackPressed reverses this.
        etCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isetCodeOpen) {
                    isetCodeOpen = true;
                    tv2.setVisibility(View.GONE);
                    helpPanel.setVisibility(View.GONE);
                    btnConfirmCode.setVisibility(View.VISIBLE);
                }
            }
        });

        // Switches the button background at length 8, the same length that onClick requires before
        // posting. For example, 7 characters keep the info background and 8 switch to the accent
        // background.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 8) {
                    btnConfirmCode.setBackground(getResources().getDrawable(R.drawable.bg_badge_accent));
                } else {
                    btnConfirmCode.setBackground(getResources().getDrawable(R.drawable.bg_badge_info));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        try {
            // The getUser extra also changes back navigation in onBackPressed.
            if (getIntent().getBooleanExtra("getUser", false)) {
                getUserInfo();
            }
        } catch (Exception e) {
        }


        // The SMS receiver is registered only when RECEIVE_SMS is already granted, and no
        // permission request is made here. Without the permission, smsReceiver stays null and the
        // code must be typed.
        if (ContextCompat.checkSelfPermission(JayezeActivity.this, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED) {
            smsReceiver = new SmsReceiver();
            registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
        }
    }

    /**
     * Receives incoming SMS broadcasts and looks for a 4-digit confirmation code. The digits of all
     * PDUs are joined. Non-digits are stripped, so a body like "Code: 4821" becomes "4821".
     */
    class SmsReceiver extends BroadcastReceiver {
        private String TAG = SmsReceiver.class.getSimpleName();

        @Override
        public void onReceive(Context context, Intent intent) {
            String smsMessage = "";
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Each PDU is one part of a possibly multi-part message, and every part is decoded
                // in turn.
                Object[] pdus = (Object[]) bundle.get("pdus");
                SmsMessage[] msgs = new SmsMessage[pdus.length];
                for (int i = 0; i < msgs.length; i++) {
                    // From API 23 the PDU is decoded with the format extra from the broadcast, and
                    // older versions use the one-argument call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String format = bundle.getString("format");
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i], format);
                    } else {
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    }

                    // Digits from each part are appended. For example, parts "Code 48" and "21"
                    // give "4821".
                    smsMessage += msgs[i].getMessageBody().replaceAll("[^0-9]", "");

                }

                try {
                    // Only exactly four digits in total fill the boxes. A body like "Code 4821,
                    // valid 5 min" yields "48215" and is ignored.
                    if (smsMessage.length() == 4) {
                        // Boxes are filled in order 1 to 4. The box watchers move focus as each
                        // box fills, and the request is sent once all four hold one character.
                        // Box 4 is emptied first so that only its final fill submits the code.
                        etConfirmCode4.setText("");
                        etConfirmCode1.setText(smsMessage.substring(0, 1));
                        etConfirmCode2.setText(smsMessage.substring(1, 2));
                        etConfirmCode3.setText(smsMessage.substring(2, 3));
                        etConfirmCode4.setText(smsMessage.substring(3, 4));
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Null when the permission was missing in onCreate. onDestroy unregisters it inside a try that
     * ignores any exception.
     */
    SmsReceiver smsReceiver;

    /**
     * super.onDestroy runs first, and the receiver is then unregistered with any exception
     * ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(smsReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Three fixed pages, each a Fragment_JayezeProducts given this activity and its page index 0
     * to 2. The titles match the order set in initTab.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            if (i == 0) {
                return new Fragment_JayezeProducts(JayezeActivity.this, 0);
            } else if (i == 1) {
                return new Fragment_JayezeProducts(JayezeActivity.this, 1);
            } else if (i == 2) {
                return new Fragment_JayezeProducts(JayezeActivity.this, 2);
            }

            return null;
        }

        @Override
        public int getCount() {
            return 3;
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
     * Each resume recounts the gift badge, so it can change after returning from another screen.
     * It also logs open_gift_activity with the user id.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setBadge();

        Bundle bundle = new Bundle();
        bundle.putString("user_id", "" + getPreferencesHelper().getUserId());
        analytics.logEvent("open_gift_activity", bundle);
    }


    /**
     * Text for slide 0, filled by getGift. Because it is static, the value is shared across
     * instances of this activity.
     */
    public static String txt1 = "";

    /**
     * Returns {url, text} for a slide position. Position 0 and 1 map to their slides, and any
     * other value, negative ones included, maps to slide 2. The entries are null until getGift has
     * stored slides.
     */
    @Override
    public String[] returnUrl_Text(int p) {
        String[] strings = new String[2];
        if (p == 0) {
            strings[0] = slideUrl0;
            strings[1] = txt1;
        } else if (p == 1) {
            strings[0] = slideUrl1;
            strings[1] = slideText1;
        } else {
            strings[0] = slideUrl2;
            strings[1] = slideText2;
        }

        return strings;
    }

    /**
     * Counts TYPE_GIFT badges. A positive count creates the BadgeView on rlDetails once and reuses
     * it, and zero hides it. Any exception is swallowed.
     */
    public void setBadge() {
        try {
            // The badge list is read twice, once for the test and once for the label, so both
            // reads must agree.
            if (badgeHelper.getBadge(BadgeHelper.TYPE_GIFT).size() > 0) {
                if (badgeView == null)
                    badgeView = new BadgeView(JayezeActivity.this, rlDetails);
                badgeView.setText("" + badgeHelper.getBadge(BadgeHelper.TYPE_GIFT).size());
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
     * Interface callback that reapplies the stored state through updateInfoGift.
     */
    @Override
    public void updateInfo() {
        updateInfoGift();
    }

    /**
     * Rebuilds the badge helper and applies preference state to the layout: whether the invite
     * entry shows and what balance is displayed.
     */
    public void updateInfoGift() {
        badgeHelper = new BadgeHelper(JayezeActivity.this);

        // A used code counts as present only when it is longer than 2 characters and is not the
        // literal text "null". For example, "" or "null" keep the entry visible.
        if (getPreferencesHelper().getUserUsedInviteCode().length() > 2 && !getPreferencesHelper().getUserUsedInviteCode().equals("null")) {
            coor_insert_code.setVisibility(View.GONE);
            lr_help_send_code.setVisibility(View.GONE);
        } else {
            coor_insert_code.setVisibility(View.VISIBLE);
            lr_help_send_code.setVisibility(View.VISIBLE);
        }

        // Shows the stored balance as an int formatted as money. getGift replaces it with the
        // server value when its response arrives.
        tvMojodi.setText(TextHelper.setFormatToMoney("" + getPreferencesHelper().getUserRewardPoints().intValue()));
    }
}
