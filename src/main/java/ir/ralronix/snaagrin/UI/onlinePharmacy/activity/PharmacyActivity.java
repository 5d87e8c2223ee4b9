/*
 * Builds the pharmacy screen for one subcategory id read from the launching intent, and fills it
 * from five independent Volley requests started in onCreate: main info (about text, slider images,
 * contact handles), pharmacists, paged products and paged comments. The screen's fields are shared
 * state written by these callbacks. The contact handles are stored by the main-info response and
 * later read by the contact-row click handlers. The two page counters are advanced by each page
 * response and read by the load-more callbacks. Views must be bound and adapters created in
 * initView before any request is sent, because every response writes into them.
 */
package ir.ralronix.snaagrin.UI.onlinePharmacy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreDataMultiple;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.SERVICE.PicassoImageLoadingService;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.onlinePharmacy.adapter.AdapterDoctors;
import ir.ralronix.snaagrin.UI.onlinePharmacy.adapter.AdapterProduct;
import ir.ralronix.snaagrin.UI.onlinePharmacy.adapter.CustomDiscreteAdapterComments;
import ir.ralronix.snaagrin.UI.onlinePharmacy.adapter.PharmacySliderAdapter;
import ir.ralronix.snaagrin.UI.onlinePharmacy.models.Pharmacistis;
import ir.ralronix.snaagrin.UI.socket_chat.activity.ChatActivity;
import ir.ralronix.snaagrin.data.ApiModels.pharmacy.main_info.PharmacyMainInfoResponse;
import ir.ralronix.snaagrin.data.ApiModels.pharmacy.pharmacy_products.PharmacyProductResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.comments.CommentsResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.dialogs.AlertCommentNew;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;
import ir.ralronix.snaagrin.helper.SnappingRecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ss.com.bannerslider.Slider;
import ss.com.bannerslider.event.OnSlideClickListener;

/**
 * Acts as the comments adapter's load-more listener through onLoadMore and as the click listener
 * for the new-comment button.
 */
public class PharmacyActivity extends BaseActivity implements LoadMoreDataMultiple, View.OnClickListener {
    private String TAG = PharmacyActivity.class.getName();
    @BindView(R.id.recyclerProducts)
    RecyclerView recyclerProducts;
    @BindView(R.id.recyclerViewComments)
    SnappingRecyclerView recyclerViewComments;
    @BindView(R.id.tvAbout)
    TextView tvAbout;
    @BindView(R.id.txt_advice)
    TextView tvAdvice;
    @BindView(R.id.header_pharmacy)
    Slider slider;
    @BindView(R.id.btnCommentNew)
    Button btnCommentNew;
    @BindView(R.id.ll_nav_instagram)
    LinearLayout lrInstagram;
    @BindView(R.id.ll_nav_telegram)
    LinearLayout lrTelegram;
    @BindView(R.id.ll_nav_call)
    LinearLayout lrCall;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private AdapterProduct adapterProduct;
    /**
     * Contact handles start empty and stay empty until requestData succeeds, so a tap on a contact
     * row before that opens a link or dial screen with nothing appended.
     */
    private String valueInstagram = "", valueTelegram = "", valueCall = "";
    /**
     * Placeholder only; onCreate overwrites it from the intent extra, or with its own fallback
     * when the extra cannot be parsed.
     */
    private int subcat_id = -1;
    /**
     * Page to ask for on the next product request; each product response overwrites it with the
     * server's next-page value.
     */
    private int nextPageProducts = 1;
    /**
     * Tags passed back through onLoadMore so one callback can tell which paged list asked for
     * more.
     */
    private int REQUEST_CODE_PRODUCT = 1;
    private int REQUEST_CODE_COMMENT = 2;
    /**
     * Page to ask for on the next comment request, advanced the same way as nextPageProducts.
     */
    private int nextPageComments = 1;
    private CustomDiscreteAdapterComments customDiscreteAdapterComments;

    @Override
    public void onLoadMore(int tag) {
        // A next-page value of 1 blocks the request. While the first page is still in flight the
        // counter is still 1, so a load-more event cannot fire a duplicate first-page call. For
        // example, after page 1 answers with next page 2, a load-more event sends page 2.
        if (tag == REQUEST_CODE_PRODUCT) {
            if (nextPageProducts != 1) {
                requestProducts();
            }
        } else {
            if (nextPageComments != 1) {
                requestComments();
            }
        }
    }

