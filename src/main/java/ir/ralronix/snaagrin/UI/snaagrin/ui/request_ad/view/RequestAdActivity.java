/*
 * Shows a form for requesting an advertisement: a name, an address, a phone number and a city
 * picked from a spinner. onCreate binds the views, pre-fills the phone from the session user,
 * wires the OK button to request() and starts requestCities for the province held in AppData.
 * requestCities fills listCities and, through setSpinner, the spinner with the city names in the
 * same order, so a spinner position is also an index into listCities. request() reads that shared
 * list and the text fields when building its POST body, so a correct city_id depends on the city
 * load having finished.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.request_ad.view;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.karyabi.adapters.AdapterListRegionSpinner;
import ir.ralronix.snaagrin.UI.employment_ads.models.OrigionStateObject;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.dialogs.DialogMessageConfirm;
import ir.ralronix.snaagrin.helper.AppSessionHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestAdActivity extends BaseActivity {

    private Button btnClose;
    private Button btnOK;
    private View customView;
    private EditText etAddress;
    private EditText etName;
    private EditText etPhone;
    /**
     * Replaced wholesale by each parsed cities response and null until the first one arrives; its
     * order matches the spinner's entries.
     */
    private ArrayList<OrigionStateObject> listCities;
    private Spinner spinnerCity;
    private TextView tvTitle;
    private String TAG = "AlertRequestTabliq";

    /**
     * Fetches one province's cities with a GET whose id goes in the province_id query parameter,
     * e.g. provinceId 3 gives ".../cities?province_id=3". The response must be an object holding a
     * "cities" array of objects with province_id, id and name; bad JSON or a missing key is caught
     * and logged, and the spinner is then left unchanged.
     */
    private void requestCities(int provinceId) {
        String url = App.getMainUrl() + "cities?province_id=" + provinceId;
        Log.d(TAG, "requestCities: " + url);
        VolleyRequestController request = new VolleyRequestController(RequestAdActivity.this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    JSONArray array = jsonResponse.getJSONArray("cities");
                    // A fresh list per response, so a repeated call replaces the cities instead of
                    // appending to them.
                    listCities = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jo = array.getJSONObject(i);

                        OrigionStateObject obj = new OrigionStateObject();
                        obj.setProvince_id(jo.getInt("province_id"));
                        obj.setId(jo.getInt("id"));
                        obj.setText(jo.getString("name"));
                        listCities.add(obj);
                    }
                    setSpinner(listCities);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "onResponse: " + e.getLocalizedMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is only logged; the spinner is left untouched.
                Log.d(TAG, "onErrorResponse: ");
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // The body sent with this GET is the text of an empty JSON object, "{}".
                return new JSONObject().toString().getBytes();
            }
        };
        request.start();
    }

    /**
     * Maps each city to its display text in list order, so spinner position i names
     * listCities.get(i); each label is drawn with the list_popup_region row layout and its tvTitle
     * view.
     */
    private void setSpinner(ArrayList<OrigionStateObject> listCities) {
        ArrayList<String> source = new ArrayList<>();
        for (OrigionStateObject obj : listCities) {
            source.add(obj.getText());
        }

        spinnerCity.setAdapter(new AdapterListRegionSpinner(
                RequestAdActivity.this,
                R.layout.list_popup_region,
                R.id.tvTitle,
                source));
    }

    /**
     * Reads the field's current text at call time; an untouched field gives an empty string, and
     * the name and phone getters below work the same way.
     */
    public String getAddress() {
        return this.etAddress.getText().toString();
    }

    public String getName() {
        return this.etName.getText().toString();
    }

    public String getPhone() {
        return this.etPhone.getText().toString();
    }

    /**
     * Every view must be bound before the OK listener and the city request run, since both read
     * the fields set here.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_ad);
        // root of the content view set above
        customView = findViewById(android.R.id.content);

        tvTitle = customView.findViewById(R.id.tvTitle);
        btnClose = customView.findViewById(R.id.btnClose);
        btnOK = customView.findViewById(R.id.btnOK);
        etAddress = customView.findViewById(R.id.etAddress);
        etName = customView.findViewById(R.id.etName);
        etPhone = customView.findViewById(R.id.etPhone);

        spinnerCity = customView.findViewById(R.id.spinner);

        tvTitle.setText("درخواست تبلیغ");

        etName.requestFocus();
        String phone = new AppSessionHelper(this).getUser().getMobile();
        // An empty mobile number leaves the phone field blank; the hint is only visible if the
        // user clears the field.
        if (phone.length() > 0) {
            etPhone.setText(phone);
            etPhone.setHint("09");
        }

        setOKbtnListener(new View.OnClickListener() {
            public void onClick(View view) {
                request();
            }
        });

        // Requested last, after spinnerCity is bound, because setSpinner writes to it when the
        // response arrives.
        requestCities(AppData.province_id);
    }

    /**
     * Posts the form to posters/advertise_request/store while a progress indicator from App.show
     * is up; the success and the error path each call App.dismiss before showing their dialog.
     */
    public void request() {
        App.show(RequestAdActivity.this);
        String url = App.getMainUrl() + "posters/advertise_request/store";
        final String TAG = "AlertRequestTabliq";
        VolleyRequestController req = new VolleyRequestController(App.context, Request.Method.POST, url, new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    App.dismiss();
                    Log.d(TAG, "onResponse: " + response);
                    // On success the dialog offers only its cancel button, and tapping it both
                    // closes the dialog and finishes the activity.
                    final DialogMessageConfirm dialog = new DialogMessageConfirm(RequestAdActivity.this, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_SUCCESS);
                    dialog.setTitle("درخواست تبلیغ").setDescription("درخواست شما با موفقیت ذخیره شد و تا ساعاتی دیگر پس از بررسی با شما تماس خواهیم گرفت.").setCancelText("باشه").setConfirmVisibility(View.GONE).setOnCancelClick(new View.OnClickListener() {
                        public void onClick(View view) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                App.dismiss();
                error.printStackTrace();
                // On failure the warning dialog only closes itself, leaving the activity and the
                // values already typed in place for another try.
                final DialogMessageConfirm dialog = new DialogMessageConfirm(RequestAdActivity.this, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_WARNING);
                dialog.setTitle("خطایی پیش آمده است").setDescription("لطفا همه ی فیلدها را به درستی تکمیل و مجددا امتحان کنید.").setCancelText("باشه").setConfirmVisibility(View.GONE).setOnCancelClick(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }) {
            // Builds the body from the three text fields plus the id of the city at the spinner's
            // selected position. If that lookup fails, for example because listCities is still
            // null, the exception is caught and the fields put so far are still sent, so city_id
            // is then absent.
            public byte[] getBody() throws AuthFailureError {
                JSONObject jo = new JSONObject();
                try {
                    jo.put("title", etName.getText().toString());
                    jo.put("address", etAddress.getText().toString());
                    jo.put("phone", etPhone.getText().toString());
                    OrigionStateObject obj = listCities.get(spinnerCity.getSelectedItemPosition());
                    jo.put("city_id", obj.getId());
                    Log.d(TAG, "getBody: " + jo.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return jo.toString().getBytes();
            }
        };
        req.start();
    }

    /**
     * A view holds one click listener, so this replaces any earlier OK handler.
     */
    public void setOKbtnListener(View.OnClickListener listener) {
        this.btnOK.setOnClickListener(listener);
    }
}
