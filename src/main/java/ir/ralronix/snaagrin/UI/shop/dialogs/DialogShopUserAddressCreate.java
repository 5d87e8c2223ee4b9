/*
 * Builds an address-entry dialog for the shop: the constructor inflates the form, wires two
 * cascading spinners and immediately fetches the province list over Volley. Choosing a province
 * clears the chosen city and fetches that province's cities; choosing a city stores its id in
 * cityId. The caller attaches a confirm listener and pulls a validated AddUserAddressRequest from
 * getData, which returns null until a city is picked and the required fields pass.
 */
package ir.ralronix.snaagrin.UI.shop.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterStringSpinner;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model.AddUserAddressRequest;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.cities_response.CitiesResponse;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.cities_response.ProvincesResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.helper.TextHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class DialogShopUserAddressCreate {
    private String TAG = DialogShopUserAddressCreate.class.getName();
    private Context context;

    private Button btnCancel, btnSaveAddress;
    private AlertDialog alertDialog;
    private View view;
    private YummyEditText etUserAlley, etUserStreet, etUserPostalCode, etUserPhone1, etUserPhone2, etHouseNumber, etDescription;
    private Spinner spinnerCity, spinnerProvince;
    /**
     * Parallel lists: index 0 of each label list is a hint entry, and the matching id list holds
     * null there, so spinner positions index both lists directly.
     */
    private ArrayList<String> listCity, listProvinces;
    /**
     * Latest parsed cities reply, replaced on every requestCities response and read by the city
     * spinner listener to map a position to an id.
     */
    private CitiesResponse citiesResponse;
    private ArrayList<Integer> listProvincesIds, listCityIds;
    /**
     * Null means no usable city is selected; getData refuses to build a request in that state.
     */
    private Integer cityId;

    /**
     * The layout, the spinner listeners and the province request are all set up here, so the
     * dialog is usable as soon as the constructor returns and show is called.
     */
    public DialogShopUserAddressCreate(Context context) {
        this.context = context;
        listCity = new ArrayList<>();
        listProvinces = new ArrayList<>();
        listProvincesIds = new ArrayList<>();
        listCityIds = new ArrayList<>();
        new AppPreferencesHelper(context);
        alertDialog = new AlertDialog.Builder(context).create();


        view = LayoutInflater.from(context).inflate(R.layout.dialog_shop_user_address, null);
        // Title removal and the transparent window background are set before the dialog is shown,
        // so the inflated layout alone forms the visible frame.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setView(view);
        etUserAlley = view.findViewById(R.id.etUserAlley);
        etUserStreet = view.findViewById(R.id.etUserStreet);
        etUserPostalCode = view.findViewById(R.id.etUserPostalCode);
        etUserPhone1 = view.findViewById(R.id.etUserPhone1);
        etUserPhone2 = view.findViewById(R.id.etUserPhone2);
        etHouseNumber = view.findViewById(R.id.etHouseNumber);
        etDescription = view.findViewById(R.id.etDescription);
        btnSaveAddress = view.findViewById(R.id.btnSaveAddress);
        btnCancel = view.findViewById(R.id.btnCancel);
        spinnerCity = view.findViewById(R.id.spinnerCity);

        spinnerProvince = view.findViewById(R.id.spinnerProvince);
        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the hint entry
                if (i > 0)
                    cityId = citiesResponse.getCities().get(i - 1).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any province change, including going back to the hint, drops the previous city,
                // so a city from another province can never reach getData.
                cityId = null;
                if (i > 0)
                    requestCities(listProvincesIds.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        requestProvinces();


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Fetches the cities of one province and rebuilds the city spinner; a failed or unparseable
     * reply is only logged, and the spinner is left unrebuilt.
     */
    private void requestCities(int provinceId) {
        // The province id goes in as a query parameter; for provinceId 5 the URL ends with
        // "?province_id=5".
        String url = Endpoints.BASE_URL_SNAAGRIN_CITIES + "?province_id" + "=" + provinceId;
        Log.d(TAG, "requestCities: " + url);
        VolleyRequestController req = new VolleyRequestController(context, Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Both lists are cleared and reseeded with the hint before parsing, so
                            // repeated province changes never accumulate cities from earlier
                            // replies.
                            listCity.clear();
                            listCityIds.clear();
                            listCity.add("شهر خود را انتخاب کنید...");
                            listCityIds.add(null);
                            citiesResponse = DataParser.fromJson(response, CitiesResponse.class);
                            for (CitiesResponse.City city : citiesResponse.getCities()) {
                                listCity.add(city.getName());
                                listCityIds.add(city.getId());
                            }
                            // A new adapter is set on each reply, which puts the spinner back at
                            // the hint entry while cityId stays null from the province reset.
                            spinnerCity.setAdapter(new AdapterStringSpinner(context, R.layout.list_popup_region, R.id.tvTitle, listCity));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "onResponse: " + e.getLocalizedMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: " + error.getMessage());
                error.printStackTrace();
            }
        });
        req.start();
    }

    /**
     * Loads all provinces once, from the constructor, and fills the province spinner with the hint
     * followed by each province name.
     */
    private void requestProvinces() {
        VolleyRequestController req = new VolleyRequestController(context, Request.Method.GET,
                Endpoints.BASE_URL_SNAAGRIN_PROVINCES, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    listProvincesIds.clear();
                    listProvinces.clear();
                    listProvinces.add("استان خود را انتخاب کنید...");
                    listProvincesIds.add(null);
                    ProvincesResponse provincesResponse = DataParser.fromJson(response,
                            ProvincesResponse.class);


                    for (ProvincesResponse.Province province : provincesResponse.getProvinces()) {
                        listProvinces.add(province.getName());
                        listProvincesIds.add(province.getId());
                    }
                    spinnerProvince.setAdapter(new AdapterStringSpinner(context,
                            R.layout.list_popup_region, R.id.tvTitle, listProvinces));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "onResponse: " + e.getLocalizedMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: " + error.getMessage());
                error.printStackTrace();
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject body = new JSONObject();
                return body.toString().getBytes();
            }
        };
        req.start();
    }

    /**
     * Closes the dialog; the default cancel button calls this until setOnCancelClickListener
     * replaces that listener.
     */
    public void dismiss() {
        alertDialog.dismiss();
    }

    /**
     * Validates in a fixed order (city, alley, street, house number, postal code, first phone),
     * shows a toast for the first failure and returns null, so callers must check for null before
     * sending.
     */
    public AddUserAddressRequest getData() {
        AddUserAddressRequest request = new AddUserAddressRequest();
        if (cityId == null) {
            Toast.makeText(context, "لطفا شهرتان را انتخاب کنید.", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (!etUserAlley.isValid()) {
            Toast.makeText(context, "لطفا نام کوچه را وارد کنید.", Toast.LENGTH_SHORT).show();
            return null;

        }
        if (!etUserStreet.isValid()) {
            Toast.makeText(context, "لطفا نام خیابان را وارد کنید.", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (!etHouseNumber.isValid()) {
            Toast.makeText(context, "لطفا پلاک منزل را وارد کنید.", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (!etUserPostalCode.isValid()) {
            Toast.makeText(context, "لطفا کدپستی خود را وارد کنید.", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (!etUserPhone1.isValid()) {
            Toast.makeText(context, "لطفا شماره تماس اول خود را وارد کنید.", Toast.LENGTH_SHORT).show();
            return null;
        }
        request.setCity_id(cityId);
        request.setAlley(etUserAlley.getText());
        request.setStreet(etUserStreet.getText());
        request.setHouse_number(etHouseNumber.getText());
        request.setPostal_code(etUserPostalCode.getText());
        // Both phone numbers pass through TextHelper.getPhoneWithoutZero before being stored.
        request.setPhone1(TextHelper.getPhoneWithoutZero(etUserPhone1.getText()));
        // The optional second phone and description are set only when non-empty; otherwise they
        // stay unset on the request.
        if (etUserPhone2.getText().length() > 0)
            request.setPhone2(TextHelper.getPhoneWithoutZero(etUserPhone2.getText()));
        if (etDescription.getText().length() > 0)
            request.setDescription(etDescription.getText());

        return request;
    }

    /**
     * Controls both back-button cancel and tapping outside, and returns this so the call can be
     * chained after the constructor.
     */
    public DialogShopUserAddressCreate setCancelable(boolean cancelable) {
        alertDialog.setCancelable(cancelable);
        alertDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Replaces the built-in dismiss listener, so a listener passed here must close the dialog
     * itself if that is wanted.
     */
    public void setOnCancelClickListener(View.OnClickListener listener) {
        btnCancel.setOnClickListener(listener);
    }

    /**
     * The save button has no listener of its own; the one passed here is expected to call getData
     * and handle its null result.
     */
    public void setOnConfirmClickListener(View.OnClickListener listener) {
        btnSaveAddress.setOnClickListener(listener);
    }

    public void show() {
        alertDialog.show();
    }
}
