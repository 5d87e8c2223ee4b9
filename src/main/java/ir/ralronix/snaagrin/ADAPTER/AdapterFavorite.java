/*
 * Shows the user's favourite places from a list the adapter shares with its caller. addItems
 * appends and notifies only the inserted range. Each bind sets the texts, loads the logo through
 * Glide and makes the whole row open the place's profile using its location id.
 */
package ir.ralronix.snaagrin.ADAPTER;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.view.ProfileJobActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.favorites.FavoritesResponse;

import java.util.List;

/**
 * The user's favourite places: name, address and logo; a tap opens the place's profile.
 */
public class AdapterFavorite extends RecyclerView.Adapter<AdapterFavorite.ViewHolder> {
    private final Context context;
    /**
     * This is the caller's list itself, not a copy.
     */
    private final List<FavoritesResponse.Favorite> list;

    public AdapterFavorite(Context context, List<FavoritesResponse.Favorite> list) {
        this.context = context;
        this.list = list;
    }

    public void addItems(List<FavoritesResponse.Favorite> items) {
        // Taken before addAll, so it is the position of the first new row. For example, 5 rows
        // plus 3 more notifies 3 inserts starting at 5.
        int start = list.size();
        list.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_favorite_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FavoritesResponse.Favorite favorite = list.get(position);
        // Name and address are set as they come, with no null check and no cutting; a null text
        // shows as empty.
        holder.tvName.setText(favorite.getName());
        holder.tvAddress.setText(favorite.getAddress());
        // The logo path is appended to a fixed host, and a default picture shows while it loads.
        Glide.with(context).load("https://app.example" + favorite.getLogo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_locations)
                .into(holder.imageViewLogo);
        // The listener is replaced on every bind, so a recycled row opens the favourite bound to
        // it now.
        holder.linearFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProfileJobActivity.class);
                // The place's location id is passed as a string, not the favourite entry's own id.
                intent.putExtra(AppData.idJobs, favorite.getLocationId() + "");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearFavorite;
        TextView tvName, tvAddress;
        ImageView imageViewLogo;

        public ViewHolder(View itemView) {
            super(itemView);
            linearFavorite = itemView.findViewById(R.id.linearFavorite);
            tvName = itemView.findViewById(R.id.tvName);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            imageViewLogo = itemView.findViewById(R.id.imageViewLogo);
        }
    }
}
