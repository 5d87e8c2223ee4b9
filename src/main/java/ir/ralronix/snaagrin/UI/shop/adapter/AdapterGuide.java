/*
 * Lists help and rule topics by title. Tapping a title opens ShopRulesActivity with the topic's
 * title and the descriptions of its entries. The descriptions are gathered at tap time into the
 * descriptionRule field and sent as a String ArrayList extra under descriptionRuleAndGuide, with
 * the title under titleRuleAndGuide. addItems appends to the caller's list and clearAll empties
 * it; both redraw every row.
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

public class AdapterGuide extends RecyclerView.Adapter<AdapterGuide.ViewHolder> {

    private List<ShopRulesResponse.Data.Helps> listRules;
    private Context context;
    /**
     * Rebuilt on each tap, so it only holds the descriptions of the topic tapped last.
     */
    private ArrayList<String> descriptionRule ;
    public AdapterGuide(Context context, List<ShopRulesResponse.Data.Helps> listRules) {
        this.context = context;
        this.listRules = listRules;
    }

    public void addItems(List<ShopRulesResponse.Data.Helps> items) {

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
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopRulesResponse.Data.Helps item = listRules.get(position);
        // The title is trimmed for display, but the extra sent on tap carries the untrimmed title.
        holder.ruleText.setText(item.getTitle().trim());

        holder.ruleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                descriptionRule = new ArrayList<>();
                Intent intent = new Intent(context, ShopRulesActivity.class);

                // A topic without entries still opens the screen, with an empty description list;
                // descriptions keep the order of the entries.
                if(item.getHelps_and_rules() != null)
                    for (int i = 0; i<item.getHelps_and_rules().size(); i++){
                        ShopRulesResponse.Data.Helps.HelpsAndRules rules=item.getHelps_and_rules().get(i);
                        descriptionRule.add(rules.getDescription());
                    }

                intent.putExtra("descriptionRuleAndGuide",descriptionRule);
                intent.putExtra("titleRuleAndGuide", item.getTitle());
                context.startActivity(intent);
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_shop_rules, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Only the title text is kept, because it both shows the topic and takes the tap.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView ruleText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.ruleText = itemView.findViewById(R.id.tvShopRulesAndGuide);
        }
    }
}
