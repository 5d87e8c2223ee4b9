/*
 * Shows the user profile screen as three cards, each opening another screen. onCreateView inflates
 * the layout, binds the card fields through ButterKnife, then registers this fragment as every
 * card's click listener, so onClick routes taps by view id. onDestroyView releases the bindings so
 * the fragment drops its view references while it outlives its view.
 */
package ir.ralronix.snaagrin.UI.mobile_job.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.select_city.view.SelectCityActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.user_mobile_job.UserMobileJobsActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.user_mobile_job_wishs.UserMobileJobWishsActivity;

public class UserProfileFragment extends Fragment implements View.OnClickListener {


    @BindView(R.id.cardViewUserMobileJobs)
    CardView cardViewUserMobileJobs;
    @BindView(R.id.cardViewUserWishMobileJobs)
    CardView cardViewUserWishMobileJobs;
    @BindView(R.id.cardViewUserCity)
    CardView cardViewUserCity;
    private String TAG = UserProfileFragment.class.getName();
    private Unbinder unbinder;

    /**
     * Must run after ButterKnife.bind, since the card fields are null until then.
     */
    private void initViews() {
        cardViewUserMobileJobs.setOnClickListener(this);
        cardViewUserWishMobileJobs.setOnClickListener(this);
        cardViewUserCity.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        // The view id decides the action, and an unlisted id matches no case and does nothing. For
        // example, a tap on cardViewUserCity starts SelectCityActivity with no extras.
        switch (v.getId()) {
            case R.id.cardViewUserMobileJobs:
                intent = new Intent(getContext(), UserMobileJobsActivity.class);
                startActivity(intent);
                break;
            case R.id.cardViewUserWishMobileJobs:
                intent = new Intent(getContext(), UserMobileJobWishsActivity.class);
                startActivity(intent);
                break;
            case R.id.cardViewUserCity:
                intent = new Intent(getContext(), SelectCityActivity.class);
                startActivity(intent);
                break;
            // Goes back through the host activity instead of starting a new screen.
            case R.id.imageViewBack:
                getActivity().onBackPressed();
                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_profile, container, false);
        unbinder = ButterKnife.bind(this, view);

        initViews();


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset stop a repeated call from unbinding twice, which the binding
        // would reject with an exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


}
