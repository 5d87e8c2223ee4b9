/*
 * Shows the user's shopping carts in a list with the combined cost of all of them, and lets each
 * cart be deleted after a confirm dialog. The fragment builds its views and presenter in
 * onCreateView, reloads the list on every onResume, and reacts to the presenter's callbacks. The
 * total is computed from a fresh load and kept in costAllCarts. A delete then reduces it, so the
 * header stays right without another request. The empty-state layout and the list swap visibility
 * depending on whether any carts remain.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_cart.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseFragment;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopCarts;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_cart.model.UserCartsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_cart.presenter.FragmentCartPresenter;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.dialogs.DialogMessageConfirm;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;

public class FragmentCart extends BaseFragment implements FragmentCartPresenter.View, AdapterShopCarts.CartClickListener {

    @BindView(R.id.tvCostAllCarts)
    TextView tvCostAllCarts;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linearNoItem)
    LinearLayout linearNoItem;
    private AdapterShopCarts adapterShopCarts;
    private View rootView;
    private AppPreferencesHelper appPreferencesHelper;
    /**
     * Read from preferences once when the view is created and used for the carts request.
     */
    private int userId;
    private FragmentCartPresenter fragmentCartPresenter;
    private String TAG = FragmentCart.class.getName();
    String fromPage;
    /**
     * Running total of products_cost_sum over all carts in the list; a full load sets it and each
     * delete decreases it.
     */
    private int costAllCarts = 0;

    public FragmentCart() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_cart, container, false);
        ButterKnife.bind(this, rootView);

        appPreferencesHelper = new AppPreferencesHelper(getContext());
        userId = appPreferencesHelper.getUserId();
        fragmentCartPresenter = new FragmentCartPresenter(this);
        // Without arguments the page defaults to navigation_bar; if arguments exist but lack
        // from_page, Bundle.getString returns null and that null is passed to the presenter.
        fromPage = getArguments() != null ? getArguments().getString("from_page") : "navigation_bar";

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty, and rows arrive only through addItems when the carts response
        // comes back.
        adapterShopCarts = new AdapterShopCarts(getContext(), new ArrayList<>(), recyclerView);
        adapterShopCarts.setCartClickListener(this);
        recyclerView.setAdapter(adapterShopCarts);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first matters because the response handler appends with addItems, so without it
        // each return to the screen would duplicate the carts.
        adapterShopCarts.clearAll();
        showLoading();
        fragmentCartPresenter.requestUserCarts(userId, fromPage);
    }

    @Override
    public void onCartDestroy(int cart_id) {
        DialogMessageConfirm dialogMessageConfirm =
                new DialogMessageConfirm(getContext(), DialogMessageConfirm.DialogType.DIALOG_MESSAGE_DANGER);
        dialogMessageConfirm.setTitle("حذف کامل سبد خرید")
                .setDescription("آیا می خواهید سبدخریدتان حذف شود؟")
                .setConfirmText("حذف")
                .setCancelText("لغو")
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogMessageConfirm.dismiss();
                    }
                })
                .setOnConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm closes the dialog and shows the loading state before the delete
                        // call, while cancel only closes it. The user id is read again from
                        // preferences here.
                        dialogMessageConfirm.dismiss();
                        showLoading();
                        fragmentCartPresenter.requestUserCartsDestroy(cart_id, appPreferencesHelper.getUserId());
                    }
                }).show();
    }


    @Override
    public void onUserCartsResponse(UserCartsResponse user_cart_response) {
        hideLoading();

        // Visibility is decided before the items are added: zero carts shows the empty layout,
        // otherwise the list.
        if (user_cart_response.getCarts().size() == 0) {
            linearNoItem.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            linearNoItem.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        adapterShopCarts.addItems(user_cart_response.getCarts());
        int allCost = 0;
        // Each cart adds the products_cost_sum of its shops; for example, a cart with shops of
        // 12000 and 8000 plus a cart with one shop of 5000 gives 25000, shown with comma grouping.
        for (UserCartsResponse.Carts carts : user_cart_response.getCarts()) {

            int shopsCost = 0;
            int deliveryCost = 0;
            for (int i = 0; i < carts.getShops().size(); i++) {
                shopsCost += carts.getShops().get(i).getProducts_cost_sum();
            }

            allCost += shopsCost + deliveryCost;
        }

        costAllCarts = allCost;
        tvCostAllCarts.setText(FinanceHelper.convertMoneyToWithComma("" + allCost));

    }

    @Override
    public void onUserCartsError(VolleyError error) {
        hideLoading();
        Toast.makeText(getContext(), "مشکلی پیش آمده است. لطفا مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserCartDestroyResponse(Integer cart_id) {
        hideLoading();
        // The cart is looked up before removeItem so its cost can be subtracted; continuing the
        // example, deleting the 20000 cart leaves 5000.
        UserCartsResponse.Carts carts = adapterShopCarts.searchItem(cart_id);
        int shopsCost = 0;
        int deliveryCost = 0;
        for (int i = 0; i < carts.getShops().size(); i++) {
            shopsCost += carts.getShops().get(i).getProducts_cost_sum();
        }

        costAllCarts -= shopsCost + deliveryCost;
        adapterShopCarts.removeItem(cart_id);
        tvCostAllCarts.setText(FinanceHelper.convertMoneyToWithComma("" + costAllCarts));
        // This check uses the adapter's remaining count, so deleting the last cart switches to the
        // empty layout.
        if (adapterShopCarts.getItemCount() == 0) {
            linearNoItem.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        else {
            linearNoItem.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUserCartDestroyError(VolleyError error) {
        hideLoading();
        Toast.makeText(getContext(), "مشکلی پیش آمده است.", Toast.LENGTH_SHORT).show();
    }
}
