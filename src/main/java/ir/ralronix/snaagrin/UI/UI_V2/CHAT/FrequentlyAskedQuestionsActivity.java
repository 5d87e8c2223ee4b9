/*
 * Loads FAQ questions from the server page by page and feeds them into a ChatAdapter. onCreate
 * gives the RecyclerView its LinearLayoutManager before building the adapter, because the adapter
 * needs it. It then registers this activity as the load-more listener and requests the first page.
 * Each response appends its items, stores the server's next page number and re-arms both paging
 * gates: the static sendLoading flag and the adapter's setLoaded. onLoadMore requests another page
 * only while nextPage differs from 1.
 */
package ir.ralronix.snaagrin.UI.UI_V2.CHAT;

import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.OnLoadMoreListener;
import ir.ralronix.snaagrin.MODEL.AppUser;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.employment_ads.helper.SettingHelperSnaAgrin;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.helper.AppSessionHelper;

import java.util.ArrayList;

public class FrequentlyAskedQuestionsActivity extends BaseActivity implements OnLoadMoreListener {

    private String TAG = FrequentlyAskedQuestionsActivity.class.getName();


    private AppSessionHelper appSessionHelper;

    AppUser user ;

    RecyclerView recyclerView;

    RelativeLayout layout;

    private ChatAdapter chatAdapter;


    /**
     * Page number for the next request. It starts at 1 and is then replaced by the value the
     * server returns. A returned value of 1 stops further paging through onLoadMore.
     */
    private int nextPage = 1;
    /**
     * Shared with ChatAdapter's scroll listener. It stays false until the first response or error,
     * so scrolling during the first request cannot start a second one.
     */
    public static boolean sendLoading = false;

    private void requestFAQ() {
        // For example, nextPage 2 and province_id 3 give "?page=2&province_id=3". The city id is
        // added only when a positive one is stored.
        String url = Endpoints.BASE_URL_SNAAGRIN_FAQ + "?page=" + nextPage + "&"
                + "province_id=" + AppData.province_id;
        int cityId = new SettingHelperSnaAgrin(App.context).getCityId();
        if (cityId > 0) {
            url += "&city_id=" + cityId;
        }
        showLoadingView();
        new VolleyRequestController(this, Request.Method.GET,
                url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                clearLoadingViews();

                QuestionModel responseMessage = DataParser.fromJson(response, QuestionModel.class);

                // The next page number is stored before the items are added, so a later onLoadMore
                // asks for the following page.
                nextPage = responseMessage.getData().getNextPage();
                for (int i = 0; i < responseMessage.getData().getData().size(); i++){
                    chatAdapter.addItem(responseMessage.getData().getData().get(i));

                }
                // Re-arms both gates only after all items have been added.
                sendLoading = true;
                chatAdapter.setLoaded();

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                clearLoadingViews();
                // Errors also re-arm the gates. nextPage is left unchanged, so the next downward
                // scroll asks for the same page again.
                sendLoading = true;
                chatAdapter.setLoaded();
            }
        }).start();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        appSessionHelper = new AppSessionHelper(this);
        user = appSessionHelper.getUser();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        ImageButton buttonBack = findViewById(R.id.img_back);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        layout = findViewById(R.id.layout);
        recyclerView = layout.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The layout manager must already be set here, because the adapter constructor reads it
        // from recyclerView.
        chatAdapter = new ChatAdapter(this, new ArrayList<>(), recyclerView);
        chatAdapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(chatAdapter);
        requestFAQ();


    }

    @Override
    public void onLoadMore() {
        // Also leaves out the first page, which onCreate has already requested itself.
        if (nextPage != 1) {
            requestFAQ();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundleTracker = new Bundle();
        // Uses the user loaded from the session in onCreate; that user must be non-null, or this
        // line throws.
        bundleTracker.putString("user_id", "" + user.get_Id());
        firebaseAnalytics.logEvent("menu_question", bundleTracker);
    }
}
