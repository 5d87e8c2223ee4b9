/*
 * Lists the winners of one prize in a finished competition, showing each winner's name, an avatar
 * and a partly masked phone number. Avatars are loaded with Glide: a remote image when the winner
 * has an avatar path, otherwise a local drawable looked up by name through getImage. The number
 * shown is a leading zero plus the stored mobile value, with a three-character run in the middle
 * replaced by asterisks. Winners without a mobile value get an empty number and the
 * people_question_mark drawable.
 */
package ir.ralronix.snaagrin.UI.competition.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.ui.lottery.model.FinishedCompetitionResponse;

import java.util.List;

public class FinishedWinnersAdapter extends RecyclerView.Adapter<FinishedWinnersAdapter.ViewHolder> {
    private String TAG = FinishedWinnersAdapter.class.getName();

    private Context context;
    private List<FinishedCompetitionResponse.Competitions.Prize.Winner> winnerList;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView winnerName, phoneNumber;
        ImageView avatarImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            winnerName = itemView.findViewById(R.id.txtWinnerName);
            avatarImage = itemView.findViewById(R.id.imgUserAvatar);
            phoneNumber = itemView.findViewById(R.id.txtWinnerPhoneNumber);
        }
    }

    public void addItems(List<FinishedCompetitionResponse.Competitions.Prize.Winner> winners) {
        this.winnerList.addAll(winners);
        notifyDataSetChanged();
    }

    public FinishedWinnersAdapter(Context context, List<FinishedCompetitionResponse.Competitions.Prize.Winner> winners) {
        this.context = context;
        this.winnerList = winners;
    }

    /**
     * Resolves a drawable name to its resource id at runtime via getIdentifier in the app's own
     * package; Android returns 0 when no drawable has that name.
     */
    public int getImage(String imageName) {

        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    @Override
    public int getItemCount() {
        return this.winnerList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FinishedCompetitionResponse.Competitions.Prize.Winner winner = this.winnerList.get(position);

        String mobile = "0" + winner.getMobile();

        // A missing mobile value selects the placeholder branch below, which clears the number
        // text and shows the people_question_mark drawable.
        if (winner.getMobile() != null) {
            if (winner.getAvatar() != null) {
                Glide.with(context).load("https://media.example" + winner.getAvatar()).into(holder.avatarImage);
            } else {
                Glide.with(context).load(getImage("ic_profile")).into(holder.avatarImage);
            }

            int mobileDigit = mobile.length();

            // Requires at least three characters so the three-character mask fits; at exactly
            // three the whole string becomes "***".
            if (mobileDigit > 2) {
                // Hide three characters in the middle of the number.
                int maskingLength = Math.min(Math.max(3, 2), 6);
                // Worked example with the length of 3: mobile "09123456789" has 11 characters, so
                // startIndex = (11-3)/2 = 4 and endIndex = 7, giving "0912" + "***" + "6789"; for
                // even lengths the extra unmasked character falls on the right.
                int startIndex = (mobileDigit - maskingLength) / 2;
                int endIndex = startIndex + maskingLength;

                String mask_str = "*******";
                // Takes maskingLength asterisks from a seven-character run, so the mask can never
                // be longer than seven.
                String mask_string = mask_str.substring(0, maskingLength);

                // Concatenate the non-masked parts of the mobile number with the masked middle portion.
                String maskedMobile = mobile.substring(0, startIndex) + mask_string + mobile.substring(endIndex).toLowerCase();

                holder.phoneNumber.setText(maskedMobile);
            }
        } else {
            holder.phoneNumber.setText("");
            Glide.with(context).load(getImage("people_question_mark")).into(holder.avatarImage);
        }
        holder.winnerName.setText(winner.getName());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.item_competition_winners, parent, false);
        return new ViewHolder(view);
    }

    public void removeItems() {
        this.winnerList.clear();
    }
}
