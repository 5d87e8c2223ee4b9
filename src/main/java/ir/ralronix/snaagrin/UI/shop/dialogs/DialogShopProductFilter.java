/*
 * Shows a title-less dialog with nine product filter buttons, each paired with a marker view, and
 * lets the caller learn which filter was tapped. The caller registers an OnFilterSelected
 * callback, then calls show with the current filter key, which makes that key's marker the only
 * visible one. A tap maps the button to its key string, passes the key to the callback and closes
 * the dialog. The dialog does not store the choice, so the caller has to pass the latest key back
 * into show to move the marker. setOnFilterSelected has to be called before any button can be
 * tapped, because onClick calls the callback directly.
 */
package ir.ralronix.snaagrin.UI.shop.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_products.presenter.ShopProfileAdminProductPresenter;

public class DialogShopProductFilter implements View.OnClickListener {
    private AlertDialog alertDialog;
    /**
     * Buttons and marker views pair up by name, such as btnHiddenProduct with viewHiddenProduct.
     * setSelected relies on that pairing to show one marker and hide the other eight.
     */
    private Button btnAcceptedProduct, btnAllProduct, btnFailedProduct, btnWaitingProduct, btnHiddenProduct, btnDeletedProduct, btnUnderCapacityProduct, btnAmazingProducts, btnSingleSaleProduct;
    private View viewAcceptedProduct, viewAllProduct, viewFailedProduct, viewWaitingProduct, viewHiddenProduct, viewDeletedProduct, viewUnderCapacityProduct, viewAmazingProducts, viewSingleSaleProduct;
    private Context context;
    /**
     * Stays null until setOnFilterSelected is called, and onClick calls it with no null check.
     */
    private OnFilterSelected onFilterSelected;
    private ShopProfileAdminProductPresenter shopProfileAdminProductPresenter;

    /**
     * Inflates the layout once and looks up all eighteen views from it, so every id must exist in
     * dialog_shop_product_filter. Otherwise findViewById returns null and the setOnClickListener
     * calls below fail.
     */
    public DialogShopProductFilter(Context context) {
        this.context = context;
        // create() only builds the dialog; nothing appears on screen until show is called.
        alertDialog = new AlertDialog.Builder(context).create();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_shop_product_filter, null);
        // Requested before the dialog is first shown, because a window feature cannot be requested
        // after the dialog's content has been set up.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the inflated layout's own background is
        // drawn, not the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setView(inflate);

        btnAcceptedProduct = inflate.findViewById(R.id.btnAcceptedProduct);
        btnAllProduct = inflate.findViewById(R.id.btnAllProduct);
        btnFailedProduct = inflate.findViewById(R.id.btnFailedProduct);
        btnWaitingProduct = inflate.findViewById(R.id.btnWaitingProduct);
        btnHiddenProduct = inflate.findViewById(R.id.btnHiddenProduct);
        btnDeletedProduct = inflate.findViewById(R.id.btnDeletedProduct);
        btnUnderCapacityProduct = inflate.findViewById(R.id.btnUnderCapacityProduct);
        btnAmazingProducts = inflate.findViewById(R.id.btnAmazingProducts);
        btnSingleSaleProduct = inflate.findViewById(R.id.btnSingleSaleProduct);
        viewAcceptedProduct = inflate.findViewById(R.id.viewAcceptedProduct);
        viewAllProduct = inflate.findViewById(R.id.viewAllProduct);
        viewFailedProduct = inflate.findViewById(R.id.viewFailedProduct);
        viewWaitingProduct = inflate.findViewById(R.id.viewWaitingProduct);
        viewHiddenProduct = inflate.findViewById(R.id.viewHiddenProduct);
        viewDeletedProduct = inflate.findViewById(R.id.viewDeletedProduct);
        viewUnderCapacityProduct = inflate.findViewById(R.id.viewUnderCapacityProduct);
        viewAmazingProducts = inflate.findViewById(R.id.viewAmazingProducts);
        viewSingleSaleProduct = inflate.findViewById(R.id.viewSingleSaleProduct);

