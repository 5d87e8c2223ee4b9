/*
 * Shows a list of Pharmacistis records as card rows with a photo, name and expertise, and opens
 * DoctorActivity for the tapped record. The constructor stores the context, the list and
 * subcat_id. onCreateViewHolder inflates items_list_doctor into a ViewHolder0. onBindViewHolder
 * fills that holder and adds a click handler that sends subcat_id together with the record's id.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.onlinePharmacy.activity.DoctorActivity;
import ir.ralronix.snaagrin.UI.onlinePharmacy.models.Pharmacistis;

import java.util.List;

public class AdapterListDoctors extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private String TAG = AdapterListDoctors.class.getName();
    /**
     * The constructor keeps the caller's list reference, so getItemCount and onBindViewHolder read
     * whatever that list holds at the time.
     */
    List<Pharmacistis> doctors;
    private int subcat_id;

    public AdapterListDoctors(Context mContext, List<Pharmacistis> doctors, int subcat_id) {

        this.doctors = doctors;
        this.mContext = mContext;
        this.subcat_id = subcat_id;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);

        View view = mInflater.inflate(R.layout.items_list_doctor, viewGroup, false);
        // There is only one row layout, so the viewType argument i is ignored and every row is a
        // ViewHolder0.
        return new AdapterListDoctors.ViewHolder0(view);
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // This cast is valid because onCreateViewHolder only ever creates ViewHolder0.
        ViewHolder0 viewHolder0 = (ViewHolder0) viewHolder;

        // Declared final so the anonymous click listener below can capture this position's record.
        final Pharmacistis pharmacist = doctors.get(position);


        Picasso.get().load(pharmacist.getPic()).into(viewHolder0.photoView);
        // Joining with "" turns a null name into the text "null" instead of passing null to
        // setText.
        viewHolder0.nameView.setText("" + pharmacist.getName());
        viewHolder0.expertiseView.setText("" + pharmacist.getExpertise());

        viewHolder0.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DoctorActivity.class);
                intent.putExtra("subcat_id", subcat_id);
                intent.putExtra("pharmacist_id", pharmacist.getId());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
                // Activity, for example an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

    }


    class ViewHolder0 extends RecyclerView.ViewHolder {

        TextView nameView, expertiseView;
        ImageView photoView;
        CardView cardView;


        /**
         * The four views are looked up once per holder, so binding a recycled row does not repeat
         * findViewById.
         */
        public ViewHolder0(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            expertiseView = itemView.findViewById(R.id.tvDescription);
            photoView = itemView.findViewById(R.id.imageViewDoctor);
            cardView = itemView.findViewById(R.id.cardView);

        }
    }
}
