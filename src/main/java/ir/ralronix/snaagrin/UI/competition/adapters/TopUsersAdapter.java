/*
 * Shows a ranking list of users in a RecyclerView with two kinds of row: ranked users, whose name,
 * point sum, competition count and position are filled in, and placeholder rows, whose layout is
 * inflated but never bound. getItemViewType picks the row kind from each user's type string.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only ranked rows.
 * The adapter keeps the caller's list itself, so addUser appends to that list and redraws every
 * row.
 */
package ir.ralronix.snaagrin.UI.competition.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.ui.top_user.model.TopUserResponse;
import ir.ralronix.snaagrin.UI.competition.ui.top_user.model.User;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.util.List;

public class TopUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; both onCreateViewHolder and onBindViewHolder
     * branch on them, so the two values must stay distinct.
     */
    private static final int TOP_USER = 1;
    private static final int FAKE_USER = 0;
    private Context context;
    /**
     * The constructor stores a reference to the caller's list, so changes the caller makes also
     * change what is shown, but RecyclerView only learns of them through a notify call.
     */
    private List<User> userList;
    private AppPreferencesHelper appPreferencesHelper;

    public TopUsersAdapter(Context context, List<User> userList) {
        this.context = context;

        this.userList = userList;
        // Built once per adapter and read on every bind to compare the stored user id with each
        // row's id.
        appPreferencesHelper = new AppPreferencesHelper(context);

    }

    public void addTopUsersAndUsersAroundItems(List<TopUserResponse.TopUser> topUsers , List<TopUserResponse.UserAround> usersAround){
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and redraws every row instead of notifying a single insertion.
     */
    public void addUser(User user){
        userList.add(user);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only a type exactly equal to "fakeUser" gets the placeholder layout; any other value is
        // treated as a ranked row. A null type throws here, because equals is called on it.
        if (userList.get(position).getType().equals("fakeUser")) {
            return FAKE_USER;
        } else {
            return TOP_USER;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows have no child views to fill, so only ranked rows are bound.
        if (getItemViewType(position) == TOP_USER) {
            User user = userList.get(position);
            TopUserViewHolder topUserViewHolder = (TopUserViewHolder) holder;

            topUserViewHolder.txtUserName.setText(user.getName());
            // Appending "" turns each value into its text form for setText.
            topUserViewHolder.txtUserCoinsCount.setText(user.getSum_points() + "");
            topUserViewHolder.txtUserParticipatedCompetitionCount.setText(user.getParticipated_competitions_count() + "");
            topUserViewHolder.txtUserPosition.setText(user.getPosition() + "");


            // Marks the signed-in user's own row; equals is called on the row's id, so a null
            // stored id simply gives false.
            boolean isCurrentUser = user.getUser_id().equals(appPreferencesHelper.getUserId());

            // Visibility is set in both cases because views are recycled: a view that showed the
            // label for the current user must hide it when it is rebound to someone else.
            topUserViewHolder.txtYourPosition.setVisibility(isCurrentUser ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // Any view type other than TOP_USER gets the placeholder layout.
        if (viewType == TOP_USER) {
            View v = layoutInflater.inflate(R.layout.top_users_item, parent, false);
            return new TopUserViewHolder(v);
        } else {
            View v = layoutInflater.inflate(R.layout.fake_user_item, parent, false);
            return new FakeUserViewHolder(v);
        }

    }

    /**
     * Holder for placeholder rows; it keeps no child views, since nothing is bound into them.
     */
    public class FakeUserViewHolder extends RecyclerView.ViewHolder {


        public FakeUserViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class TopUserViewHolder extends RecyclerView.ViewHolder {
        TextView txtUserName;
        TextView txtUserPosition;
        TextView txtUserCoinsCount;
        TextView txtUserParticipatedCompetitionCount;
        TextView txtYourPosition;


        /**
         * Child views are looked up once per inflated row, so binding does not search the view
         * tree each time.
         */
        public TopUserViewHolder(@NonNull View itemView) {
            super(itemView);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtUserPosition = itemView.findViewById(R.id.txtUserPosition);
            txtUserParticipatedCompetitionCount = itemView.findViewById(R.id.txtUserParticipatedCompetitionCount);
            txtUserCoinsCount = itemView.findViewById(R.id.txtUserCoinsCount);
            txtYourPosition = itemView.findViewById(R.id.txtYourPosition);
        }
    }
}
