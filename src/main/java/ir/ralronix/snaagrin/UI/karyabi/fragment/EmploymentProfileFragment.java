/*
 * Profile menu for the employment section with two tappable rows. Both rows share one click
 * listener; a tap builds a new child fragment plus a fixed toolbar title and hands them to the
 * host through IProfileFragmentChange, so this fragment never shows the child itself. The host
 * must call setiProfileFragmentChange before a row can be tapped.
 */
package ir.ralronix.snaagrin.UI.karyabi.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ir.ralronix.snaagrin.R;

public class EmploymentProfileFragment extends Fragment implements View.OnClickListener {

    private String TAG = EmploymentProfileFragment.class.getName();

    private LinearLayout linearBookmarks;
    private LinearLayout linearMyEmployments;
    private LinearLayout linearMyMobileJobs;

    /**
     * Kept so that initViews can look the rows up after inflation.
     */
    private View rootView;

    private IProfileFragmentChange iProfileFragmentChange;


    public EmploymentProfileFragment() {

    }

    /**
     * Depends on rootView, so it is called only after inflation in onCreateView.
     */
    private void initViews() {
        linearMyEmployments = rootView.findViewById(R.id.linearMyEmployments);
        linearBookmarks = rootView.findViewById(R.id.linearBookmarks);
        linearBookmarks.setOnClickListener(this);
        linearMyEmployments.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_employment_profile, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id, since this one listener is attached to both rows.
        switch (view.getId()) {
            case R.id.linearBookmarks:
                // A fresh child fragment is created on every tap and passed with its toolbar
                // title.
                iProfileFragmentChange.onProfileFragmentChanged(new ProfileEmploymentBookmarksFragment(),
                        "نشان شده های من");
                break;
            case R.id.linearMyEmployments:
                iProfileFragmentChange.onProfileFragmentChanged(new EmploymentProfileMyEmploymentsFragment(),
                        "آگهی های کاریابی من");
        }
    }

    public void setiProfileFragmentChange(IProfileFragmentChange iProfileFragmentChange) {
        this.iProfileFragmentChange = iProfileFragmentChange;
    }

    /**
     * Callback through which this fragment asks its host to show another fragment under a given
     * toolbar title; what happens next is up to the implementer.
     */
    public interface IProfileFragmentChange {
        void onProfileFragmentChanged(Fragment fragment, String toolbarTitle);
    }
}
