/*
 * Shows one shop's cart products as rows with name, picture, quantity and prices. Each row's
 * buttons send a POST to raise, lower or remove that product. While a request runs, the row's
 * loading indicator is visible. On success the in-memory list is edited, the rows are redrawn and
 * the listener set through setOnProductItemChange is told. On failure a toast is chosen by HTTP
 * status. Unanswered decreases are counted per product in pendingDecrease. A scroll listener asks
 * for more data near the end of the list and then stays quiet until setLoaded is called.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_products.model.UserCartsSingleProductDeleteResponse;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_products.model.UserCartsSingleProductIncreaseQuantityRequest;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_products.model.UserCartsSingleProductIncreaseQuantityResponse;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_products.model.UserCartsSingleResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdapterShopCartProductsDetailSingle extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = AdapterShopCartProductsDetailSingle.class.getName();
    /**
     * The list passed to the constructor is kept by reference, not copied. addItems appends to it
     * and the update methods change or remove its entries in place, so adapter positions index
     * straight into it.
     */
    private List<UserCartsSingleResponse.Cart.Shop.Product> list;
    private Context mContext;
    /**
     * Sent as the cart id in every request body built by this adapter.
     */
    private Integer cartId;
    private AppPreferencesHelper appPreferencesHelper;
    /**
     * Called after every successful increase, decrease or delete without a null check, so it has
     * to be set before any row's request can succeed.
     */
    private AdapterShopCartProductsDetails.onProductItemChange onProductItemChange;
    /**
     * Becomes true once load-more has fired and blocks further firing until setLoaded clears it.
     */
    private boolean loading;
    private LoadMoreData onLoadMoreListener;
    /**
     * Load-more fires when the last visible row is within visibleThreshold rows of the end of the
     * list.
     */
    private int lastVisibleItem, totalItemCount, visibleThreshold = 5;
    /**
     * Holds one entry per decrease request still waiting for an answer, keyed by product id, with
     * duplicates allowed. Two unanswered decreases of product 7 appear as 7, 7, and
     * Collections.frequency counts both.
     */
    private final List<Integer> pendingDecrease = new ArrayList<>();

    /**
     * The user id for requests comes from the preferences helper built here. Any exception in
     * setup is printed and swallowed, which can leave the adapter with only the fields assigned
     * before the throw.
     */
    public AdapterShopCartProductsDetailSingle(Context mContext, List<UserCartsSingleResponse.Cart.Shop.Product> list, Integer cartId, RecyclerView mRecyclerView) {
        try {
            this.list = list;
            this.mContext = mContext;
            this.cartId = cartId;
            appPreferencesHelper = new AppPreferencesHelper(mContext);

            // Only a LinearLayoutManager can report the last visible position, so other layout
            // managers get no load-more behaviour.
            if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // With 20 items and the last visible index at 15, the check is 20 <= 15 +
                        // 5, so load-more fires. At index 14 it does not fire.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // The flag is set even when no listener is attached, so nothing fires
                            // again until setLoaded is called.
                            loading = true;
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends data to the shared list, then asks the RecyclerView to redraw. notifyDataSetChanged
     * rebinds every row regardless of the inserted-item notice before it.
     */
    public void addItems(ArrayList<UserCartsSingleResponse.Cart.Shop.Product> data) {
        list.addAll(data);
        notifyItemInserted(list.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ViewHolderItem.
        ViewHolderItem item = (ViewHolderItem) holder;

        UserCartsSingleResponse.Cart.Shop.Product product = list.get(position);
        item.productName.setText(product.getName());
        item.quantity.setText(product.getQuantity() + "");

        //image
        if (product.getPicture() == null) {
            // A product with no picture path shows the bundled default drawable instead of loading
            // anything.
            item.picture.setImageDrawable(mContext.getResources().getDrawable(R.drawable.template_shop_product_default));
        } else {
            // Glide loads the image asynchronously from a fixed host prefix joined with the
            // product's picture path.
            Glide.with(mContext).load("https://app.example" + product.getPicture()).into(item.picture);
        }

        //field price and priceWithDiscount
        if (product.getCostWithDiscount() == null) {
            item.price.setText("");
            if (product.getCost() == null) {
                item.priceWithDiscount.setText("");
            } else {
                item.priceWithDiscount.setText(FinanceHelper.convertMoneyToWithComma("" + product.getCost()));
            }
        } else {
            if (product.getCost() == null)
                item.price.setText("");
            else
                item.price.setText(FinanceHelper.convertMoneyToWithComma("" + product.getCost()));

            // ORing in the strike-through flag keeps the view's other paint flags. The struck
            // price is the original cost shown beside the discounted one.
            item.price.setPaintFlags(item.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //Strike through

            item.priceWithDiscount.setText(FinanceHelper.convertMoneyToWithComma("" + product.getCostWithDiscount()));
        }

        //operation decrease
        item.decreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The decrease request is sent only while the quantity, less the decreases still
                // in flight, is above 1, so this button never takes a product to 0. Removing a
                // product is left to the delete button.
                if (product.getQuantity() - Collections.frequency(pendingDecrease, product.getId()) > 1) {
                    // The id is recorded before the request starts, so a second tap arriving
                    // before the answer is counted. For quantity 3, the first tap gives 3 - 0 > 1
                    // and the second gives 3 - 1 > 1, so both go out. A third tap gives 3 - 2 = 1
                    // and is ignored.
                    pendingDecrease.add(product.getId());
                    // The position passed is the one captured at bind time, and the user id is
                    // read from preferences at click time.
                    requestUserCartProductDecrease(item.loadingIndicator, position, appPreferencesHelper.getUserId(), cartId, product.getId());
                }
            }
        });

        //operation increase
        item.increaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Increase has no local guard, so each tap sends its own request.
                requestUserCartProductIncrease(item.loadingIndicator, position, appPreferencesHelper.getUserId(), cartId, product.getId());
            }
        });

        //operation delete product from cart
        item.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete sends the bound position too, but its success handler finds the row again
                // by product id.
                requestUserCartProductDelete(item.loadingIndicator, position, appPreferencesHelper.getUserId(), cartId, product.getId());
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed so the layout params from the XML apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_shop_cart_product_detail_single, parent, false);
        return new ViewHolderItem(view);
    }

    /**
     * <p>this method for decrease number of each product in cart, on success the number of product is lowered by one</p>
     */
    public void requestUserCartProductDecrease(AVLoadingIndicatorView loadingIndicator, int productPosition, Integer userId, Integer cartId, Integer productId) {
        // The indicator stays visible until either the success or the error callback hides it.
        loadingIndicator.setVisibility(View.VISIBLE);
        Log.d(TAG, "requestUserCartProductDecrease: " + cartId + "_" + userId + "_" + productId);

        VolleyRequestController requestController = new VolleyRequestController(Request.Method.POST, Endpoints.BASE_URL_CARTS_SINGLE_PRODUCTS_DECREASE_QUANTITY, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadingIndicator.setVisibility(View.GONE);
                Log.d(TAG, "onResponse:requestUserCartProductIncrease " + response);
                UserCartsSingleProductIncreaseQuantityResponse dto = DataParser.fromJson(response, UserCartsSingleProductIncreaseQuantityResponse.class);
                // productId is an Integer, so this call is List.remove(Object). It removes one
                // occurrence of the id, not the element at that index.
                pendingDecrease.remove(productId);
                // Lowers the local quantity by one at the position captured when the row was
                // bound, then tells the listener.
                updateDecreaseItem(productPosition);
                onProductItemChange.onDecreaseQuantity();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingIndicator.setVisibility(View.GONE);
                String errorMessage;
                // The pending entry is dropped on failure too, so a failed request stops counting
                // against further decreases.
                pendingDecrease.remove(productId);
                // With no network response, for example on a timeout or no connection, the status
                // is taken as 0 and the default message is used.
                int statusCode = error.networkResponse != null ? error.networkResponse.statusCode : 0;
                switch (statusCode) {
                    case 401:
                        errorMessage = "\u0628\u0647 \u0627\u06cc\u0646 \u0633\u0628\u062f\u062e\u0631\u06cc\u062f \u062f\u0633\u062a\u0631\u0633\u06cc \u0646\u062f\u0627\u0631\u06cc\u062f.";
                        break;
                    default:
                        errorMessage = "\u0645\u0634\u06a9\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f. \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f.";
                        break;
                }
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });

        // All three actions send the same body shape carrying user, cart and product ids.
        UserCartsSingleProductIncreaseQuantityRequest body = new UserCartsSingleProductIncreaseQuantityRequest();
        body.setUserId(userId);
        body.setCartId(cartId);
        body.setProductId(productId);
        requestController.setBody(body);
        requestController.start();
    }

    /**
     * Asks the server to remove the product from the cart. On success the listener receives
     * whether the server reports the whole cart as deleted.
     */
    public void requestUserCartProductDelete(AVLoadingIndicatorView loadingIndicator, int productPosition, Integer userId, Integer cartId, Integer productId) {
        loadingIndicator.setVisibility(View.VISIBLE);
        VolleyRequestController requestController = new VolleyRequestController(Request.Method.POST, Endpoints.BASE_URL_CARTS_SINGLE_PRODUCTS_DESTROY, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadingIndicator.setVisibility(View.GONE);
                Log.d(TAG, "onResponse:requestUserCartProductIncrease " + response);
                UserCartsSingleProductDeleteResponse dto = DataParser.fromJson(response, UserCartsSingleProductDeleteResponse.class);
                // The row is found by product id at response time, since other deletions may have
                // shifted positions after this row was bound.
                int currentPosition = indexOfProduct(productId);
                // A result of -1 means the product is no longer in the list, so no row is removed,
                // but the listener is still told.
                if (currentPosition >= 0) {
                    updateDeleteItem(currentPosition);
                }
                onProductItemChange.onDeleteQuantity(dto.getCartDeleted());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingIndicator.setVisibility(View.GONE);
                String errorMessage;
                int statusCode = error.networkResponse != null ? error.networkResponse.statusCode : 0;
                switch (statusCode) {
                    case 401:
                        errorMessage = "\u0628\u0647 \u0627\u06cc\u0646 \u0633\u0628\u062f\u062e\u0631\u06cc\u062f \u062f\u0633\u062a\u0631\u0633\u06cc \u0646\u062f\u0627\u0631\u06cc\u062f.";
                        break;
                    default:
                        errorMessage = "\u0645\u0634\u06a9\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f. \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f.";
                        break;
                }
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });

        UserCartsSingleProductIncreaseQuantityRequest body = new UserCartsSingleProductIncreaseQuantityRequest();
        body.setUserId(userId);
        body.setCartId(cartId);
        body.setProductId(productId);
        requestController.setBody(body);
        requestController.start();
    }

    /**
     * <p>this method for increase number of each product in cart, on success the number of product is raised by one</p>
     */
    public void requestUserCartProductIncrease(AVLoadingIndicatorView loadingIndicator, int productPosition, Integer userId, Integer cartId, Integer productId) {
        // Each success raises the local quantity by one at the bound position and tells the
        // listener. An error shows a toast whose default text differs from the other two requests.
        loadingIndicator.setVisibility(View.VISIBLE);
        VolleyRequestController requestController = new VolleyRequestController(Request.Method.POST, Endpoints.BASE_URL_CARTS_SINGLE_PRODUCTS_INCREASE_QUANTITY, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadingIndicator.setVisibility(View.GONE);
                Log.d(TAG, "onResponse:requestUserCartProductIncrease " + response);
                UserCartsSingleProductIncreaseQuantityResponse dto = DataParser.fromJson(response, UserCartsSingleProductIncreaseQuantityResponse.class);
                updateIncreaseItem(productPosition);
                onProductItemChange.onIncreaseQuantity();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingIndicator.setVisibility(View.GONE);
                String errorMessage;
                int statusCode = error.networkResponse != null ? error.networkResponse.statusCode : 0;
                switch (statusCode) {
                    case 401:
                        errorMessage = "\u0628\u0647 \u0627\u06cc\u0646 \u0633\u0628\u062f\u062e\u0631\u06cc\u062f \u062f\u0633\u062a\u0631\u0633\u06cc \u0646\u062f\u0627\u0631\u06cc\u062f.";
                        break;
                    default:
                        errorMessage = "\u062a\u0639\u062f\u0627\u062f \u0645\u0648\u062c\u0648\u062f\u06cc \u0645\u062d\u0635\u0648\u0644 \u0628\u0647 \u067e\u0627\u06cc\u0627\u0646 \u0631\u0633\u06cc\u062f\u0647 \u0627\u0633\u062a.";
                        break;
                }
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });

        UserCartsSingleProductIncreaseQuantityRequest body = new UserCartsSingleProductIncreaseQuantityRequest();
        body.setUserId(userId);
        body.setCartId(cartId);
        body.setProductId(productId);
        requestController.setBody(body);
        requestController.start();
    }

    /**
     * <p>Update list item after receiving decrease result from server</p>
     */
    public void updateDecreaseItem(int position) {
        // Changes the product object in place. Its next bind reads the new quantity.
        list.get(position).setQuantity(list.get(position).getQuantity() - 1);
        notifyItemChanged(position);
        // A full rebind also re-creates every row's click listeners with current positions.
        notifyDataSetChanged();
    }

    /**
     * <p>Update list item after receiving increase result from server</p>
     */
    public void updateIncreaseItem(int position) {
        list.get(position).setQuantity(list.get(position).getQuantity() + 1);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    /**
     * <p>Update list item after receiving delete result from server</p>
     */
    public void updateDeleteItem(int position) {
        // Rows after the removed one shift up by one. The full rebind that follows refreshes the
        // positions their click listeners hold.
        list.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * A linear search by product id that returns the first match, or -1 when nothing matches or
     * productId is null.
     */
    private int indexOfProduct(Integer productId) {
        for (int i = 0; i < list.size(); i++) {
            if (productId != null && productId.equals(list.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnProductItemChange(AdapterShopCartProductsDetails.onProductItemChange onProductItemChange) {
        this.onProductItemChange = onProductItemChange;
    }

    /**
     * Must be called after each load-more round, or the scroll listener never fires again.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Caches the row's views once per inflated row so binding avoids repeated findViewById
     * lookups.
     */
    private class ViewHolderItem extends RecyclerView.ViewHolder {
        TextView price, productName, priceWithDiscount, quantity;
        ImageView picture, decreaseButton, increaseButton, deleteButton;
        AVLoadingIndicatorView loadingIndicator;

        private ViewHolderItem(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.tvPrice);
            productName = itemView.findViewById(R.id.tvProductName);
            priceWithDiscount = itemView.findViewById(R.id.tvPriceWithDiscount);
            picture = itemView.findViewById(R.id.imageViewPicture);
            quantity = itemView.findViewById(R.id.tvQuantity);
            decreaseButton = itemView.findViewById(R.id.imageViewDecrease);
            increaseButton = itemView.findViewById(R.id.imageViewIncrease);
            loadingIndicator = itemView.findViewById(R.id.avLoading);
            deleteButton = itemView.findViewById(R.id.imageViewDelete);
        }
    }
}
