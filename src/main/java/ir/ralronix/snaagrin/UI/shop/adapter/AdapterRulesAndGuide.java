/*
 * Shows each string in the list as one row of HTML-formatted text, such as the rule descriptions
 * that AdapterRules passes on. addItems and clearAll change the caller's list in place, and both
 * redraw every row.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;

import java.util.List;

public class AdapterRulesAndGuide extends RecyclerView.Adapter<AdapterRulesAndGuide.ViewHolder> {
    private Context context;
    private List<String> listRulesAndGuide;

    public AdapterRulesAndGuide(Context context, List<String> listRulesAndGuide) {
        this.context = context;
        this.listRulesAndGuide = listRulesAndGuide;
    }

    public void addItems(List<String> items) {
        listRulesAndGuide.addAll(items);
        notifyDataSetChanged();
    }

    public void clearAll() {
        listRulesAndGuide.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listRulesAndGuide.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // On API 24 and above, the flag-taking overload is used with compact mode, which separates
        // block-level elements with single line breaks. Older versions only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.ruleText.setText(Html.fromHtml(listRulesAndGuide.get(position), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.ruleText.setText(Html.fromHtml(listRulesAndGuide.get(position)));
        }
    }

    @NonNull
    @Override
    public AdapterRulesAndGuide.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_rule_single, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView ruleText;

        public ViewHolder(View view) {
            super(view);
            ruleText = view.findViewById(R.id.tvShopRulesAndGuide);

        }
    }
}
