/*
 * Draws a row of heart icons whose count is heartNumber, showing the first dimmedHeartCount of
 * them faded and the rest fully opaque. updateHearts replaces both values and rebinds every heart.
 */
package ir.ralronix.snaagrin.UI.competition.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;

public class HeartAdapter extends RecyclerView.Adapter<HeartAdapter.ViewHolder> {
    private Context context;
    private int heartNumber;
    /**
     * Number of hearts, counted from position 0, drawn at reduced alpha; a value at or above
     * heartNumber dims them all, and zero or less dims none.
     */
    int dimmedHeartCount = 0;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView heartImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            heartImage = itemView.findViewById(R.id.imgHeart);
        }
    }

    public HeartAdapter(Context context, int heartNumber, int dimmedHeartCount) {
        this.context = context;
        this.heartNumber = heartNumber;
        this.dimmedHeartCount = dimmedHeartCount;
    }

    @Override
    public int getItemCount() {
        return this.heartNumber;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both branches set alpha because recycled views keep their previous value; e.g.
        // heartNumber 5 and dimmedHeartCount 2 dim positions 0 and 1 and show 2 to 4 at full
        // opacity.
        if (position < this.dimmedHeartCount) {
            holder.heartImage.setAlpha(0.3f);
        } else {
            holder.heartImage.setAlpha(1.0f);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.item_competition_heart, parent, false);
        return new ViewHolder(view);
    }

    public void updateHearts(int heartNumber, int dimmedHeartCount) {
        this.heartNumber = heartNumber;
        this.dimmedHeartCount = dimmedHeartCount;
        notifyDataSetChanged();
    }
}
