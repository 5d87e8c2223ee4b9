/*
 * Shows a two-column grid of report types that it fetches from the server. onCreateView builds the
 * preferences helper and the recycler, then calls requestTypes, which sends a GET carrying the
 * stored user id. On success, each key and string value of the response's "report_types" object
 * goes into two parallel lists, which are handed to AdapterReportTypes. A parse failure or a
 * network failure only logs and shows a retry toast.
 */
package ir.ralronix.snaagrin.FRAGMENTS;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.ADAPTER.AdapterReportTypes;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class FragmentReport extends Fragment {
    private ViewGroup layout;
    private RecyclerView recyclerView;
    private ArrayList<String> report_types_names;
    private ArrayList<String> report_types_types;
    private AppPreferencesHelper appPreferencesHelper;
    private String TAG = "FragmentReport";

    private void requestTypes() {
        // The user id is read from preferences, so appPreferencesHelper must be set before this
        // runs, as onCreateView does.
        String url = App.getMainUrl() + "user/report_types?user_id=" + appPreferencesHelper.getUserId();
        new VolleyRequestController(getContext(), Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: report_types: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject result = jsonObject.getJSONObject("report_types");
                    // Names and types are filled in the same loop, so index i of one list matches
                    // index i of the other; {"a":"X"} gives names ["X"] and types ["a"].
                    Iterator<String> keys = result.keys();
                    // Both lists are rebuilt on every response, so a repeated request replaces
                    // rather than appends.
                    report_types_names = new ArrayList<>();
                    report_types_types = new ArrayList<>();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // A non-string value throws here. The catch below then logs it and shows
                        // an error, and no adapter is set.
                        String value = (String) result.get(key);
                        report_types_names.add(value);
                        report_types_types.add(key);
                    }
                    AdapterReportTypes adapterReportTypes = new AdapterReportTypes(getContext(),
                            report_types_names, report_types_types);
                    recyclerView.setAdapter(adapterReportTypes);
                } catch (Exception e) {
                    e.printStackTrace();
                    // getContext() is null once the fragment is detached, and the toast is then
                    // skipped.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "خطایی پیش آمده است مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (getContext() != null)
                    Toast.makeText(getContext(), "خطایی پیش آمده است مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
            }
        }).start();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = (ViewGroup) inflater.inflate(R.layout.fragment_report, null);
        appPreferencesHelper = new AppPreferencesHelper(getContext());
        recyclerView = layout.findViewById(R.id.recycler_list_job);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Called last because the response callback sets the adapter on recyclerView.
        requestTypes();
        return layout;
    }
}
