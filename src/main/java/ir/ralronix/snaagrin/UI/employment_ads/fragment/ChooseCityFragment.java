/*
 * Lets the user pick a city of the current province and saves the choice in one of two preference
 * groups, chosen by the is_karyabi argument. onCreateView binds the views, reads the flag, shows
 * the stored city name and requests the city list for AppData.province_id. The response is parsed
 * by hand into CityObject entries, with an extra entry of id -1 at the front, and shown with
 * CustomAdapterCityList. A tap writes the city to preferences, sets UPDATE_ACTIVITY as the host
 * activity's result and rebuilds the adapter from the newly stored id.
 */
package ir.ralronix.snaagrin.UI.employment_ads.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.wang.avi.AVLoadingIndicatorView;

import ir.ralronix.snaagrin.ADAPTER.CustomAdapterCityList;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.MODEL.CityObject;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.cities_response.CitiesResponse;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseCityFragment extends Fragment{
    /**
     * Result code given to the host activity through setResult after each city tap.
     */
    public static int UPDATE_ACTIVITY = 30003;
    AppPreferencesHelper appPreferences;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCurrentCity)
    TextView tvCurrentCity;
    @BindView(R.id.loadingIndicatorView)
    AVLoadingIndicatorView loadingIndicatorView;

    private CustomAdapterCityList customAdapterCityList;
    private String TAG = ChooseCityFragment.class.getName();

    private CitiesResponse citiesResponse;
    /**
     * Built inside the response listener. The click listener indexes it by position, so position 0
     * is the -1 entry and the server's first city is position 1.
     */
    private ArrayList<CityObject> list;
    /**
     * Starts at 0. The first successful response sets it to the id of the first list entry, which
     * is always the -1 entry, so it becomes -1.
     */
    private int city_id = 0;

    /**
     * Decides which preference group is read and written and whether coordinates are requested. It
     * stays false when the argument is absent.
     */
    private boolean isKaryabi = false;


    public ChooseCityFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_choose_city, container, false);
        // Fills the @BindView fields through ChooseCityFragment_ViewBinding. It has to run before
        // any of those fields is used below.
        ButterKnife.bind(this, v);

        appPreferences = new AppPreferencesHelper(getContext());

        try {
            // With no arguments, getArguments() returns null and this call throws. The catch below
            // absorbs that and leaves isKaryabi false.
            isKaryabi = getArguments().getBoolean("is_karyabi");
            Log.e(TAG, "onCreateView: " + isKaryabi);
        } catch (Exception e){
            e.printStackTrace();
        }

        initViews();

        // Shows the name already stored for the active mode before the list arrives. In the
        // non-employment mode nothing is set when no name is stored.
        if (isKaryabi) {
            tvCurrentCity.setText(appPreferences.getEmploymentAdsCityName() + "");
        } else {
            if(appPreferences.getSharinooCityName() != null){
                tvCurrentCity.setText(appPreferences.getSharinooCityName());
            }
        }


        // The province comes from the static AppData.province_id and is read once, when the view
        // is created.
        requestCities(AppData.province_id);

        return v;
    }


    private void initViews(){

    }

    private void requestCities(int province_id){
        // The coordinates parameter carries the inverse of isKaryabi. With isKaryabi false, for
        // example, the query ends in province_id=<id>&coordinates=true.
        VolleyRequestController volleyRequestController = new VolleyRequestController(getContext(), Request.Method.GET, App.getMainUrl()+"cities"+"?province_id="+province_id + "&coordinates="+!isKaryabi,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        // The spinner is hidden first, so it goes away even when the parsing below
                        // fails.
                        loadingIndicatorView.setVisibility(View.GONE);

                        try {


                            JSONObject json = new JSONObject(response);
                            JSONArray citiesArray = json.getJSONArray("cities");


                            list = new ArrayList<>();
                                // The leading entry gets id -1 and the current province id but no
                                // coordinates. Selecting it stores -1 as the city id.
                                CityObject cityObjectAll = new CityObject();
                                cityObjectAll.setProvince_id(AppData.province_id);
                                cityObjectAll.setId(-1);
                                cityObjectAll.setName("همه شهرها");
                                list.add(cityObjectAll);
                            // Every server item must have province_id, id and name. A missing one
                            // throws, drops into the outer catch and ends the parse before any
                            // adapter is set.
                            for (int i = 0; i < citiesArray.length(); i++){
                                JSONObject jsonObject = citiesArray.getJSONObject(i);
                                CityObject cityObject = new CityObject();
                                cityObject.setProvince_id(jsonObject.getInt("province_id"));
                                cityObject.setId(jsonObject.getInt("id"));
                                cityObject.setName(jsonObject.getString("name"));

                                // Coordinates are optional. A missing or non-numeric "lnt" or
                                // "lng" is caught here, and the city is still added without parsed
                                // values.
                                try {
                                    cityObject.setLat(Double.parseDouble(jsonObject.getString("lnt")));
                                    cityObject.setLng(Double.parseDouble(jsonObject.getString("lng")));
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                                list.add(cityObject);
                            }

                            try {
                                if (city_id == 0)
                                    city_id = list.get(0).getId();

                                // The third argument is the city id stored for the active mode,
                                // handed to the adapter together with the list.
                                if (isKaryabi)
                                    customAdapterCityList = new CustomAdapterCityList(getContext(), list, appPreferences.getEmploymentAdsCityId());
                                else
                                    customAdapterCityList = new CustomAdapterCityList(getContext(), list, appPreferences.getSharinooCityId());


                                //listview checked listner ---------------------------------------------------------------------------------
                                listView.setAdapter(customAdapterCityList);

                                // The position maps straight into list, since the same list backs
                                // the adapter.
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Employment mode stores only the id and name. The other
                                        // mode also stores the coordinates as strings and the
                                        // province id.
                                        if (isKaryabi) {
                                            appPreferences.setEmploymentAdsCityId(list.get(position).getId());
                                            appPreferences.setEmploymentAdsCityName(list.get(position).getName());
                                        } else {
                                            CityObject cityObject = list.get(position);
                                            appPreferences.setSharinooCityId(cityObject.getId());
                                            appPreferences.setSharinooCityName(cityObject.getName());
                                            appPreferences.setSharinooCityLat(cityObject.getLat() + "");
                                            appPreferences.setSharinooCityLng(cityObject.getLng() + "");
                                            appPreferences.setSharinooCityProvinceId(cityObject.getProvince_id());
                                        }
                                        // The result code is set on every tap, so the host sees
                                        // UPDATE_ACTIVITY even when the same city is tapped again.
                                        getActivity().setResult(UPDATE_ACTIVITY);

                                        // A new adapter is built from the id just saved, and the
                                        // header text is refreshed. The list and the label then
                                        // show the new choice without another request.
                                        if (isKaryabi) {
                                            customAdapterCityList = new CustomAdapterCityList(getContext(), list, appPreferences.getEmploymentAdsCityId());
                                            tvCurrentCity.setText(appPreferences.getEmploymentAdsCityName() + "");
                                        } else {
                                            customAdapterCityList = new CustomAdapterCityList(getContext(), list, appPreferences.getSharinooCityId());
                                            tvCurrentCity.setText(appPreferences.getSharinooCityName() + "");
                                        }

                                        listView.setAdapter(customAdapterCityList);
                                    }
                                });
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            // Reached when the body is not JSON or lacks the cities array or a
                            // required field. The error is only logged, and the list view gets no
                            // new adapter.
                            e.printStackTrace();
                            loadingIndicatorView.setVisibility(View.GONE);
                            Log.e(TAG, "onResponse: " + e.getLocalizedMessage() );
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d(TAG, "onErrorResponse: ");
                        // Network and HTTP errors are passed to VolleyErrorHandler with the
                        // fragment's context.
                        VolleyErrorHandler errorHandler = new VolleyErrorHandler(getContext());
                        errorHandler.handleErrorStatusCode(error);

                    }
                }) {
            // sends an empty JSON object as the request body
            @Override
            public byte[] getBody() throws AuthFailureError {
                return new JSONObject().toString().getBytes();
            }
        };

        volleyRequestController.start();
    }


}
