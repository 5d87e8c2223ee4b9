/*
 * Shows each entry of a GeneralNews details list as a row with a picture, a name, a
 * comma-formatted value and a change badge. onCreateViewHolder inflates item_bulletin, and the
 * ViewHolder caches its child views. onBindViewHolder fills those views from the entry at the
 * position, but only when the news is active, that is active equals 1; when active is not 1,
 * nothing is written to the row. The sign of the change picks the green or red badge and its
 * status label.
 */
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

public class AdapterBulletin extends RecyclerView.Adapter<AdapterBulletin.ViewHolder> {

    /**
     * Held by reference. Rows read its details list at bind time, so changes to that list appear
     * after a notify call such as clearAll.
     */
    private NewsResponse.News.GeneralNews generalNews;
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

    public AdapterBulletin(Context context, NewsResponse.News.GeneralNews generalNews) {
        this.context = context;
        this.generalNews = generalNews;
    }

    /**
     * Only asks RecyclerView to rebind every row. No data is removed, so the rows are redrawn from
     * the current generalNews.
     */
    public void clearAll() {
        notifyDataSetChanged();
    }

    /**
     * The count comes straight from getDetails(), so the adapter needs a non-null generalNews with
     * a non-null details list.
     */
    public int getItemCount() {
        return generalNews.getDetails().size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (generalNews != null) {
            // getActive() is checked for null before the comparison with 1, which avoids unboxing
            // a null value.
            if (generalNews.getActive() != null && generalNews.getActive() == 1) {

                // The picture field is a path that is appended to a fixed host prefix before Glide
                // loads it into the type image.
                Glide.with(context).load("https://app.example" + generalNews.getDetails().get(position).getPicture()).into(holder.imageType);
                holder.nameText.setText(generalNews.getDetails().get(position).getName());
                // The raw value goes through FinanceHelper.convertMoneyToWithComma, so the row
                // shows the grouped form rather than the bare number.
                holder.priceText.setText(FinanceHelper.convertMoneyToWithComma(generalNews.getDetails().get(position).getValue()));
                // Only a strictly positive change takes this branch: a change of 2 shows "+2%"
                // with the green badge. A change of 0 or -3 falls to the else branch and shows
                // "0%" or "-3%" with the red badge.
                if (generalNews.getDetails().get(position).getChange() > 0) {
                    holder.rateText.setText("+" + generalNews.getDetails().get(position).getChange() + "%");
                    holder.statusText.setText("صعودی");
                    holder.percentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.badge_green_bulletin));
                } else {
                    // Forces left-to-right text direction, so a value such as -1.5 stays laid out
                    // as "-1.5%" instead of being reordered by a right-to-left layout.
                    holder.rateText.setTextDirection(View.TEXT_DIRECTION_LTR);
                    holder.rateText.setText(generalNews.getDetails().get(position).getChange() + "%");
                    holder.statusText.setText("نزولی");
                    holder.percentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.badge_red_bulletin));
                }
            }
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bulletin, viewGroup, false);
        return new ViewHolder(view);
    }
}
