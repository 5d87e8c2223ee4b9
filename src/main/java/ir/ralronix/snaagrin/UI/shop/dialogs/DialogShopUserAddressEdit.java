/*
 * Builds and drives an edit dialog for a saved shop delivery address, prefilled from a
 * UserAddressResponse.Addresses. The constructor fills the text fields, wires both spinners and
 * starts the province request. Its response selects the address's province, whose listener
 * requests that province's cities, and the city response selects the address's city, whose
 * listener sets cityId. The chain is asynchronous, so getData refuses to build a request until a
 * city has been picked. Callers attach button handlers, call show, and read getData from the
 * confirm handler.
 */
package ir.ralronix.snaagrin.UI.shop.dialogs;

import android.app.AlertDialog;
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

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterStringSpinner;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model.EditUserAddressRequest;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model.UserAddressResponse;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.cities_response.CitiesResponse;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.cities_response.ProvincesResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.helper.TextHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class DialogShopUserAddressEdit {
    private String TAG = DialogShopUserAddressEdit.class.getName();
    Spinner spinnerCity;
    private Context context;
    private Spinner spinnerProvince;
    /**
     * Null until the city spinner reports a real entry; getData treats null as no city chosen.
     */
    private Integer cityId;
    private AlertDialog alertDialog;
    private YummyEditText etUserAlley, etUserStreet, etUserPostalCode, etUserPhone1, etUserPhone2,
            etHouseNumber, etDescription;
    private Button btnConfirm;
    private Button btnCancel;
    /**
     * Kept from the last city response so the city listener can map a spinner position back to a
     * city id.
     */
    private CitiesResponse citiesResponse;
    /**
     * listCity and listCityIds are parallel, and both hold a hint entry with a null id at position
     * 0, so spinner position equals list index.
     */
    private ArrayList<String> listCity;
    private ArrayList<String> listProvinces;
    /**
     * Parallel to listProvinces, with null at position 0 for the hint, which is why the province
     * listener skips position 0.
     */
    private ArrayList<Integer> listProvincesIds;
    private ArrayList<Integer> listCityIds;
    /**
     * Supplies the prefill values, the province and city to preselect, and the address id sent
     * back in getData.
     */
    private UserAddressResponse.Addresses address;

    public DialogShopUserAddressEdit(Context context, UserAddressResponse.Addresses address) {
        this.context = context;
        this.address = address;

        listCity = new ArrayList<>();
        listProvinces = new ArrayList<>();
        listProvincesIds = new ArrayList<>();
        listCityIds = new ArrayList<>();
        alertDialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shop_user_address_edit, null);
        // Called before the dialog is shown, so the title bar is dropped and the layout fills the
        // window; the transparent background lets the layout's own background show.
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
        btnConfirm = view.findViewById(R.id.btnSaveAddress);
        spinnerCity = view.findViewById(R.id.spinnerCity);
        btnCancel = view.findViewById(R.id.btnCancel);

        spinnerCity = view.findViewById(R.id.spinnerCity);
        spinnerProvince = view.findViewById(R.id.spinnerProvince);

        etUserAlley.setText(address.getAlley());
        etUserStreet.setText(address.getStreet());
        etUserPostalCode.setText(address.getPostal_code());
        etUserPhone1.setText(address.getPhone1());
        // Phone 2 is optional on the address, so it is only copied when present.
        if (address.getPhone2() != null)
            etUserPhone2.setText(address.getPhone2());
        etHouseNumber.setText(address.getHouse_number());
        etDescription.setText(address.getDescription());

        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking the hint clears cityId, so no id from an earlier list is kept.
                if (i > 0) {
                    // position 0 is the hint entry
                    cityId = citiesResponse.getCities().get(i - 1).getId();
                } else {
                    // Without this, a later hint selection would leave the previous city's id in
                    // place and getData would accept it.
                    cityId = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Selecting a real province, whether by the user or by the preselection in
        // requestProvinces, loads that province's cities into the city spinner.
        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i > 0) {
                    // The index can be used directly because listProvincesIds carries the hint's
                    // null at 0, matching spinner positions.
                    requestCities(listProvincesIds.get(i));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        requestProvinces();
    }

    /**
     * Rebuilds the city spinner for one province and preselects the address's city. Example:
     * cities with ids 30 and 31 and an address city of 31 give listCity = [hint, c30, c31] and
     * start = 2. setSelection(2) then fires the city listener, which sets cityId =
     * getCities().get(1).getId() = 31.
     */
    private void requestCities(int id) {
        String urlCities = Endpoints.BASE_URL_SNAAGRIN_CITIES + "?province_id=" + id;
        Log.d(TAG, "requestCities: " + urlCities);
        VolleyRequestController volleyRequestController = new VolleyRequestController(context, Request.Method.GET, urlCities, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Cleared first, because each province change reuses the same lists; otherwise
                    // cities from the earlier province would stay in the spinner.
                    listCity.clear();
                    listCityIds.clear();
                    listCity.add("شهر خود را انتخاب کنید...");
                    listCityIds.add(null);
                    citiesResponse = DataParser.fromJson(response, CitiesResponse.class);
                    // Stays 0 when no city matches, so the hint shows and cityId stays null until
                    // the user picks one.
                    int start = 0;
                    // spinner positions start at 1 after the hint entry
                    int index = 1;
                    for (CitiesResponse.City item : citiesResponse.getCities()) {
                        listCity.add(item.getName());
                        listCityIds.add(item.getId());
                        if (address.getCity_id() == item.getId()) {
                            start = index;
                        }
                        index++;
                    }
                    spinnerCity.setAdapter(new AdapterStringSpinner(context, R.layout.list_popup_region, R.id.tvTitle, listCity));
                    spinnerCity.setSelection(start);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "onResponse: " + e.getLocalizedMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged, so the city spinner stays empty and getData
                // keeps refusing with the city message.
                Log.d(TAG, "onErrorResponse: " + error.getMessage());
                error.printStackTrace();
            }
        });
        volleyRequestController.start();
    }

    /**
     * Loads all provinces and preselects the address's province, which triggers requestCities
     * through the province listener. Example: ids 5, 8 and 12 with an address province of 8 give
     * start = 2 and requestCities(8). With no match, start stays 0 and no city request is made.
     */
    private void requestProvinces() {
        VolleyRequestController volleyRequestController = new VolleyRequestController(context, Request.Method.GET, Endpoints.BASE_URL_SNAAGRIN_PROVINCES, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    listProvincesIds.clear();
                    listProvinces.clear();
                    listProvinces.add("استان خود را انتخاب کنید...");
                    listProvincesIds.add(null);
                    ProvincesResponse provincesResponse = DataParser.fromJson(response, ProvincesResponse.class);
                    int start = 0;
                    // spinner positions start at 1 after the hint entry
                    int index = 1;
                    for (ProvincesResponse.Province item : provincesResponse.getProvinces()) {
                        listProvinces.add(item.getName());
                        listProvincesIds.add(item.getId());
                        if (item.getId() == address.getProvince_id()) {
                            start = index;
                        }
                        index++;
                    }
                    // Setting a new adapter plus setSelection is what makes the province listener
                    // fire, so cities are only fetched after this line runs.
                    spinnerProvince.setAdapter(new AdapterStringSpinner(context, R.layout.list_popup_region, R.id.tvTitle, listProvinces));
                    spinnerProvince.setSelection(start);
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
                JSONObject jsonBody = new JSONObject();

                return jsonBody.toString().getBytes();
            }
        };
        volleyRequestController.start();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    /**
     * Returns a filled EditUserAddressRequest, or null after showing one toast for the first
     * failed check. The checks run in order: city, alley, street, house number, postal code, phone
     * 1. Field validity comes from each YummyEditText's isValid. A caller must check for null
     * before sending.
     */
    public EditUserAddressRequest getData() {
        EditUserAddressRequest request = new EditUserAddressRequest();

        if (cityId == null) {
            Toast.makeText(context, "لطفا شهرتان را انتخاب کنید.", Toast.LENGTH_SHORT).show();
        } else if (!etUserAlley.isValid()) {
            Toast.makeText(context, "لطفا نام کوچه را وارد کنید.", Toast.LENGTH_SHORT).show();
        } else if (!etUserStreet.isValid()) {
            Toast.makeText(context, "لطفا نام خیابان را وارد کنید.", Toast.LENGTH_SHORT).show();
        } else if (!etHouseNumber.isValid()) {
            Toast.makeText(context, "لطفا پلاک منزل را وارد کنید.", Toast.LENGTH_SHORT).show();
        } else if (!etUserPostalCode.isValid()) {
            Toast.makeText(context, "لطفا کدپستی خود را وارد کنید.", Toast.LENGTH_SHORT).show();
        } else if (!etUserPhone1.isValid()) {
            Toast.makeText(context, "لطفا شماره تماس اول خود را وارد کنید.", Toast.LENGTH_SHORT).show();
        } else {
            // Only reached when every check passed; the request is filled with the selected city,
            // the field texts, and the original address id, so the server edits that address.
            request.setCity_id(cityId);
            request.setAlley(etUserAlley.getText());
            request.setStreet(etUserStreet.getText());
            request.setHouse_number(etHouseNumber.getText());
            request.setPostal_code(etUserPostalCode.getText());
            // Both phone numbers pass through TextHelper.getPhoneWithoutZero before being stored.
            request.setPhone1(TextHelper.getPhoneWithoutZero(etUserPhone1.getText()));
            request.setAddress_id(address.getId());
            // Phone 2 and description are set only when non-empty; otherwise they remain unset on
            // the request.
            if (etUserPhone2.getText().length() > 0) {
                request.setPhone2(TextHelper.getPhoneWithoutZero(etUserPhone2.getText()));
            }
            if (etDescription.getText().length() > 0) {
                request.setDescription(etDescription.getText());
            }
            return request;
        }
        return null;
    }


    /**
     * Controls whether the back key and outside touches close the dialog.
     */
    public void isCancelable(boolean isCancelable) {
        alertDialog.setCancelable(isCancelable);
    }

    /**
     * The confirm button has no other handler, so the dialog stays open unless this listener calls
     * dismiss(); this lets it keep the dialog up when getData returns null.
     */
    public void setConfirmClickListener(View.OnClickListener clickListener) {
        btnConfirm.setOnClickListener(clickListener);
    }

    public void setDismissClickListener(View.OnClickListener clickListener) {
        btnCancel.setOnClickListener(clickListener);
    }

    /**
     * Can be called before the province and city requests finish; the spinners fill in once their
     * responses arrive.
     */
    public void show() {
        alertDialog.show();
    }

}
