package ir.ralronix.snaagrin.ADAPTER;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.helper.TextHelper;

/**
 * One row of the reward transactions tree: a header row (a kind of reward with its total) or a
 * child row (one reward with whom it came from, its date and its amount).
 */
public class CustomTreeNode extends TreeNode.BaseNodeViewHolder<CustomTreeNode.IconTreeItem> {

    private final String title;
    private final String date;
    private final int points;
    private final boolean isHeader;

    /** A header row: the title and the total of its children. */
    public CustomTreeNode(Context context, String title, int points, boolean isHeader) {
        this(context, title, "", points, isHeader);
    }

    /** A row with its date (a child row when isHeader is false). */
    public CustomTreeNode(Context context, String title, String date, int points, boolean isHeader) {
        super(context);
        this.title = title;
        this.date = date;
        this.points = points;
        this.isHeader = isHeader;
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_tree_node, null, false);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvDate = view.findViewById(R.id.tvDate);
        TextView tvPoints = view.findViewById(R.id.tvPoints);
        tvTitle.setText(title);
        tvPoints.setText(TextHelper.setFormatToMoney("" + points) + " تومان");
        if (date == null || date.isEmpty()) {
            tvDate.setVisibility(View.GONE);
        } else {
            tvDate.setText(date);
        }
        if (isHeader) {
            tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);
        }
        return view;
    }

    /** The value each node of the tree holds; the rows take their texts from the view holder. */
    public static class IconTreeItem {
    }
}
