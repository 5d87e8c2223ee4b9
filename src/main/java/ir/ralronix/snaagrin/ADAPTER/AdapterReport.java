/*
 * Lists ReportObject entries, showing each report's title, date and a colored status label. The
 * constructor adds a scroll listener to a LinearLayoutManager list that calls the load-more
 * callback once when the last visible row is within five rows of the end. It then waits for
 * setLoaded before firing again. The caller appends rows through addItem.
 */
package ir.ralronix.snaagrin.ADAPTER;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.MODEL.ReportObject;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.helper.FontHelper;

import java.util.List;

public class AdapterReport extends RecyclerView.Adapter<AdapterReport.ViewHolder> {

    private String TAG = "AdapterReport" ;
    /**
     * True from the moment the load-more callback fires until setLoaded is called.
     */
    private boolean loading;
    private Context mContext;
    private int lastVisibleItem, totalItemCount;
    private LoadMoreData onLoadMoreListener;
    private int visibleThreshold = 5;
    private List<ReportObject> list;

    public AdapterReport(Context context, List<ReportObject> list, RecyclerView recyclerView) {
        this.list = list;
        this.mContext = context;
        // Paging is wired only for a LinearLayoutManager; with any other layout manager the
        // adapter never requests more data.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            Log.d(TAG , "AdapterAddressSearch: 00");
            final LinearLayoutManager llmanager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = llmanager.getItemCount();
                    lastVisibleItem = llmanager
                            .findLastVisibleItemPosition();
                    // Example: 12 items with the last visible position at 7 give 12 <= 7 + 5, so
                    // the next page is requested.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }
                }
            });
        }
    }

    /**
     * Appends to the shared list and announces only the new last position, so existing rows are
     * not rebound.
     */
    public void addItem(ReportObject item) {

        list.add(item);
        notifyItemInserted(list.size() - 1);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder (final ViewHolder holder, final int position) {
        final ReportObject obj = list.get(position);
        holder.tvName.setText("" + obj.getTitle());
        // ALLOWED and CONFIRMED share the approved label and REJECTED and REFUSED share the
        // rejected one; the default case clears the text without changing the color. A null status
        // throws NullPointerException, since Java switches on enums cannot take null.
        switch (obj.getStatus()) {
            case DELETED:
                holder.tvStatus.setTextColor(Color.parseColor("#dd0044"));
                holder.tvStatus.setText("" + "حذف شده");
                break;
            case WAITING:
                holder.tvStatus.setTextColor(Color.parseColor("#cddc39"));
                holder.tvStatus.setText("" + "در حال بررسی");
                break;
            case ALLOWED:
            case CONFIRMED:
                holder.tvStatus.setTextColor(Color.parseColor("#00c853"));
                holder.tvStatus.setText("" + "تایید شده");
                break;
            case REJECTED:
            case REFUSED:
                holder.tvStatus.setTextColor(Color.parseColor("#dd0044"));
                holder.tvStatus.setText("" + "رد شده");
                break;
            default:
                holder.tvStatus.setText("");
                break;
        }
        holder.tvDate.setText("" + obj.getDate());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates without attaching, since the RecyclerView adds the row itself, and applies the
        // app font to the row.
        View itemView =  LayoutInflater.from(mContext).inflate(R.layout.item_list_report, parent, false);
        FontHelper.setFont(itemView, parent.getContext());
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvDate;
        public TextView tvStatus;
        public CoordinatorLayout rl;

        public ViewHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tvName);
            tvStatus = v.findViewById(R.id.tvStatus);
            tvDate = v.findViewById(R.id.tvDate);
            rl = v.findViewById(R.id.layout);
        }
    }

    /**
     * Sets the callback used by the scroll listener; without one, reaching the end only sets
     * loading.
     */
    public void setLoadMoreData(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;

    }

    /**
     * Reopens paging after the caller has finished adding a page.
     */
    public void setLoaded() {
        loading = false;
    }

}
