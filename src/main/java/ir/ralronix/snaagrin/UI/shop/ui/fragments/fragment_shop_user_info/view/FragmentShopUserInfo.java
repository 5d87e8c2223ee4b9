/*
 * Fills a read-only shop info screen from a ShopProfileUserResponse: open-day chips, opening
 * hours, category, address, phone, owner details and delivery terms. onCreateView inflates the
 * layout and binds the view fields through ButterKnife, and onDestroyView unbinds them, which sets
 * them back to null. setShopProfileInfo can be called at any time, but it changes views only while
 * they are bound. Inside it, setWorkDays must run first, because it decides whether the Friday
 * hours row is visible and the Friday time fields are filled only when that row is visible.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_info.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.robertlevonyan.views.chip.Chip;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.model.ShopProfileUserResponse;
import ir.ralronix.snaagrin.helper.FinanceHelper;
import ir.ralronix.snaagrin.helper.TextHelper;

import java.util.ArrayList;

/**
 * The click handler does nothing for any view id.
 */
public class FragmentShopUserInfo extends Fragment implements View.OnClickListener {

    private String TAG = FragmentShopUserInfo.class.getName();

    @BindView(R.id.chipSaturday)
    Chip chipSaturday;
    @BindView(R.id.chipSunday)
    Chip chipSunday;
    @BindView(R.id.chipMonday)
    Chip chipMonday;
    @BindView(R.id.chipTuesday)
    Chip chipTuesday;
    @BindView(R.id.chipWednesday)
    Chip chipWednesday;
    @BindView(R.id.chipThursday)
    Chip chipThursday;
    @BindView(R.id.chipFriday)
    Chip chipFriday;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvTimeAm)
    TextView tvTimeAm;
    @BindView(R.id.tvTimePm)
    TextView tvTimePm;
    @BindView(R.id.tvFridayTimeAm)
    TextView tvFridayTimeAm;
    @BindView(R.id.tvFridayTimePm)
    TextView tvFridayTimePm;
    /**
     * This container for the Friday hours is shown only when the open-day list contains "friday".
     */
    @BindView(R.id.linearFriday)
    LinearLayout linearFriday;
    private View rootView;
    /**
     * Holds the binding from onCreateView until onDestroyView releases it and sets this back to
     * null.
     */
    private Unbinder unbinder;
    @BindView(R.id.tvDeliveryInCity)
    TextView tvDeliveryInCity;
    @BindView(R.id.tvDeliveryOutCity)
    TextView tvDeliveryOutCity;
    @BindView(R.id.tvDeliveryInCityCost)
    TextView tvDeliveryInCityCost;
    @BindView(R.id.tvDeliveryOutCityCost)
    TextView tvDeliveryOutCityCost;
    @BindView(R.id.tvOwnerMobile)
    TextView tvOwnerMobile;
    @BindView(R.id.tvOwnerName)
    TextView tvOwnerName;
    /**
     * This keeps the last response passed to setShopProfileInfo, even when the views were not
     * bound at that time.
     */
    private ShopProfileUserResponse shopProfileUserResponse;


    /**
     * Each recognised lowercase English day name gets white text on the primary colour, and names
     * that match no case are ignored. Nothing here turns a chip back to its plain colours, and a
     * repeated name just applies the same colours again.
     */
    private void setWorkDays(ArrayList<String> openDays) {
        // The Friday row is hidden first so that it becomes visible only when this call's list
        // contains "friday".
        linearFriday.setVisibility(View.GONE);
        for (String dayName : openDays) {
            switch (dayName) {
                case "saturday":
                    /**شنبه**/
                    chipSaturday.setChipTextColor(getResources().getColor(R.color.colorWhite));
                    chipSaturday.setChipBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    break;
                case "sunday":
                    /**یکشنبه**/
                    chipSunday.setChipTextColor(getResources().getColor(R.color.colorWhite));
                    chipSunday.setChipBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    break;
                case "monday":
                    /**دوشنبه**/
                    chipMonday.setChipTextColor(getResources().getColor(R.color.colorWhite));
                    chipMonday.setChipBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    break;
                case "tuesday":
                    /**سه شنبه**/
                    chipTuesday.setChipTextColor(getResources().getColor(R.color.colorWhite));
                    chipTuesday.setChipBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    break;
                case "wednesday":
                    /**چهارشنبه**/
                    chipWednesday.setChipTextColor(getResources().getColor(R.color.colorWhite));
                    chipWednesday.setChipBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    break;
                case "thursday":
                    /**پنج شنبه**/
                    chipThursday.setChipTextColor(getResources().getColor(R.color.colorWhite));
                    chipThursday.setChipBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    break;
                case "friday":
                    /**جمعه**/
                    chipFriday.setChipTextColor(getResources().getColor(R.color.colorWhite));
                    chipFriday.setChipBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    // This is the only place that shows the Friday row, and setShopProfileInfo
                    // reads this visibility later.
                    linearFriday.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * The layout is inflated with attachToRoot false because the fragment manager attaches the
     * returned view itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_user_info, container, false);
        // After binding, the annotated fields point at the views in rootView until unbind sets
        // them back to null.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check together with the reset below means unbind runs once per bind, and a
        // second unbind on the same binding would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Opening hours appear as the first five characters of each time, joined by a Persian "to".
     * For example, "08:30:00" and "13:00:00" become "08:30" and "13:00". A from-time that is null
     * leaves that label unchanged. A non-null from-time needs a non-null to-time, and both need at
     * least five characters.
     */
    public void setShopProfileInfo(ShopProfileUserResponse shopProfileUserResponse) {
        this.shopProfileUserResponse = shopProfileUserResponse;
        // chipFriday stands in for all bound views: it is null before onCreateView or after
        // onDestroyView, and then no view is touched.
        if (chipFriday == null) {
            return;
        }

        // This has to come before the Friday visibility check below.
        setWorkDays(shopProfileUserResponse.getShop().getOpenDays());
        tvCategory.setText(shopProfileUserResponse.getShop().getCategory_name());
        tvAddress.setText(shopProfileUserResponse.getShop().getAddress());
        tvPhone.setText(shopProfileUserResponse.getShop().getPhone());
        if(shopProfileUserResponse.getShop().getOpen_time_from_am()!=null)
        tvTimeAm.setText(shopProfileUserResponse.getShop().getOpen_time_from_am().substring(0, 5) + " تا " + shopProfileUserResponse.getShop().getOpen_time_to_am().substring(0, 5));
        if(shopProfileUserResponse.getShop().getOpen_time_from_pm()!=null)
        tvTimePm.setText(shopProfileUserResponse.getShop().getOpen_time_from_pm().substring(0, 5) + " تا " + shopProfileUserResponse.getShop().getOpen_time_to_pm().substring(0, 5));

        // Visibility here shows whether the open-day list contained "friday", because setWorkDays
        // set it just above.
        if (linearFriday.getVisibility() == View.VISIBLE) {
            if(shopProfileUserResponse.getShop().getFriday_open_time_from_am()!=null)
            tvFridayTimeAm.setText(shopProfileUserResponse.getShop().getFriday_open_time_from_am().substring(0, 5) + " تا " + shopProfileUserResponse.getShop().getFriday_open_time_to_am().substring(0, 5));
            if(shopProfileUserResponse.getShop().getFriday_open_time_from_pm()!=null)
            tvFridayTimePm.setText(shopProfileUserResponse.getShop().getFriday_open_time_from_pm().substring(0, 5) + " تا " + shopProfileUserResponse.getShop().getFriday_open_time_to_pm().substring(0, 5));

        }
        // The owner mobile goes through TextHelper.getPhoneWithZero before display, and a null
        // value leaves the label as it is.
        if(shopProfileUserResponse.getShop().getOwnerMobile()!=null)
        tvOwnerMobile.setText(TextHelper.getPhoneWithZero(shopProfileUserResponse.getShop().getOwnerMobile()));
        if(shopProfileUserResponse.getShop().getOwnerName()!=null)
        tvOwnerName.setText(shopProfileUserResponse.getShop().getOwnerName());

        // The in-city type is compared without a null check, so it must be non-null. "free" and
        // the tariff type show a Persian label with "---" as the cost.
        if (shopProfileUserResponse.getShop().getIn_city_delivery_type().equals("free")) {
            tvDeliveryInCity.setText("رایگان");
            tvDeliveryInCityCost.setText("---");
        } else if (shopProfileUserResponse.getShop().getIn_city_delivery_type().equals("sharinoo_tariff")) {
            tvDeliveryInCity.setText("تعرفه شارینو");
            tvDeliveryInCityCost.setText("---");
        } else {
            // Any other in-city type, not only one meaning a fixed cost, shows the fixed-cost
            // label. The cost is turned into a string by adding "" and then formatted by
            // FinanceHelper.convertMoneyToWithComma.
            tvDeliveryInCity.setText("هزینه ثابت");
            tvDeliveryInCityCost.setText(FinanceHelper.convertMoneyToWithComma(shopProfileUserResponse.getShop().getIn_city_constant_cost()+""));
        }

        // A non-null out-city type first gets the Persian "none" label and "---", and the matches
        // below then overwrite that label. An unknown type keeps the defaults, and only "constant"
        // shows a cost.
        if (shopProfileUserResponse.getShop().getOut_city_delivery_type()!=null){
            tvDeliveryOutCity.setText("ندارد");
            tvDeliveryOutCityCost.setText("---");
            if (shopProfileUserResponse.getShop().getOut_city_delivery_type().equals("free")) {
                tvDeliveryOutCity.setText("رایگان");

            } else if (shopProfileUserResponse.getShop().getOut_city_delivery_type().equals("sharinoo_tariff")) {
                tvDeliveryOutCity.setText("تعرفه شارینو");
            } else if (shopProfileUserResponse.getShop().getOut_city_delivery_type().equals("constant")) {
                tvDeliveryOutCity.setText("هزینه ثابت");
                tvDeliveryOutCityCost.setText(FinanceHelper.convertMoneyToWithComma(shopProfileUserResponse.getShop().getOut_city_constant_cost()+""));
            }
        }else{
            // A null out-city type shows the same "none" label and "---" cost.
            tvDeliveryOutCity.setText("ندارد");
            tvDeliveryOutCityCost.setText("---");
        }



    }
}
