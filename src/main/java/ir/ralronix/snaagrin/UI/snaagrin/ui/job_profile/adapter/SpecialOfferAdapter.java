/*
 * Shows locations as rows with a name and a logo, and opens ProfileJobActivity for the tapped
 * location. The list given to the constructor is kept and grown in place by addItems, which
 * rebinds every row. Each row's logo path is appended to a fixed server address and loaded with
 * Glide.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.model.SingleLocationModel;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.view.ProfileJobActivity;
import ir.ralronix.snaagrin.UTILS.AppData;

import java.util.List;

public class SpecialOfferAdapter extends RecyclerView.Adapter<SpecialOfferAdapter.ViewHolder> {

    private String TAG = SpecialOfferAdapter.class.getName();
    private Context context;
    private List<SingleLocationModel> locationModels;

    public SpecialOfferAdapter(Context context, List<SingleLocationModel> locationModels) {
        this.context = context;
        this.locationModels = locationModels;
    }

    /**
     * Appends to the same list passed to the constructor, so the caller's list grows too; a full
     * rebind follows because the inserted range is not reported.
     */
    public void addItems(List<SingleLocationModel> items) {
        this.locationModels.addAll(items);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView locationPicture;
        TextView locationName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            locationPicture = itemView.findViewById(R.id.imgOfferLocationPicture);
            locationName = itemView.findViewById(R.id.tvOfferLocationName);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.location_offer_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        SingleLocationModel model = locationModels.get(position);
        holder.locationName.setText(model.getName());
        // The logo value is treated as a path relative to the fixed server base, so it has to
        // start where that base ends.
        Glide.with(context).load("https://app-server.example" + model.getLogo()).into(holder.locationPicture);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getId() must be non-null, since toString() is called on it here and again for
                // the extra.
                Log.e(TAG, "onClick: " + model.getId().toString());
                Intent intent = new Intent(SpecialOfferAdapter.this.context, ProfileJobActivity.class);
                // The id travels as a String under AppData.idJobs, so the receiving screen has to
                // read it as a string extra.
                intent.putExtra(AppData.idJobs, model.getId().toString());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return locationModels.size();
    }
}
