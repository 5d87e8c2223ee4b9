/*
 * Runs the shop-creation form. On start it loads a city list into a spinner and fetches the vendor
 * rules; the user picks a category from a dialog, and the form posts a shop request through the
 * presenter once it is complete. The chosen city and category ids are kept in cityId and
 * categoryId, which stay null until the user picks something. The send button checks those ids
 * along with the three validated text fields. Results come back through the presenter's View
 * callbacks, which clear the loading view and show a success or error dialog.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_create.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.checkbox.MaterialCheckBox;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterStringSpinner;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UI.shop.ui.shop_create.model.RulesResponse;
import ir.ralronix.snaagrin.UI.shop.ui.shop_create.presenter.CreateShopActivityPresenter;
import ir.ralronix.snaagrin.UI.shop.ui.shop_rules.view.ShopRulesActivity;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.cities_response.CitiesResponse;
import ir.ralronix.snaagrin.data.ApiModels.shop.create_shop.CreateShopRequest;
import ir.ralronix.snaagrin.data.ApiModels.shop.create_shop.CreateShopResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.dialogs.DialogShopCategories;

import java.util.ArrayList;

import org.json.JSONObject;

public class CreateShopActivity extends BaseActivity implements
        CreateShopActivityPresenter.View,
        View.OnClickListener,
        DialogShopCategories.CategorySelectListener {

    private static final int REQUEST_CODE = 464;
    @BindView(R.id.etShopName)
    YummyEditText etShopName;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.spinnerCity)
    Spinner spinnerCity;
    @BindView(R.id.etShopAddress)
    YummyEditText etShopAddress;
    @BindView(R.id.etShopPhone)
    YummyEditText etShopPhone;
    @BindView(R.id.checkTerms)
    MaterialCheckBox checkTerms;
    @BindView(R.id.btnSendRequest)
    Button btnSendRequest;
    @BindView(R.id.tvRules)
    TextView tvRules;

    private CreateShopActivityPresenter createShopActivityPresenter;
    private DialogShopCategories dialogShopCategories;
    /**
     * Rebuilt on each click of the rules link, it holds either zero or one rules text for the
     * rules screen.
     */
    private ArrayList<String> descriptionRule;

    /**
     * Both ids stay null until the spinner or the category dialog sets them, and the send check
     * treats null as not filled in.
     */
    private Integer cityId, categoryId;

    @BindView(R.id.coordinatorSelectCategory)
    CoordinatorLayout coordinatorSelectCategory;

    /**
     * Spinner labels: index 0 is the hint, and index i holds the name of city i-1 in
     * citiesResponse, which spinnerItemSelected relies on.
     */
    private ArrayList<String> listCity = new ArrayList<>();
    private CitiesResponse citiesResponse;

    private String TAG = CreateShopActivity.class.getName();

    /**
     * Null until the rules reply is parsed; the rules link handles it still being null.
     */
    private RulesResponse rulesResponse;

    private void requestCities() {
        // The province id is fixed in the query string, so only cities of that one province are
        // offered.
        String url = App.getMainUrl() + "cities?province_id=20";
        VolleyRequestController volleyRequestController = new VolleyRequestController(CreateShopActivity.this,
                Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        try {
                            // The hint goes in before the city names, so each spinner position is
                            // one ahead of its index in the parsed city list.
                            listCity.add("شهر خود را انتخاب کنید...");
                            spinnerCity.setSelection(0);
                            citiesResponse = DataParser.fromJson(response, CitiesResponse.class);
                            for (CitiesResponse.City city : citiesResponse.getCities()) {
                                listCity.add(city.getName());
                            }
                            AdapterStringSpinner adapterStringSpinner = new AdapterStringSpinner(CreateShopActivity.this, R.layout.list_popup_region, R.id.tvTitle, listCity);
                            spinnerCity.setAdapter(adapterStringSpinner);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Log.e(TAG, "onResponse: " + ex.getLocalizedMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure is only logged; no city list is loaded, and the send
                        // check keeps failing on cityId.
                        Log.d(TAG, "onErrorResponse: ");
                    }
                }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                return new JSONObject().toString().getBytes();
            }
        };
        volleyRequestController.start();
    }

    /**
     * The id the dialog passes is stored as the category id sent with the request.
     */
    @Override
    public void onCategorySelect(int id, String title) {
        categoryId = id;
        tvCategory.setText(title);
    }

    /**
     * Example: with cities A, B and C the labels are hint, A, B, C. Choosing position 2 reads
     * index 1, which is city B, and stores its id.
     */
    @OnItemSelected(2131363161)
    public void spinnerItemSelected(int position) {
        // position 0 is the "choose your city" hint
        if (position > 0)
            cityId = citiesResponse.getCities().get(position - 1).getId();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.coordinatorSelectCategory:
                dialogShopCategories = new DialogShopCategories(this, true);
                dialogShopCategories.setCategorySelectListener(this);
                dialogShopCategories.show();
                break;
            case R.id.btnSendRequest:
                // All five checks must pass. The text fields validate themselves through isValid,
                // and the two ids are non-null only after a real choice.
                if (etShopPhone.isValid() && etShopAddress.isValid() && etShopName.isValid() && cityId != null && categoryId != null) {

                    CreateShopRequest createShopRequest = new CreateShopRequest();
                    // The owner is the user id kept in preferences, and tags are sent as null.
                    createShopRequest.setOwner_id(getPreferencesHelper().getUserId());
                    createShopRequest.setName(etShopName.getText());
                    createShopRequest.setCity_id(cityId);
                    createShopRequest.setCategory_id(categoryId);
                    createShopRequest.setAddress(etShopAddress.getText());
                    createShopRequest.setPhone(etShopPhone.getText());
                    createShopRequest.setTags(null);
                    // Both result callbacks, onCreateShopResponse and onCreateShopError, clear the
                    // loading view shown here.
                    showLoadingViewWithoutMargin();
                    createShopActivityPresenter.requestCreateShop(createShopRequest);

                } else {
                    Toast.makeText(this, "لطفا موارد خواسته شده را پر کنید", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_shop);
        ButterKnife.bind(this);
        createShopActivityPresenter = new CreateShopActivityPresenter(this, this);
        // Each change of the checkbox updates the button: enabled at full opacity when ticked,
        // disabled at half opacity when not.
        checkTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnSendRequest.setEnabled(true);
                    btnSendRequest.setAlpha(1f);
                } else {
                    btnSendRequest.setEnabled(false);
                    btnSendRequest.setAlpha(.5f);
                }
            }
        });

        coordinatorSelectCategory.setOnClickListener(this);
        btnSendRequest.setOnClickListener(this);
        tvRules.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // A new list is made on each click. If the rules reply has not arrived or has
                // failed, the rules screen gets an empty list.
                descriptionRule = new ArrayList<>();
                Intent intent = new Intent(CreateShopActivity.this, ShopRulesActivity.class);
                if (rulesResponse != null && rulesResponse.getVendor_rules() != null) {
                    descriptionRule.add(rulesResponse.getVendor_rules());
                }
                intent.putExtra("descriptionRuleAndGuide", descriptionRule);
                intent.putExtra("titleRuleAndGuide", "قوانین شارینو");
                startActivity(intent);
            }
        });

        // Both requests start together and their replies may arrive in either order; neither
        // depends on the other.
        requestCities();
        createShopActivityPresenter.requestShopRules();
    }

    @Override
    public void onCreateShopError(int code) {
        clearLoadingViews();
        DialogMessage dialogMessage = new DialogMessage(CreateShopActivity.this, DialogMessage.DIALOG_MESSAGE_WARNING);
        String errorDesc;
        // Codes 429 and 406 get messages about the shop request itself. Any other code, including
        // the 0 the presenter sends when there was no network response, gets a generic message
        // asking the user to check the connection and retry.
        if (code == 429) {
            dialogMessage.setTitle("خطای ثبت درخواست فروشگاه");
            errorDesc = "کاربر گرامی، درخواست ثبت فروشگاه دیگری ثبت کرده اید که هنوز تایید نشده است و تا تکمیل فرآیند آن درخواست نمیتوانید درخواست جدیدی ثبت کنید.";
        } else if (code == 406) {
            dialogMessage.setTitle("خطای ثبت درخواست فروشگاه");
            errorDesc = "لطفا فیلدها را به درستی تکمیل کنید.";
        } else {
            dialogMessage.setTitle("مشکلی پیش آمد");
            errorDesc = "لطفا پس از اطمینان از اتصال به اینترنت، مجددا امتحان کنید.";
        }
        dialogMessage.setDescription(errorDesc);
        dialogMessage.setOnCancelClick(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                dialogMessage.dismiss();
            }
        });
        dialogMessage.show();
    }

    @Override
    public void onCreateShopResponse(CreateShopResponse createShopResponse) {
        clearLoadingViews();
        DialogMessage dialogMessage = new DialogMessage(CreateShopActivity.this, DialogMessage.DIALOG_MESSAGE_SUCCESS);
        dialogMessage.setTitle("با موفقیت ثبت شد.");
        dialogMessage.setDescription("درخواست ایجاد فروشگاه ثبت شده و پس از بررسی و تایید می توانید فروشگاه تان را مدیریت کنید.");
        dialogMessage.setOnCancelClick(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                dialogMessage.dismiss();
                // Dismissing the success dialog also finishes this activity.
                CreateShopActivity.this.finish();
            }
        });
        dialogMessage.show();
    }

    @Override
    public void onResponseRules(String body) {
        // Stored for the rules link; the text is not shown until the user opens the rules screen.
        rulesResponse = DataParser.fromJson(body, RulesResponse.class);
    }

    @Override
    public void onErrorRulesResponse(VolleyError error) {

    }
}
