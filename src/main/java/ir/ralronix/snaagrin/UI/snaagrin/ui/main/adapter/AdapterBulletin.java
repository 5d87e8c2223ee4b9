package ir.ralronix.snaagrin.UI.snaagrin.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.NewsResponse;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;

/**
 * Shows the entries from GeneralNews details. A row is only filled when the news block's active
 * flag equals 1.
 */
public class AdapterBulletin extends RecyclerView.Adapter<AdapterBulletin.ViewHolder> {

    private NewsResponse.News.GeneralNews newsList;
    private Context context;
    private ArrayList<String> descriptionRule;

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageType;
        TextView nameText;
        TextView priceText;
        TextView statusText;
        TextView rateText;
        LinearLayout percentLayout;

        public ViewHolder(View itemView) {

            super(itemView);
            imageType = itemView.findViewById(R.id.imageViewType);
            nameText = itemView.findViewById(R.id.tvNameBulletin);
            priceText = itemView.findViewById(R.id.tvPriceBulletin);
            statusText = itemView.findViewById(R.id.tvStatusBulletin);
            rateText = itemView.findViewById(R.id.tvRateBulletin);
            percentLayout = itemView.findViewById(R.id.linearPercent);
            LinearLayout linearLayout = itemView.findViewById(R.id.linearIndicatorBulletin);
        }
    }

    public AdapterBulletin(Context context, NewsResponse.News.GeneralNews newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    public void clearAll() {
        notifyDataSetChanged();
    }

    /**
     * The count comes straight from getDetails(), so the adapter needs a non-null newsList with a
     * non-null details list.
     */
    public int getItemCount() {
        return newsList.getDetails().size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (newsList != null) {
            // When active is null or not 1, nothing is set, and a recycled holder keeps the text
            // and badge of its earlier row.
            if (newsList.getActive() != null && newsList.getActive() == 1) {

                // getPicture() is appended to the fixed host prefix, so it must be a path on that
                // host.
                Glide.with(context).load("https://app.example" + newsList.getDetails().get(position).getPicture()).into(holder.imageType);
                holder.nameText.setText(newsList.getDetails().get(position).getName());
                holder.priceText.setText(FinanceHelper.convertMoneyToWithComma(newsList.getDetails().get(position).getValue()));
                // Zero counts with the negative case. For example, 3 shows "+3%" with the green
                // badge, 0 shows "0%" with the red badge, and -2 shows "-2%".
                if (newsList.getDetails().get(position).getChange() > 0) {
                    holder.rateText.setText("+" + newsList.getDetails().get(position).getChange() + "%");
                    holder.statusText.setText("صعودی");
                    holder.percentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.badge_green_bulletin));
                } else {
                    // Left-to-right direction keeps the minus sign in front of the number inside
                    // right-to-left text. It is set only here, so a holder reused for a positive
                    // row keeps it.
                    holder.rateText.setTextDirection(View.TEXT_DIRECTION_LTR);
                    holder.rateText.setText(newsList.getDetails().get(position).getChange() + "%");
                    holder.statusText.setText("نزولی");
                    holder.percentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.badge_red_bulletin));
                }
            }
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bulletin, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
}
