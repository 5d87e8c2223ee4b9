/*
 * Lists competition winners with name, avatar and a phone number whose middle digits are starred.
 * A winner with a mobile value gets an avatar loaded by Glide from a media host plus the avatar
 * path, or a drawable looked up by name as a fallback. A winner without a mobile value gets a
 * blank number and a question-mark drawable. Items are appended to, or cleared from, the list
 * given to the constructor, and every change redraws all rows.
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
import ir.ralronix.snaagrin.UI.competition.ui.competition_detail.model.CompetitionDetailsResponse;

import java.util.List;

public class WinnersAdapter extends RecyclerView.Adapter<WinnersAdapter.ViewHolder> {
    private String TAG = WinnersAdapter.class.getName();
    private Context context;
    private List<CompetitionDetailsResponse.Competition.Prizes.Winner> winnerList;

    public WinnersAdapter(Context context, List<CompetitionDetailsResponse.Competition.Prizes.Winner> winnerList) {
        this.context = context;
        this.winnerList = winnerList;
    }

    /**
     * Resolves a drawable by its resource name at runtime within this app's package; getIdentifier
     * returns 0 when no drawable has that name.
     */
    public int getImage(String imageName) {

        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }


    public void addItems(List<CompetitionDetailsResponse.Competition.Prizes.Winner> items) {
        winnerList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Clears the list in place, so the list the caller passed to the constructor is emptied as
     * well.
     */
    public void removeItems() {
        winnerList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return winnerList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        CompetitionDetailsResponse.Competition.Prizes.Winner winner = winnerList.get(position);

        // A leading 0 is put before the stored mobile value before masking.
        String phoneNumber = "0" + winner.getMobile();
        if (winner.getMobile() != null) {

            if (winner.getAvatar() != null)
                Glide.with(context).load("https://media.example" + winner.getAvatar()).into(holder.imgUserAvatar);
            else {
                Glide.with(context).load(getImage("ic_profile")).into(holder.imgUserAvatar);
            }

            int length = phoneNumber.length();

            if (length > 2) {

                // hide the middle digits of the phone number with stars
                int middleAmount = (Math.min(Math.max(3, 2), 6));

                // The stars are centred; for an 11-character number the start is (11 - 3) / 2 = 4,
                // so the first 4 and last 4 characters stay visible.
                int middleStart = (length - middleAmount) / 2;

                String bigStar = "*******";

                // The stars are taken from the seven-star string, so the masked amount can never
                // be more than 7.
                String amountOfStarsMiddle = bigStar.substring(0, middleAmount);

                phoneNumber = phoneNumber.substring(0, middleStart) + amountOfStarsMiddle + phoneNumber.substring(middleStart + middleAmount).toLowerCase();


                holder.txtWinnerPhoneNumber.setText(phoneNumber);

            }

        } else {
            // The number is cleared so a recycled row does not keep the phone number of the winner
            // it showed before.
            holder.txtWinnerPhoneNumber.setText("");
            Glide.with(context).load(getImage("people_question_mark")).into(holder.imgUserAvatar);

        }
        // The name is set whichever branch ran above.
        holder.txtWinnerName.setText(winner.getName());

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.item_competition_winners, parent, false);

        return new ViewHolder(v);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtWinnerName;
        ImageView imgUserAvatar;
        TextView txtWinnerPhoneNumber;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtWinnerName = itemView.findViewById(R.id.txtWinnerName);
            imgUserAvatar = itemView.findViewById(R.id.imgUserAvatar);
            txtWinnerPhoneNumber = itemView.findViewById(R.id.txtWinnerPhoneNumber);

        }

    }
}
