/*
 * Shows a rules-and-guide screen with a title and a list of description strings, both read from
 * the launching intent, plus a back image that leaves the screen. onCreate sets the layout, binds
 * the three views with ButterKnife, fills the title, and hands the list to AdapterRulesAndGuide
 * inside a vertical RecyclerView.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_rules.view;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterRulesAndGuide;

import java.util.ArrayList;

public class ShopRulesActivity extends BaseActivity {

    @BindView(R.id.recyclerViewRulesAndGuide)
    RecyclerView recyclerViewRulesAndGuide;
    @BindView(R.id.tvTitleRulesAndGuide)
    TextView tvTitleRulesAndGuide;
    @BindView(R.id.imageBackRulesAndGuide)
    ImageView imageBackRulesAndGuide;

    private ArrayList<String> listdescriptionRulesAndGuide;
    private AdapterRulesAndGuide adapterRulesAndGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_rules);
        // Binding has to come after setContentView, because the views are looked up in the
        // window's decor view and exist only once the layout is set.
        ButterKnife.bind(this);

        // The title extra is parsed as HTML, so tags in it show as formatting rather than as
        // literal text.
        tvTitleRulesAndGuide.setText(Html.fromHtml(getIntent().getStringExtra("titleRuleAndGuide")));

        listdescriptionRulesAndGuide=new ArrayList<>();
        // The list comes from the descriptionRuleAndGuide extra, and this same list object is the
        // one the adapter receives below.
        listdescriptionRulesAndGuide=getIntent().getStringArrayListExtra("descriptionRuleAndGuide");
        recyclerViewRulesAndGuide.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapterRulesAndGuide=new AdapterRulesAndGuide(this,listdescriptionRulesAndGuide);
        recyclerViewRulesAndGuide.setAdapter(adapterRulesAndGuide);
        imageBackRulesAndGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the back image acts the same as the system back key.
                onBackPressed();
            }
        });
    }
}
