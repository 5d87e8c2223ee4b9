/*
 * Shows location packages as cards with name, price, character count, day count and image count,
 * plus a confirm button. Tapping confirm opens ProfileJobRequestActivity. It passes the adapter's
 * location id and the package's id, character count and image count as extras. The adapter keeps
 * the list it was given, not a copy, so addItems and clearAllData also change the caller's list.
 * Every row uses one view type and one layout.
 */
package ir.ralronix.snaagrin.UI.snaagrin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.profilejob_request.view.ProfileJobRequestActivity;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.location_packages.LocationPackagesResponse;

import java.util.ArrayList;
import java.util.List;

public class AdapterLocationPackages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = AdapterLocationPackages.class.getName();
    private List<LocationPackagesResponse.Package>  list;
    private Context context;


    /**
     * Set once in the constructor and sent unchanged with every package's confirm intent.
     */
    private int location_id;

    public AdapterLocationPackages(Context context, List<LocationPackagesResponse.Package>  list, int location_id) {

        this.list = list;
        this.context = context;
        this.location_id=location_id;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        try {
            // The activity is started from the item view's context rather than the stored context
            // field.
            final Context viewContext = holder.itemView.getContext();

            final MyViewHolder myViewHolder = (MyViewHolder) holder;

            // Held as final so the click listener captures this row's package. Each bind replaces
            // the listener, so a recycled holder never launches the package it showed before.
            final LocationPackagesResponse.Package aPackage = list.get(position);

            // Concatenating with an empty string gives setText a String. A numeric value is
            // therefore shown as text and not treated as a resource id, and null shows as "null".
            myViewHolder.tvTitle.setText(""+aPackage.getName());
            myViewHolder.tvPrice.setText(""+aPackage.getPrice());
            // Each count is shown with the fixed text suffix in its string literal.
            myViewHolder.tvNumberOfCharacters.setText(aPackage.getNumber_of_chars()+" کاراکتر");
            myViewHolder.tvNumberOfDays.setText(aPackage.getNumber_of_days()+" روز");
            myViewHolder.tvNumberOfImages.setText(aPackage.getNumber_of_images()+" عکس");

            myViewHolder.btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent=new Intent(viewContext, ProfileJobRequestActivity.class);
                    intent.putExtra("location_id",location_id);
                    intent.putExtra("package_id",aPackage.getId());
                    intent.putExtra("number_of_characters",aPackage.getNumber_of_chars());
                    intent.putExtra("number_of_images",aPackage.getNumber_of_images());
                    viewContext.startActivity(intent);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Appends to the shared list, then does a full refresh, which redraws every row and not only
     * the new ones.
     */
    public void addItems(ArrayList<LocationPackagesResponse.Package> items) {

        list.addAll(items);
        notifyItemInserted(list.size());
        notifyDataSetChanged();
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {


        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_location_packages, viewGroup, false);


        return new MyViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {


        // A single view type means every holder is a MyViewHolder, which the cast in
        // onBindViewHolder relies on.
        return 0;
    }



    /**
     * Looks up each row's views once per holder, so binding only sets their values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle, tvNumberOfImages,
                tvNumberOfCharacters, tvNumberOfDays, tvPrice;
        private CardView cardView;
        private Button btnConfirm;


        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvNumberOfImages = view.findViewById(R.id.tvNumberOfImages);
            tvNumberOfCharacters = view.findViewById(R.id.tvNumberOfCharacters);

            tvNumberOfDays = view.findViewById(R.id.tvNumberOfDays);
            tvPrice= view.findViewById(R.id.tvPrice);
            cardView = view.findViewById(R.id.cardView);

            btnConfirm= view.findViewById(R.id.btnConfirm);

        }
    }

    /**
     * Empties the same list the caller passed in, then redraws the now-empty view.
     */
    public void clearAllData(){
        list.clear();
        notifyDataSetChanged();
    }
}
