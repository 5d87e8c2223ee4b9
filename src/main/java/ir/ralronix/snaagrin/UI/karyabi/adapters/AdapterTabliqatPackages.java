/*
 * Lists advertising packages, one row each, showing the time, the discount as a percentage, the
 * price and the amount to pay, both with a toman suffix. Each row is built in onCreateViewHolder
 * as a ViewHolder0 with fonts applied. onBindViewHolder fills its four text views from the
 * TabliqatPackage at that position.
 */
package ir.ralronix.snaagrin.UI.karyabi.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.employment_ads.models.TabliqatPackage;
import ir.ralronix.snaagrin.helper.FontHelper;

import java.util.ArrayList;

public class AdapterTabliqatPackages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;


    ArrayList<TabliqatPackage> packages;


    public AdapterTabliqatPackages(Context context, ArrayList<TabliqatPackage> packages, RecyclerView recyclerView) {
        this.packages = packages;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // This cast holds because onCreateViewHolder always returns a ViewHolder0.
        ViewHolder0 viewHolder0 = (ViewHolder0) holder;

        TabliqatPackage tabliqatPackage = packages.get(position);

        viewHolder0.time.setText(""+tabliqatPackage.getTime());
        // For example, a discount of 20 is shown as "20%".
        viewHolder0.discount.setText(tabliqatPackage.getDiscount()+"%");
        viewHolder0.price.setText(tabliqatPackage.getPrice()+" تومان");
        viewHolder0.toPayment.setText(tabliqatPackage.getToPayment()+" تومان");

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        LayoutInflater inflater = LayoutInflater.from(mContext);

        View view = inflater.inflate(R.layout.item_karyabi_tabliqat_package, parent, false);
        // Fonts are set once when the row is created, not again on each bind.
        FontHelper.setFont(view, mContext);

        return new ViewHolder0(view);

    }

    class ViewHolder0 extends RecyclerView.ViewHolder {
        TextView discount, price, time, toPayment;

        public ViewHolder0(View itemView) {
            super(itemView);
            // Exceptions thrown while looking up the views are only printed. Any field that was
            // not yet assigned stays null, and binding would then fail on it.
            try {
                discount = itemView.findViewById(R.id.tvDiscount);
                price = itemView.findViewById(R.id.tvPrice);
                time = itemView.findViewById(R.id.tvTime);
                toPayment = itemView.findViewById(R.id.tvToPayment);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
