/*
 * Edits a shop's opening hours, open days and delivery-time choices, then submits them through
 * ShopEditPresenter. onCreate reads a ShopEditResponse and an out-of-city flag from the intent
 * extras. It fills the time buttons, shift toggles, day checkboxes and two delivery spinners from
 * that response, and seeds the static ShopEditActivity.shopUpdateRequest with the shop's current
 * delivery ids. onClick opens a time picker for each button and checks each confirmed time against
 * the int fields holding the other end of the same shift or of the adjacent shift. The next button
 * copies the screen state into the shared request and sends it; the presenter answers through
 * onUpdateResponse or onUpdateErrorResponse, which clear the loading view and show a dialog or
 * toast.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_edit.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.zcw.togglebutton.ToggleButton;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterStringSpinner;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.model.ProductSearchTagsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.model.ShopEditResponse;
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.presenter.ShopEditPresenter;
import ir.ralronix.snaagrin.helper.CustomTimePickerDialog;
import ir.ralronix.snaagrin.helper.DateHelper;
import ir.ralronix.snaagrin.helper.TextHelper;

import java.util.ArrayList;

/**
 * Reads and writes ShopEditActivity.shopUpdateRequest directly, so that static request must
 * already exist when this screen opens, or onCreate throws at the first setter. Request fields
 * this screen never writes keep whatever values they already held.
 */
public class ShopTimeEditActivity extends BaseActivity implements View.OnClickListener, ShopEditPresenter.View {

