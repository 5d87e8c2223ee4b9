/*
 * Shows competitions as cards. Each card has a title cut to 30 characters, participant and lottery
 * counts, and a live countdown of the time left. Tapping the card or the start button passes the
 * competition id to OnCompetitionSelectListener, while tapping the guide text opens
 * SingleCompetitionDetailsActivity directly. Card and guide taps also log a Firebase Analytics
 * event carrying the user id and mobile number read from AppPreferencesHelper. Each ViewHolder
 * owns at most one CountDownTimer, which is cancelled and replaced on every rebind. A finished
 * timer calls onCompetitionTimerFinished, so the listener must be set before any tap or timer end.
 */
package ir.ralronix.snaagrin.UI.competition.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.ui.competition_detail.view.SingleCompetitionDetailsActivity;
import ir.ralronix.snaagrin.UI.competition.ui.home.model.CompetitionsResponse;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.util.List;

public class CompetitionsAdapter extends RecyclerView.Adapter<CompetitionsAdapter.ViewHolder> {
    /**
     * Held by reference from the constructor, so addItems and clearAll modify the caller's list.
     */
    private List<CompetitionsResponse.History> historyList;
    private OnCompetitionSelectListener onCompetitionSelectListener;
    private Context context;
    private FirebaseAnalytics firebaseAnalytics;
    private AppPreferencesHelper appPreferencesHelper;


    public CompetitionsAdapter(Context context, List<CompetitionsResponse.History> historyList) {
        this.context = context;
        this.historyList = historyList;
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.appPreferencesHelper = new AppPreferencesHelper(context);
    }


    /**
     * Logged for card taps, with the source tagged as home_competitions.
     */
    private void logOpenCompetitionActivityEvent(CompetitionsResponse.History item) {
        Bundle bundle = new Bundle();
        bundle.putString("competition_name",item.getTitle());
        bundle.putString("from","home_competitions");
        bundle.putString("user_id",String.valueOf(appPreferencesHelper.getUserId()));
        bundle.putString("user_phone_number",appPreferencesHelper.getUserMobile());
        firebaseAnalytics.logEvent("open_competition_activity", bundle);

    }

    /**
     * Same parameters as the card event under a separate event name, logged from guide-text taps.
     */
    private void logOpenCompetitionDetailsActivityEvent(CompetitionsResponse.History item) {
        Bundle bundle = new Bundle();
        bundle.putString("competition_name",item.getTitle());
        bundle.putString("from","home_competitions");
        bundle.putString("user_id",String.valueOf(appPreferencesHelper.getUserId()));
        bundle.putString("user_phone_number",appPreferencesHelper.getUserMobile());
        firebaseAnalytics.logEvent("open_competition_detail_activity", bundle);
    }


    /**
     * onCompetitionSelect receives the id on start and card taps. onCompetitionTimerFinished
     * carries no id and is called each time any card's countdown ends.
     */
    public interface OnCompetitionSelectListener {
        void onCompetitionSelect(int competitionId);

        void onCompetitionTimerFinished();
    }

    public void setOnCompetitionSelectListener(OnCompetitionSelectListener onCompetitionSelectListener) {
        this.onCompetitionSelectListener = onCompetitionSelectListener;
    }

    /**
     * The parameter shadows the field; the new items are appended to the held list.
     */
    public void addItems(List<CompetitionsResponse.History> historyList) {
        this.historyList.addAll(historyList);
        notifyDataSetChanged();
    }

    public void clearAll() {
        historyList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // API 21 and up inflate competitions_item, and older versions inflate the low-version
        // layout. Both layouts must contain every id the ViewHolder looks up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View v = LayoutInflater.from(context).inflate(R.layout.competitions_item, viewGroup, false);
            return new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.competitions_item_low_android_version, viewGroup, false);
            return new ViewHolder(v);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        CompetitionsResponse.History history = historyList.get(position);
        viewHolder.titleText.setText(history.getTitle());
        // Concatenating with "" turns the count into text. An int passed straight to setText would
        // be read as a string resource id.
        viewHolder.onlineUserText.setText("" + history.getParticipated_user_counts());
        viewHolder.acceptedCountText.setText("" + history.getAccepted_in_lottery());

        // Titles longer than 30 characters keep their first 30 plus "...", so a 35-character title
        // shows as 33 characters.
        if (viewHolder.titleText.length() > 30) {
            String newText = viewHolder.titleText.getText().toString().substring(0, 30) + "...";
            viewHolder.titleText.setText(newText);
        }

