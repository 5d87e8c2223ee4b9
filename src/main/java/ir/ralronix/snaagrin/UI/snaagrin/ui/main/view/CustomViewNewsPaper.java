/*
 * A RelativeLayout that shows a newspaper: a title, a horizontal list of types from
 * AdapterTypeNewsPaper, and an RtlViewPager of pages for one details entry, with two arrow buttons
 * for stepping between pages. positionCurrent picks the details entry, and choosing a type in the
 * list rebuilds the slider adapter for the matching entry. Arrow visibility is recalculated while
 * the pager scrolls and after each arrow tap: icArrowRight steps to the previous page and is
 * hidden at page 0, while icArrowLeft steps to the next page and is hidden on the last page. Only
 * the constructor that takes NewsPapers supplies data, and it does not inflate, so callers must
 * call GetNewspaper afterwards.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.adapter.AdapterSliderNewsPaper;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.adapter.AdapterTypeNewsPaper;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.NewsResponse;
import ir.ralronix.snaagrin.helper.RtlViewPager;

import java.util.ArrayList;

public class CustomViewNewsPaper extends RelativeLayout implements AdapterTypeNewsPaper.GetTypeIdNewsPaper, View.OnClickListener {

    private RtlViewPager viewPager;
    private CoordinatorLayout icArrowLeft;
    private CoordinatorLayout icArrowRight;
    private RecyclerView recyclerViewTypeNewspaper;
    private ArrayList<String> imagesNewsPaper;
    private NewsResponse.News.NewsPapers newsPapers;
    private TextView tvTitleNewsPaper;
    AdapterTypeNewsPaper typeAdapter;
    AdapterSliderNewsPaper sliderAdapter;
    private String TAG = CustomViewNewsPaper.class.getName();
    private Context mContext;
    /**
     * Index into newsPapers.getDetails(). The links list of the selected entry sets the page
     * bounds used by the arrows. It starts at 0 and changes only in getTypeIdNewsPaper.
     */
    private int positionCurrent = 0;
    private ImageView imageViewTest;

    /**
     * Stores the data and the context only; nothing is inflated until GetNewspaper is called.
     */
    public CustomViewNewsPaper(Context mContext, NewsResponse.News.NewsPapers newsPapers) {
        super(mContext);
        this.newsPapers = newsPapers;
        this.mContext = mContext;
    }

    /**
     * newsPapers is still null here, so GetNewspaper returns at once and nothing is inflated. The
     * same holds for the other AttributeSet constructors.
     */
    public CustomViewNewsPaper(Context context, AttributeSet attrs) {
        super(context, attrs);
        GetNewspaper();
    }

    public CustomViewNewsPaper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GetNewspaper();
    }

    public CustomViewNewsPaper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        GetNewspaper();
    }


    /**
     * Inflates the layout and wires the pager, type list and arrows once newsPapers is set.
     * positionCurrent selects the details entry used for page bounds.
     */
    public void GetNewspaper() {
        if (newsPapers == null) return;
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.custom_view_newspaper, this, true);
        viewPager = rootView.findViewById(R.id.viewPagerNewspaper);
        recyclerViewTypeNewspaper = rootView.findViewById(R.id.recyclerViewTypeNewspaper);
        icArrowRight = rootView.findViewById(R.id.icArrowRight);
        icArrowLeft = rootView.findViewById(R.id.icArrowLeft);
        tvTitleNewsPaper = rootView.findViewById(R.id.tvTitleNewsPaper);
        imageViewTest = rootView.findViewById(R.id.imageViewTest);

        // The pager starts at page 0, which has no previous page, so the step-back arrow starts
        // hidden.
        icArrowRight.setVisibility(View.GONE);

        if (newsPapers.getTitle() != null) {
            tvTitleNewsPaper.setText(newsPapers.getTitle());
        }

        typeAdapter = new AdapterTypeNewsPaper(getContext(), newsPapers);
        typeAdapter.setTypeIdNewsPaper(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewTypeNewspaper.setLayoutManager(layoutManager);
        recyclerViewTypeNewspaper.setAdapter(typeAdapter);

        imagesNewsPaper = new ArrayList<>();

        // The page listener and arrow handlers below read getDetails().get(positionCurrent)
        // unconditionally, so they assume details is non-null and has an entry at positionCurrent.
        if (newsPapers.getDetails() != null) {
            sliderAdapter = new AdapterSliderNewsPaper(mContext, newsPapers, positionCurrent);
            viewPager.setAdapter(sliderAdapter);
        }
        icArrowRight.setOnClickListener(this);
        icArrowLeft.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost visible page during a scroll. With 4 links: position 3
                // hides the left arrow and shows the right; position 0 shows the left, hides the
                // right and returns early; positions 1 and 2 show both. With a single link,
                // position 0 matches this first branch, so the left arrow hides and the right
                // shows.
                if (position == newsPapers.getDetails().get(positionCurrent).getLinks().size() - 1) {
                    Log.e(TAG, "onClick: 1");
                    icArrowLeft.setVisibility(GONE);
                } else if (position == 0) {
                    Log.e(TAG, "onClick: 3");
                    icArrowLeft.setVisibility(VISIBLE);
                    icArrowRight.setVisibility(GONE);
                    return;
                } else {
                    Log.e(TAG, "onClick: 4");
                    icArrowLeft.setVisibility(VISIBLE);
                }
                // Reached from the last-page and middle branches only; the page-0 branch returned
                // earlier.
                icArrowRight.setVisibility(VISIBLE);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void getTypeIdNewsPaper(String typeid) {
        Log.e(TAG, "getTypeIdNewsPaper: " + newsPapers.getDetails().get(0).getLinks().size());
        Log.e(TAG, "getTypeIdNewsPaper: " + typeid);
        for (int i = 0; i < newsPapers.getDetails().size(); i++) {
            if (typeid.equals(newsPapers.getDetails().get(i).getType_id())) {
                sliderAdapter = new AdapterSliderNewsPaper(mContext, newsPapers, i);
                viewPager.setAdapter(sliderAdapter);
                positionCurrent = i;
            }
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icArrowRight:
                // Steps one page back. On page 0 this asks for item -1, which ViewPager clamps to
                // 0.
                if (viewPager.getCurrentItem() - 1 != newsPapers.getDetails().get(positionCurrent).getLinks().size())
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                // After the step, page 0 shows only the forward arrow and any other page shows
                // both. For example, from page 2 a tap lands on 1 and both arrows show; from page
                // 1 it lands on 0 and the right arrow hides.
                if (viewPager.getCurrentItem() == 0) {
                    Log.e(TAG, "onClick: 3");
                    icArrowLeft.setVisibility(VISIBLE);
                    icArrowRight.setVisibility(GONE);
                    return;
                } else {
                    Log.e(TAG, "onClick: 4");
                    icArrowLeft.setVisibility(VISIBLE);
                }
                icArrowRight.setVisibility(VISIBLE);

                break;
            case R.id.icArrowLeft:
                // Advances only while the next index stays inside links. With 3 links, a tap on
                // page 1 moves to page 2, but on page 2 (2 + 1 == 3) the pager stays put.
                if (viewPager.getCurrentItem() + 1 != newsPapers.getDetails().get(positionCurrent).getLinks().size())
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                Log.e(TAG, "onClick:getCurrentItem: " + viewPager.getCurrentItem());
                Log.e(TAG, "onClick:getLinks: " + newsPapers.getDetails().get(positionCurrent).getLinks().size());
                Log.e(TAG, "onClick: positionCurrent: " + positionCurrent);

                // The last index, size - 1, hides the forward arrow. The back arrow is shown
                // unconditionally after a forward tap, even when a single-page entry is still on
                // page 0.
                if (viewPager.getCurrentItem() == newsPapers.getDetails().get(positionCurrent).getLinks().size() - 1) {
                    Log.e(TAG, "onClick: 1");
                    icArrowLeft.setVisibility(GONE);
                } else {
                    Log.e(TAG, "onClick: 2");
                    icArrowLeft.setVisibility(VISIBLE);
                }
                icArrowRight.setVisibility(VISIBLE);

                break;
        }

    }
}