    private void initView() {
        // The comment list scrolls horizontally with snapping, and reports load-more events back
        // through onLoadMore tagged REQUEST_CODE_COMMENT.
        customDiscreteAdapterComments = new CustomDiscreteAdapterComments(new ArrayList<>(), false, false);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(PharmacyActivity.this);
        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewComments.setLayoutManager(horizontalLayoutManagaer);
        recyclerViewComments.setSnapEnabled(true, true);
        recyclerViewComments.setAdapter(customDiscreteAdapterComments);
        customDiscreteAdapterComments.setOnLoadMoreListener(this, REQUEST_CODE_COMMENT);
        recyclerProducts.setLayoutManager(new GridLayoutManager(this, 2));
        adapterProduct = new AdapterProduct(this, new ArrayList<>(), recyclerProducts);
        recyclerProducts.setAdapter(adapterProduct);
        // Products use their own listener rather than the tagged onLoadMore, but they apply the
        // same next-page-not-1 guard before fetching the next page of the two-column grid.
        adapterProduct.setOnLoadMoreListener(new LoadMoreData() {
            @Override
            public void onLoadMore() {
                if (nextPageProducts != 1) {
                    requestProducts();
                }
            }
        });
        // slider
        Slider.init(new PicassoImageLoadingService(this));
        // Slide taps are ignored. Slider.init must run before any slider adapter is set because it
        // installs the image loader the slides use.
        slider.setOnSlideClickListener(new OnSlideClickListener() {
            @Override
            public void onSlideClick(int position) {

            }
        });
        // Starts with an empty slide list; requestData replaces this adapter once the image paths
        // arrive.
        slider.setAdapter(new PharmacySliderAdapter(new ArrayList<>()));
        slider.setInterval(4000);
        tvAdvice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PharmacyActivity.this, ChatActivity.class);
                startActivity(i);
            }
        });
        lrInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the stored handle in the app whose package is set on the intent. If that
                // app is missing, startActivity throws, the catch shows a toast, and the click is
                // not reported because requestClick sits after the launch.
                Uri uriUrl = Uri.parse("https://instagram.com/_u/" + valueInstagram);
                Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uriUrl);
                instagramIntent.setPackage("com.instagram.android");
                try {
                    startActivity(instagramIntent);
                    requestClick("instagram");
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), "برنامه اینستاگرام نصب نيست", Toast.LENGTH_SHORT).show();
                }
            }
        });
        lrTelegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No package is set here, so any app that handles the link can open it. The click
                // is reported only when an activity was actually started.
                Intent tg = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://telegram.me/" + valueTelegram));
                try {
                    startActivity(tg);
                    requestClick("telegram");
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), "برنامه telegram نصب نيست", Toast.LENGTH_SHORT).show();
                }
            }
        });
        lrCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills in the number on the dialer and does not place the call.
                // This launch is not wrapped in a try, so the click is reported right after it.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + valueCall));
                startActivity(dialIntent);
                requestClick("phone");
            }
        });
        btnCommentNew.setOnClickListener(this);
    }

    /**
     * Reports which contact channel was used (instagram, telegram or phone) together with the
     * current subcategory id. The response is only logged; failures go to the shared error
     * handler.
     */
    private void requestClick(String type) {
        String url = App.getMainUrl() + "pharmacy/contacts";
        new VolleyRequestController(this, Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: ");
                new VolleyErrorHandler(PharmacyActivity.this).handleErrorStatusCode(error);
            }
        }) {

            @Override
            public byte[] getBody() throws AuthFailureError {
                // Both values are sent as strings, so a subcat_id of 12 becomes "12" in the JSON
                // body. If building the JSON fails, the body still holds whatever keys were put
                // before the failure.
                JSONObject post_dict = new JSONObject();
                try {
                    post_dict.put("contact_type", "" + type);
                    post_dict.put("subcat_id", "" + subcat_id);
                    Log.d("devlog", "getBody: " + post_dict.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return post_dict.toString().getBytes();
            }
        }.start();
    }

    /**
     * Posts a new pharmacy comment with its star rating, and shows a success or failure toast when
     * the request finishes. The comment list is not refreshed here.
     */
    private void requestCommentNew(String comment, float rate) {
        String url = App.getMainUrl() + "pharmacy/comments/store";
        new VolleyRequestController(this, Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse:Comments " + response);
                Toast.makeText(PharmacyActivity.this, "نظر شما با موفقیت ثبت شد.", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(PharmacyActivity.this, "خطایی پیش آمده، مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject post_dict = new JSONObject();
                try {
                    // The user id comes from stored preferences, and the rating is sent as a
                    // number, not a string.
                    post_dict.put("user_id", getPreferencesHelper().getUserId());
                    post_dict.put("comment", "" + comment);
                    post_dict.put("points", rate);
                    post_dict.put("picture", null);
                    post_dict.put("type", "pharmacy");
                    post_dict.put("type_id", null);
                    Log.d(TAG, "getBody: " + post_dict.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return post_dict.toString().getBytes();
            }
        }.start();
    }

    private void requestComments() {
        // Asks for seven comments per page of type pharmacy for the current user, using
        // nextPageComments as the page number.
        String url = App.getMainUrl() + "pharmacy/comments" + "?user_id=" + getPreferencesHelper().getUserId() + "&type=pharmacy&type_id=null&limit=7&page=" + nextPageComments;
        new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse:Comments " + response);
                try {
                    CommentsResponse commentsResponse = DataParser.fromJson(response, CommentsResponse.class);
                    // The counter is updated before the items are added, so an empty page still
                    // moves it on. Parsing errors are swallowed and leave the counter unchanged.
                    nextPageComments = commentsResponse.getCommentClass().getNextPage();
                    if (commentsResponse.getCommentClass().getComments().size() > 0) {
                        for (CommentsResponse.CommentClass.Comment comment : commentsResponse.getCommentClass().getComments()) {
                            customDiscreteAdapterComments.addItem(comment);
                        }
                        // setLoaded is called only when the page had items, so an empty page
                        // leaves the adapter's loading state as it was.
                        customDiscreteAdapterComments.setLoaded();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                new VolleyErrorHandler(PharmacyActivity.this).handleErrorStatusCode(error);
            }
        }) {

        }.start();
    }

    private void requestData() {
        // Requests the main info for the current subcategory from a fixed endpoint constant rather
        // than from App.getMainUrl.
        String url = Endpoints.BASE_URL_PHARMACY_MAIN + "?subcat_id=" + subcat_id;
        new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "onResponse: " + response);
                try {
                    PharmacyMainInfoResponse pharmacyMainInfoResponse = DataParser.fromJson(response, PharmacyMainInfoResponse.class);
                    tvAdvice.setText("" + pharmacyMainInfoResponse.getPharmacyMainData().getBtn_title());
                    ArrayList<String> sliderImg = new ArrayList<>();
                    for (int i = 0; i < pharmacyMainInfoResponse.getPharmacyMainData().getSliderImages().size(); i++) {
                        // Each slider image path is relative, so it is prefixed with a fixed host
                        // before the list is passed to a new slider adapter.
                        sliderImg.add("https://pharmacy-site.example" + pharmacyMainInfoResponse.getPharmacyMainData().getSliderImages().get(i).getPath());
                    }
                    slider.setAdapter(new PharmacySliderAdapter(sliderImg));
                    slider.setInterval(4000);
                    tvAbout.setText("" + pharmacyMainInfoResponse.getPharmacyMainData().getAbout());
                    // These three values feed the contact-row click handlers set up in initView.
                    valueInstagram = pharmacyMainInfoResponse.getPharmacyMainData().getInstagram();
                    valueTelegram = pharmacyMainInfoResponse.getPharmacyMainData().getTelegram();
                    valueCall = pharmacyMainInfoResponse.getPharmacyMainData().getPhone();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "onErrorResponse:caht1: " + error);
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    Log.e(TAG, "onErrorResponse:caht2: " + error.networkResponse.data.toString());
                }
                if (error.networkResponse != null) {
                    if (error.networkResponse.data != null) {
                        // Logcat truncates long entries, so the body is logged in 1000-character
                        // slices. For a length of 2500, i runs from 0 to 2 and logs 0–1000,
                        // 1000–2000 and 2000–2500. For a length of exactly 2000, the last slice is
                        // empty.
                        String json = new String(error.networkResponse.data);
                        // log the body in chunks of 1000 characters
                        for (int i = 0; i <= json.length() / 1000; i++) {
                            int end = Math.min((i + 1) * 1000, json.length());
                            Log.e(TAG, "onErrorResponse:caht3: " + json.substring(i * 1000, end));
                        }
                    }
                }
                new VolleyErrorHandler(PharmacyActivity.this).handleErrorStatusCode(error);
            }
        }).start();
    }

    private void requestPharmasists() {
        // Pharmacists are parsed by hand from the "pharmacists" array rather than through
        // DataParser.
        String url = App.getMainUrl() + "pharmacy/pharmacists?subcat_id=" + subcat_id;
        new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray items = jsonObject.getJSONArray("pharmacists");
                    ArrayList<Pharmacistis> dataList = new ArrayList<Pharmacistis>();
                    for (int i = 0; i < items.length(); i++) {
                        Pharmacistis pharmacist = new Pharmacistis();
                        JSONObject item = items.getJSONObject(i);
                        pharmacist.setId(item.getInt("id"));
                        pharmacist.setName(item.getString("name"));
                        pharmacist.setExpertise(item.getString("expertise"));
                        // Each image lookup has its own try, so a pharmacist without
                        // "pharmacist_image" keeps an unset picture but still enters the list. A
                        // missing id, name or expertise instead aborts the whole list through the
                        // outer catch.
                        try {
                            JSONObject picture = item.getJSONObject("pharmacist_image");
                            pharmacist.setPic("https://pharmacy-site.example" + picture.getString("path"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dataList.add(pharmacist);
                    }
                    // The adapter and layout manager are created on every response, and each
                    // pharmacist row also receives the subcategory id.
                    AdapterDoctors dataAdapter = new AdapterDoctors(PharmacyActivity.this, dataList, subcat_id);
                    LinearLayoutManager llm = new LinearLayoutManager(PharmacyActivity.this);
                    recyclerView.setLayoutManager(llm);
                    recyclerView.setAdapter(dataAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: ");
                new VolleyErrorHandler(PharmacyActivity.this).handleErrorStatusCode(error);
            }
        }).start();
    }

    private void requestProducts() {
        // Fetches products 15 per page. The request carries only the page number, not the
        // subcategory id.
        String url = Endpoints.BASE_URL_PHARMACY_PRODUCTS + "?limit=15&page=" + nextPageProducts;
        new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    PharmacyProductResponse pharmacyProductResponse = DataParser.fromJson(response, PharmacyProductResponse.class);
                    nextPageProducts = pharmacyProductResponse.getProductsClass().getNextPage();
                    for (PharmacyProductResponse.ProductsClass.Products product : pharmacyProductResponse.getProductsClass().getProducts()) {
                        adapterProduct.addItem(product);
                    }
                    // The products heading stays hidden unless at least one page has returned
                    // items.
                    if (pharmacyProductResponse.getProductsClass().getProducts().size() > 0)
                        findViewById(R.id.tvProductsLabel).setVisibility(View.VISIBLE);
                    // Unlike comments, setLoaded runs even when the page is empty, so the grid can
                    // ask for more again. Any further request is still gated by the next-page
                    // guard.
                    adapterProduct.setLoaded();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "onErrorResponse: " + error);
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // The dialog is shown first and its confirm listener is attached afterwards, on the same
        // instance.
        if (v.getId() == R.id.btnCommentNew) {
            AlertCommentNew alertCommentNew = new AlertCommentNew(this);
            alertCommentNew.show();
            alertCommentNew.setOnConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A comment is sent only after the user has touched the rating; otherwise a
                    // toast asks for a rating and the dialog stays open.
                    if (alertCommentNew.isRatingChanged()) {
                        String comment = alertCommentNew.getComment();
                        float rate = alertCommentNew.getPoint();
                        requestCommentNew(comment, rate);
                        alertCommentNew.dismiss();
                    } else {
                        Toast.makeText(PharmacyActivity.this, "لطفا امیتاز دهید.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extras are absent, or subcat_id is missing or not an integer, the exception is
        // caught and a fixed fallback id is used instead.
        try {
            Bundle extrasForSubcat = getIntent().getExtras();
            String idCat = String.valueOf(extrasForSubcat.get("subcat_id"));
            subcat_id = Integer.parseInt(idCat);
        } catch (Exception e) {
            e.printStackTrace();
            subcat_id = 244;
        }
        // The content view must be set and the fields bound before initView, because initView
        // dereferences every bound view. The requests run last because their callbacks write into
        // adapters that initView creates.
        setContentView(R.layout.activity_pharmacy);
        ButterKnife.bind(this);
        initView();
        requestData();
        requestPharmasists();
        requestProducts();
        requestComments();
    }
}