        // All nine buttons share this object as their listener, and onClick tells them apart by
        // view id.
        btnAcceptedProduct.setOnClickListener(this);
        btnAllProduct.setOnClickListener(this);
        btnFailedProduct.setOnClickListener(this);
        btnWaitingProduct.setOnClickListener(this);
        btnHiddenProduct.setOnClickListener(this);
        btnDeletedProduct.setOnClickListener(this);
        btnUnderCapacityProduct.setOnClickListener(this);
        btnAmazingProducts.setOnClickListener(this);
        btnSingleSaleProduct.setOnClickListener(this);
    }

    /**
     * Shows the marker whose key matches strFilter and hides the other eight. For example,
     * "hidden" makes viewHiddenProduct VISIBLE and sets every other marker to GONE. A key with no
     * case changes nothing, so the markers keep whatever visibility they had before. A null key
     * throws NullPointerException, because Java's switch on a String rejects null. The keys match
     * the strings onClick sends.
     */
    private void setSelected(String strFilter){
        switch (strFilter){
            // The key "confirmed" belongs to the accepted-product marker.
            case "confirmed":
                viewAcceptedProduct.setVisibility(View.VISIBLE);
                viewAllProduct.setVisibility(View.GONE);
                viewFailedProduct.setVisibility(View.GONE);
                viewWaitingProduct.setVisibility(View.GONE);
                viewHiddenProduct.setVisibility(View.GONE);
                viewDeletedProduct.setVisibility(View.GONE);
                viewUnderCapacityProduct.setVisibility(View.GONE);
                viewAmazingProducts.setVisibility(View.GONE);
                viewSingleSaleProduct.setVisibility(View.GONE);
                break;
            // The key "rejected" belongs to the failed-product marker.
            case "rejected":
                viewAcceptedProduct.setVisibility(View.GONE);
                viewAllProduct.setVisibility(View.GONE);
                viewFailedProduct.setVisibility(View.VISIBLE);
                viewWaitingProduct.setVisibility(View.GONE);
                viewHiddenProduct.setVisibility(View.GONE);
                viewDeletedProduct.setVisibility(View.GONE);
                viewUnderCapacityProduct.setVisibility(View.GONE);
                viewAmazingProducts.setVisibility(View.GONE);
                viewSingleSaleProduct.setVisibility(View.GONE);
                break;
            case "waiting":
                viewAcceptedProduct.setVisibility(View.GONE);
                viewAllProduct.setVisibility(View.GONE);
                viewFailedProduct.setVisibility(View.GONE);
                viewWaitingProduct.setVisibility(View.VISIBLE);
                viewHiddenProduct.setVisibility(View.GONE);
                viewDeletedProduct.setVisibility(View.GONE);
                viewUnderCapacityProduct.setVisibility(View.GONE);
                viewAmazingProducts.setVisibility(View.GONE);
                viewSingleSaleProduct.setVisibility(View.GONE);
                break;
            case "hidden":
                viewAcceptedProduct.setVisibility(View.GONE);
                viewAllProduct.setVisibility(View.GONE);
                viewFailedProduct.setVisibility(View.GONE);
                viewWaitingProduct.setVisibility(View.GONE);
                viewHiddenProduct.setVisibility(View.VISIBLE);
                viewDeletedProduct.setVisibility(View.GONE);
                viewUnderCapacityProduct.setVisibility(View.GONE);
                viewAmazingProducts.setVisibility(View.GONE);
                viewSingleSaleProduct.setVisibility(View.GONE);
                break;
            case "deleted":
                viewAcceptedProduct.setVisibility(View.GONE);
                viewAllProduct.setVisibility(View.GONE);
                viewFailedProduct.setVisibility(View.GONE);
                viewWaitingProduct.setVisibility(View.GONE);
                viewHiddenProduct.setVisibility(View.GONE);
                viewDeletedProduct.setVisibility(View.VISIBLE);
                viewUnderCapacityProduct.setVisibility(View.GONE);
                viewAmazingProducts.setVisibility(View.GONE);
                viewSingleSaleProduct.setVisibility(View.GONE);
                break;
            case "under_capacity":
                viewAcceptedProduct.setVisibility(View.GONE);
                viewAllProduct.setVisibility(View.GONE);
                viewFailedProduct.setVisibility(View.GONE);
                viewWaitingProduct.setVisibility(View.GONE);
                viewHiddenProduct.setVisibility(View.GONE);
                viewDeletedProduct.setVisibility(View.GONE);
                viewUnderCapacityProduct.setVisibility(View.VISIBLE);
                viewAmazingProducts.setVisibility(View.GONE);
                viewSingleSaleProduct.setVisibility(View.GONE);
                break;
            case "all":
                viewAcceptedProduct.setVisibility(View.GONE);
                viewAllProduct.setVisibility(View.VISIBLE);
                viewFailedProduct.setVisibility(View.GONE);
                viewWaitingProduct.setVisibility(View.GONE);
                viewHiddenProduct.setVisibility(View.GONE);
                viewDeletedProduct.setVisibility(View.GONE);
                viewUnderCapacityProduct.setVisibility(View.GONE);
                viewAmazingProducts.setVisibility(View.GONE);
                viewSingleSaleProduct.setVisibility(View.GONE);
                break;
            case "amazing_products":
                viewAcceptedProduct.setVisibility(View.GONE);
                viewAllProduct.setVisibility(View.GONE);
                viewFailedProduct.setVisibility(View.GONE);
                viewWaitingProduct.setVisibility(View.GONE);
                viewHiddenProduct.setVisibility(View.GONE);
                viewDeletedProduct.setVisibility(View.GONE);
                viewUnderCapacityProduct.setVisibility(View.GONE);
                viewAmazingProducts.setVisibility(View.VISIBLE);
                viewSingleSaleProduct.setVisibility(View.GONE);
                break;
            case "single_sale_products":
                viewAcceptedProduct.setVisibility(View.GONE);
                viewAllProduct.setVisibility(View.GONE);
                viewFailedProduct.setVisibility(View.GONE);
                viewWaitingProduct.setVisibility(View.GONE);
                viewHiddenProduct.setVisibility(View.GONE);
                viewDeletedProduct.setVisibility(View.GONE);
                viewUnderCapacityProduct.setVisibility(View.GONE);
                viewAmazingProducts.setVisibility(View.GONE);
                viewSingleSaleProduct.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each case passes its fixed key to the callback before the dialog is dismissed. For
        // example, a tap on btnFailedProduct calls onFilter("rejected") and then closes the
        // dialog. Keys sent here are the same strings setSelected accepts.
        switch (v.getId()) {
            case R.id.btnAcceptedProduct:
                onFilterSelected.onFilter("confirmed");
                break;
            case R.id.btnAllProduct:
                onFilterSelected.onFilter("all");
                break;
            case R.id.btnFailedProduct:
                onFilterSelected.onFilter("rejected");
                break;
            case R.id.btnWaitingProduct:
                onFilterSelected.onFilter("waiting");
                break;
            case R.id.btnHiddenProduct:
                onFilterSelected.onFilter("hidden");
                break;
            case R.id.btnDeletedProduct:
                onFilterSelected.onFilter("deleted");
                break;
            case R.id.btnUnderCapacityProduct:
                onFilterSelected.onFilter("under_capacity");
                break;
            case R.id.btnAmazingProducts:
                onFilterSelected.onFilter("amazing_products");
                break;
            case R.id.btnSingleSaleProduct:
                onFilterSelected.onFilter("single_sale_products");
                break;
            default:
                // Returns before the dismiss below, so a click from any other view leaves the
                // dialog open.
                return;
        }
        // Reached only after one of the nine buttons has reported its key.
        alertDialog.dismiss();
    }

    /**
     * One flag controls both closing by the back button and closing by touching outside. Returning
     * this allows chaining, for example new DialogShopProductFilter(ctx).setCancelable(false).
     */
    public DialogShopProductFilter setCancelable(boolean value){
        alertDialog.setCancelable(value);
        alertDialog.setCanceledOnTouchOutside(value);
        return this;
    }

    public void setOnFilterSelected(OnFilterSelected onFilterSelected) {
        this.onFilterSelected = onFilterSelected;
    }

    /**
     * The marker is set from the argument each time the dialog is shown, not from the last click,
     * because onClick never calls setSelected.
     */
    public void show(String strFilter) {
        alertDialog.show();
        setSelected(strFilter);
    }

    /**
     * Receives one of the nine keys: "confirmed", "rejected", "waiting", "hidden", "deleted",
     * "under_capacity", "all", "amazing_products" or "single_sale_products".
     */
    public interface OnFilterSelected {
        void onFilter(String strFilter);
    }
}
