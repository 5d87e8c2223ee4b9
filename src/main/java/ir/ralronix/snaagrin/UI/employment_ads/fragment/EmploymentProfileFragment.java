/*
 * Profile menu for employment ads with two rows: one opens the user's own ads and the other their
 * bookmarks. Each click hands a fragment and a fixed title to the IProfileFragmentChange host,
 * which decides how to show it. Edit events from the own-ads list arrive through onEmploymentEdit
 * and are passed on to the IUpdateEmployment listener set by the host.
 */
package ir.ralronix.snaagrin.UI.employment_ads.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterMyEmployment;

public class EmploymentProfileFragment extends Fragment implements View.OnClickListener, AdapterMyEmployment.IUpdateEmployment {

    private String TAG = EmploymentProfileFragment.class.getName();
    private LinearLayout linearMyMobileJobs;
    private LinearLayout linearMyEmployments;
    private LinearLayout linearBookmarks;
    private View rootView;

    private EmploymentProfileMyEmploymentsFragment employmentProfileMyEmploymentsFragment;
    /**
     * Must be set before a row is clicked, because onClick calls it without a null check.
     */
    private IProfileFragmentChange iProfileFragmentChange;
    /**
     * Final receiver of edit events. It must be set through setIUpdateEmployment before the child
     * list can report an edit.
     */
    private AdapterMyEmployment.IUpdateEmployment IUpdateEmployment;

    private void initViews(){
        linearMyEmployments = rootView.findViewById(R.id.linearMyEmployments);
        linearBookmarks = rootView.findViewById(R.id.linearBookmarks);

        linearBookmarks.setOnClickListener(this);
        linearMyEmployments.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.linearMyEmployments:
                // The same child instance built in onCreateView is passed on every click, so it
                // keeps the listener wiring made there.
                iProfileFragmentChange.onProfileFragmentChanged(employmentProfileMyEmploymentsFragment, "آگهی های کاریابی من");
                break;

            case R.id.linearBookmarks:
                // Bookmarks get a new fragment on every click.
                iProfileFragmentChange.onProfileFragmentChanged(new ProfileEmploymentBookmarksFragment(), "نشان شده های من");
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_employment_profile, container, false);

        initViews();

        // The child is created per view and wired back to this fragment so its onEmploymentEdit
        // events reach the IUpdateEmployment listener.
        employmentProfileMyEmploymentsFragment = new EmploymentProfileMyEmploymentsFragment();
        employmentProfileMyEmploymentsFragment.setIUpdateEmployment(this);

        return rootView;
    }

    public void setiProfileFragmentChange(IProfileFragmentChange iProfileFragmentChange) {
        this.iProfileFragmentChange = iProfileFragmentChange;
    }

    /**
     * Implemented by the host to display the given fragment under the given title.
     */
    public interface IProfileFragmentChange{
        void onProfileFragmentChanged(Fragment fragment, String title);
    }

    @Override
    public void onEmploymentEdit(String type, Integer id) {
        // Forwards without a null check, so the host listener must already be set.
        IUpdateEmployment.onEmploymentEdit(type, id);
    }



    public void setIUpdateEmployment(AdapterMyEmployment.IUpdateEmployment IUpdateEmployment) {
        this.IUpdateEmployment = IUpdateEmployment;
    }
}
