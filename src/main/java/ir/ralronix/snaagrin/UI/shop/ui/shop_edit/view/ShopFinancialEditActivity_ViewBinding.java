/*
 * Connects the bank details screen's nine view fields to its layout and releases them again. The
 * constructors look up each field by id under a root view and assign it into the activity.
 * unbind() clears the stored activity and every field, and it works only once.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_edit.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.R;

public class ShopFinancialEditActivity_ViewBinding implements Unbinder {
    private ShopFinancialEditActivity target;

    /**
     * Searches from the window's decor view, so it must run after setContentView, as
     * ShopFinancialEditActivity does by calling ButterKnife.bind after setting its layout.
     */
    @UiThread
    public ShopFinancialEditActivity_ViewBinding(ShopFinancialEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If any id is missing under source, or the view has another class, the lookup throws an
     * IllegalStateException naming that field. Any fields bound before it stay set.
     */
    @UiThread
    public ShopFinancialEditActivity_ViewBinding(ShopFinancialEditActivity target, View source) {
        this.target = target;

        target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
        target.coordinatorNext = Utils.findRequiredViewAsType(source, R.id.coordinatorNext, "field 'coordinatorNext'", CoordinatorLayout.class);
        target.etCardNumber1 = Utils.findRequiredViewAsType(source, R.id.etCardNumber1, "field 'etCardNumber1'", EditText.class);
        target.etCardNumber2 = Utils.findRequiredViewAsType(source, R.id.etCardNumber2, "field 'etCardNumber2'", EditText.class);
        target.etCardNumber3 = Utils.findRequiredViewAsType(source, R.id.etCardNumber3, "field 'etCardNumber3'", EditText.class);
        target.etCardNumber4 = Utils.findRequiredViewAsType(source, R.id.etCardNumber4, "field 'etCardNumber4'", EditText.class);
        target.etBankName = Utils.findRequiredViewAsType(source, R.id.etBankName, "field 'etBankName'", YummyEditText.class);
        target.etShabaNumber = Utils.findRequiredViewAsType(source, R.id.etShabaNumber, "field 'etShabaNumber'", YummyEditText.class);
        target.etAccountName = Utils.findRequiredViewAsType(source, R.id.etAccountName, "field 'etAccountName'", YummyEditText.class);
    }

    /**
     * The target is cleared before the fields, so a second call throws. Afterwards all nine view
     * fields of the activity are null.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShopFinancialEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewBack = null;
        target.coordinatorNext = null;
        target.etCardNumber1 = null;
        target.etCardNumber2 = null;
        target.etCardNumber3 = null;
        target.etCardNumber4 = null;
        target.etBankName = null;
        target.etShabaNumber = null;
        target.etAccountName = null;
    }
}
