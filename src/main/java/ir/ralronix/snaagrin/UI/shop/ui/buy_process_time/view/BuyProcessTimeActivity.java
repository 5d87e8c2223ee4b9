/*
 * Drives the delivery-time step of checkout: it loads the cart's delivery options, lets the user
 * pick a day and a time slot, stores the choice, then opens the payment screen with the total to
 * pay. onCreate builds every adapter and asks the presenter for the options, and
 * onCartTimeResponse fills the day lists in one of three ways: paired day windows for out-of-city
 * carts, consecutive days for regular delivery, and consecutive days for group delivery. Day taps
 * come back through onDaySelected, which rebuilds the hour list for the active mode. setTimes and
 * addTime cut opening hours into slots and drop any slot whose start is before the server's
 * current time. The response object, the out-of-city flag and the group toggle are shared state
 * that onClick reads to build the store request.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_time.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.zcw.togglebutton.ToggleButton;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterCartTimeDays;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterCartTimeDaysOutCity;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterCartTimeHours;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterCartTimeHoursGroup;
import ir.ralronix.snaagrin.UI.shop.model.CartTimeDays;
import ir.ralronix.snaagrin.UI.shop.model.CartTimeDaysOutCity;
import ir.ralronix.snaagrin.UI.shop.model.CartTimeHours;
import ir.ralronix.snaagrin.UI.shop.model.CartTimeHoursGroup;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.ui.BuyProcessPaymentActivity;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_time.model.CartsSingleDeliveryTimeStoreRequest;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_time.model.CartsSingleDeliveryTimesResponse;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_time.presenter.BuyProcessTimePresenter;
import ir.ralronix.snaagrin.helper.DateHelper;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class BuyProcessTimeActivity extends BaseActivity implements View.OnClickListener, BuyProcessTimePresenter.View, AdapterCartTimeDays.OnCartTimeDaySelectListener, AdapterCartTimeDaysOutCity.OnCartTimeDaySelectListener {

    /**
     * Log tag used by every Log.d call in this activity.
     */
    private String TAG = BuyProcessTimeActivity.class.getName();
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.tvTotalSum)
    TextView tvTotalSum;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewTime)
    RecyclerView recyclerViewTime;
    @BindView(R.id.recyclerViewGroup)
    RecyclerView recyclerViewGroup;
    @BindView(R.id.recyclerViewTimeGroup)
    RecyclerView recyclerViewTimeGroup;
    @BindView(R.id.toggleGroupDelivery)
    ToggleButton toggleGroupDelivery;
    @BindView(R.id.linearGroupDelivery)
    LinearLayout linearGroupDelivery;
    @BindView(R.id.tvGroupDeliveryCost)
    TextView tvGroupDeliveryCost;
    /**
     * Regular day list, shown in recyclerView; its selected date drives setTimes and addTime.
     */
    private AdapterCartTimeDays adapterCartTimeDays;
    /**
     * Group day list, shown in recyclerViewGroup; its selected date drives the group slots in
     * onDaySelected.
     */
    private AdapterCartTimeDays adapterCartTimeDaysGroup;
    /**
     * Day-window list for out-of-city carts; it shares recyclerView with adapterCartTimeDays and
     * replaces it there only when the response is out of city.
     */
    private AdapterCartTimeDaysOutCity adapterCartTimeDaysOutCity;
    /**
     * Hour slots for regular and out-of-city delivery; onClick reads its selection in both of
     * those modes.
     */
    private AdapterCartTimeHours adapterCartTimeHours;
    private AdapterCartTimeHoursGroup adapterCartTimeHoursGroup;
    /**
     * Last selected English day name. It is written by onCartTimeResponse and onDaySelected, and
     * read only as the fallback in getSelectedGroupDayNameAd.
     */
    private String selectedDayNameAd;
    private BuyProcessTimePresenter buyProcessTimePresenter;
    /**
     * Cart id from the launching intent; it is sent in both presenter requests and passed on to
     * the payment screen.
     */
    private Integer cartId;
    /**
     * Cart total received from the previous screen, kept unchanged so that switching group
     * delivery on and off can recompute currentTotalSum from it.
     */
    private Integer totalSum;
    /**
     * Changes only while the toggle is enabled, so it stays false when the response offers no
     * group delivery.
     */
    private Boolean isGroupDeliveryChecked = false;
    /**
     * Total currently shown in tvTotalSum; setTimeMode and onResponseCartTimeStore recompute it.
     */
    private Integer currentTotalSum;
    /**
     * Latest options from the presenter; null until the first response, which onDaySelected checks
     * before using it.
     */
    private CartsSingleDeliveryTimesResponse cartsSingleDeliveryTimesResponse;
    /**
     * Regular delivery cost that group delivery replaces; it is subtracted from the total when
     * group mode is on.
     */
    private Integer deliverySumCost = 0;
    /**
     * The preselect flag for regular slots. setTimes resets it, and addTime sets it to false
     * after the first slot it adds.
     */
    private boolean isFirstTime = true;
    /**
     * Copied from the response; it decides which adapters onClick reads the date and time from.
     */
    private boolean isOutCity = false;
    @BindView(R.id.etNote)
    EditText etNote;

    /**
     * Passes the payment screen's result back down the stack.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 200 is the request code that onResponseCartTimeStore uses, so a 200 result from the
        // payment screen finishes this step and reports 200 to the screen before it.
        if (requestCode == 200 && resultCode == 200) {
            setResult(200);
            finish();
        }
    }

    @Override
    public void onCartTimeError(VolleyError error) {
        // The loading view is cleared and the user is told. The day and hour lists stay empty.
        clearLoadingViews();

        Toast.makeText(this, "مشکلی پیش آمده است. مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();

    }

    /**
     * Fills the day and hour lists from the server's delivery options. Loading is cleared first,
     * so it stops even if building the lists throws.
     */
    @Override
    public void onCartTimeResponse(CartsSingleDeliveryTimesResponse cartsSingleDeliveryTimesResponse) {

        clearLoadingViews();

        this.cartsSingleDeliveryTimesResponse = cartsSingleDeliveryTimesResponse;


        // The group-delivery row is shown and the toggle enabled only when the response offers
        // group delivery. A disabled toggle is ignored by the listener set in onCreate.
        if (cartsSingleDeliveryTimesResponse.getGroupDelivery()) {

            linearGroupDelivery.setVisibility(View.VISIBLE);
        } else {

            linearGroupDelivery.setVisibility(View.GONE);
        }

        toggleGroupDelivery.setEnabled(cartsSingleDeliveryTimesResponse.getGroupDelivery());

        tvGroupDeliveryCost.setText(FinanceHelper.convertMoneyToWithComma(cartsSingleDeliveryTimesResponse.getGroupDeliveryCost() + "") + " تومان");

        isOutCity = cartsSingleDeliveryTimesResponse.getOutCity();

        // Out-of-city carts get date windows instead of single days, and fixed AM/PM slots that
        // are not cut by the minimum delivery time.
        if (isOutCity) {

            recyclerView.setAdapter(adapterCartTimeDaysOutCity);

            PersianCalendar persianCalendarStart = new PersianCalendar();
            PersianCalendar persianCalendarEnd = new PersianCalendar();

            String todayName = DateHelper.getTodayNameAD();
            // Parallel arrays starting from sunday: index i of days and of persianWeekDaysName
            // name the same weekday, and every index here is kept in 0..6 with % 7.
            String[] days = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};
            String[] persianWeekDaysName = {"یکشنبه", "دوشنبه", "سه شنبه", "چهارشنبه", "پنج شنبه", "جمعه", "شنبه"};

            int dayNumberStart = 0;

            float start = cartsSingleDeliveryTimesResponse.getDeliveryTimes().getMin_delivery_time();
            float end = cartsSingleDeliveryTimesResponse.getDeliveryTimes().getMax_delivery_time();

            // Delivery bounds are in hours and become whole days by integer division, because the
            // cast applies before dividing. For example, min 30 and max 72 give daysStart 1,
            // daysEnd 3 and range 2.
            int daysStart = (int) start / 24;
            int daysEnd = (int) end / 24;
            int range = daysEnd - daysStart;

            // Finds today's weekday index; if the helper returns a name not in days, the index
            // stays 0 (sunday).
            for (int i = 0; i < days.length; i++) {
                if (todayName.equals(days[i])) {
                    dayNumberStart = i;

                    break;
                }
            }


            float offsetEnd = (float) 0.0;
            float offsetStart = (float) 0.0;
            // With both offsets at zero, the first window starts daysStart days after today. For
            // example, if today is tuesday (2) and daysStart is 1, the window starts on wednesday
            // (3).
            int nextStartDay = (int) (dayNumberStart + offsetStart + daysStart) % 7;

            //persian
            persianCalendarStart.add(Calendar.DAY_OF_MONTH, (int) (daysStart + offsetStart));
            // Both calendars start from now, one daysStart days ahead and one daysEnd days ahead.
            // DAY_OF_MONTH and DATE are the same Calendar field.
            persianCalendarEnd.add(Calendar.DAY_OF_MONTH, (int) (daysEnd + offsetEnd));

            int dayOfMonthStart = persianCalendarStart.getPersianDay();
            int dayOfMonthEnd = persianCalendarEnd.getPersianDay();


            boolean firstTime = true;

            // Builds ten windows, each range + 1 days after the previous one, so a window starts
            // the day after the previous one ends. For example, with range 2 a window
            // wednesday–friday is followed by saturday–monday, since (3 + 3) % 7 = 6 and (6 + 2) %
            // 7 = 1.
            for (int i = 0; i < 10; i++) {

                CartTimeDaysOutCity cartTimeDaysOutCity = new CartTimeDaysOutCity();

                int nextEndDay = (nextStartDay + range) % 7;

                cartTimeDaysOutCity.setDayNameFirst(persianWeekDaysName[nextStartDay]);
                cartTimeDaysOutCity.setDayNameSecond(persianWeekDaysName[nextEndDay]);

                cartTimeDaysOutCity.setDayNameADFirst(days[nextStartDay]);
                cartTimeDaysOutCity.setDayNameADSecond(days[nextEndDay]);

                cartTimeDaysOutCity.setDayOfMonthFirst(dayOfMonthStart);
                cartTimeDaysOutCity.setDayOfMonthSecond(dayOfMonthEnd);

                java.util.Date startDate = persianCalendarStart.getTime();
                // java.util.Date getYear returns the year minus 1900 and getMonth is zero-based;
                // these raw values go straight into getWithFormatTimeStamp.
                String startString = DateHelper.getWithFormatTimeStamp(startDate.getYear(), startDate.getMonth(), startDate.getDate());

                cartTimeDaysOutCity.setDateTimeFirst(startString + "");


                //end day
                java.util.Date endDate = persianCalendarEnd.getTime();
                String endString = DateHelper.getWithFormatTimeStamp(endDate.getYear(), endDate.getMonth(), endDate.getDate());

                cartTimeDaysOutCity.setDateTimeSecond(endString + "");

                // Only the window's first day is checked against the open days. The first active
                // window is preselected and its first day name recorded.
                for (String s : cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpenDays()) {
                    if (s.equals(cartTimeDaysOutCity.getDayNameADFirst())) {

                        cartTimeDaysOutCity.setActive(true);

                        if (firstTime) {
                            cartTimeDaysOutCity.setSelect(true);
                            selectedDayNameAd = cartTimeDaysOutCity.getDayNameADFirst();
                            firstTime = false;
                        }

                    }
                }
                adapterCartTimeDaysOutCity.addItem(cartTimeDaysOutCity);

                //start day
                persianCalendarStart.add(Calendar.DATE, range + 1);
                persianCalendarStart.setTime(persianCalendarStart.getTime());
                dayOfMonthStart = persianCalendarStart.getPersianDay();

                //end day
                persianCalendarEnd.add(Calendar.DATE, range + 1);
                persianCalendarEnd.setTime(persianCalendarEnd.getTime());
                dayOfMonthEnd = persianCalendarEnd.getPersianDay();

                nextStartDay = (nextStartDay + range + 1) % 7;

            }

            // Out-of-city hours come straight from the AM and PM ranges, without any cutting or
            // past-time check. Each range is added only when both its ends are present, and only
            // the AM slot is preselected.
            CartTimeHours cartTimeHoursAM = new CartTimeHours();
            if (cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpenTimeFromAm() != null &&
                    cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpen_time_to_am() != null) {
                cartTimeHoursAM.setFrom(cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpenTimeFromAm());
                cartTimeHoursAM.setTo(cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpen_time_to_am());
                cartTimeHoursAM.setSelect(true);

                adapterCartTimeHours.addItem(cartTimeHoursAM);
            }

            CartTimeHours cartTimeHoursPM = new CartTimeHours();
            if (cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpen_time_from_pm() != null &&
                    cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpen_time_to_pm() != null) {
                cartTimeHoursPM.setFrom(cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpen_time_from_pm());
                cartTimeHoursPM.setTo(cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpen_time_to_pm());

                adapterCartTimeHours.addItem(cartTimeHoursPM);
            }


        } else {

            // Regular delivery: the single-day list is attached again, because an earlier
            // out-of-city response may have replaced it.
            recyclerView.setAdapter(adapterCartTimeDays);

            PersianCalendar persianCalendar = new PersianCalendar();
            String todayName = DateHelper.getTodayNameAD();
            String[] days = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};
            String[] persianWeekDaysName = {"یکشنبه", "دوشنبه", "سه شنبه", "چهارشنبه", "پنج شنبه", "جمعه", "شنبه"};

            int dayNumber = 0;

            for (int i = 0; i < days.length; i++) {
                if (todayName.equals(days[i])) {
                    dayNumber = i;
                    break;
                }
            }

            float offset = (float) 0.0;
            int nextDay = (int) (dayNumber + offset) % 7;

            //persian

            persianCalendar.add(Calendar.DAY_OF_MONTH, (int) (offset));
            int dayOfMonth = persianCalendar.getPersianDay();


            boolean firstTime = true;
            // Ten consecutive days starting today. Each day is active when its English name is in
            // openDays, and the first active day is preselected.
            for (int i = 0; i < 10; i++) {

                CartTimeDays cartTimeDays = new CartTimeDays();

                cartTimeDays.setDayName(persianWeekDaysName[nextDay]);
                cartTimeDays.setDayNameAD(days[nextDay]);
                cartTimeDays.setDayOfMonth(dayOfMonth);

                java.util.Date currentDate = persianCalendar.getTime();
                String dateString = DateHelper.getWithFormatTimeStamp(currentDate.getYear(), currentDate.getMonth(), currentDate.getDate());

                cartTimeDays.setDateTime(dateString + "");

                for (String s : cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpenDays()) {
                    if (s.equals(cartTimeDays.getDayNameAD())) {

                        Log.d(TAG, "onCartTimeResponse: " + s);

                        cartTimeDays.setActive(true);

                        if (firstTime) {
                            cartTimeDays.setSelect(true);
                            selectedDayNameAd = cartTimeDays.getDayNameAD();
                            firstTime = false;
                        }

                    }
                }
                adapterCartTimeDays.addItem(cartTimeDays);

                persianCalendar.add(Calendar.DATE, 1);
                persianCalendar.setTime(persianCalendar.getTime());
                dayOfMonth = persianCalendar.getPersianDay();

                nextDay++;
                nextDay = nextDay % 7;

            }

            // The group list is built the same way from its own calendar, so both lists start from
            // today and advance together.
            PersianCalendar persianCalendarGroup = new PersianCalendar();
            String todayNameGroup = DateHelper.getTodayNameAD();

            int dayNumberGroup = 0;
            for (int i = 0; i < days.length; i++) {
                if (todayNameGroup.equals(days[i])) {
                    dayNumberGroup = i;
                    break;
                }
            }

            offset = (float) 0.0;
            int nextDayGroup = (int) (dayNumberGroup + offset) % 7;
            persianCalendarGroup.add(Calendar.DAY_OF_MONTH, (int) (offset));
            int dayOfMonthGroup = persianCalendarGroup.getPersianDay();

            // A Set merges the day names of all group delivery entries, so a day is active if any
            // entry lists it and duplicates count once.
            Set<String> daysName = new HashSet<>();

            // add groups delivery days
            for (CartsSingleDeliveryTimesResponse.GroupDeliveryTime groupDeliveryTime :
                    cartsSingleDeliveryTimesResponse.getGroupDeliveryTimes()) {

                for (String deliveryTimeDay : groupDeliveryTime.getDays()) {
                    daysName.add(deliveryTimeDay);
                }
            }

            boolean firstTimeGroups = true;
            for (int i = 0; i < 10; i++) {

                CartTimeDays cartTimeDays = new CartTimeDays();

                cartTimeDays.setDayName(persianWeekDaysName[nextDayGroup]);
                cartTimeDays.setDayNameAD(days[nextDayGroup]);
                cartTimeDays.setDayOfMonth(dayOfMonthGroup);

                java.util.Date currentDate = persianCalendarGroup.getTime();
                String dateString = DateHelper.getWithFormatTimeStamp(currentDate.getYear(), currentDate.getMonth(), currentDate.getDate());

                cartTimeDays.setDateTime(dateString + "");

                for (String s : daysName) {
                    if (s.equals(cartTimeDays.getDayNameAD())) {

                        cartTimeDays.setActive(true);

                        if (firstTimeGroups) {
                            cartTimeDays.setSelect(true);
                            // This runs after the regular loop, so when any group day is active,
                            // selectedDayNameAd holds the first active group day rather than the
                            // first active regular day.
                            selectedDayNameAd = cartTimeDays.getDayNameAD();
                            firstTimeGroups = false;
                        }

                    }
                }
                adapterCartTimeDaysGroup.addItem(cartTimeDays);

                persianCalendarGroup.add(Calendar.DATE, 1);
                persianCalendarGroup.setTime(persianCalendarGroup.getTime());
                dayOfMonthGroup = persianCalendarGroup.getPersianDay();

                nextDayGroup++;
                nextDayGroup = nextDayGroup % 7;
            }

            // Only the regular hour slots are filled here. Group slots are built when group mode
            // is switched on or a group day is tapped.
            setTimes();
        }

    }

    @Override
    public void onClick(View v) {

        // Handles the next button, which builds and sends the delivery request, and the back
        // arrow.
        switch (v.getId()) {

            case R.id.btnNext:

                CartsSingleDeliveryTimeStoreRequest request = new CartsSingleDeliveryTimeStoreRequest();

                // cartId, the group flag and the note go into every request, whatever the mode.
                request.setCartId(cartId);
                request.setGroupDelivery(isGroupDeliveryChecked);
                request.setNote(etNote.getText().toString());

                // Out-of-city requests carry a date range, and their times are cut to the first
                // five characters. For example, a value like "09:00:00" becomes "09:00". substring
                // throws if a stored time is shorter than five characters.
                if (isOutCity) {

                    request.setDateFrom(adapterCartTimeDaysOutCity.getSelectedDateFirst());
                    request.setDateTo(adapterCartTimeDaysOutCity.getSelectedDateSecond());

                    String selectedTimeFrom = adapterCartTimeHours.getSelectedTimeFrom();
                    String selectedTimeTo = adapterCartTimeHours.getSelectedTimeTo();
                    request.setTimeFrom(selectedTimeFrom != null ? selectedTimeFrom.substring(0, 5) : null);
                    request.setTimeTo(selectedTimeTo != null ? selectedTimeTo.substring(0, 5) : null);
                } else {

                    // Regular and group requests carry a single date, taken from whichever day
                    // list matches the toggle; dateTo is always null here.
                    request.setDateFrom(isGroupDeliveryChecked ? adapterCartTimeDaysGroup.getSelectedDate() : adapterCartTimeDays.getSelectedDate());

                    request.setDateTo(null);

                    if (isGroupDeliveryChecked) {
                        request.setTimeFrom(adapterCartTimeHoursGroup.getSelectedTimeFrom());
                        request.setTimeTo(adapterCartTimeHoursGroup.getSelectedTimeTo());
                    } else {

                        request.setTimeFrom(adapterCartTimeHours.getSelectedTimeFrom());
                        request.setTimeTo(adapterCartTimeHours.getSelectedTimeTo());
                    }
                }

                // Only the start time and start date are checked. The request is sent only when
                // both are set, and the presenter answers through onResponseCartTimeStore or
                // onErrorResponseCartTimeStore.
                if (request.getTimeFrom() != null && request.getDateFrom() != null) {
                    Log.d(TAG, "onClick: " + request.toString());
                    showLoadingViewWithoutMargin();
                    buyProcessTimePresenter.requestCartTimeStore(request);
                } else {

                    Toast.makeText(this, "زمان و تاریخ ارسال را انتخاب کنید.", Toast.LENGTH_SHORT).show();
                }


                break;

            case R.id.imageViewBack:

                onBackPressed();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_process_time);

        ButterKnife.bind(this);

        // Bundle.getInt returns 0 for a missing key, so a missing extra gives a cart id or amount
        // of 0.
        cartId = getIntent().getExtras().getInt("cart_id");
        totalSum = getIntent().getExtras().getInt("total_sum");
        deliverySumCost = getIntent().getExtras().getInt("delivery_sum_cost");
        currentTotalSum = totalSum;

        btnNext.setOnClickListener(this);
        tvTotalSum.setText(FinanceHelper.convertMoneyToWithComma(currentTotalSum + ""));

        buyProcessTimePresenter = new BuyProcessTimePresenter(this);

        tvToolbarTitle.setText("تکمیل فرآیند خرید");
        imageViewBack.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManagerGroup = new LinearLayoutManager(this);
        layoutManagerGroup.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewGroup.setLayoutManager(layoutManagerGroup);

        // Both single-day adapters report taps to onDaySelected, so group and regular taps share
        // one handler.
        adapterCartTimeDays = new AdapterCartTimeDays(this, new ArrayList<>(), recyclerView);
        adapterCartTimeDays.setOnCartTimeDaySelectListener(this);

        recyclerView.setAdapter(adapterCartTimeDays);


        adapterCartTimeDaysGroup = new AdapterCartTimeDays(this, new ArrayList<>(), recyclerViewGroup);
        adapterCartTimeDaysGroup.setOnCartTimeDaySelectListener(this);

        recyclerViewGroup.setAdapter(adapterCartTimeDaysGroup);


        // Built against recyclerView but not attached there until an out-of-city response arrives.
        adapterCartTimeDaysOutCity = new AdapterCartTimeDaysOutCity(this, new ArrayList<>(), recyclerView);
        adapterCartTimeDaysOutCity.setOnCartTimeDaySelectListener(this);


        adapterCartTimeHours = new AdapterCartTimeHours(this, new ArrayList<>(), recyclerViewTime);
        recyclerViewTime.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTime.setAdapter(adapterCartTimeHours);

        adapterCartTimeHoursGroup = new AdapterCartTimeHoursGroup(this, new ArrayList<>(), recyclerViewTimeGroup);
        recyclerViewTimeGroup.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTimeGroup.setAdapter(adapterCartTimeHoursGroup);

        // The toggle switches the mode only while it is enabled, and onCartTimeResponse enables it
        // only for carts that offer group delivery.
        toggleGroupDelivery.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {

                if (toggleGroupDelivery.isEnabled()) {

                    isGroupDeliveryChecked = on;

                    setTimeMode(on);
                }
            }
        });
        // The loading view stays up until onCartTimeResponse or onCartTimeError clears it.
        showLoadingViewWithoutMargin();


        buyProcessTimePresenter.requestCartTimes(getPreferencesHelper().getUserId(), cartId);

    }

    /**
     * Called by all three day adapters. For non-out-of-city carts it rebuilds either the group
     * slots or, through setTimes, the regular slots; out-of-city taps only record the day name.
     * Nothing is rebuilt before the first response arrives.
     */
    @Override
    public void onDaySelected(int position, String dayName, String dayNameAD) {

        selectedDayNameAd = dayNameAD;

        if (cartsSingleDeliveryTimesResponse != null && !cartsSingleDeliveryTimesResponse.getOutCity()) {

            // Group slots are rebuilt only while group mode is on. In every other case, including
            // a disabled toggle, the regular slots are rebuilt.
            if (toggleGroupDelivery.isEnabled() && isGroupDeliveryChecked) {

                adapterCartTimeHoursGroup.clearAll();

                if (cartsSingleDeliveryTimesResponse != null) {

                    // This local flag hides the field of the same name, so group preselection
                    // never affects the regular list's flag.
                    boolean isFirstTime = true;

                    // Each group entry whose days include the tapped day becomes one slot with its
                    // period. The times are cut to HH:mm, and the entry that first matches the day
                    // clears isFirstTime.
                    for (CartsSingleDeliveryTimesResponse.GroupDeliveryTime groupDeliveryTime : cartsSingleDeliveryTimesResponse.getGroupDeliveryTimes()) {

                        boolean active = false;

                        for (String item : groupDeliveryTime.getDays()) {

                            if (item.equals(dayNameAD)) {

                                active = true;
                                break;
                            }
                        }
                        Log.d(TAG, "onDaySelected: " + active);

                        if (active) {

                            Log.d(TAG, "onDaySelected: " + groupDeliveryTime.getFromTime());

                            CartTimeHoursGroup cartTimeHours = new CartTimeHoursGroup();
                            cartTimeHours.setPeriod(groupDeliveryTime.getPeriod());
                            cartTimeHours.setFrom(groupDeliveryTime.getFromTime().substring(0, 5));
                            cartTimeHours.setTo(groupDeliveryTime.getToTime().substring(0, 5));

                            if (isFirstTime) {
                                cartTimeHours.setSelect(true);
                                isFirstTime = false;
                            } else {
                                cartTimeHours.setSelect(false);
                            }

                            // Start times are parsed as two-digit hour at 0..2 and minute at 3..5.
                            // For example, "14:30" gives 14 and 30, and any other layout throws
                            // NumberFormatException.
                            int fromHour = Integer.parseInt(groupDeliveryTime.getFromTime().substring(0, 2));
                            int fromMinute = Integer.parseInt(groupDeliveryTime.getFromTime().substring(3, 5));


                            Date dateFrom = new Date();
                            dateFrom.setHours(fromHour);
                            dateFrom.setMinutes(fromMinute);
                            dateFrom.setSeconds(0);
                            long fromTime = dateFrom.getTime();

                            Date date = new Date();
                            date.setTime(fromTime);


                            // "Now" comes from the server's currentTime, not the device clock. The
                            // parsed month is one-based, while Calendar months start at 0, hence
                            // month - 1.
                            Calendar currentDate = Calendar.getInstance();
                            DateHelper.DateObject dateNowObject = new DateHelper().getParsedDate(cartsSingleDeliveryTimesResponse.getCurrentTime());
                            currentDate.set(dateNowObject.year, dateNowObject.month - 1, dateNowObject.day, dateNowObject.hour, dateNowObject.minute, dateNowObject.second);

                            Calendar date2 = Calendar.getInstance();
                            // The slot time is compared on the date selected in the group list,
                            // not on dayNameAD. A slot is dropped when its start is before the
                            // server's now.
                            DateHelper.DateObject dateObject2 = new DateHelper().getParsedDate(adapterCartTimeDaysGroup.getSelectedDate());
                            date2.set(dateObject2.year, dateObject2.month - 1, dateObject2.day, date.getHours(), date.getMinutes(), date.getSeconds());

                            Log.d(TAG, "onCartTimeResponse:date: " + date2.getTime().toLocaleString());
                            Log.d(TAG, "onCartTimeResponse:date:now " + currentDate.getTime().toLocaleString());


                            if (currentDate.after(date2)) {
                                Log.d(TAG, "onCartTimeResponse: is after");
                            } else {

                                adapterCartTimeHoursGroup.addItem(cartTimeHours);
                            }
                        }
                    }

                }

            } else {

                if (cartsSingleDeliveryTimesResponse != null) {
                    setTimes();
                }
            }
        }
    }

    /**
     * Rebuilds the regular hour list for the day selected in the regular list. It resets the
     * preselect flag so that the first slot kept by addTime is selected.
     */
    private void setTimes() {

        adapterCartTimeHours.clearAll();
        isFirstTime = true;

        long diff = 0;
        // The minimum delivery time is in hours and becomes the slot length in milliseconds. For
        // example, 2 gives 2 × 3,600,000 = 7,200,000. If the minimum is missing, diff stays 0 and
        // each opening range becomes a single slot.
        if (cartsSingleDeliveryTimesResponse.getDeliveryTimes().getMin_delivery_time() != null) {

            Float minDelivery = cartsSingleDeliveryTimesResponse.getDeliveryTimes().getMin_delivery_time() * 60 * 60 * 1000;
            diff = minDelivery.longValue();
        }

        Log.d(TAG, "setTimes: " + diff);


        // The string is the Persian name stored at index 5 of persianWeekDaysName, paired with
        // "friday", so the selected friday uses the friday opening hours.
        if (adapterCartTimeDays.getSelectedDateDayName().equals("جمعه")) {

            if (cartsSingleDeliveryTimesResponse.getDeliveryTimes().getFriday_open_time_from_am() != null &&
                    cartsSingleDeliveryTimesResponse.getDeliveryTimes().getFriday_open_time_to_am() != null) {

                // Each HH:mm bound is split into hour and minute at fixed positions; both ends
                // must be non-null before any parsing.
                int fromHourAM = Integer.parseInt(cartsSingleDeliveryTimesResponse.getDeliveryTimes().getFriday_open_time_from_am().substring(0, 2));
                int fromMinuteAM = Integer.parseInt(cartsSingleDeliveryTimesResponse.getDeliveryTimes().getFriday_open_time_from_am().substring(3, 5));
                int toHourAM = Integer.parseInt(cartsSingleDeliveryTimesResponse.getDeliveryTimes().getFriday_open_time_to_am().substring(0, 2));
                int toMinuteAM = Integer.parseInt(cartsSingleDeliveryTimesResponse.getDeliveryTimes().getFriday_open_time_to_am().substring(3, 5));

                addTime(diff, fromHourAM, fromMinuteAM, toHourAM, toMinuteAM);
            }

            if (cartsSingleDeliveryTimesResponse.getDeliveryTimes().getFriday_open_time_from_pm() != null &&
                    cartsSingleDeliveryTimesResponse.getDeliveryTimes().getFriday_open_time_to_pm() != null) {

                int fromHourPM = Integer.parseInt(cartsSingleDeliveryTimesResponse.getDeliveryTimes().getFriday_open_time_from_pm().substring(0, 2));
                int fromMinutePM = Integer.parseInt(cartsSingleDeliveryTimesResponse.getDeliveryTimes().getFriday_open_time_from_pm().substring(3, 5));
                int toHourPM = Integer.parseInt(cartsSingleDeliveryTimesResponse.getDeliveryTimes().getFriday_open_time_to_pm().substring(0, 2));
                int toMinutePM = Integer.parseInt(cartsSingleDeliveryTimesResponse.getDeliveryTimes().getFriday_open_time_to_pm().substring(3, 5));

                addTime(diff, fromHourPM, fromMinutePM, toHourPM, toMinutePM);
            }
        } else {

            if (cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpenTimeFromAm() != null &&
                    cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpen_time_to_am() != null) {

                int fromHourAM = Integer.parseInt(cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpenTimeFromAm().substring(0, 2));
                int fromMinuteAM = Integer.parseInt(cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpenTimeFromAm().substring(3, 5));
                int toHourAM = Integer.parseInt(cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpen_time_to_am().substring(0, 2));
                int toMinuteAM = Integer.parseInt(cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpen_time_to_am().substring(3, 5));

                addTime(diff, fromHourAM, fromMinuteAM, toHourAM, toMinuteAM);
            }

            if (cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpen_time_from_pm() != null &&
                    cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpen_time_to_pm() != null) {

                int fromHourPM = Integer.parseInt(cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpen_time_from_pm().substring(0, 2));
                int fromMinutePM = Integer.parseInt(cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpen_time_from_pm().substring(3, 5));
                int toHourPM = Integer.parseInt(cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpen_time_to_pm().substring(0, 2));
                int toMinutePM = Integer.parseInt(cartsSingleDeliveryTimesResponse.getDeliveryTimes().getOpen_time_to_pm().substring(3, 5));

                addTime(diff, fromHourPM, fromMinutePM, toHourPM, toMinutePM);
            }
        }

        Log.d(TAG, "setTimes:count " + adapterCartTimeHours.getItemCount());

        // An empty list means every slot was in the past, did not fit before closing, or had no
        // opening range; the regular day adapter is then told through setActivationFalseItem.
        if (adapterCartTimeHours.getItemCount() == 0) {
            adapterCartTimeDays.setActivationFalseItem();
        }
    }

    /**
     * A failed store leaves the selections in place so the user can press next again.
     */
    @Override
    public void onErrorResponseCartTimeStore(VolleyError error) {
        clearLoadingViews();

        Toast.makeText(this, "مشکلی پیش آمده است. مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
    }

    /**
     * The presenter stored the choice, so the payment screen opens with the cart id and the total
     * to pay.
     */
    @Override
    public void onResponseCartTimeStore() {

        clearLoadingViews();

        Intent intent = new Intent(this, BuyProcessPaymentActivity.class);
        intent.putExtra("cart_id", cartId);

        // Group delivery replaces the regular delivery cost with the group cost; otherwise the
        // original total goes on unchanged.
        currentTotalSum = isGroupDeliveryChecked ? (totalSum + cartsSingleDeliveryTimesResponse.getGroupDeliveryCost() - deliverySumCost) : totalSum;

        intent.putExtra("total_sum", currentTotalSum);
        // Request code 200 is the one that onActivityResult checks.
        startActivityForResult(intent, 200);
    }

    /**
     * Adds slots of minTime ms between the given opening and closing times to the regular hour
     * list. Without a positive minTime, the whole opening span is one slot.
     */
    private void addTime(long minTime, int fromHour, int fromMinute, int toHour, int toMinute) {

        Log.d(TAG, "addTime: " + fromHour);

        // The start is today's date with the given hour and minute and zero seconds. Milliseconds
        // are kept from now; only the time of day is read from these values later.
        Date dateFrom = new Date();
        dateFrom.setHours(fromHour);
        dateFrom.setMinutes(fromMinute);
        dateFrom.setSeconds(0);


        long fromTime = dateFrom.getTime();

        // the end time reuses the same date so seconds and milliseconds match the start
        dateFrom.setHours(toHour);
        dateFrom.setMinutes(toMinute);

        long toTime = dateFrom.getTime();

        Log.d(TAG, "addTime: " + fromTime + "__" + toTime);

        // Slot length is minTime when positive, otherwise the whole range. If the range is empty
        // or reversed, the loop below runs zero times.
        long timeDifference = minTime > 0 ? minTime : toTime - fromTime;

        // Walks slot starts from opening time, one step at a time, while each start is before
        // closing time.
        for (long i = fromTime; i < toTime; i += timeDifference) {

            CartTimeHours cartTimeHours = new CartTimeHours();


            Date date = new Date();

            date.setTime(i);

            // As in onDaySelected, the slot start is placed on the regular list's selected date
            // and compared with the server's current time; a slot that starts in the past is
            // dropped.
            Calendar currentDate = Calendar.getInstance();
            DateHelper.DateObject dateNowObject = new DateHelper().getParsedDate(cartsSingleDeliveryTimesResponse.getCurrentTime());
            currentDate.set(dateNowObject.year, dateNowObject.month - 1, dateNowObject.day, dateNowObject.hour, dateNowObject.minute, dateNowObject.second);

            Calendar date2 = Calendar.getInstance();
            DateHelper.DateObject dateObject2 = new DateHelper().getParsedDate(adapterCartTimeDays.getSelectedDate());
            date2.set(dateObject2.year, dateObject2.month - 1, dateObject2.day, date.getHours(), date.getMinutes(), date.getSeconds());

            Log.d(TAG, "onCartTimeResponse:date: " + date2.getTime().toLocaleString());
            Log.d(TAG, "onCartTimeResponse:date:now " + currentDate.getTime().toLocaleString());


            if (currentDate.after(date2)) {
                Log.d(TAG, "onCartTimeResponse: is after");
            } else {

                Log.d(TAG, "onCartTimeResponse: is not after");

                cartTimeHours.setFrom(DateHelper.getTimeWithZero(date.getHours(), date.getMinutes()));

                // The slot end is the start plus one step, on the same Date object.
                date.setTime(i + timeDifference);

                cartTimeHours.setTo(DateHelper.getTimeWithZero(date.getHours(), date.getMinutes()));

                // A slot is kept only when its end fits within the closing time. For example,
                // 09:00–13:00 with a 3-hour step gives 09:00–12:00; the next start, 12:00, would
                // end at 15:00 and is rejected. With a 2-hour step, 11:00–13:00 ends exactly at
                // closing and is kept.
                int hourMinuteOfItem = DateHelper.getHourMinutes(date.getHours(), date.getMinutes());
                int hourMinuteOfMaxTime = DateHelper.getHourMinutes(toHour, toMinute);

                if (hourMinuteOfItem <= hourMinuteOfMaxTime) {
                    // Only the first kept slot across all addTime calls since setTimes is
                    // preselected, because the flag is the shared field.
                    if (isFirstTime) {
                        cartTimeHours.setSelect(true);
                        isFirstTime = false;
                    }
                    adapterCartTimeHours.addItem(cartTimeHours);
                } else {
                    Log.d(TAG, "addTime: is not valid");
                }
            }

        }
    }

    /**
     * Uses the group list's selected day, and falls back to the last recorded day name when the
     * group list has none selected.
     */
    private String getSelectedGroupDayNameAd() {
        String selectedDayNameAdGroup = adapterCartTimeDaysGroup.getSelectedDayNameAD();
        return selectedDayNameAdGroup != null ? selectedDayNameAdGroup : selectedDayNameAd;
    }

    /**
     * Switches the visible day and hour lists between regular and group delivery and updates the
     * total shown to match. It is called only from the toggle listener after a response has been
     * stored.
     */
    private void setTimeMode(boolean isGroupMode) {

        if (isGroupMode) {

            recyclerView.setVisibility(View.GONE);
            recyclerViewGroup.setVisibility(View.VISIBLE);

            recyclerViewTime.setVisibility(View.GONE);
            recyclerViewTimeGroup.setVisibility(View.VISIBLE);

            // Fills the group slot list for the day selected in the group list. The position and
            // name arguments are not read.
            onDaySelected(0, "", getSelectedGroupDayNameAd());

            // For example, a total of 500000 with group cost 20000 and delivery cost 50000 shows
            // 470000; the same formula is used again in onResponseCartTimeStore.
            currentTotalSum = totalSum + cartsSingleDeliveryTimesResponse.getGroupDeliveryCost() - deliverySumCost;
            tvTotalSum.setText(FinanceHelper.convertMoneyToWithComma(currentTotalSum + ""));

        } else {


            // Going back to regular mode does not rebuild the regular slots; the list from the
            // last setTimes call is shown again.
            recyclerView.setVisibility(View.VISIBLE);
            recyclerViewGroup.setVisibility(View.GONE);

            recyclerViewTime.setVisibility(View.VISIBLE);
            recyclerViewTimeGroup.setVisibility(View.GONE);

            // The total shown goes back to the unchanged total from the previous screen.
            currentTotalSum = totalSum;
            tvTotalSum.setText(FinanceHelper.convertMoneyToWithComma(currentTotalSum + ""));

        }

    }
}
