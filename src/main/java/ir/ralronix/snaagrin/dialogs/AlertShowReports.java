/*
 * Loads the user's reports of one type from the server in pages of ten and lists them in a dialog.
 * The constructor builds the views and starts the first request at once, so data may arrive before
 * or after show is called. Each response hides the spinner and shows the empty view when the body
 * status is 204. Otherwise it stores the next page number and passes the items to parseJson, which
 * adds them to the adapter. The adapter is given this object through setLoadMoreData, and
 * onLoadMore fetches another page only while one is known. A network error shows a toast and
 * closes the dialog.
 */
package ir.ralronix.snaagrin.dialogs;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.wang.avi.AVLoadingIndicatorView;

import ir.ralronix.snaagrin.ADAPTER.AdapterReport;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.MODEL.ReportObject;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlertShowReports implements LoadMoreData {
    private String TAG="AlertShowReports ";

    private AppPreferencesHelper appPreferencesHelper;
    private AdapterReport adapterReport;
    private AlertDialog alertDialog;
    private ArrayList<ReportObject> list;
    private Context context;
    private View customView;
    private RecyclerView recyclerView;
    private AVLoadingIndicatorView loadingIndicatorView;
    private Button btnClose;
    private TextView tvTitle;
    private ImageView imageViewClose;
    private String type;
    /**
     * Page to fetch next. 1 is both the first page and the marker that no further page is known,
     * because a failed next-page parse resets it to 1.
     */
    private int nextPage=1;
    private LinearLayout linearNoItem;

    public AlertShowReports(Context context, String type) {
        this.context=context;
        this.type=type;
        // Created before initAlert, because request runs from there and reads the user id from it.
        appPreferencesHelper = new AppPreferencesHelper(context);
        initAlert();
    }

    private void initAlert() {
        //*--------------------- alert ----------------- *//
        customView= LayoutInflater.from(context).inflate(R.layout.popup_list_report,null);
        alertDialog=new AlertDialog.Builder(context).create();
        alertDialog.setView(customView);

        // The list exists before initViews so that the adapter is built on it.
        list=new ArrayList<>();
        initViews();
        request();
    }

    private void initViews() {
        loadingIndicatorView=customView.findViewById(R.id.loadingIndicatorView);
        linearNoItem=customView.findViewById(R.id.linearNoItem);

        btnClose=customView.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        recyclerView =customView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapterReport=new AdapterReport(context, list, recyclerView);
        recyclerView.setAdapter(adapterReport);
        adapterReport.setLoadMoreData(this);

        tvTitle=customView.findViewById(R.id.tvTitle);

        imageViewClose=customView.findViewById(R.id.imageViewClose);
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Which field becomes the title depends on the report type. A missing status or an unguarded
     * title field jumps to the outer catch, which drops the rest of the page and skips setLoaded.
     */
    private void parseJson(JSONArray dataJson,String type){

        try {
            for (int i = 0; i < dataJson.length(); i++) {

                JSONObject jsonObject=dataJson.getJSONObject(i);

                ReportObject reportObject=new ReportObject();
                reportObject.setStatus(jsonObject.getString("status"));

                try {
                    // A missing Jalali date falls back to --- so that the item is still added.
                    reportObject.setDate(jsonObject.getString("created_at_jalali"));
                }catch (Exception e){
                    e.printStackTrace();
                    reportObject.setDate("---");
                }



                if (type.equals("profile_request")) {
                    // Profile and ownership requests take the title from the nested location's
                    // name, with a fixed fallback message when the location is absent.
                    try{
                        reportObject.setTitle(jsonObject.getJSONObject("location").getString("name"));
                    }catch (Exception e){
                        reportObject.setTitle("مکان وجود ندارد.");
                        e.printStackTrace();
                    }
                } else if (type.equals("comment")) {
                    try{
                        // If the comment is missing, the title is left unset but the item is still
                        // added.
                        reportObject.setTitle(jsonObject.getString("comment"));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else if (type.equals("location_update")) {
                    reportObject.setTitle(jsonObject.getString("name"));
                } else if (type.equals("ownership_request")) {
                    try {
                        reportObject.setTitle(jsonObject.getJSONObject("location").getString("name"));
                    }catch (Exception e){
                        reportObject.setTitle("مکان وجود ندارد.");
                        e.printStackTrace();
                    }
                }else if (type.equals("employment_ad")) {
                    reportObject.setTitle(jsonObject.getString("title"));
                }else {
                    reportObject.setTitle(jsonObject.getString("title"));
                }

                adapterReport.addItem(reportObject);

            }
            // Runs once per page, after every item has been added.
            adapterReport.setLoaded();


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void request(){
        loadingIndicatorView.setVisibility(View.VISIBLE);

        // Example: user 42, type comment and nextPage 3 give the main URL +
        // user/reports?user_id=42&report_type=comment&limit=10&page=3. The type is inserted
        // without URL encoding.
        String url= App.getMainUrl()+"user/reports?user_id="+ appPreferencesHelper.getUserId()+"&report_type="+ type +"&limit=10&page="+nextPage;
        Log.d(TAG, "request: "+url);

        VolleyRequestController volleyRequestController=new VolleyRequestController(context, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadingIndicatorView.setVisibility(View.INVISIBLE);
                Log.d(TAG, "onResponse: "+type+":: "+response);
                try {

                    JSONObject jsonObject=new JSONObject(response);

                    // 204 here is the status field in the JSON body, not the HTTP code.
                    if (jsonObject.getInt("status")==204){
                        linearNoItem.setVisibility(View.VISIBLE);
                    }else {
                        linearNoItem.setVisibility(View.GONE);
                        JSONObject dataJson=jsonObject.getJSONObject("reports");

                        try{
                            String nextPageUrl=dataJson.getString("next_page_url");
                            // Everything after the first page= is parsed, so ...?page=3 gives 3. A
                            // null or missing next_page_url, or any parameter after the number,
                            // makes parsing throw and resets nextPage to 1, which stops
                            // onLoadMore.
                            nextPage=Integer.parseInt(nextPageUrl.substring(nextPageUrl.indexOf("page=")+5));
                        }catch (Exception e){
                            nextPage=1;
                            e.printStackTrace();
                        }

                        JSONArray dataArray=dataJson.getJSONArray("data");
                        parseJson(dataArray,type);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                loadingIndicatorView.setVisibility(View.INVISIBLE);
                Toast.makeText(context,"خطایی پیش آمده است مجددا امتحان کنید.",Toast.LENGTH_SHORT).show();
                // Any network error closes the dialog, including one on a later page, so items
                // already listed are no longer shown.
                dismiss();
            }
        });
        volleyRequestController.start();
    }


    public void dismiss(){
        alertDialog.dismiss();
    }
    public void show(){
        alertDialog.show();
    }


    @Override
    public void onLoadMore() {
        // Does nothing while nextPage is 1, meaning the last response reported no further page.
        if (nextPage!=1){
            request();
        }
    }
}
