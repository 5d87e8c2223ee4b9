/*
 * Shows one pharmacy product. onCreate reads the product id from the launching intent and binds
 * the views, then fetches the product details with a GET request and fills title, description,
 * price and picture from the parsed reply. The loading view from BaseActivity is shown before the
 * request and cleared on both the success and the error path. Tapping the close image leaves
 * through onBackPressed.
 */
package ir.ralronix.snaagrin.UI.onlinePharmacy.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.data.ApiModels.pharmacy.pharmacy_product_info.PharmacyProductInfoResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;
import ir.ralronix.snaagrin.helper.FinanceHelper;

public class PharmacyProductActivity extends BaseActivity implements View.OnClickListener {

  private String TAG = PharmacyProductActivity.class.getName();
  private ImageView imageViewClose;
  private TextView tvDescription;
  /**
   * Read once in onCreate from the intent's "id" extra, which AdapterProduct sets to the tapped
   * product's id.
   */
  private int product_id;
  private TextView tvTitle;
  private TextView tvPrice;
  private ImageView imageView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pharmacy_product);
    product_id = getIntent().getExtras().getInt("id");
    // Runs after setContentView so findViewById can find the views, and before the request, whose
    // callback writes into them.
    initViews();
    requestProductInfo();
  }

  private void initViews() {
    imageViewClose = findViewById(R.id.imageViewClose);
    imageViewClose.setOnClickListener(this);
    tvDescription = findViewById(R.id.tvDescription);
    tvTitle = findViewById(R.id.tvTitle);
    tvPrice = findViewById(R.id.tvPrice);
    imageView = findViewById(R.id.imageView);
  }

  private void requestProductInfo() {
    showLoadingView();
    // The id becomes a query parameter: id 42 gives the product-info base URL followed by
    // ?product_id=42.
    String url = Endpoints.BASE_URL_PHARMACY_PRODUCT_INFO + "?product_id=" + product_id;
    Log.d(TAG, "requestProductInfo: " + url);

    new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
      @Override
      public void onResponse(String response) {
        // Cleared first, so the loading view goes away even if parsing or filling the views below
        // throws.
        clearLoadingViews();
        PharmacyProductInfoResponse data = DataParser.fromJson(response, PharmacyProductInfoResponse.class);
        tvTitle.setText(data.getProduct().getTitle());
        tvDescription.setText(data.getProduct().getDescription());
        // The price is turned into a string and handed to FinanceHelper for its display form.
        tvPrice.setText(FinanceHelper.convertMoneyToWithComma(data.getProduct().getPrice()+""));
        // The picture field is a path that is appended to the fixed shop host before Glide loads
        // it into the image view.
        Glide.with(PharmacyProductActivity.this).load("https://pharmacy-shop.example" + data.getProduct().getPicture()).into(imageView);


      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        clearLoadingViews();
        error.printStackTrace();
        // Reporting the failure is left to VolleyErrorHandler, and the text and image views keep
        // their layout content.
        new VolleyErrorHandler(PharmacyProductActivity.this).handleErrorStatusCode(error);
      }
    }).start();
  }


  @Override
  public void onClick(View v) {
    // Only the close image registers this listener, so any other id does nothing.
    switch (v.getId()) {
      case R.id.imageViewClose:
        onBackPressed();
        break;
    }
  }
}
