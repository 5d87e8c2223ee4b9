/*
 * Connects the shop edit screen's view fields to the views in its layout and releases them again.
 * A constructor resolves each of the 18 fields by resource id under a root view and assigns it
 * directly into the activity, so the layout must already be set when binding runs. unbind()
 * reverses this by clearing the stored activity and then every field, and it can succeed only once
 * per binding.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_edit.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.R;

/**
 * Holds the only reference to the activity between binding and unbind; a null target marks the
 * binding as already released.
 */
public class ShopEditActivity_ViewBinding implements Unbinder {
    private ShopEditActivity target;

    /**
     * Uses the window's decor view as the search root, so the views exist only after the activity
     * has called setContentView; before that the lookups below fail.
     */
    @UiThread
    public ShopEditActivity_ViewBinding(ShopEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup uses its description string only for error reporting. If an id is absent under
     * source, or the view found is not of the given class, the lookup throws an
     * IllegalStateException that names the field. Binding then stops partway, with earlier fields
     * already assigned and later ones left as they were.
     */
    @UiThread
    public ShopEditActivity_ViewBinding(ShopEditActivity target, View source) {
        this.target = target;

        target.tvTagNoItem = Utils.findRequiredViewAsType(source, R.id.tvTagNoItem, "field 'tvTagNoItem'", TextView.class);
        target.imageViewTagsClose = Utils.findRequiredViewAsType(source, R.id.imageViewTagsClose, "field 'imageViewTagsClose'", ImageView.class);
        target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
        target.coordinatorNext = Utils.findRequiredViewAsType(source, R.id.coordinatorNext, "field 'coordinatorNext'", CoordinatorLayout.class);
        target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeader, "field 'imgHeader'", ImageView.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
        target.etNameStore = Utils.findRequiredViewAsType(source, R.id.etNameStore, "field 'etNameStore'", YummyEditText.class);
        target.etSloganStore = Utils.findRequiredViewAsType(source, R.id.etSloganStore, "field 'etSloganStore'", YummyEditText.class);
        target.etAddressStore = Utils.findRequiredViewAsType(source, R.id.etAddressStore, "field 'etAddressStore'", YummyEditText.class);
        target.etPhoneStore = Utils.findRequiredViewAsType(source, R.id.etPhoneStore, "field 'etPhoneStore'", YummyEditText.class);
        target.coordinatorSelectCategory = Utils.findRequiredViewAsType(source, R.id.coordinatorSelectCategory, "field 'coordinatorSelectCategory'", CoordinatorLayout.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
        target.coordinatorSelectLogo = Utils.findRequiredViewAsType(source, R.id.coordinatorSelectLogo, "field 'coordinatorSelectLogo'", RelativeLayout.class);
        target.linearSelectHeaderPicture = Utils.findRequiredViewAsType(source, R.id.linearSelectHeaderPicture, "field 'linearSelectHeaderPicture'", LinearLayout.class);
        target.checkBoxCumulativeSale = Utils.findRequiredViewAsType(source, R.id.checkBoxCumulativeSale, "field 'checkBoxCumulativeSale'", CheckBox.class);
        target.chipGroupTags = Utils.findRequiredViewAsType(source, R.id.chipGroupTags, "field 'chipGroupTags'", ChipGroup.class);
        target.etTag = Utils.findRequiredViewAsType(source, R.id.etTag, "field 'etTag'", EditText.class);
        target.recyclerViewTags = Utils.findRequiredViewAsType(source, R.id.recyclerViewTags, "field 'recyclerViewTags'", RecyclerView.class);
    }

    /**
     * Clears this.target before touching the fields, so a second call hits the null check and
     * throws instead of repeating. Afterwards the activity holds no view references, and any code
     * that reads these fields gets null.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShopEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTagNoItem = null;
        target.imageViewTagsClose = null;
        target.imageViewBack = null;
        target.coordinatorNext = null;
        target.imgHeader = null;
        target.imgLogo = null;
        target.etNameStore = null;
        target.etSloganStore = null;
        target.etAddressStore = null;
        target.etPhoneStore = null;
        target.coordinatorSelectCategory = null;
        target.tvCategory = null;
        target.coordinatorSelectLogo = null;
        target.linearSelectHeaderPicture = null;
        target.checkBoxCumulativeSale = null;
        target.chipGroupTags = null;
        target.etTag = null;
        target.recyclerViewTags = null;
    }
}
