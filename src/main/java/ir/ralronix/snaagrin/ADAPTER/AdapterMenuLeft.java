package ir.ralronix.snaagrin.ADAPTER;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTargetView;

import ir.ralronix.snaagrin.INTERFACE.LeftMenu;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.helper.GuidHelper;

/**
 * Items of the left drawer: titles and icons paired by index. A tap hands the item's index to
 * LeftMenu.clickMenu, which opens the item's screen. showGuid highlights one item with a first-run
 * guide; dismissing it reports the item's index and title to the OnGuidDismissListener.
 */
public class AdapterMenuLeft extends RecyclerView.Adapter<AdapterMenuLeft.ViewHolder> {

    private final Activity activity;
    private final String[] titles;
    private final int[] icons;
    private final LeftMenu leftMenu;
    private OnGuidDismissListener onGuidDismissListener;
    /** The row view bound at each position, for the guide to point at. */
    private final SparseArray<View> rowViews = new SparseArray<>();

    public AdapterMenuLeft(Activity activity, String[] titles, int[] icons, LeftMenu leftMenu) {
        this.activity = activity;
        this.titles = titles;
        this.icons = icons;
        this.leftMenu = leftMenu;
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_left, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final int index = position;
        holder.title.setText(titles[index]);
        if (index < icons.length)
            holder.icon.setImageResource(icons[index]);
        for (int i = rowViews.size() - 1; i >= 0; i--) {
            if (rowViews.valueAt(i) == holder.itemView) rowViews.removeAt(i);
        }
        rowViews.put(index, holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftMenu != null)
                    leftMenu.clickMenu(index);
            }
        });
    }

    /** Shows the guide on the item at position; nothing happens while that row is not shown. */
    public void showGuid(final int position, final String title, String description) {
        View row = rowViews.get(position);
        if (row == null)
            return;
        new GuidHelper(activity, title, description, row, new TapTargetView.Listener() {
            @Override
            public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
                super.onTargetDismissed(view, userInitiated);
                if (onGuidDismissListener != null)
                    onGuidDismissListener.onGuidDismiss(position, title);
            }
        });
    }

    public void setOnGuidDismissListener(OnGuidDismissListener onGuidDismissListener) {
        this.onGuidDismissListener = onGuidDismissListener;
    }

    public interface OnGuidDismissListener {
        void onGuidDismiss(int position, String title);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitleMenuLeft);
            icon = itemView.findViewById(R.id.imageViewMenuLeft);
        }
    }
}
