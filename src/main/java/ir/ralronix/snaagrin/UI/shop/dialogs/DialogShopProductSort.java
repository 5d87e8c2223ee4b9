/*
 * Shows a title-less dialog with seven product sort buttons and reports the tapped one to an
 * OnSortSelected callback as a key string. On a tap, every button is first reset to a transparent
 * background with black text. The tapped button is then restyled with a success background and
 * white text, the key is reported and the dialog closes. The same button views are reused on every
 * show and show does not reset them, so the last highlight stays visible the next time the dialog
 * opens. The callback has to be set before any tap, because onClick calls it directly.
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
import androidx.core.content.ContextCompat;

import ir.ralronix.snaagrin.R;

import java.util.ArrayList;

public class DialogShopProductSort implements View.OnClickListener {
    private final String TAG = DialogShopProductSort.class.getName();
    private AlertDialog alertDialog;
    private Button btnNewest, btnCheapest, btnExpensive, btnOldes, btnMostInventory, btnLeastInventory, btnMostVisite;
    /**
     * Holds all seven buttons so clearAllButtonsSelection can reset them in one loop. A new sort
     * button has to be added here as well, or its highlight is never cleared.
     */
    private ArrayList<Button> buttons;
    private Context context;
    private OnSortSelected onSortSelected;

    /**
     * Inflates the layout once, looks up the seven buttons and makes this object their shared
     * click listener. Every id must exist in dialog_shop_product_sort, or setOnClickListener is
     * called on null.
     */
    public DialogShopProductSort(Context context) {
        this.context = context;
        alertDialog = new AlertDialog.Builder(context).create();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_shop_product_sort, null);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setView(inflate);

        btnNewest = inflate.findViewById(R.id.btnNewest);
        btnCheapest = inflate.findViewById(R.id.btnCheapest);
        btnExpensive = inflate.findViewById(R.id.btnExpensive);
        btnOldes = inflate.findViewById(R.id.btnOldes);
        btnMostInventory = inflate.findViewById(R.id.btnMostInventory);
        btnLeastInventory = inflate.findViewById(R.id.btnLeastInventory);
        btnMostVisite = inflate.findViewById(R.id.btnMostVisite);
        btnNewest.setOnClickListener(this);
        btnCheapest.setOnClickListener(this);
        btnExpensive.setOnClickListener(this);
        btnOldes.setOnClickListener(this);
        btnMostInventory.setOnClickListener(this);
        btnLeastInventory.setOnClickListener(this);
        btnMostVisite.setOnClickListener(this);

        buttons = new ArrayList<>();
        buttons.add(btnNewest);
        buttons.add(btnCheapest);
        buttons.add(btnExpensive);
        buttons.add(btnOldes);
        buttons.add(btnMostInventory);
        buttons.add(btnLeastInventory);
        buttons.add(btnMostVisite);
    }

    /**
     * Restyles every button in the list as unselected, so clicks that follow each other leave at
     * most one button highlighted.
     */
    private void clearAllButtonsSelection() {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setBackground(ContextCompat.getDrawable(context, R.drawable.bg_badge_transparent_flat));
            buttons.get(i).setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }

    /**
     * Lets the caller close the dialog without a sort being chosen.
     */
    public void dismiss(){
        alertDialog.dismiss();
    }

    @Override
    public void onClick(View v) {

        // Each case clears every highlight, highlights only the tapped button, then reports its
        // key. Several keys differ from the button names: btnExpensive sends "most_expensive",
        // btnOldes sends "oldest" and btnMostVisite sends "most_visited".
        switch (v.getId()) {
            case R.id.btnNewest:
                clearAllButtonsSelection();
                btnNewest.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_badge_success_flat));
                btnNewest.setTextColor(ContextCompat.getColor(context, R.color.white));
                onSortSelected.onSort("newest");
                break;
            case R.id.btnCheapest:
                clearAllButtonsSelection();
                btnCheapest.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_badge_success_flat));
                btnCheapest.setTextColor(ContextCompat.getColor(context, R.color.white));
                onSortSelected.onSort("cheapest");
                break;
            case R.id.btnExpensive:
                clearAllButtonsSelection();
                btnExpensive.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_badge_success_flat));
                btnExpensive.setTextColor(ContextCompat.getColor(context, R.color.white));
                onSortSelected.onSort("most_expensive");
                break;
            case R.id.btnOldes:
                clearAllButtonsSelection();
                btnOldes.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_badge_success_flat));
                btnOldes.setTextColor(ContextCompat.getColor(context, R.color.white));
                onSortSelected.onSort("oldest");
                break;
            case R.id.btnMostInventory:
                clearAllButtonsSelection();
                btnMostInventory.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_badge_success_flat));
                btnMostInventory.setTextColor(ContextCompat.getColor(context, R.color.white));
                onSortSelected.onSort("most_inventory");
                break;
            case R.id.btnLeastInventory:
                clearAllButtonsSelection();
                btnLeastInventory.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_badge_success_flat));
                btnLeastInventory.setTextColor(ContextCompat.getColor(context, R.color.white));
                onSortSelected.onSort("least_inventory");
                break;
            case R.id.btnMostVisite:
                clearAllButtonsSelection();
                btnMostVisite.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_badge_success_flat));
                btnMostVisite.setTextColor(ContextCompat.getColor(context, R.color.white));
                onSortSelected.onSort("most_visited");
                break;
            default:
                // A click from any other view is ignored, and the dialog stays open.
                return;
        }
        alertDialog.dismiss();
    }

    /**
     * One flag controls both the back button and touches outside the dialog, and the method
     * returns this for chaining.
     */
    public DialogShopProductSort setCancelable(boolean value) {
        alertDialog.setCancelable(value);
        alertDialog.setCanceledOnTouchOutside(value);
        return this;
    }

    public void setOnSortSelected(OnSortSelected onSortSelected) {
        this.onSortSelected = onSortSelected;
    }

    /**
     * Opens the dialog with whatever button styles the last click left behind.
     */
    public void show() {
        alertDialog.show();
    }

    public interface OnSortSelected {
        void onSort(String strSort);
    }
}
