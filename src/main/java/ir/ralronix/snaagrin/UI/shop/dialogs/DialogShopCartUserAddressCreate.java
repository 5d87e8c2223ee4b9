/*
 * Shows an address form for one cart and builds an AddUserAddressRequest from it. The constructor
 * inflates the form, wires both spinners and starts a GET for the shipping places of the stored
 * user and the given cart. The response fills the province spinner; choosing a province rebuilds
 * the city list with only that province's cities, and choosing a city sets cityId. The caller
 * attaches the save action through setOnConfirmClickListener and gets the form values from
 * getData, which returns null when validation fails.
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

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterStringSpinner;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_location.model.ShopCartAddressCitiesResponse;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model.AddUserAddressRequest;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.util.ArrayList;

public class DialogShopCartUserAddressCreate {

    AppPreferencesHelper preferencesHelper;

    private String TAG = DialogShopCartUserAddressCreate.class.getName();
    private Context context;
    private AlertDialog alertDialog;
    private View view;

    private Button btnCancel;
    private Button btnSaveAddress;

    private YummyEditText etUserStreet;
    private YummyEditText etUserAlley;
    private YummyEditText etHouseNumber;
    private YummyEditText etUserPostalCode;
    private YummyEditText etUserPhone1;
    private YummyEditText etUserPhone2;
    private YummyEditText etDescription;

    private Spinner spinnerProvince, spinnerCity;

    /**
     * Sent as the cart_id query parameter, together with the stored user id, to get the places
     * that cart can ship to.
     */
    private Integer cartId;

    /**
     * Null until the places request succeeds; both spinner builders read provinces and cities from
     * it.
     */
    private ShopCartAddressCitiesResponse shopCartAddressCitiesResponse;
    private Integer cityId;
    /**
     * Index 0 of each list holds a hint (or a null id), so spinner positions match list indexes
     * directly.
     */
    private ArrayList<String> listProvinces;
    private ArrayList<String> listCity;
    private ArrayList<Integer> listCityIds;

    public DialogShopCartUserAddressCreate(final Context context, Integer cartId) {
        this.context = context;
        this.cartId = cartId;

        this.listProvinces = new ArrayList<>();
        this.listCity = new ArrayList<>();
        this.listCityIds = new ArrayList<>();

        preferencesHelper = new AppPreferencesHelper(context);

        alertDialog = new AlertDialog.Builder(context).create();
        view = LayoutInflater.from(context).inflate(R.layout.dialog_shop_user_address, null);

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
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hint. Skipping it leaves cityId at the last real choice, or
                // null if no city was picked since the province was chosen.
                if (position > 0) {
                    cityId = listCityIds.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The province spinner gets an adapter only after the response is parsed, so the response
        // is set when this fires.
        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    // Position minus one skips the hint row, so position 1 maps to the first
                    // province of the response.
                    setCities(shopCartAddressCitiesResponse.getProvinces().get(position - 1).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The only request for places; if it fails, the error is just logged and both spinners
        // stay empty.
        requestCities();

        // The default cancel action just closes the dialog; setOnCancelClickListener replaces it
        // rather than adding to it.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void requestCities() {
        VolleyRequestController volleyRequestController = new VolleyRequestController(context, Request.Method.GET,
                Endpoints.BASE_URL_CARTS_SINGLE_SHIPPING_PLACES + "?user_id=" + preferencesHelper.getUserId() + "&cart_id=" + cartId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        shopCartAddressCitiesResponse = DataParser.fromJson(response,ShopCartAddressCitiesResponse.class);
                        setProvinces();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: " + error.getMessage());
                error.printStackTrace();
            }
        });

        volleyRequestController.start();
    }

    private void setCities(int province_id) {
        listCity.clear();
        listCityIds.clear();
        // A new province clears the city choice, so getData sends a null city until a city of that
        // province is picked.
        cityId = null;

        if (shopCartAddressCitiesResponse.getCities() != null && shopCartAddressCitiesResponse.getCities().size() > 0) {
            listCity.add("شهر خود را انتخاب کنید...");
            // The null id pairs with the hint row and keeps listCityIds aligned with spinner
            // positions.
            listCityIds.add(null);
            for (ShopCartAddressCitiesResponse.City city : shopCartAddressCitiesResponse.getCities()) {
                // The comparison filters the full city list down to the chosen province; a
                // province with no cities gets a spinner with only the hint.
                if (city.getProvinceId() == province_id) {
                    listCity.add(city.getName());
                    listCityIds.add(city.getId());
                }
            }

            spinnerCity.setAdapter(new AdapterStringSpinner(context,
                    R.layout.list_popup_region, R.id.tvTitle, listCity));
        }
    }

    /**
     * Appends to listProvinces without clearing it, which holds because requestCities runs once
     * per dialog.
     */
    private void setProvinces() {
        if (shopCartAddressCitiesResponse.getProvinces() != null && shopCartAddressCitiesResponse.getProvinces().size() > 0) {
            listProvinces.add("استان خود را انتخاب کنید...");
            for (ShopCartAddressCitiesResponse.Province province : shopCartAddressCitiesResponse.getProvinces()) {
                listProvinces.add(province.getName());
            }

            spinnerProvince.setAdapter(new AdapterStringSpinner(context,
                    R.layout.list_popup_region, R.id.tvTitle, listProvinces));
        }
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    /**
     * Only the two phones and the postal code are checked; street, alley, house number,
     * description and the city may be empty or unset in the returned request.
     */
    public AddUserAddressRequest getData() {
        if (etUserPhone1.isValid() && etUserPhone2.isValid() && etUserPostalCode.isValid()) {
            AddUserAddressRequest addUserAddressRequest = new AddUserAddressRequest();

            addUserAddressRequest.setCity_id(cityId);
            addUserAddressRequest.setStreet(etUserStreet.getText());
            addUserAddressRequest.setAlley(etUserAlley.getText());
            addUserAddressRequest.setHouse_number(etHouseNumber.getText());
            addUserAddressRequest.setPostal_code(etUserPostalCode.getText());
            addUserAddressRequest.setPhone1((etUserPhone1.getText()));
            addUserAddressRequest.setPhone2((etUserPhone2.getText()));
            addUserAddressRequest.setDescription(etDescription.getText());

            return addUserAddressRequest;
        } else {
            // Null signals a failed check to the caller; nothing is shown here for it.
            return null;
        }
    }

    /**
     * Returns this so it can be chained after the constructor; the same flag drives both the back
     * key and touches outside.
     */
    public DialogShopCartUserAddressCreate setCancelable(boolean cancelable) {
        alertDialog.setCancelable(cancelable);
        alertDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        btnCancel.setOnClickListener(onCancelClickListener);
    }

    /**
     * Save has no action of its own; without this call the save button does nothing.
     */
    public void setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        btnSaveAddress.setOnClickListener(onConfirmClickListener);
    }

    public void show() {
        alertDialog.show();
    }
}
