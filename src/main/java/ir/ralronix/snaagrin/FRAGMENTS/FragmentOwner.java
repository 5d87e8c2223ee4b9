/*
 * Lists the places the user owns, 20 per page, from user/owned_locations via Volley, parsed by
 * DataParser into OwnedLocationsResponse. onCreateView resets nextPage, sets up the views, builds
 * the adapter around owners and sends the first request. Each response stores the next page and
 * appends the items, and onLoadMore requests again while nextPage is not 1. The search field's
 * text watcher has empty callbacks, so typing changes nothing in the list.
 */
package ir.ralronix.snaagrin.FRAGMENTS;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.ADAPTER.AdapterOwner;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UTILS.StatefulRecyclerView;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.owned_locations.OwnedLocationsResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.util.ArrayList;

public class FragmentOwner extends Fragment implements LoadMoreData {

    private ViewGroup layout;
    private EditText etSearch;
    private AppPreferencesHelper appPreferencesHelper;
    private StatefulRecyclerView recyclerView;
    private String TAG = FragmentOwner.class.getName();
    private InputMethodManager inputMethodManager;


    ArrayList<OwnedLocationsResponse.OwnedLocationClass.OwnedLocation> owners;

    int nextPage =1;
    /**
     * Never changes in this class; it is only passed on to the adapter.
     */
    private boolean isSearch = false;



    private AdapterOwner adapterOwner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        layout = (ViewGroup) inflater.inflate(R.layout.fragment_owner, container, false);
        appPreferencesHelper = new AppPreferencesHelper(getContext());


        // nextPage is a field that outlives the view, so it restarts at 1 along with the new
        // owners list.
        nextPage =1;

        // initObjects must come first, because initViews uses inputMethodManager. Both must run
        // before the adapter is built, since it takes recyclerView from initViews.
        initObjects();
        initViews();

        owners = new ArrayList<>();

        adapterOwner = new AdapterOwner(getActivity(), recyclerView, isSearch, owners);
        adapterOwner.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapterOwner);

        request();

        return layout;
    }

    private void initObjects() {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void initViews() {



        etSearch = layout.findViewById(R.id.etSearch);
        recyclerView = layout.findViewById(R.id.recycler_list_job);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Asks for the soft keyboard to be shown, forced, for the search field's window.
        inputMethodManager.toggleSoftInputFromWindow(etSearch.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });


    }

    private void request() {
        // For user id 7 on page 3 the URL ends in user/owned_locations?user_id=7&limit=20&page=3.
        String URL = App.getMainUrl() + "user/owned_locations?user_id=" + appPreferencesHelper.getUserId()
                + "&limit=" + 20 + "&page=" + nextPage;


        VolleyRequestController mVolleyRequestController = new VolleyRequestController(getContext(), Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: own "+response);
                try {
                    OwnedLocationsResponse model = DataParser.fromJson(response,OwnedLocationsResponse.class);
                    // nextPage is read before the items are added. If parsing fails at any point,
                    // the user is told and setLoaded is still called so paging can go on.
                    nextPage = model.getOwnedLocationClass().getNextPage();

                    for (OwnedLocationsResponse.OwnedLocationClass.OwnedLocation ownedLocation : model.getOwnedLocationClass().getOwnedLocation()) {

                        adapterOwner.addItem(ownedLocation);

                    }



                    // setLoaded follows the loop, so the adapter asks for the next page only after
                    // this page's rows are in.
                    adapterOwner.setLoaded();

                } catch (Exception e) {
                    e.printStackTrace();
                    adapterOwner.setLoaded();
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "خطایی رخ داده، لطفا مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors only log and show a toast. nextPage keeps its value, and unlike
                // the parse-failure path, setLoaded is not called.
                error.printStackTrace();
                if (getContext() != null)
                    Toast.makeText(getContext(), "خطایی رخ داده، لطفا مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
            }
        });

        mVolleyRequestController.start();
    }

    @Override
    public void onLoadMore() {

        Log.i("nextpage=", nextPage + "");

        // While the first page is pending nextPage is 1, so no second request is sent. It is also
        // 1 when a response gave 1 as its next page.
        if (nextPage != 1) {
            request();
        }
    }
}
