/*
 * Shows the user's shopping carts as a list, one row per cart, and each row holds a nested list of
 * that cart's shops plus the cart's summed product cost. Rows are bound from the very list passed
 * to the constructor; addItems, removeItem and clearAll change that list in place, and searchItem
 * only reads it. Tapping a row's payment card or payment button opens the buy-process screen for
 * that cart. Tapping the destroy area sends the cart id to the listener from setCartClickListener,
 * so that listener has to be set before rows can be tapped.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_products.view.BuyProcessProductsActivity;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_cart.model.UserCartsResponse;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;
import java.util.List;

public class AdapterShopCarts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = AdapterShopCarts.class.getName();
    private List<UserCartsResponse.Carts> list;
    private Context mContext;
    private CartClickListener cartClickListener;

    /**
     * The list is kept by reference and not copied, so the caller's list and the adapter's rows
     * are one object; the recyclerView argument is not used here.
     */
    public AdapterShopCarts(Context mContext, List<UserCartsResponse.Carts> list, RecyclerView recyclerView) {
        this.list = list;
        this.mContext = mContext;


    }

    /**
     * Caches the views of one cart row inflated from list_shop_cart, so binding does not repeat
     * the findViewById lookups.
     */
    private class ViewHolderItem extends RecyclerView.ViewHolder {

        TextView cartNumberText;
        TextView totalSumText;
        TextView productsSumText;
        RecyclerView itemsRecycler;
        CardView paymentCard;
        Button paymentButton;
        LinearLayout destroyLayout;

        private ViewHolderItem(View itemView) {
            super(itemView);

            itemsRecycler = itemView.findViewById(R.id.recyclerView);
            paymentCard = itemView.findViewById(R.id.cardViewPayment);
            paymentButton = itemView.findViewById(R.id.btnPayment);
            totalSumText = itemView.findViewById(R.id.tvTotalSumCart);
            cartNumberText = itemView.findViewById(R.id.tvCartNumber);
            TextView deliveryCostText = itemView.findViewById(R.id.tvDeliveryCost);
            productsSumText = itemView.findViewById(R.id.tvProductsSumCost);
            destroyLayout = itemView.findViewById(R.id.linearDestroy);
        }
    }

    /**
     * The target activity gets the cart id as an int extra under the key "cart_id", and the screen
     * is started from the adapter's own context.
     */
    private void startPayment(int cartId) {

        Intent buyProcess = new Intent(mContext, BuyProcessProductsActivity.class);
        buyProcess.putExtra("cart_id", cartId);
        mContext.startActivity(buyProcess);

    }

    /**
     * Appends to the shared list, then redraws every row with a full data-set change.
     */
    public void addItems(List<UserCartsResponse.Carts> inputList) {

        list.addAll(inputList);
        notifyItemInserted(list.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ViewHolderItem holderItem = (ViewHolderItem) holder;
        final UserCartsResponse.Carts carts = list.get(position);

        // The first three positions get fixed word labels, and any later position shows its
        // 1-based number, e.g. position 4 shows "5".
        String number = "";

        if (position == 0) {
            number = "یک";
        } else if (position == 1) {
            number = "دو";
        } else if (position == 2) {
            number = "سه";
        } else {
            number = position + 1 + "";
        }

        holderItem.cartNumberText.setText(" سبد شماره: " + number);

        // Adds up each shop's product cost as an int, e.g. shops of 120000 and 35000 give 155000,
        // which is turned into a string for FinanceHelper to format with commas; the products line
        // and the total line show the same sum.
        int sumCost = 0;
        for (int i = 0; i < carts.getShops().size(); i++) {
            sumCost += carts.getShops().get(i).getProducts_cost_sum();
        }

        holderItem.productsSumText.setText(FinanceHelper.convertMoneyToWithComma(sumCost + ""));
        holderItem.totalSumText.setText(FinanceHelper.convertMoneyToWithComma(sumCost + ""));

        // Rows are recycled, so a fresh layout manager and child adapter are set on each bind, and
        // the nested list then shows this cart's shops rather than those of the cart previously
        // bound to the view.
        holderItem.itemsRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // The child adapter starts on a new empty list and is filled by addItems, so it never
        // shares the cart's own shop list.
        AdapterShopCartBuyInfo adapterShopCartBuyInfo = new AdapterShopCartBuyInfo(mContext, new ArrayList<UserCartsResponse.Carts.Shops>(), holderItem.itemsRecycler);
        adapterShopCartBuyInfo.addItems(carts.getShops());
        holderItem.itemsRecycler.setAdapter(adapterShopCartBuyInfo);

        // The bound cart is captured as final, so a later tap pays for the cart shown at bind
        // time, whatever position the row has by then.
        holderItem.paymentCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startPayment(carts.getId());
            }
        });
        holderItem.paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPayment(carts.getId());
            }
        });
        holderItem.destroyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the cart id, not the row position.
                cartClickListener.onCartDestroy(carts.getId());
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_shop_cart, parent, false);
        return new ViewHolderItem(itemView);

    }

    /**
     * Scans with a manual index so the match can be removed by position. The break right after the
     * removal matters, because the for-each loop would throw ConcurrentModificationException if it
     * went on after the list changed. Only the first cart with the id is removed, and an unknown
     * id leaves the list as it is.
     */
    public void removeItem(int selectedCartId) {

        int counter = 0;
        for (UserCartsResponse.Carts carts : list) {
            if (carts.getId() == selectedCartId) {
                list.remove(counter);
                notifyItemRemoved(counter);
                notifyDataSetChanged();
                break;
            }
            counter++;
        }
    }

    /**
     * Returns the first cart whose id matches, or null when none does or the list is empty.
     */
    public UserCartsResponse.Carts searchItem(int selectedCartId) {

        for (UserCartsResponse.Carts carts : list) {
            if (carts.getId() == selectedCartId) {
                return carts;
            }
        }

        return null;
    }

    public void setCartClickListener(CartClickListener cartClickListener) {
        this.cartClickListener = cartClickListener;

    }

    /**
     * Callback for the destroy tap; it receives the cart id, which stays correct after rows have
     * shifted.
     */
    public interface CartClickListener {
        void onCartDestroy(int cartId);
    }

    /**
     * Empties the shared list, so the caller's list is emptied too, and then redraws.
     */
    public void clearAll() {

        list.clear();
        notifyDataSetChanged();
    }
}
