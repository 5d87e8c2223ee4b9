/*
 * Lists pharmacists in cards that show a picture, a name and an expertise, and opens
 * DoctorActivity for the tapped one. The subcategory id given to the constructor goes unchanged
 * into every tap's intent, next to that pharmacist's id.
 */
package ir.ralronix.snaagrin.UI.onlinePharmacy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.onlinePharmacy.activity.DoctorActivity;
import ir.ralronix.snaagrin.UI.onlinePharmacy.models.Pharmacistis;

import java.util.List;

public class AdapterDoctors extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = "AdapterDoctors";
    private Context mContext;
    /**
     * The same for all rows, and forwarded as the "subcat_id" extra on each click.
     */
    private int subcat_id;
    /**
     * Held by reference, so changes made to the caller's list show up only after a notify call.
     */
    List<Pharmacistis> pharmacists;


    public AdapterDoctors(Context cx, List<Pharmacistis> list_pharmacists, int subcat_id) {
        this.pharmacists = list_pharmacists;
        this.mContext = cx;
        this.subcat_id = subcat_id;
    }

    @Override
    public int getItemCount() {
        return pharmacists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only ViewHolder0 is ever created, so this cast holds for every position.
        ViewHolder0 viewHolder = (ViewHolder0) holder;
        final Pharmacistis pharmacist = pharmacists.get(position);
        // Picasso loads the picture address as given, with no host prefix, unlike the other
        // pharmacy adapters.
        Picasso.get().load(pharmacist.getPic()).into(viewHolder.pictureView);
        // Concatenation turns the value into text, so a null name appears as the word null.
        viewHolder.nameText.setText("" + pharmacist.getName());
        viewHolder.descriptionText.setText("" + pharmacist.getExpertise());
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DoctorActivity.class);
                intent.putExtra("subcat_id", subcat_id);
                // The pharmacist is captured at bind time, so a recycled card opens the item it
                // was last bound to.
                intent.putExtra("pharmacist_id", pharmacist.getId());
                // Android will not start an activity from a non-Activity context without a new
                // task, and this flag allows mContext to be such a context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_pharmecy_doctors, viewGroup, false);
        return new ViewHolder0(v);

    }

    class ViewHolder0 extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView nameText;
        TextView descriptionText;
        ImageView pictureView;

        public ViewHolder0(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            descriptionText = itemView.findViewById(R.id.tvDescription);
            pictureView = itemView.findViewById(R.id.img);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

}
