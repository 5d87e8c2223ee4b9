/*
 * Binds the six views of UserAddressesActivity to its fields by resource id and clears them again
 * on unbind, in the form ButterKnife.bind uses for this activity. Binding fails at once if a view
 * is missing or has the wrong type.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_addresses.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class UserAddressesActivity_ViewBinding implements Unbinder {
    private UserAddressesActivity target;

    @UiThread
    public UserAddressesActivity_ViewBinding(UserAddressesActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAddressesActivity_ViewBinding(UserAddressesActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted field name appears in that message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.linearAddressCreate = Utils.findRequiredViewAsType(source, R.id.linearAddressCreate, "field 'linearAddressCreate'", LinearLayout.class);
        target.linearNoItem = Utils.findRequiredViewAsType(source, R.id.linearNoItem, "field 'linearNoItem'", LinearLayout.class);
        target.btnAddressStore = Utils.findRequiredViewAsType(source, R.id.btnAddressStore, "field 'btnAddressStore'", Button.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
        target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAddressesActivity target = this.target;
        // A second unbind call fails here because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field so the activity holds no references to the views after unbinding.
        target.recyclerView = null;
        target.linearAddressCreate = null;
        target.linearNoItem = null;
        target.btnAddressStore = null;
        target.tvToolbarTitle = null;
        target.imageViewBack = null;
    }
}
