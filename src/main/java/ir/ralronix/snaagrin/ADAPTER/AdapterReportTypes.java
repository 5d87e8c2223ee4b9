/*
 * Shows a list of report category names. Tapping a card opens an AlertShowReports dialog for the
 * type string at the same index. The two lists are parallel: listNames sets the row count, so
 * listTypes must hold at least as many entries, or a tap throws IndexOutOfBoundsException.
 */
package ir.ralronix.snaagrin.ADAPTER;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.dialogs.AlertShowReports;
import ir.ralronix.snaagrin.helper.FontHelper;

import java.util.ArrayList;

public class AdapterReportTypes extends RecyclerView.Adapter<AdapterReportTypes.ViewHolder> {

    private String TAG = "AdapterReportTypes";
    private Context mContext;
    private ArrayList<String> listNames;
    private ArrayList<String> listTypes;

    public AdapterReportTypes(Context context, ArrayList<String> listNames, ArrayList<String> listTypes) {

        this.listNames = listNames;
        this.listTypes = listTypes;
        this.mContext = context;

    }

    @Override
    public int getItemCount() {
        // The row count comes from listNames alone.
        return listNames.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvTitle.setText(listNames.get(position));
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time to pick the type that matches the shown
                // name.
                AlertShowReports alertShowReports = new AlertShowReports(mContext, listTypes.get(position));
                alertShowReports.show();
            }
        });
    }

    @Override
    public AdapterReportTypes.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout without attaching it and applies the app font.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_list_report_types, parent, false);
        FontHelper.setFont(itemView, parent.getContext());
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public CardView cardView;


        public ViewHolder(View v) {
            super(v);

            tvTitle = v.findViewById(R.id.tvTitle);
            cardView = v.findViewById(R.id.cardView);

        }
    }

}
