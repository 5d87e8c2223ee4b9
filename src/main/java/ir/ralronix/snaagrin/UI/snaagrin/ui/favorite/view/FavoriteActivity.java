/*
 * Shows the signed-in user's favorites. onCreate loads the user from the session, starts a shimmer
 * placeholder and attaches an empty adapter, then requests the list. A successful response hides
 * the shimmer, passes the parsed favorites to the adapter, and shows the no-item panel when the
 * list is empty. A failed request shows the same panel. Every time the screen resumes, an
 * analytics event with the user id is logged. The session must hold a user, since both the request
 * URL and the event read its id.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.favorite.view;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import ir.ralronix.snaagrin.ADAPTER.AdapterFavorite;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.MODEL.AppUser;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UTILS.StatefulRecyclerView;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.favorites.FavoritesResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.helper.AppSessionHelper;

import java.util.ArrayList;

public class FavoriteActivity extends BaseActivity {
    AppUser user;
    AppSessionHelper sessionHelper;
    StatefulRecyclerView favoriteRecycler;
    AdapterFavorite favoriteAdapter;

    private ShimmerFrameLayout shimmerFrameLayout;
    private String TAG = FavoriteActivity.class.getName();
    private LinearLayout linearNoItem;

    private void requestFavorites() {
        // The user id is sent as the user_id query parameter.
        String url = Endpoints.BASE_URL_SNAAGRIN_FAVORITES + "?user_id=" + user.get_Id();
        VolleyRequestController requestController = new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                Log.d(TAG, "onResponse: " + json);
                shimmerFrameLayout.setVisibility(View.GONE);
                // The code assumes the parsed response and its favorites list are non-null.
                // Nothing here catches a failure from a malformed body.
                FavoritesResponse favoritesResponse = DataParser.fromJson(json, FavoritesResponse.class);
                favoriteAdapter.addItems(favoritesResponse.getFavorites());
                // Only an empty result shows the panel. Otherwise the panel keeps whatever
                // visibility the layout gives it.
                if (favoritesResponse.getFavorites().size() == 0) {
                    linearNoItem.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                shimmerFrameLayout.setVisibility(View.GONE);
                // A failure shows the same panel as an empty result, so the user sees no
                // difference between the two.
                linearNoItem.setVisibility(View.VISIBLE);
                error.printStackTrace();

            }
        });

        requestController.start();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        sessionHelper = new AppSessionHelper(this);
        user = sessionHelper.getUser();
        shimmerFrameLayout = ((ShimmerFrameLayout) findViewById(R.id.shimmer_view_container));
        linearNoItem = ((LinearLayout) findViewById(R.id.linearNoItem));

        favoriteRecycler = ((StatefulRecyclerView) findViewById(R.id.recycler_favorite));
        favoriteRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list so the RecyclerView is attached before the data
        // arrives.
        favoriteAdapter = new AdapterFavorite(this, new ArrayList<>());
        favoriteRecycler.setAdapter(favoriteAdapter);
        // The shimmer is started before the request. Both callbacks hide it, so it never stays on
        // after a reply or an error.
        shimmerFrameLayout.startShimmer();
        requestFavorites();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on every return to this screen, so menu_favorite
        // is logged once per visit, not once per launch.
        FirebaseAnalytics mFirebaseAnalytics =  FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("user_id", "" + user.get_Id());
        mFirebaseAnalytics.logEvent("menu_favorite", bundle);

    }


}
