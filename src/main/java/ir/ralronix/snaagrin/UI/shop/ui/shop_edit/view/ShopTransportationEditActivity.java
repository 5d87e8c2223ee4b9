/*
 * Edits a shop's in-city and out-of-city delivery settings before the financial step. onCreate
 * reads the ShopEditResponse passed as the "response" extra and seeds the shared static
 * ShopEditActivity.shopUpdateRequest from it. It then registers listeners on the radio groups, the
 * out-of-city checkbox and the cost spinners, each of which rewrites that request whenever the
 * user changes something, and fills two tariff lists. Because those listeners are registered
 * before setFixedCost and setRadioButton run, restoring the saved state also passes through them
 * and updates the request. The next button opens ShopFinancialEditActivity for a result, and a
 * result of 200 closes this screen with 200 as well.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_edit.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.expansionpanel.ExpansionLayout;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterStringSpinner;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterEditShopTariffSharinoo;
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.model.ShopEditResponse;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for both the back image and the next button; onClick tells them
 * apart by view id.
 */
public  class ShopTransportationEditActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.radioGroupInCity)
    RadioGroup radioGroupInCity;

    @BindView(R.id.radioButtonInCityFree)
    RadioButton radioButtonInCityFree;

    @BindView(R.id.radioButtonInCityTariff)
    RadioButton radioButtonInCityTariff;

    @BindView(R.id.radioButtonInCityConstant)
    RadioButton radioButtonInCityConstant;

    @BindView(R.id.expansionLayoutInCityConstant)
    ExpansionLayout expansionLayoutInCityConstant;

    @BindView(R.id.expansionLayoutInCityTariff)
    ExpansionLayout expansionLayoutInCityTariff;

    @BindView(R.id.spinnerCostInCity)
    Spinner spinnerCostInCity;

    @BindView(R.id.recyclerViewTariffSharinooInCity)
    RecyclerView recyclerViewTariffSharinooInCity;
    /**
     * Starts empty in onCreate and receives every delivery tariff whose type is "in_city".
     */
    private AdapterEditShopTariffSharinoo adapterEditShopTariffSharinooInCity;

    @BindView(R.id.checkBoxOutCity)
    CheckBox checkboxOutCity;

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    @BindView(R.id.linearOutCity)
    LinearLayout linearOutCity;

    @BindView(R.id.radioGroupOutCity)
    RadioGroup radioGroupOutCity;

    @BindView(R.id.radioButtonOutCityFree)
    RadioButton radioButtonOutCityFree;

    @BindView(R.id.radioButtonOutCityTariff)
    RadioButton radioButtonOutCityTariff;

    @BindView(R.id.radioButtonOutCityConstant)
    RadioButton radioButtonOutCityConstant;

    @BindView(R.id.expansionLayoutOutCityConstant)
    ExpansionLayout expansionLayoutOutCityConstant;

    @BindView(R.id.expansionLayoutOutCityTariff)
    ExpansionLayout expansionLayoutOutCityTariff;

    @BindView(R.id.spinnerCostOutCity)
    Spinner spinnerCostOutCity;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.recyclerViewTariffSharinooOutCity)
    RecyclerView recyclerViewTariffSharinooOutCity;
    /**
     * Starts empty in onCreate and receives every delivery tariff whose type is anything other
     * than "in_city".
     */
    private AdapterEditShopTariffSharinoo adapterEditShopTariffSharinooOutCity;

    @BindView(R.id.coordinatorNext)
    CoordinatorLayout coordinatorNext;

    /**
     * Holds the shop data received under "response". It is read to restore the controls and is
     * forwarded unchanged to the financial screen, while the user's edits go into the shared
     * shopUpdateRequest instead.
     */
    private ShopEditResponse shopEditResponse;
    /**
     * Set in setRadioButton from the loaded shop and not read anywhere else in this class.
     */
    private String outCityDeliveryType;
    /**
     * Allocated with 15 slots in onCreate and filled by setFixedCost. Slot i is the amount shown
     * at spinner position i, so listeners turn a spinner position into a cost by indexing this
     * array.
     */
    private int []inCityPrices;
    /**
     * Same layout as inCityPrices, but for the out-of-city spinner, and it is filled with a
     * different step.
     */
    private int []outCityPrices;
    private String TAG = ShopTransportationEditActivity.class.getName();

    /**
     * Fills both price arrays, builds the formatted spinner labels and preselects the shop's saved
     * constant costs. If no saved cost matches a listed amount, the spinner stays at position 0.
     */
    private void setFixedCost() {
        List<String> inCity=new ArrayList<>();
        List<String> outCity=new ArrayList<>();

        int inCityPrice=0;
        int outCityPrice=2500;
        int inCityPriceSelectedItemPosition=0;
        int outCityPriceSelectedItemPosition=0;
        // Adds 1000 before each store, so the in-city amounts run 1000, 2000 and so on up to
        // 15000. For example, a saved cost of 3000 matches at i = 2 and selects the third entry.
        for (int i = 0; i < inCityPrices.length; i++) {
            inCityPrice+=1000;

            inCityPrices[i]=inCityPrice;

            // The amount is rendered with thousands separators, then the currency word is
            // appended, so the labels line up index for index with inCityPrices.
            inCity.add(FinanceHelper.convertMoneyToWithComma(""+inCityPrices[i])+" تومان");

            // The null check comes first because comparing the boxed saved cost with an int
            // unboxes it, and unboxing null would throw.
            if(shopEditResponse.getShop().getIn_city_constant_cost()!=null&&shopEditResponse.getShop().getIn_city_constant_cost()==inCityPrices[i]){
                inCityPriceSelectedItemPosition=i;
            }
        }
        // Starts from 2500 and adds 2500 before each store, so the out-of-city amounts run 5000,
        // 7500 and so on up to 40000, never 2500.
        for (int i = 0; i < outCityPrices.length; i++) {
            outCityPrice+=2500;
            outCityPrices[i]=outCityPrice;

            outCity.add(FinanceHelper.convertMoneyToWithComma(""+outCityPrices[i])+" تومان");

            if(shopEditResponse.getShop().getOut_city_constant_cost()!=null&&shopEditResponse.getShop().getOut_city_constant_cost()==outCityPrices[i]){
                outCityPriceSelectedItemPosition=i;
            }
        }

        AdapterStringSpinner adapterCostInCity = new AdapterStringSpinner(this, R.layout.list_popup_region, R.id.tvTitle, inCity);
        AdapterStringSpinner adapterCostOutCity = new AdapterStringSpinner(this, R.layout.list_popup_region, R.id.tvTitle, outCity);

        spinnerCostInCity.setAdapter(adapterCostInCity);
        spinnerCostOutCity.setAdapter(adapterCostOutCity);
        // Selection is applied only after the adapters are set, so the positions refer to the
        // labels built above.
        spinnerCostInCity.setSelection(inCityPriceSelectedItemPosition);
        spinnerCostOutCity.setSelection(outCityPriceSelectedItemPosition);

    }

    /**
     * Restores the radio buttons, panels and out-of-city checkbox from the loaded shop. Checking
     * grouped buttons here also fires the group listeners from onCreate, which write the matching
     * type and cost into shopUpdateRequest. An in-city type other than the three handled strings
     * leaves the in-city buttons untouched.
     */
    private void setRadioButton() {

        String in_city_delivery_type = shopEditResponse.getShop().getIn_city_delivery_type();
        if (in_city_delivery_type.equals("free"))  {
            radioButtonInCityFree.setChecked(true);
            radioButtonInCityTariff.setChecked(false);
            radioButtonInCityConstant.setChecked(false);
            expansionLayoutInCityTariff.collapse(true);
            expansionLayoutInCityConstant.collapse(true);
        }else if (in_city_delivery_type.equals("sharinoo_tariff"))  {
            radioButtonInCityFree.setChecked(false);
            radioButtonInCityTariff.setChecked(true);
            radioButtonInCityConstant.setChecked(false);
            expansionLayoutInCityTariff.expand(true);
            expansionLayoutInCityConstant.collapse(true);

        }else if (in_city_delivery_type.equals("constant"))  {
            radioButtonInCityFree.setChecked(false);
            radioButtonInCityTariff.setChecked(false);
            radioButtonInCityConstant.setChecked(true);
            expansionLayoutInCityTariff.collapse(true);
            expansionLayoutInCityConstant.expand(true);
        }


        outCityDeliveryType = shopEditResponse.getShop().getOut_city_delivery_type();
        // The checkbox is forced on before the "disabled" test, so for a disabled shop it always
        // ends with a change from on to off. That change runs the checkbox listener, which writes
        // "disabled" into the request.
        checkboxOutCity.setChecked(true);
        if (outCityDeliveryType .equals("disabled"))  {

            linearOutCity.setVisibility(View.GONE);
            checkboxOutCity.setChecked(false);
        }
        else  {

            checkboxOutCity.setChecked(true);
            linearOutCity.setVisibility(View.VISIBLE);

            if (outCityDeliveryType.equals("free"))  {
                radioButtonOutCityFree.setChecked(true);
                radioButtonOutCityConstant.setChecked(false);
                radioButtonOutCityTariff.setChecked(false);
                expansionLayoutOutCityTariff.collapse(true);
                expansionLayoutOutCityConstant.collapse(true);
            }else if (outCityDeliveryType.equals("sharinoo_tariff"))  {
                radioButtonOutCityFree.setChecked(false);
                radioButtonOutCityTariff.setChecked(true);
                radioButtonOutCityConstant.setChecked(false);
                expansionLayoutOutCityTariff.expand(true);
                expansionLayoutOutCityConstant.collapse(true);
            }else if (outCityDeliveryType.equals("constant"))  {
                // Out-of-city types are restored only when the option is enabled; for "disabled"
                // the panel is simply hidden.
                Log.d(TAG, "setRadioButton: ------------> ");

                radioButtonOutCityFree.setChecked(false);
                radioButtonOutCityTariff.setChecked(false);
                radioButtonOutCityConstant.setChecked(true);
                expansionLayoutOutCityTariff.collapse(true);
                expansionLayoutOutCityConstant.expand(true);
            }
        }
    }




    /**
     * A financial screen that finishes with 200 makes this screen pass 200 on as its own result
     * and close as well. Any other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==200&&resultCode==200){
            setResult(200);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back image and the next button are registered with this listener.
        switch (view.getId()) {
            case R.id.imageViewBack:
                onBackPressed();
                break;

            case R.id.coordinatorNext:


                // Only the loaded response and the checkbox state travel in the intent. The edited
                // delivery settings reach the next screen through the static shopUpdateRequest.
                Intent intent = new Intent(this, ShopFinancialEditActivity.class);
                intent.putExtra("response", shopEditResponse);

                intent.putExtra("is_out_city", checkboxOutCity.isChecked());

                // The loading view shown here is removed in onResume once this screen is back in
                // front.
                showLoadingViewWithoutMargin();

                // Request code 200 is the code that onActivityResult checks for.
                startActivityForResult(intent,200);

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_transportation_edit);
        ButterKnife.bind(this);

        // Both arrays hold zeros until setFixedCost fills them near the end of onCreate.
        inCityPrices=new int[15];
        outCityPrices=new int[15];

        imageViewBack.setOnClickListener(this);

        // دریافت اطلاعات فروشگاه از فعالیت قبلی
        shopEditResponse = (ShopEditResponse) getIntent().getExtras().getSerializable("response");

        // Seeds the shared request with the saved types, so a setting the user never touches is
        // sent back as it was loaded.
        ShopEditActivity.shopUpdateRequest.setIn_city_delivery_type(shopEditResponse.getShop().getIn_city_delivery_type());
        if(ShopEditActivity.shopUpdateRequest.getIn_city_delivery_type().equals("constant_cost")) {
            ShopEditActivity.shopUpdateRequest.setIn_city_constant_cost(shopEditResponse.getShop().getIn_city_constant_cost());
        }
        else  {
            ShopEditActivity.shopUpdateRequest.setIn_city_constant_cost(null);

        }

        ShopEditActivity.shopUpdateRequest.setOut_city_delivery_type(shopEditResponse.getShop().getOut_city_delivery_type());
        if(ShopEditActivity.shopUpdateRequest.getOut_city_delivery_type().equals("constant_cost")) {
            ShopEditActivity.shopUpdateRequest.setOut_city_constant_cost(shopEditResponse.getShop().getOut_city_constant_cost());
        }
        else  {
            ShopEditActivity.shopUpdateRequest.setOut_city_constant_cost(null);

        }

        // A disabled out-of-city setting gets "free" in the request and a pre-checked free button,
        // giving a default mode if the checkbox is turned on again. The group listener is not
        // registered yet, so this checking triggers nothing. Later, setRadioButton unchecks the
        // checkbox, and the checkbox listener sets the type back to "disabled".
        if((shopEditResponse.getShop().getOut_city_delivery_type()).equals("disabled")){
            ShopEditActivity.shopUpdateRequest.setOut_city_delivery_type("free");
            ShopEditActivity.shopUpdateRequest.setOut_city_constant_cost(null);
            radioButtonOutCityFree.setChecked(true);
            expansionLayoutOutCityTariff.collapse(true);
            expansionLayoutOutCityConstant.collapse(true);
        }

        // Each in-city choice writes the type string and cost into the shared request and shows
        // only the panel that belongs to it. Free and tariff clear the cost to null.
        radioGroupInCity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId==R.id.radioButtonInCityFree)
                {
                    ShopEditActivity.shopUpdateRequest.setIn_city_delivery_type("free");
                    ShopEditActivity.shopUpdateRequest.setIn_city_constant_cost(null);
                    expansionLayoutInCityTariff.collapse(true);
                    expansionLayoutInCityConstant.collapse(true);
                }else if (checkedId==R.id.radioButtonInCityTariff) {

                    ShopEditActivity.shopUpdateRequest.setIn_city_delivery_type("sharinoo_tariff");
                    ShopEditActivity.shopUpdateRequest.setIn_city_constant_cost(null);
                    expansionLayoutInCityTariff.expand(true);
                    expansionLayoutInCityConstant.collapse(true);
                }else if (checkedId==R.id.radioButtonInCityConstant) {

                    expansionLayoutInCityTariff.collapse(true);
                    expansionLayoutInCityConstant.expand(true);
                    ShopEditActivity.shopUpdateRequest.setIn_city_delivery_type("constant");
                    // The cost comes from whatever the spinner currently shows. For example,
                    // position 4 gives 5000.
                    ShopEditActivity.shopUpdateRequest.setIn_city_constant_cost(inCityPrices[spinnerCostInCity.getSelectedItemPosition()]);
                }
            }
        });



        // Turning the checkbox on writes the mode of whichever out-of-city radio button is
        // checked. Turning it off writes "disabled" with a null cost; the panel's earlier radio
        // selection is kept for later.
        checkboxOutCity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isChecked()) {
                    linearOutCity.setVisibility(View.VISIBLE);

                    if (radioButtonOutCityFree.isChecked())  {

                        ShopEditActivity.shopUpdateRequest.setOut_city_delivery_type("free");
                        ShopEditActivity.shopUpdateRequest.setOut_city_constant_cost(null);
                    }else if (radioButtonOutCityTariff.isChecked())  {

                        ShopEditActivity.shopUpdateRequest.setOut_city_delivery_type("sharinoo_tariff");
                        ShopEditActivity.shopUpdateRequest.setOut_city_constant_cost(null);
                    }else if (radioButtonOutCityConstant.isChecked())  {

                        ShopEditActivity.shopUpdateRequest.setOut_city_delivery_type("constant");
                        ShopEditActivity.shopUpdateRequest.setOut_city_constant_cost(outCityPrices[spinnerCostOutCity.getSelectedItemPosition()]);
                    }

                   // Runs for 500 ms with 5 ms ticks and scrolls to 500 minus the remaining time.
                   // The scroll goes from about 0 to about 500 pixels; for example, with 300 ms
                   // left it scrolls to y = 200.
                   new CountDownTimer(500, 5) {
                       public void onTick(long millisUntilFinished) {
                           nestedScrollView.scrollTo(0,(int) (500 - millisUntilFinished));
                       }
                       public void onFinish() {
                       }
                   }.start();

                } else {
                    // Scrolls back in the opposite direction; with 300 ms left it scrolls to y =
                    // 300. The panel is hidden only in onFinish, so it stays visible while the
                    // scroll runs.
                    new CountDownTimer(500, 5) {
                        public void onTick(long millisUntilFinished) {
                            nestedScrollView.scrollTo(0,(int) (millisUntilFinished));
                        }
                        public void onFinish() {
                            linearOutCity.setVisibility(View.GONE);
                        }
                    }.start();

                    ShopEditActivity.shopUpdateRequest.setOut_city_delivery_type("disabled");
                    ShopEditActivity.shopUpdateRequest.setOut_city_constant_cost(null);
                }
            }
        });


        // A new spinner choice is written only when constant mode is checked; otherwise the
        // request keeps a null cost.
        spinnerCostInCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (radioButtonInCityConstant.isChecked())
                    ShopEditActivity.shopUpdateRequest.setIn_city_constant_cost(inCityPrices[spinnerCostInCity.getSelectedItemPosition()]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerCostOutCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Both conditions are needed because the constant radio button keeps its state
                // while the out-of-city option is off, and the request must then stay "disabled"
                // with no cost.
                if (checkboxOutCity.isChecked() && radioButtonOutCityConstant.isChecked())
                    ShopEditActivity.shopUpdateRequest.setOut_city_constant_cost(outCityPrices[spinnerCostOutCity.getSelectedItemPosition()]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });



        // Works like the in-city group listener, but does not check the checkbox. Changing the
        // radio choice while the option is off would overwrite the "disabled" type in the request.
        radioGroupOutCity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.d(TAG, "onCheckedChanged: ------------------------------>");

                if (checkedId==R.id.radioButtonOutCityFree)
                {
                    ShopEditActivity.shopUpdateRequest.setOut_city_delivery_type("free");
                    ShopEditActivity.shopUpdateRequest.setOut_city_constant_cost(null);
                    expansionLayoutOutCityTariff.collapse(true);
                    expansionLayoutOutCityConstant.collapse(true);
                }else if (checkedId==R.id.radioButtonOutCityTariff) {

                    ShopEditActivity.shopUpdateRequest.setOut_city_delivery_type("sharinoo_tariff");
                    ShopEditActivity.shopUpdateRequest.setOut_city_constant_cost(null);
                    expansionLayoutOutCityTariff.expand(true);
                    expansionLayoutOutCityConstant.collapse(true);
                }else if (checkedId==R.id.radioButtonOutCityConstant) {

                    expansionLayoutOutCityTariff.collapse(true);
                    expansionLayoutOutCityConstant.expand(true);
                    ShopEditActivity.shopUpdateRequest.setOut_city_delivery_type("constant");
                    ShopEditActivity.shopUpdateRequest.setOut_city_constant_cost(outCityPrices[spinnerCostOutCity.getSelectedItemPosition()]);

                }

            }
        });


            // Both lists start with empty adapters and are then filled item by item from the
            // response.
            recyclerViewTariffSharinooInCity.setLayoutManager(new LinearLayoutManager(this));
            adapterEditShopTariffSharinooInCity = new AdapterEditShopTariffSharinoo(this, new ArrayList<>());
            recyclerViewTariffSharinooInCity.setAdapter(adapterEditShopTariffSharinooInCity);

            recyclerViewTariffSharinooOutCity.setLayoutManager(new LinearLayoutManager(this));
            adapterEditShopTariffSharinooOutCity = new AdapterEditShopTariffSharinoo(this, new ArrayList<>());
            recyclerViewTariffSharinooOutCity.setAdapter(adapterEditShopTariffSharinooOutCity);

        // Any exception while sorting tariffs, for example a null tariff list or a null type,
        // shows a toast. Tariffs added before the failure remain in the lists.
        try {
            for (ShopEditResponse.Delivery_tariff tariff : shopEditResponse.getDelivery_tariff()) {
                if (tariff.getType().equals("in_city")) {
                    adapterEditShopTariffSharinooInCity.addItem(tariff);
                } else {
                    adapterEditShopTariffSharinooOutCity.addItem(tariff);
                }

            }
        }
        catch (Exception e){
            Toast.makeText(ShopTransportationEditActivity.this, "خطا در دریافت اطلاعات", Toast.LENGTH_SHORT).show();

        }
            // This order is required: the radio listeners fired by setRadioButton index the price
            // arrays with the spinner position, which is valid only after setFixedCost has filled
            // the arrays and given the spinners adapters and a selection.
            setFixedCost();
            setRadioButton();
        // The next button is wired last, after the request and the controls reflect the loaded
        // shop.
        coordinatorNext.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Removes the loading view shown before the financial screen was launched, for example
        // when the user comes back from it without a 200 result.
        clearLoadingViews();
    }
}
