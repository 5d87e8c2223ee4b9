/*
 * Inflates the shop admin comments screen and binds it with ButterKnife; the other callbacks are
 * empty or only defer to the Fragment base class, so the screen holds no data of its own.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_comments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;

public class FragmentShopAdminComments extends Fragment implements LoadMoreData, View.OnClickListener {

    private String TAG = FragmentShopAdminComments.class.getName();
    private View rootView;

    public FragmentShopAdminComments() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager inserts the returned view into
        // container; container is still passed so the root's layout params are resolved.
        rootView = inflater.inflate(R.layout.fragment_shop_admin_comments, container, false);
        // Binding must follow inflation, since ButterKnife searches rootView for the views it
        // binds.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:

        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
