/*
 * Loads notices one page at a time. onCreate sets up the list and its scroll listener and asks for
 * the first page; later pages are asked for as a downward scroll nears the end of the list.
 * requestNotices encrypts the session values and sends them with the page number, province and
 * city. On an answer it appends the posts to NoticesAdapter and replaces nextPage with the page
 * the server names. The loading flag is raised at the start of each request and lowered in both
 * callbacks, so the scroll listener cannot start a second request while one is under way.
 */
package ir.ralronix.snaagrin.UI.UI_V2.NoticesActivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.App.AmjiAES;
import ir.ralronix.snaagrin.MODEL.AppUser;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.RetrofitSettings;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.helper.AppSessionHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Notices and help posts of the user's province and city (drawer item "راهنما"), loaded page by
 * page through ApiService.getPosts ("helps") as the list scrolls to its end.
 */
public class NoticesActivity extends BaseActivity {

    private String TAG = NoticesActivity.class.getName();
    private NoticesAdapter noticesAdapter;
    private TextView tvEmpty;
    /** Page to ask for next; 1 after the first page means there is no further page. */
    private int nextPage = 1;
    /**
     * Stays true until the first answer with a usable body. Only that answer shows or hides the
     * empty text, so later pages never touch it.
     */
    private boolean firstPage = true;
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notices);

        ImageButton buttonBack = findViewById(R.id.img_back);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = findViewById(R.id.tvEmptyNotices);

        RecyclerView recyclerView = findViewById(R.id.recyclerNotices);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        noticesAdapter = new NoticesAdapter(this, new ArrayList<NoticesModel.Datum>());
        recyclerView.setAdapter(noticesAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A request goes out only on a downward scroll, with no request in flight, once a
                // further page is known, and when the last visible row is one of the last two.
                // With 20 rows, position 18 or 19 triggers it. Until the first answer arrives
                // nextPage is still 1, so scrolling cannot ask for more.
                if (dy > 0 && !loading && nextPage != 1
                        && layoutManager.findLastVisibleItemPosition() >= noticesAdapter.getItemCount() - 2) {
                    requestNotices();
                }
            }
        });

        requestNotices();
    }

    private void requestNotices() {
        loading = true;
        AppUser user = new AppSessionHelper(this).getUser();
        // The session headers go encrypted, with a fresh IV sent as cipher-key, as for the other
        // ApiService calls.
        String iv = AmjiAES.toBase64(AmjiAES.generateRandomIv());
        AmjiAES aes = new AmjiAES("AES_KEY_16_CHARS", 128, iv);
        String apiKey = aes.encrypt(user.getApi_key());
        String userId = aes.encrypt(user.get_Id() + "");
        String deviceId = aes.encrypt(user.getDevice_id() + "");
        String version = aes.encrypt("3.2");
        String apiToken = aes.encrypt(user.getApi_token());
        String mobile = aes.encrypt(user.getMobile());
        // Only a positive city id is passed on; zero or less is sent as null instead.
        int cityId = getPreferencesHelper().getSharinooCityId();

        // A new Retrofit client is built for each request. Retrofit runs these callbacks on the
        // main thread, so they update the adapter and views directly.
        new RetrofitSettings().getApiService().getPosts(apiKey, userId, deviceId, iv, version, apiToken, mobile,
                "" + nextPage, AppData.province_id, cityId > 0 ? cityId : null).enqueue(new Callback<NoticesModel>() {
            @Override
            public void onResponse(Call<NoticesModel> call, Response<NoticesModel> response) {
                loading = false;
                NoticesModel body = response.body();
                // With no body (Retrofit gives none for an error status) or no "helps", nextPage
                // and the list stay as they were, so the same page can be asked for again.
                if (body == null || body.getHelps() == null) {
                    Toast.makeText(NoticesActivity.this, R.string.err_server, Toast.LENGTH_SHORT).show();
                    return;
                }
                // On the last page this becomes 1, which the scroll listener takes as the end.
                nextPage = body.getHelps().getNextPage();
                if (body.getHelps().getData() != null)
                    noticesAdapter.addItems(body.getHelps().getData());
                if (firstPage) {
                    firstPage = false;
                    tvEmpty.setVisibility(noticesAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(Call<NoticesModel> call, Throwable t) {
                // nextPage is left unchanged here too, so the next scroll near the end retries the
                // same page.
                loading = false;
                Log.e(TAG, "onFailure: " + t);
                Toast.makeText(NoticesActivity.this, R.string.err_server, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
