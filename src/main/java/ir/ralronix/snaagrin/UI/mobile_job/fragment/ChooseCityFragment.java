/*
 * Lists the cities of the province in AppData.province_id, fetched with a Volley GET, and lets the
 * user pick one. onCreateView binds the views with ButterKnife, shows the saved city name and
 * starts the request. The response builds a CityObject list and an adapter given the saved city
 * id. A tap saves the city's id and name to preferences, sets the activity result, rebuilds the
 * adapter and updates the label. onDestroyView releases the bindings.
 */
package ir.ralronix.snaagrin.UI.mobile_job.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class ChooseCityFragment extends Fragment {
    /**
     * Result code handed to the host activity whenever a city is picked, so the caller can tell
     * that the choice changed.
     */
    public static int UPDATE_ACTIVITY=30003;

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCurrentCity)
    TextView tvCurrentCity;
    @BindView(R.id.loadingIndicatorView)
    AVLoadingIndicatorView loadingIndicatorView;
    AppPreferencesHelper appPreferences;
    private CustomAdapterCityList customAdapterCityList;

    /**
     * Filled by the response handler and read by the click listener; tap positions index it
     * directly because the adapter is built from this same list.
     */
    private ArrayList<CityObject> list;
    private String TAG = ChooseCityFragment.class.getName();

    private int city_id = 0;
    private CitiesResponse citiesResponse;
    private Unbinder unbinder;

    public ChooseCityFragment() {
    }

    private void initViews() {

    }

    private void requestCities(int province_id) {
        // The request is a Volley GET, so the province id travels in the query string.
        String url = App.getMainUrl() +"cities?province_id="+ province_id;
        VolleyRequestController volleyRequestController = new VolleyRequestController(getContext(), Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                try {
                    // Hidden first, so the indicator goes away even when parsing below fails.
                    loadingIndicatorView.hide();
                    list = new ArrayList<>();
                    // A parse failure jumps to the catch, which only logs it, leaving no adapter
                    // on the list.
                    citiesResponse = DataParser.fromJson(response, CitiesResponse.class);

                    for (CitiesResponse.City city : citiesResponse.getCities()) {
                        CityObject cityObject = new CityObject();
                        cityObject.setId(city.getId());
                        cityObject.setName(city.getName());
                        cityObject.setProvince_id(city.getProvince_id());
                        list.add(cityObject);
                    }

                    // The adapter receives the city id saved in preferences along with the list.
                    customAdapterCityList = new CustomAdapterCityList(getContext(), list,appPreferences.getMobileJobCityId());
                    listView.setAdapter(customAdapterCityList);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                            // Preferences are written before the adapter is rebuilt, so the new
                            // adapter and the label read the city just tapped.
                            appPreferences.setMobileJobCityId(list.get(position).getId());
                            appPreferences.setMobileJobCityName(list.get(position).getName());

                            getActivity().setResult(UPDATE_ACTIVITY);

                            Log.d(TAG, "onItemClickcity iddddddddd: "+appPreferences.getMobileJobCityId());

                            // A fresh adapter is built rather than the old one changed, since the
                            // saved id is passed only through its constructor.
                            customAdapterCityList=new CustomAdapterCityList(getContext(),list,appPreferences.getMobileJobCityId());
                            listView.setAdapter(customAdapterCityList);

                            tvCurrentCity.setText(""+appPreferences.getMobileJobCityName());

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "onResponse: " + e.getLocalizedMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: ");
                // The error can arrive after onDestroyView has nulled the bound views or after the
                // fragment has detached, so both cases return early.
                if (loadingIndicatorView == null || getContext() == null) return;
                loadingIndicatorView.hide();
                Toast.makeText(getContext(), "امکان دریافت لیست شهرها وجود ندارد.", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // The body is a new JSONObject serialized to bytes in the platform default
                // charset.
                return new JSONObject().toString().getBytes();
            }
        };
        volleyRequestController.start();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_choose_city, container, false);

        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this,rootView);
        // Created before the label is set and the request starts, because both the label and the
        // response callbacks read it.
        appPreferences=new AppPreferencesHelper(getContext());


        initViews();

        tvCurrentCity.setText(""+appPreferences.getMobileJobCityName());
        requestCities(AppData.province_id);


        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null if onCreateView never ran, and unbinding twice would throw.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
