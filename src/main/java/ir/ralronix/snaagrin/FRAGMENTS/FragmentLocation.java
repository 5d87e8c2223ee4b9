/*
 * Lists the places the user has registered, 20 per page, from user/registered_locations with a
 * Volley GET, and parses the JSON by hand into LocationsResponse.Datum rows. onCreateView builds
 * the list and adapter, resets next_page and sends the first request. The adapter calls
 * onLoadMore, which requests again while next_page is not 1. Each response reads the next page
 * number out of next_page_url, appends the rows, calls setLoaded, and shows either the list or the
 * empty-state layout. next_page is the paging state shared by request, its callbacks and
 * onLoadMore.
 */
package ir.ralronix.snaagrin.FRAGMENTS;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.ADAPTER.AdapterUserLocationsRegistered;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UTILS.StatefulRecyclerView;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_list.LocationsResponse;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.helper.FontHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentLocation extends Fragment implements LoadMoreData {

    private ViewGroup layout;
    private AppPreferencesHelper appPreferencesHelper;
    private String TAG = "FragmentLocation";

    /**
     * Page sent with the next request. It is 1 at the start, and again when the last response had
     * no page number that could be read.
     */
    private int next_page = 1;

    private AdapterUserLocationsRegistered adapterUserLocationsRegistered;
    private StatefulRecyclerView recyclerView;
    private ArrayList<LocationsResponse.Datum> list;


    RelativeLayout noJobLayout;

    private void request() {
        // For user id 7 on page 2 the URL ends in
        // user/registered_locations?user_id=7&limit=20&page=2.
        String URL = App.getMainUrl() + "user/registered_locations";
        URL += "?user_id=" + appPreferencesHelper.getUserId() + "&limit=" + 20 +  "&page=" + next_page;


        VolleyRequestController mVolleyRequestController = new VolleyRequestController(
                getContext(), Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            Log.d(TAG, "onResponse: " + response);

                            JSONObject mainObject = new JSONObject(response);
                            JSONObject obj = mainObject.getJSONObject("registered_location");

                            try {
                                String nextPage = obj.getString("next_page_url");
                                // Everything after the first "page=" must be exactly the number.
                                // For ".../registered_locations?user_id=7&limit=20&page=3" this
                                // gives 3, so page has to be the last parameter.
                                int startIndex = nextPage.indexOf("page=");
                                nextPage = nextPage.substring(startIndex + 5);
                                next_page = Integer.parseInt(nextPage);
                            } catch (Exception e) {
                                // When the URL is absent or the text after "page=" is not a plain
                                // number, parseInt throws and the page falls back to 1. onLoadMore
                                // then stops requesting.
                                next_page = 1;
                                e.printStackTrace();

                            }

                            // Each field is read with getInt or getString, so a missing key throws
                            // into the outer catch. Rows added before it stay, while setLoaded and
                            // the empty-state switch are not reached.
                            JSONArray jsonArray = obj.getJSONArray("data");

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject object = jsonArray.getJSONObject(i);

                                LocationsResponse model = new LocationsResponse();
                                // Datum is an inner class, so it needs an enclosing
                                // LocationsResponse instance to be created.
                                LocationsResponse.Datum datum = model.new Datum();
                                datum.setId(object.getInt("id"));
                                datum.setName(object.getString("name"));
                                datum.setAddress(object.getString("address"));
                                datum.setLnt(object.getString("lnt"));
                                datum.setLng(object.getString("lng"));
                                datum.setLogo(object.getString("logo"));
                                datum.setCatId(object.getInt("cat_id"));
                                datum.setSubcatId(object.getInt("subcat_id"));
                                datum.setStatus(object.getString("status"));

                                adapterUserLocationsRegistered.addItem(datum);

                            }


                            adapterUserLocationsRegistered.setLoaded();

                            // list is the same ArrayList handed to the adapter in onCreateView.
                            if (list.size() > 0) {
                                noJobLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                noJobLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            noJobLayout = layout.findViewById(R.id.rl_no_job);

                            Toast.makeText(getContext(), "خطایی پیش آمده است.مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        noJobLayout = layout.findViewById(R.id.rl_no_job);

                        Toast.makeText(getContext(), "خطایی رخ داده، لطفا مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
                    }
                }

        ) {


            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject jsonObject = new JSONObject();
                try {


                    jsonObject.put("user_id", appPreferencesHelper.getUserId());


                } catch (Exception e) {
                    e.printStackTrace();
                }
                return jsonObject.toString().getBytes();
            }
        };
        mVolleyRequestController.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = (ViewGroup) inflater.inflate(R.layout.fragment_location, null);
        FontHelper.setFont(layout, getContext());

        appPreferencesHelper = new AppPreferencesHelper(getContext());

        noJobLayout = layout.findViewById(R.id.rl_no_job);
        recyclerView = layout.findViewById(R.id.recycler_list_job);

        list = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter is built around list, so the size check in the response handler sees what
        // the adapter holds.
        adapterUserLocationsRegistered = new AdapterUserLocationsRegistered(getActivity(),list,5, recyclerView,false);
        recyclerView.setAdapter(adapterUserLocationsRegistered);

        adapterUserLocationsRegistered.setOnLoadMoreListener(this);




        // next_page is a field that outlives the view, so it restarts at 1 here because list is new.
        next_page = 1;
        request();

        return layout;
    }

    @Override
    public void onLoadMore() {
        // While the first page is still awaited next_page is 1, so a load-more trigger at that
        // point sends nothing.
        if (next_page!=1) {
            request();
        }

        Log.d(TAG, "onLoadMore: -----------------");
    }



}
