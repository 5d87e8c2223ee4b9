/*
 * Lists the shop's rule and guide titles, one row each. Tapping a row opens ShopRulesActivity. The
 * extras carry that rule's title and the descriptions of all its help and rule entries, as an
 * ArrayList of strings. The list comes from the caller. addItems and clearAll change it in place
 * and redraw all rows.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.shop_rules.model.ShopRulesResponse;
import ir.ralronix.snaagrin.UI.shop.ui.shop_rules.view.ShopRulesActivity;

import java.util.ArrayList;
import java.util.List;

public class AdapterRules extends RecyclerView.Adapter<AdapterRules.ViewHolder> {
    private Context context;
    /**
     * Rebuilt from scratch on every tap, so an extra never carries descriptions left over from a
     * previously tapped rule.
     */
    private ArrayList<String> descriptionRule;
    private List<ShopRulesResponse.Data.Rules> listRules;

    public AdapterRules(Context context, List<ShopRulesResponse.Data.Rules> listRules) {
        this.context = context;
        this.listRules = listRules;
    }

    public void addItems(List<ShopRulesResponse.Data.Rules> items) {
        listRules.addAll(items);
        notifyDataSetChanged();
    }

    public void clearAll() {
        listRules.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listRules.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ShopRulesResponse.Data.Rules rule = listRules.get(position);
        // Leading and trailing whitespace is trimmed only for display; the extra sent on tap
        // carries the untrimmed title.
        holder.rulesText.setText(rule.getTitle().trim());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                descriptionRule = new ArrayList<>();
                Intent intent = new Intent(context, ShopRulesActivity.class);
                // When a rule has no entries, an empty list is still sent, so the receiving screen
                // always gets the extra.
                if (rule.getHelps_and_rules() != null) {
                    for (int i = 0; i < rule.getHelps_and_rules().size(); i++) {
                        descriptionRule.add(rule.getHelps_and_rules().get(i).getDescription());
                    }
                }
                // The receiving activity reads the descriptions and the title under these two
                // keys.
                intent.putExtra("descriptionRuleAndGuide", descriptionRule);
                intent.putExtra("titleRuleAndGuide", rule.getTitle());
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public AdapterRules.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_rules, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView rulesText;

        public ViewHolder(View view) {
            super(view);
            rulesText = view.findViewById(R.id.tvShopRulesAndGuide);

        }
    }
}
