/*
 * Shows consultants as rows with a picture, name, expertise, consultation count, comment count and
 * average rating, and passes taps to an OnConsultantClickListener. The list starts as whatever the
 * caller passes in. It grows through addItems, which appends and then redraws every row. A tap on
 * the start-conversation area reports the room id, consultant id and name. A tap anywhere else on
 * the row reports only the id, for a profile view.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.ui.consultants.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.medical_consultant.ui.consultants.model.ConsultantsResponse;

import java.util.List;

public class ConsultantsAdapter extends RecyclerView.Adapter<ConsultantsAdapter.ViewHolder> {

    private Context context;

    /**
     * addItems changes this list in place, so the list passed to the constructor must support
     * addAll; ConsultantsActivity passes an ArrayList.
     */
    private List<ConsultantsResponse.Consultant> consultantList;

    private OnConsultantClickListener onConsultantClickListener;

    public ConsultantsAdapter(Context context, List<ConsultantsResponse.Consultant> consultantList, OnConsultantClickListener onConsultantClickListener) {
        this.context = context;
        this.consultantList = consultantList;
        this.onConsultantClickListener = onConsultantClickListener;
    }

    /**
     * New results are appended, not swapped in, so passing the same results twice shows each
     * consultant twice. notifyDataSetChanged rebinds all rows, not only the new ones.
     */
    public void addItems(List<ConsultantsResponse.Consultant> resultList) {
        consultantList.addAll(resultList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return consultantList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ConsultantsResponse.Consultant consultant = consultantList.get(position);

        holder.doctorNameView.setText(consultant.getName());
        // The count is followed by a fixed text label, so a count of 12 shows as "12" plus that
        // label.
        holder.consultationsCountView.setText(consultant.getConsultations_count() + " مشاوره");
        holder.expertiseView.setText(consultant.getExpertise());
        // The comment count sits between a fixed prefix and a fixed suffix label.
        holder.commentsCountView.setText("از " + consultant.getComments_count() + " رای");

        // getPicture is appended to a fixed host string, so it must hold the path part of the
        // image URL.
        Glide.with(context).load("https://consult.example" + consultant.getPicture()).into(holder.profileImage);

        // Both listeners are set again on every bind, so a recycled holder reports the consultant
        // now at this position, not the one it showed earlier.
        holder.startConversationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConsultantClickListener.onStartConversationClick(consultant.getRoom_id() , consultant.getId(), consultant.getName());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConsultantClickListener.onDoctorProfileClick(consultant.getId());
            }
        });

        // The average arrives as a string and is parsed here. For example, "4.5" sets four and a
        // half stars, while a null or non-numeric string makes parseFloat throw during binding.
        holder.ratingBar.setRating(Float.parseFloat(consultant.getComments_average_point()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ViewHolder(inflater.inflate(R.layout.consultant_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView profileImage;
        TextView doctorNameView;
        TextView commentsCountView;
        RatingBar ratingBar;
        CoordinatorLayout startConversationLayout;
        TextView expertiseView;
        TextView consultationsCountView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.imgProfileImage);
            doctorNameView = itemView.findViewById(R.id.txtDoctorName);
            commentsCountView = itemView.findViewById(R.id.txtCommentsNumber);
            ratingBar = itemView.findViewById(R.id.ratingBarAveragePoint);
            startConversationLayout = itemView.findViewById(R.id.coordinatorStartConversation);
            expertiseView = itemView.findViewById(R.id.txtDoctorExpertise);
            consultationsCountView = itemView.findViewById(R.id.txtConsultationsCount);
        }
    }

    /**
     * The screen that hosts the list implements this interface; the adapter itself never starts
     * activities.
     */
    public interface OnConsultantClickListener {
        void onDoctorProfileClick(int consultantId);

        /**
         * ConsultantsActivity passes roomId on unchanged as the room_id extra when it opens the
         * chat.
         */
        void onStartConversationClick(String roomId, int consultantId, String name);
    }
}
