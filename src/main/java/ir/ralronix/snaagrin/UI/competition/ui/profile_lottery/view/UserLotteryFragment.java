/*
 * Fragment that inflates the user lottery layout and binds its RecyclerView by id through
 * ButterKnife, then returns the inflated view.
 */
package ir.ralronix.snaagrin.UI.competition.ui.profile_lottery.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.ralronix.snaagrin.R;

public class UserLotteryFragment extends Fragment {


    @BindView(R.id.recyclerViewUserLottery)
    RecyclerView recyclerViewUserLottery;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_lottery, container, false);
        // Binding must come after inflation, because the RecyclerView is looked up inside the view
        // that was just inflated.
        ButterKnife.bind(this, view);


        return view;
    }
}
