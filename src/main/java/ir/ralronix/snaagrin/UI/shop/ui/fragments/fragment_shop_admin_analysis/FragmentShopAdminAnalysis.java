/*
 * Inflates the shop admin analysis screen and binds its views with ButterKnife; the load-more and
 * click callbacks have empty bodies, and the state-saving and activity callbacks only pass through
 * to Fragment.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_analysis;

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

public class FragmentShopAdminAnalysis extends Fragment implements LoadMoreData, View.OnClickListener {

    private String TAG = FragmentShopAdminAnalysis.class.getName();
    private View rootView;

    public FragmentShopAdminAnalysis() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing container with attachToRoot false lets the layout root take its layout params
        // from the parent, while the fragment manager does the actual attaching.
        rootView = inflater.inflate(R.layout.fragment_shop_admin_analysis, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {
        // With only a default branch, every click ends here and changes nothing.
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