    //region algorithm

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.etDescriptionTime)
    YummyEditText etDescriptionTime;
    /**
     * The eight time buttons hold their time as HH:mm text, and onClick parses that text back by
     * fixed character positions. Each button must therefore always show a five-character string
     * with the colon third, as the pickers and the substring(0, 5) calls in onCreate produce.
     */
    @BindView(R.id.btnDateAmSince)
    Button btnDateAmSince;
    @BindView(R.id.btnDateAmTo)
    Button btnDateAmTo;
    @BindView(R.id.btnDatePmSince)
    Button btnDatePmSince;
    @BindView(R.id.btnDatePmTo)
    Button btnDatePmTo;
    @BindView(R.id.btnDateAmSinceFriday)
    Button btnDateAmSinceFriday;
    @BindView(R.id.btnDateAmToFriday)
    Button btnDateAmToFriday;
    @BindView(R.id.btnDatePmSinceFriday)
    Button btnDatePmSinceFriday;
    @BindView(R.id.btnDatePmToFriday)
    Button btnDatePmToFriday;

    /**
     * Spinner positions line up one to one with listTimeInCityIds and listTimeOutCityIds, which is
     * how the next button turns a selection back into a period id.
     */
    @BindView(R.id.spinnerTimeInCity)
    Spinner spinnerTimeInCity;
    @BindView(R.id.spinnerTimeOutCity)
    Spinner spinnerTimeOutCity;

    @BindView(R.id.checkBoxSaturday)
    CheckBox checkBoxSaturday;
    @BindView(R.id.checkBoxSunday)
    CheckBox checkBoxSunday;
    @BindView(R.id.checkBoxMonday)
    CheckBox checkBoxMonday;
    @BindView(R.id.checkBoxTuesday)
    CheckBox checkBoxTuesday;
    @BindView(R.id.checkBoxWednesday)
    CheckBox checkBoxWednesday;
    @BindView(R.id.checkBoxThursday)
    CheckBox checkBoxThursday;
    @BindView(R.id.checkBoxFriday)
    CheckBox checkBoxFriday;

    /**
     * Shown or hidden only by the Friday checkbox listener, which animates the change.
     */
    @BindView(R.id.linearTimeFriday)
    LinearLayout linearTimeFriday;
    /**
     * Visible only when the "is_out_city" extra is true; the same flag decides whether an
     * out-of-city delivery id is sent.
     */
    @BindView(R.id.linearOutCity)
    LinearLayout linearOutCity;
    @BindView(R.id.coordinatorNext)
    CoordinatorLayout coordinatorNext;

    /**
     * Each toggle, when on, hides its matching linear panel below, and when off, shows it again;
     * the listeners in onCreate also copy the state into the is... flags.
     */
    @BindView(R.id.toggleButtonNormalDaysMorning)
    ToggleButton toggleButtonNormalDaysMorning;
    @BindView(R.id.toggleButtonNormalDaysEvening)
    ToggleButton toggleButtonNormalDaysEvening;
    @BindView(R.id.toggleButtonFridaysMorning)
    ToggleButton toggleButtonFridaysMorning;
    @BindView(R.id.toggleButtonFridaysEvening)
    ToggleButton toggleButtonFridaysEvening;

    @BindView(R.id.linearNormalDaysMorning)
    LinearLayout linearNormalDaysMorning;
    @BindView(R.id.linearNormalDaysEvening)
    LinearLayout linearNormalDaysEvening;
    @BindView(R.id.linearFridaysMorning)
    LinearLayout linearFridaysMorning;
    @BindView(R.id.linearFridaysEvening)
    LinearLayout linearFridaysEvening;

    /**
     * Used only by the debug logs in the weekday evening-start picker.
     */
    private String TAG = ShopTimeEditActivity.class.getName();
    private ShopEditPresenter shopEditPresenter;
    /**
     * Comes from the "response" extra and supplies every initial value on the screen, plus the
     * delivery periods for both spinners.
     */
    private ShopEditResponse shopEditResponse;
    /**
     * Each value is the result of DateHelper.getHourMinutes and is only compared with the others
     * to keep shift ends in order. A value of 0 means "not yet set", which the weekday
     * morning-start check uses to skip the comparison until an end time exists.
     */
    private int timeNormalDaysMorningFrom = 0, timeNormalDaysMorningTo = 0;
    private int timeNormalDaysEveningFrom = 0, timeNormalDaysEveningTo = 0;
    private int timeFridaysMorningFrom = 0, timeFridaysMorningTo = 0;
    private int timeFridaysEveningFrom = 0, timeFridaysEveningTo = 0;

    /**
     * Mirror the four shift toggles and start true. At submit they decide whether a shift's times
     * are sent or cleared to null; the weekday evening-start check also uses the morning flag to
     * decide whether it must come after the morning end.
     */
    private boolean isNormalDaysMorning = true, isNormalDaysEvening = true;
    private boolean isFridaysMorning = true, isFridaysEvening = true;
    private boolean isOutCity = false;

    /**
     * Period ids in the same order as the spinner labels built in onCreate.
     */
    private ArrayList<Integer> listTimeInCityIds, listTimeOutCityIds;

    /**
     * Builds the spinner label for one end of a delivery period given in hours, choosing a day or
     * an hour unit from the value.
     */
    private String getTimeName(float hours) {
        String timeName = "";
        // Any value below one hour gets the same fixed 30-minute label, so 0, 0.25 and 0.5 all
        // read alike.
        if (hours < 1) {
            timeName = "30 دقیقه";
        } else if ((hours % 24) == 0) {
            timeName = (int) (hours / 24f) + " روز";
        } else {
            // Otherwise the int cast drops the fraction, so 2.5 gives 2 hours and 36 gives 36
            // hours rather than a day count.
            timeName = (int) hours + " ساعت";
        }


        return timeName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order in this method matters: the toggle listeners are attached before the saved
        // times are applied. The day checkboxes are reset before the Friday listener exists and
        // are filled after it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_edit);
        ButterKnife.bind(this);
        shopEditPresenter = new ShopEditPresenter(this);

        // getExtras() must be non-null and must carry a "response" with a non-null shop; otherwise
        // this line or the getShop() calls below throw.
        shopEditResponse = (ShopEditResponse) getIntent().getExtras().getSerializable("response");
        isOutCity = getIntent().getExtras().getBoolean("is_out_city");
        if (isOutCity)
            linearOutCity.setVisibility(View.VISIBLE);
        else
            linearOutCity.setVisibility(View.GONE);

        // The next button overwrites both ids later. Until then the shared request holds the
        // shop's stored ids, even if this screen is left without pressing next.
        ShopEditActivity.shopUpdateRequest.setIn_city_delivery_time_id(shopEditResponse.getShop().getIn_city_delivery_time_id());
        ShopEditActivity.shopUpdateRequest.setOut_city_delivery_time_id(shopEditResponse.getShop().getOut_city_delivery_time_id());
        listTimeInCityIds = new ArrayList<>();
        listTimeOutCityIds = new ArrayList<>();

        imageViewBack.setOnClickListener(this);
        btnDateAmSince.setOnClickListener(this);
        btnDateAmTo.setOnClickListener(this);
        btnDateAmSinceFriday.setOnClickListener(this);
        btnDateAmToFriday.setOnClickListener(this);
        btnDatePmSince.setOnClickListener(this);
        btnDatePmTo.setOnClickListener(this);
        btnDatePmSinceFriday.setOnClickListener(this);
        btnDatePmToFriday.setOnClickListener(this);
        coordinatorNext.setOnClickListener(this);

        // All four toggle listeners follow the same pattern: record the new state in the matching
        // flag, then hide the shift's panel when the toggle is on and show it when it is off.
        toggleButtonNormalDaysMorning.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                isNormalDaysMorning = on;
                if (on) {
                    linearNormalDaysMorning.setVisibility(View.GONE);
                } else {
                    linearNormalDaysMorning.setVisibility(View.VISIBLE);
                }
            }
        });

        toggleButtonNormalDaysEvening.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                isNormalDaysEvening = on;
                if (on) {
                    linearNormalDaysEvening.setVisibility(View.GONE);
                } else {
                    linearNormalDaysEvening.setVisibility(View.VISIBLE);
                }
            }
        });

        toggleButtonFridaysMorning.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                isFridaysMorning = on;
                if (on) {
                    linearFridaysMorning.setVisibility(View.GONE);
                } else {
                    linearFridaysMorning.setVisibility(View.VISIBLE);
                }
            }
        });

        toggleButtonFridaysEvening.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                isFridaysEvening = on;
                if (on) {
                    linearFridaysEvening.setVisibility(View.GONE);
                } else {
                    linearFridaysEvening.setVisibility(View.VISIBLE);
                }
            }
        });

        // Each shift has a "from" block and a "to" block that both set the same toggle and panel,
        // so the "to" block runs last and decides the outcome. With "from" set but "to" null, the
        // toggle ends off and the panel is shown; with "from" null but "to" set, it ends on. The
        // button text and int value are set only for the non-null end.
        if (shopEditResponse.getShop().getOpen_time_from_am() != null) {
            toggleButtonNormalDaysMorning.setToggleOn();
            linearNormalDaysMorning.setVisibility(View.GONE);

            // substring(0, 5) keeps the hour and minute of a server time, e.g. "08:30:00" becomes
            // "08:30"; a value shorter than five characters would throw here.
            btnDateAmSince.setText(shopEditResponse.getShop().getOpen_time_from_am().substring(0, 5));
            timeNormalDaysMorningFrom = DateHelper.getHourMinutes(shopEditResponse.getShop().getOpen_time_from_am());
        } else {
            linearNormalDaysMorning.setVisibility(View.VISIBLE);
            toggleButtonNormalDaysMorning.setToggleOff();
        }

        if (shopEditResponse.getShop().getOpen_time_to_am() != null) {
            toggleButtonNormalDaysMorning.setToggleOn();
            linearNormalDaysMorning.setVisibility(View.GONE);

            btnDateAmTo.setText(shopEditResponse.getShop().getOpen_time_to_am().substring(0, 5));
            timeNormalDaysMorningTo = DateHelper.getHourMinutes(shopEditResponse.getShop().getOpen_time_to_am());
        } else {
            linearNormalDaysMorning.setVisibility(View.VISIBLE);
            toggleButtonNormalDaysMorning.setToggleOff();
        }

        if (shopEditResponse.getShop().getOpen_time_from_pm() != null) {
            toggleButtonNormalDaysEvening.setToggleOn();
            linearNormalDaysEvening.setVisibility(View.GONE);

            btnDatePmSince.setText(shopEditResponse.getShop().getOpen_time_from_pm().substring(0, 5));
            timeNormalDaysEveningFrom = DateHelper.getHourMinutes(shopEditResponse.getShop().getOpen_time_from_pm());
        } else {
            linearNormalDaysEvening.setVisibility(View.VISIBLE);
            toggleButtonNormalDaysEvening.setToggleOff();
        }

        if (shopEditResponse.getShop().getOpen_time_to_pm() != null) {
            toggleButtonNormalDaysEvening.setToggleOn();
            linearNormalDaysEvening.setVisibility(View.GONE);

            btnDatePmTo.setText(shopEditResponse.getShop().getOpen_time_to_pm().substring(0, 5));
            timeNormalDaysEveningTo = DateHelper.getHourMinutes(shopEditResponse.getShop().getOpen_time_to_pm());
        } else {
            linearNormalDaysEvening.setVisibility(View.VISIBLE);
            toggleButtonNormalDaysEvening.setToggleOff();
        }

        // The Friday blocks follow the same last-block-wins rule as the weekday ones, storing the
        // int before the button text.
        if (shopEditResponse.getShop().getFriday_open_time_from_am() != null) {
            toggleButtonFridaysMorning.setToggleOn();
            linearFridaysMorning.setVisibility(View.GONE);

            timeFridaysMorningFrom = DateHelper.getHourMinutes(shopEditResponse.getShop().getFriday_open_time_from_am());
            btnDateAmSinceFriday.setText(shopEditResponse.getShop().getFriday_open_time_from_am().substring(0, 5));
        } else {
            linearFridaysMorning.setVisibility(View.VISIBLE);
            toggleButtonFridaysMorning.setToggleOff();
        }

        if (shopEditResponse.getShop().getFriday_open_time_to_am() != null) {
            toggleButtonFridaysMorning.setToggleOn();
            linearFridaysMorning.setVisibility(View.GONE);

            timeFridaysMorningTo = DateHelper.getHourMinutes(shopEditResponse.getShop().getFriday_open_time_to_am());
            btnDateAmToFriday.setText(shopEditResponse.getShop().getFriday_open_time_to_am().substring(0, 5));
        } else {
            linearFridaysMorning.setVisibility(View.VISIBLE);
            toggleButtonFridaysMorning.setToggleOff();
        }

        if (shopEditResponse.getShop().getFriday_open_time_from_pm() != null) {
            toggleButtonFridaysEvening.setToggleOn();
            linearFridaysEvening.setVisibility(View.GONE);

            timeFridaysEveningFrom = DateHelper.getHourMinutes(shopEditResponse.getShop().getFriday_open_time_from_pm());
            btnDatePmSinceFriday.setText(shopEditResponse.getShop().getFriday_open_time_from_pm().substring(0, 5));
        } else {
            linearFridaysEvening.setVisibility(View.VISIBLE);
            toggleButtonFridaysEvening.setToggleOff();
        }

        if (shopEditResponse.getShop().getFriday_open_time_to_pm() != null) {
            toggleButtonFridaysEvening.setToggleOn();
            linearFridaysEvening.setVisibility(View.GONE);

            timeFridaysEveningTo = DateHelper.getHourMinutes(shopEditResponse.getShop().getFriday_open_time_to_pm());
            btnDatePmToFriday.setText(shopEditResponse.getShop().getFriday_open_time_to_pm().substring(0, 5));
        } else {
            linearFridaysEvening.setVisibility(View.VISIBLE);
            toggleButtonFridaysEvening.setToggleOff();
        }

        // Because this reset runs before the Friday listener is attached, it plays no animation.
        // The Friday panel keeps its layout visibility unless the loop below checks Friday.
        checkBoxSaturday.setChecked(false);
        checkBoxSunday.setChecked(false);
        checkBoxMonday.setChecked(false);
        checkBoxTuesday.setChecked(false);
        checkBoxWednesday.setChecked(false);
        checkBoxThursday.setChecked(false);
        checkBoxFriday.setChecked(false);

        // When checked, the panel is made visible and then slides in over 500 ms. When unchecked,
        // it slides out and is set GONE only in onAnimationEnd, so it stays on screen while the
        // animation runs.
        checkBoxFriday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Animation animation;
                if (buttonView.isChecked()) {
                    linearTimeFriday.setVisibility(View.VISIBLE);
                    animation = AnimationUtils.loadAnimation(ShopTimeEditActivity.this, R.anim.animation_top_bottom);
                    animation.setDuration(500);
                } else {
                    animation = AnimationUtils.loadAnimation(ShopTimeEditActivity.this, R.anim.animation_bottom_top);
                    animation.setDuration(500);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            linearTimeFriday.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                linearTimeFriday.startAnimation(animation);
            }
        });

        // Runs after the Friday listener is attached, so a "friday" entry changes the box from
        // false to true and shows its panel with the animation. "saturday" must match exactly,
        // while the other days match as substrings, so "sundays" still checks Sunday. Unknown
        // strings leave checkBox null and are skipped, and duplicates just check the same box
        // again.
        for (String dayStr : shopEditResponse.getShop().getOpen_days()) {
            CheckBox checkBox = null;
            if (dayStr.equals("saturday")) {
                checkBox = checkBoxSaturday;
            } else if (dayStr.contains("sunday")) {
                checkBox = checkBoxSunday;
            } else if (dayStr.contains("monday")) {
                checkBox = checkBoxMonday;
            } else if (dayStr.contains("tuesday")) {
                checkBox = checkBoxTuesday;
            } else if (dayStr.contains("wednesday")) {
                checkBox = checkBoxWednesday;
            } else if (dayStr.contains("thursday")) {
                checkBox = checkBoxThursday;
            } else if (dayStr.contains("friday")) {
                checkBox = checkBoxFriday;
            }
            if (checkBox != null)
                checkBox.setChecked(true);
        }

        ArrayList<String> listSpinnerTimInCity = new ArrayList<>(),
                listSpinnerTimOutCity = new ArrayList<>();

        // The selected positions default to 0, so a null or unmatched stored id selects the first
        // entry of its spinner, or nothing when the list is empty.
        int selectedPositionInCity = 0, selectedPositionOutCity = 0,
                cityIndex = 0, outCityIndex = 0;

        // Splits the periods by type: only the exact type "in_city" goes to the in-city lists, and
        // every other type goes to the out-of-city ones. Each list keeps its own index counter.
        // For example, the periods in(0.5–2), out(24–48), in(2–4) give in-city positions 0 and 1
        // and out-of-city position 0, and a label such as the 30-minute label followed by "2
        // hours".
        for (ShopEditResponse.Delivery_time_period period :
                shopEditResponse.getDelivery_time_period()) {
            if (period.getType().equals("in_city")) {
                listSpinnerTimInCity.add(getTimeName(period.getMin().floatValue()) + " تا " + getTimeName(period.getMax().floatValue()));
                listTimeInCityIds.add(period.getId());

                // The stored id is null-checked before equals because a shop may have no delivery
                // time set. If several periods share that id, the last match wins.
                if (shopEditResponse.getShop().getIn_city_delivery_time_id() != null &&
                        shopEditResponse.getShop().getIn_city_delivery_time_id().equals(period.getId())) {
                    selectedPositionInCity = cityIndex;
                }
                cityIndex++;
            } else {
                listSpinnerTimOutCity.add(getTimeName(period.getMin().floatValue()) + " تا " + getTimeName(period.getMax().floatValue()));
                listTimeOutCityIds.add(period.getId());
                if (shopEditResponse.getShop().getOut_city_delivery_time_id() != null &&
                        shopEditResponse.getShop().getOut_city_delivery_time_id().equals(period.getId())) {
                    selectedPositionOutCity = outCityIndex;
                }
                outCityIndex++;
            }
        }
        // Both adapters render their labels into R.id.tvTitle of list_popup_region; selection is
        // applied after setAdapter so the positions exist.
        AdapterStringSpinner adapterCity = new AdapterStringSpinner(this, R.layout.list_popup_region, R.id.tvTitle, listSpinnerTimInCity);
        AdapterStringSpinner adapterOutCity = new AdapterStringSpinner(this, R.layout.list_popup_region, R.id.tvTitle, listSpinnerTimOutCity);
        spinnerTimeInCity.setAdapter(adapterCity);
        spinnerTimeOutCity.setAdapter(adapterOutCity);
        spinnerTimeInCity.setSelection(selectedPositionInCity);
        spinnerTimeOutCity.setSelection(selectedPositionOutCity);

    }

    /**
     * This and the other empty callbacks below come from ShopEditPresenter.View; this screen only
     * reacts to the update callbacks.
     */
    @Override
    public void onResponseSearchTag(ProductSearchTagsResponse response) {

    }

    //endregion algorithm

    //region response
    @Override
    public void onEditErrorResponse(VolleyError error) {

    }

    @Override
    public void onErrorResponseSearchTag(VolleyError error) {

    }

    @Override
    public void onEditResponse(ShopEditResponse response) {

    }

    @Override
    protected void onResume() {
        // Removes any loading view left visible, for example one shown before the screen went to
        // the background.
        super.onResume();

        clearLoadingViews();
    }

    @Override
    public void onUpdateResponse() {
        clearLoadingViews();

        final DialogMessage dialogMessage = new DialogMessage(this, DialogMessage.DIALOG_MESSAGE_SUCCESS);
        dialogMessage.setTitle("ویرایش فروشگاه")
                .setDescription("اطلاعت فروشگاه با موفقیت ویرایش شد و پس از تایید اعمال خواهد شد.")
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogMessage.dismiss();
                        ShopTimeEditActivity.this.setResult(200);
                        ShopTimeEditActivity.this.finish();
                    }
                })
                .show();
    }

    @Override
    public void onUpdateErrorResponse(VolleyError error) {
        // Clearing happens first so the loading view is gone before either the early return or any
        // dialog.
        clearLoadingViews();

        // no HTTP response (e.g. no connection or timeout)
        if (error.networkResponse == null) {
            Toast.makeText(this, "خطا در ارتباط با سرور. لطفا مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
            return;
        }

        // 401, 403 and 406 show a dialog. Any other status code shows a short error message.
        if (error.networkResponse.statusCode == 401) {
            final DialogMessage dialogMessage = new DialogMessage(this, DialogMessage.DIALOG_MESSAGE_DANGER);
            dialogMessage.setTitle("ویرایش فروشگاه")
                    .setDescription("شما دسترسی ویرایش این فروشگاه را ندارید.")
                    .setOnCancelClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogMessage.dismiss();
                        }
                    })
                    .show();
        } else if (error.networkResponse.statusCode == 403) {
            final DialogMessage dialogMessage = new DialogMessage(this, DialogMessage.DIALOG_MESSAGE_DANGER);
            dialogMessage.setTitle("ویرایش فروشگاه")
                    .setDescription("امکان تغییر اطلاعات فروشگاه وجود ندارد.")
                    .setOnCancelClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogMessage.dismiss();
                        }
                    })
                    .show();
        } else if (error.networkResponse.statusCode == 406) {
            final DialogMessage dialogMessage = new DialogMessage(this, DialogMessage.DIALOG_MESSAGE_DANGER);
            dialogMessage.setTitle("ویرایش فروشگاه")
                    .setDescription("لطفا همه فیلدهای لازم را تکمیل کرده و مجددا امتحان کنید.")
                    .setOnCancelClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogMessage.dismiss();
                        }
                    })
                    .show();
        } else {
            Toast.makeText(this, "خطا در ارتباط با سرور. لطفا مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    //endregion response


    @Override
    public void onClick(View view) {
        // Each time button opens a fresh CustomTimePickerDialog seeded from its own text. A
        // confirmed time is stored only if it passes that button's order checks; on failure a
        // toast is shown and the picker stays open for another try.
        switch (view.getId()) {
            case R.id.imageViewBack:
                onBackPressed();
                break;

            case R.id.btnDateAmSince: {
                // The hour and minute are read by position from HH:mm text, e.g. "13:45" gives 13
                // and 45. Text in any other shape throws before the picker opens.
                String shownTime = btnDateAmSince.getText().toString();
                final CustomTimePickerDialog picker = new CustomTimePickerDialog(
                        this,
                        Integer.parseInt(shownTime.substring(0, 2)),
                        Integer.parseInt(shownTime.substring(3, 5)));
                picker.setTitle("ساعت کاری صبح روزهای عادی");
                // Morning pickers get hour bounds 3 and 15, and evening pickers get 13 and 24.
                // Because the two ranges overlap between 13 and 15, the evening-start checks
                // compare against the morning end.
                picker.setMinHours(3);
                picker.setMaxHours(15);
                picker.setOnBtnConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String time = picker.getHourString() + ":" + picker.getMinuteString();
                        // getHourMinutes turns the picked HH:mm into the int that is compared with
                        // the stored shift ends.
                        int morningFrom = DateHelper.getHourMinutes(time);

                        // While the morning end is still 0, any start is accepted. Once an end is
                        // set, a start equal to or later than it is refused; with an end of 12:00,
                        // starts of 12:00 and 12:30 both fail.
                        if (timeNormalDaysMorningTo > 0 && timeNormalDaysMorningTo <= morningFrom) {
                            Toast.makeText(ShopTimeEditActivity.this, "زمان پایان کار نباید قبل از شروع کار باشد.", Toast.LENGTH_SHORT).show();
                        } else {
                            timeNormalDaysMorningFrom = morningFrom;
                            btnDateAmSince.setText(time);
                            picker.dismiss();
                        }
                    }
                });
                picker.show();
            }
            break;
            case R.id.btnDateAmTo: {
                String shownTime = btnDateAmTo.getText().toString();
                final CustomTimePickerDialog picker = new CustomTimePickerDialog(
                        this,
                        Integer.parseInt(shownTime.substring(0, 2)),
                        Integer.parseInt(shownTime.substring(3, 5)));
                picker.setTitle("ساعت کاری صبح روزهای عادی");
                picker.setMinHours(3);
                picker.setMaxHours(15);
                picker.setOnBtnConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String time = picker.getHourString() + ":" + picker.getMinuteString();
                        int morningTo = DateHelper.getHourMinutes(time);
                        // The end must be strictly later than the stored start; while the start is
                        // still 0, any end above 0 passes.
                        if (morningTo <= timeNormalDaysMorningFrom) {
                            Toast.makeText(ShopTimeEditActivity.this, "زمان پایان کار نباید قبل از شروع کار باشد.", Toast.LENGTH_SHORT).show();
                        } else {
                            timeNormalDaysMorningTo = morningTo;
                            btnDateAmTo.setText(time);
                            picker.dismiss();
                        }
                    }
                });
                picker.show();
            }
            break;
            case R.id.btnDateAmSinceFriday: {
                String shownTime = btnDateAmSinceFriday.getText().toString();
                final CustomTimePickerDialog picker = new CustomTimePickerDialog(
                        this,
                        Integer.parseInt(shownTime.substring(0, 2)),
                        Integer.parseInt(shownTime.substring(3, 5)));
                picker.setTitle("ساعت کاری صبح روز جمعه");
                picker.setMinHours(3);
                picker.setMaxHours(15);
                picker.setOnBtnConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String time = picker.getHourString() + ":" + picker.getMinuteString();

                        // The Friday morning start is stored without being compared to any other
                        // time.
                        timeFridaysMorningFrom = DateHelper.getHourMinutes(time);
                        btnDateAmSinceFriday.setText(time);
                        picker.dismiss();
                    }
                });
                picker.show();
            }
            break;
            case R.id.btnDateAmToFriday: {
                String shownTime = btnDateAmToFriday.getText().toString();
                final CustomTimePickerDialog picker = new CustomTimePickerDialog(
                        this,
                        Integer.parseInt(shownTime.substring(0, 2)),
                        Integer.parseInt(shownTime.substring(3, 5)));
                picker.setTitle("ساعت کاری صبح روز جمعه");
                picker.setMinHours(3);
                picker.setMaxHours(15);
                picker.setOnBtnConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String time = picker.getHourString() + ":" + picker.getMinuteString();

                        int fridayMorningTo = DateHelper.getHourMinutes(time);
                        // The Friday morning end must be strictly after the stored Friday morning
                        // start, the same rule as the weekday end.
                        if (fridayMorningTo <= timeFridaysMorningFrom) {
                            Toast.makeText(ShopTimeEditActivity.this, "زمان پایان کار نباید قبل از شروع کار باشد.", Toast.LENGTH_SHORT).show();
                        } else {
                            timeFridaysMorningTo = fridayMorningTo;
                            btnDateAmToFriday.setText(time);
                            picker.dismiss();
                        }
                    }
                });
                picker.show();
            }
            break;

            case R.id.btnDatePmSince: {
                String shownTime = btnDatePmSince.getText().toString();
                final CustomTimePickerDialog picker2 = new CustomTimePickerDialog(
                        this,
                        Integer.parseInt(shownTime.substring(0, 2)),
                        Integer.parseInt(shownTime.substring(3, 5)));
                picker2.setTitle("ساعت کاری عصر روزهای عادی");
                picker2.setMinHours(13);
                picker2.setMaxHours(24);
                picker2.setOnBtnConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String time = picker2.getHourString() + ":" + picker2.getMinuteString();
                        int eveningFrom = DateHelper.getHourMinutes(time);
                        Log.d(TAG, "onClick:----> " + eveningFrom);
                        Log.d(TAG, "onClick:---> " + timeNormalDaysMorningTo);

                        // The overlap check runs first. When the morning shift is on, the evening
                        // start must be strictly after the morning end, so with a morning end of
                        // 12:00, 12:00 is refused. The end check that follows applies only when
                        // the evening end button no longer reads "00:00", so an untouched end does
                        // not block the start.
                        if (isNormalDaysMorning && eveningFrom <= timeNormalDaysMorningTo) {
                            Toast.makeText(ShopTimeEditActivity.this, "شروع کار عصر بایستی پس از اتمام کار شیفت صبح باشد.", Toast.LENGTH_SHORT).show();
                        } else if (!btnDatePmTo.getText().equals("00:00") && (timeNormalDaysEveningTo <= eveningFrom)) {
                            Toast.makeText(ShopTimeEditActivity.this, "زمان پایان کار نباید قبل از شروع کار باشد.", Toast.LENGTH_SHORT).show();
                        } else {
                            timeNormalDaysEveningFrom = eveningFrom;
                            btnDatePmSince.setText(time);
                            picker2.dismiss();
                        }
                    }
                });
                picker2.show();
            }
            break;
            case R.id.btnDatePmTo: {
                String shownTime = btnDatePmTo.getText().toString();
                final CustomTimePickerDialog picker2 = new CustomTimePickerDialog(
                        this,
                        Integer.parseInt(shownTime.substring(0, 2)),
                        Integer.parseInt(shownTime.substring(3, 5)));
                picker2.setTitle("ساعت کاری عصر روزهای عادی");
                picker2.setMinHours(13);
                picker2.setMaxHours(24);
                picker2.setOnBtnConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String time = picker2.getHourString() + ":" + picker2.getMinuteString();
                        int eveningTo = DateHelper.getHourMinutes(time);

                        // The evening end is compared only with the evening start, not with the
                        // morning shift.
                        if (eveningTo <= timeNormalDaysEveningFrom) {
                            Toast.makeText(ShopTimeEditActivity.this, "زمان پایان کار نباید قبل از شروع کار باشد.", Toast.LENGTH_SHORT).show();
                        } else {
                            timeNormalDaysEveningTo = eveningTo;
                            btnDatePmTo.setText(time);
                            picker2.dismiss();
                        }
                    }
                });
                picker2.show();
            }
            break;
            case R.id.btnDatePmSinceFriday: {
                String shownTime = btnDatePmSinceFriday.getText().toString();
                final CustomTimePickerDialog picker2 = new CustomTimePickerDialog(
                        this,
                        Integer.parseInt(shownTime.substring(0, 2)),
                        Integer.parseInt(shownTime.substring(3, 5)));
                picker2.setTitle("ساعت کاری عصر روز جمعه");
                picker2.setMinHours(13);
                picker2.setMaxHours(24);
                picker2.setOnBtnConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String time = picker2.getHourString() + ":" + picker2.getMinuteString();

                        int fridayEveningFrom = DateHelper.getHourMinutes(time);

                        // Unlike the weekday version, the overlap with the Friday morning end is
                        // checked only when the Friday evening end button no longer reads "00:00".
                        // While that end is unset, the start is accepted no matter the morning
                        // end.
                        if (!btnDatePmToFriday.getText().equals("00:00") &&
                                isFridaysMorning &&
                                (fridayEveningFrom <= timeFridaysMorningTo)) {
                            Toast.makeText(ShopTimeEditActivity.this, "شروع کار عصر بایستی پس از اتمام کار شیفت صبح باشد.", Toast.LENGTH_SHORT).show();
                        } else if (!btnDatePmToFriday.getText().equals("00:00") && (timeFridaysEveningTo <= fridayEveningFrom)) {
                            Toast.makeText(ShopTimeEditActivity.this, "زمان پایان کار نباید قبل از شروع کار باشد.", Toast.LENGTH_SHORT).show();
                        } else {
                            timeFridaysEveningFrom = fridayEveningFrom;
                            btnDatePmSinceFriday.setText(time);
                            picker2.dismiss();
                        }
                    }
                });
                picker2.show();
            }
            break;
            case R.id.btnDatePmToFriday: {
                String shownTime = btnDatePmToFriday.getText().toString();
                final CustomTimePickerDialog picker2 = new CustomTimePickerDialog(
                        this,
                        Integer.parseInt(shownTime.substring(0, 2)),
                        Integer.parseInt(shownTime.substring(3, 5)));
                picker2.setTitle("ساعت کاری عصر روز جمعه");
                picker2.setMinHours(13);
                picker2.setMaxHours(24);
                picker2.setOnBtnConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String time = picker2.getHourString() + ":" + picker2.getMinuteString();
                        int fridayEveningTo = DateHelper.getHourMinutes(time);

                        // The Friday evening end must be strictly after the stored Friday evening
                        // start.
                        if (fridayEveningTo <= timeFridaysEveningFrom) {
                            Toast.makeText(ShopTimeEditActivity.this, "زمان پایان کار نباید قبل از شروع کار باشد.", Toast.LENGTH_SHORT).show();
                        } else {
                            timeFridaysEveningTo = fridayEveningTo;
                            btnDatePmToFriday.setText(time);
                            picker2.dismiss();
                        }

                    }
                });
                picker2.show();
            }
            break;


            case R.id.coordinatorNext:
                // The in-city id is taken from the selected spinner position. This needs at least
                // one in-city period, since an empty spinner reports position -1 and get then
                // throws.
                ShopEditActivity.shopUpdateRequest.setIn_city_delivery_time_id(
                        listTimeInCityIds.get(spinnerTimeInCity.getSelectedItemPosition()));
                // Without out-of-city delivery, the out-of-city id is cleared to null rather than
                // left at its seeded value.
                if (isOutCity)
                    ShopEditActivity.shopUpdateRequest.setOut_city_delivery_time_id(
                            listTimeOutCityIds.get(spinnerTimeOutCity.getSelectedItemPosition()));
                else
                    ShopEditActivity.shopUpdateRequest.setOut_city_delivery_time_id(null);

                // Each shift has three outcomes. When the toggle is on and both buttons are set,
                // the times are sent with English digits. When the toggle is on but either button
                // still reads "00:00", the request's existing values are left untouched. When the
                // toggle is off, both values are cleared to null.
                if (isNormalDaysMorning) {
                    if (!btnDateAmSince.getText().equals("00:00") && !btnDateAmTo.getText().equals("00:00")) {
                        ShopEditActivity.shopUpdateRequest.setOpen_time_from_am(TextHelper.convertToEnglishDigits(btnDateAmSince.getText().toString()));
                        ShopEditActivity.shopUpdateRequest.setOpen_time_to_am(TextHelper.convertToEnglishDigits(btnDateAmTo.getText().toString()));
                    }
                } else {
                    ShopEditActivity.shopUpdateRequest.setOpen_time_from_am(null);
                    ShopEditActivity.shopUpdateRequest.setOpen_time_to_am(null);
                }

                if (isNormalDaysEvening) {
                    if (!btnDatePmSince.getText().equals("00:00") && !btnDatePmTo.getText().equals("00:00")) {
                        ShopEditActivity.shopUpdateRequest.setOpen_time_from_pm(TextHelper.convertToEnglishDigits(btnDatePmSince.getText().toString()));
                        ShopEditActivity.shopUpdateRequest.setOpen_time_to_pm(TextHelper.convertToEnglishDigits(btnDatePmTo.getText().toString()));
                    }
                } else {
                    ShopEditActivity.shopUpdateRequest.setOpen_time_from_pm(null);
                    ShopEditActivity.shopUpdateRequest.setOpen_time_to_pm(null);
                }

                // The Friday fields are written only while Friday is checked; unchecking Friday
                // leaves whatever the shared request already held. Unlike the weekday times,
                // Friday times are sent as the raw button text without digit conversion, under the
                // same three-outcome rule.
                if (checkBoxFriday.isChecked()) {
                    if (isFridaysMorning) {
                        if (!btnDateAmSinceFriday.getText().equals("00:00") && !btnDateAmToFriday.getText().equals("00:00")) {
                            ShopEditActivity.shopUpdateRequest.setFriday_open_time_from_am(btnDateAmSinceFriday.getText().toString());
                            ShopEditActivity.shopUpdateRequest.setFriday_open_time_to_am(btnDateAmToFriday.getText().toString());
                        }
                    } else {
                        ShopEditActivity.shopUpdateRequest.setFriday_open_time_from_am(null);
                        ShopEditActivity.shopUpdateRequest.setFriday_open_time_to_am(null);
                    }

                    if (isFridaysEvening) {
                        if (!btnDatePmSinceFriday.getText().equals("00:00") && !btnDatePmToFriday.getText().equals("00:00")) {
                            ShopEditActivity.shopUpdateRequest.setFriday_open_time_from_pm(btnDatePmSinceFriday.getText().toString());
                            ShopEditActivity.shopUpdateRequest.setFriday_open_time_to_pm(btnDatePmToFriday.getText().toString());
                        }
                    } else {
                        ShopEditActivity.shopUpdateRequest.setFriday_open_time_from_pm(null);
                        ShopEditActivity.shopUpdateRequest.setFriday_open_time_to_pm(null);
                    }
                }

                // The open days are always sent in the fixed Saturday-to-Friday order, whatever
                // order they arrived in. With no boxes checked, an empty list is sent.
                ArrayList<String> listDays = new ArrayList<>();
                if (checkBoxSaturday.isChecked()) listDays.add("saturday");
                if (checkBoxSunday.isChecked()) listDays.add("sunday");
                if (checkBoxMonday.isChecked()) listDays.add("monday");
                if (checkBoxTuesday.isChecked()) listDays.add("tuesday");
                if (checkBoxWednesday.isChecked()) listDays.add("wednesday");
                if (checkBoxThursday.isChecked()) listDays.add("thursday");
                if (checkBoxFriday.isChecked()) listDays.add("friday");
                ShopEditActivity.shopUpdateRequest.setOpen_days(listDays);

                // The loading view shown here is cleared by onUpdateResponse or
                // onUpdateErrorResponse when the presenter answers, or by onResume.
                showLoadingViewWithoutMargin();
                shopEditPresenter.requestUpdateShop(ShopEditActivity.shopUpdateRequest);
                break;
        }
    }
}