        // Both alphas are set explicitly, so a recycled card drawn dim for a joined competition
        // returns to full opacity.
        if (history.getUser_participated() == 1) {
            viewHolder.cardView.setAlpha(0.7f);
        } else {
            viewHolder.cardView.setAlpha(1f);
        }


        viewHolder.guideText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to the details screen with the competition_id extra and skips the
                // listener.
                Intent intent = new Intent(context, SingleCompetitionDetailsActivity.class);
                intent.putExtra("competition_id", history.getId());
                context.startActivity(intent);
                logOpenCompetitionDetailsActivityEvent(history);
            }
        });

        viewHolder.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike a card tap, the start button logs no analytics event.
                onCompetitionSelectListener.onCompetitionSelect(history.getId());
            }
        });

        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCompetitionSelectListener.onCompetitionSelect(history.getId());
                logOpenCompetitionActivityEvent(history);
            }
        });

        Log.d("TAG", "odasdnBidsanasdadViewHolder: " + history.getLeft_time());

        // Cancelling the old timer stops a recycled holder from showing the previous competition's
        // countdown and firing its onFinish.
        if (viewHolder.timer != null) {
            viewHolder.timer.cancel();
            viewHolder.timer = null;
        }


        if (history != null) {
            // With no left time no timer starts, and the hour, minute and second fields are not
            // updated here.
            if (history.getLeft_time() != null) {


                // Left time is taken as seconds and converted to milliseconds, so 3600 becomes
                // 3,600,000.
                long totalMili = history.getLeft_time() * 1000;
                Log.d("New CountDownTimer", "Long Time Mili: " + totalMili);
                Log.d("New CountDownTimer", "History Get Left Time: " + history.getLeft_time());
                // A 1000 ms interval makes onTick run about once a second.
                CountDownTimer timer = new CountDownTimer(
                        totalMili, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division drops the partial second: 3,661,500 ms gives 3661 s,
                        // which is 1 h, 1 min and 1 s.
                        long secondsLeft = millisUntilFinished / 1000;
                        int iSecond;
                        int iMinute;
                        int iHour;


                        // Hours are not capped at 24, so days show up as extra hours. For example,
                        // secondsLeft = 90061 gives 25 h, and the remainder 61 gives 1 min 1 s.
                        if (secondsLeft >= 60 * 60 * 24) {
                            iHour = (int) ((secondsLeft / 3600));
                            int iRemainder = (int) (secondsLeft % 3600);
                            iMinute = iRemainder / 60;
                            iSecond = iRemainder % 60;
                            viewHolder.hourText.setText("" + iHour);
                            viewHolder.minuteText.setText("" + iMinute);
                            viewHolder.secondText.setText(iSecond + "");


                        } else {
                            // Below one day the same arithmetic applies, and hours stay under 24.
                            iHour = (int) ((secondsLeft / 3600));
                            int iRemainder = (int) (secondsLeft % 3600);
                            iMinute = iRemainder / 60;
                            iSecond = iRemainder % 60;
                            viewHolder.hourText.setText("" + iHour);
                            viewHolder.minuteText.setText("" + iMinute);
                            viewHolder.secondText.setText(iSecond + "");

                        }

                    }

                    @Override
                    public void onFinish() {
                        // Only reports the end; refreshing the list is left to the listener.
                        onCompetitionSelectListener.onCompetitionTimerFinished();
                    }
                };
                timer.start();
                // Stored so the next bind of this holder can cancel it.
                viewHolder.timer = timer;

            }
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, onlineUserText, acceptedCountText;
        ImageView imgIcon;
        TextView startText, guideText;
        CardView cardView;
        Button startButton;
        TextView hourText, minuteText, secondText;
        /**
         * Null until a bind with a non-null left time starts a countdown.
         */
        CountDownTimer timer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            onlineUserText = itemView.findViewById(R.id.tvCompetitionUserOnline);
            titleText = itemView.findViewById(R.id.tvCompetitionTitle);
            imgIcon = itemView.findViewById(R.id.imgCompetitionIcon);
            startText = itemView.findViewById(R.id.txtStartCompetition);
            guideText = itemView.findViewById(R.id.txtCompetitionGuide);
            cardView = itemView.findViewById(R.id.cardViewCompetition);
            acceptedCountText = itemView.findViewById(R.id.txtAcceptedUserToLotteryCount);
            startButton = itemView.findViewById(R.id.btnStartCompetition);
            hourText = itemView.findViewById(R.id.tvHour);
            secondText = itemView.findViewById(R.id.tvSecond);
            minuteText = itemView.findViewById(R.id.tvMinute);
        }
    }
}
