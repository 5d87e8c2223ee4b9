/*
 * Shows one level of the shop category tree. With no parent_id argument it is the top level;
 * otherwise it shows that parent's children behind a back bar. onCreateView binds the views,
 * creates the presenter and three adapters, and asks for the first page. onCategoriesResponse then
 * picks, from the first response, a shop list or a category grid, and appends each later page to
 * the matching adapter. nextPage carries paging state between responses and onLoadMore, while
 * search, back and category clicks go up to the main-activity view.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopCategoriesList;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopCategoriesTop;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopShopList;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.model.shop_categories.ShopCategoriesResponse;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.presenter.FragmentCategoriesPresenter;
import ir.ralronix.snaagrin.UI.shop.ui.main.presenter.MainActivityPresenter;
import ir.ralronix.snaagrin.helper.TextHelper;

import java.util.ArrayList;

public class FragmentCategories extends Fragment implements FragmentCategoriesPresenter.IView, LoadMoreData, View.OnClickListener {
    private String TAG = FragmentCategories.class.getName();
    private FragmentCategoriesPresenter presenter;

    private AdapterShopCategoriesTop adapterShopCategoriesTop;
    private AdapterShopCategoriesList adapterShopCategoriesList;
    private AdapterShopShopList adapterShopShopList;
    private View rootView;
    /**
     * Starts at 1 and is replaced from the shop section's next-page URL; onLoadMore sends nothing
     * while it equals 1.
     */
    private int nextPage = 1;
    private int limit = 20;
    /**
     * Null means the top level; set from the arguments in onCreateView and reused for every later
     * page.
     */
    private Integer parentId = null;
    private String categoryName = "";
    @BindView(R.id.recyclerViewTop)
    RecyclerView recyclerViewTop;
    @BindView(R.id.recyclerViewList)
    RecyclerView recyclerViewList;
    @BindView(R.id.linearSearch)
    LinearLayout linearSearch;
    @BindView(R.id.viewBackground)
    View viewBackground;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.linearNoItem)
    LinearLayout linearNoItem;
    @BindView(R.id.tvLabelShop)
    TextView tvLabelShop;
    @BindView(R.id.tvLabelCategory)
    TextView tvLabelCategory;
    @BindView(R.id.tvCategoryName)
    TextView tvCategoryName;
    @BindView(R.id.linearBack)
    LinearLayout linearBack;
    /**
     * Set from outside after construction; loading, navigation, search and back all go through it.
     */
    private MainActivityPresenter.IView presenterMainActivity;

    public void setPresenterMainActivity(MainActivityPresenter.IView presenterMainActivity) {
        this.presenterMainActivity = presenterMainActivity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The key is checked with get() first because getInt() returns 0 for a missing key,
            // which would look like a real parent id.
            if (getArguments().get("parent_id") != null) {
                this.parentId = getArguments().getInt("parent_id");
                this.categoryName = getArguments().getString("category_name");
            }
        }
        rootView = inflater.inflate(R.layout.fragment_shop_categories, container, false);
        // Fills the @BindView fields through FragmentCategories_ViewBinding, so every view access
        // below depends on this call.
        ButterKnife.bind(this, rootView);
        if (parentId != null) {
            linearBack.setVisibility(View.VISIBLE);
            viewBackground.setVisibility(View.GONE);
        } else {
            linearBack.setVisibility(View.GONE);
            viewBackground.setVisibility(View.VISIBLE);
        }
        linearSearch.setOnClickListener(this);
        // The presenter must exist before the category adapters, which take it as a constructor
        // argument.
        presenter = new FragmentCategoriesPresenter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTop.setLayoutManager(layoutManager);
        adapterShopCategoriesTop = new AdapterShopCategoriesTop(getContext(), new ArrayList<>(), recyclerViewTop, presenter);
        adapterShopCategoriesList = new AdapterShopCategoriesList(getContext(), new ArrayList<>(), recyclerViewList, presenter);
        adapterShopShopList = new AdapterShopShopList(getContext(), new ArrayList<>(), recyclerViewList);
        adapterShopShopList.setOnLoadMoreListener(this);
        recyclerViewTop.setAdapter(adapterShopCategoriesTop);
        // Only the top strip has an adapter at this point; recyclerViewList waits for the first
        // response to choose one.
        presenter.requestCategories(parentId, nextPage, limit);
        imageViewBack.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onCategoriesResponse(ShopCategoriesResponse response) {
        try {
            tvCategoryName.setText(response.getData().getCategory_name());
        } catch (Exception ex) {
            // the category name is optional
        }
        if (presenterMainActivity != null) {
            presenterMainActivity.onDismissLoading();
        }
        // A response without a shop section leaves nextPage unchanged, so it stays at 1 and
        // load-more stays idle.
        if (response.getData().getShopClass() != null)
            this.nextPage = TextHelper.getNextPage(response.getData().getShopClass().getNextPageUrl());

        // The list adapter is chosen once, and later pages keep it. For example, a first response
        // with 5 shops gets a vertical shop list, while one with 0 shops or no shop section gets a
        // 3-column category grid.
        if (recyclerViewList.getAdapter() == null) {
            if (response.getData().getShopClass() != null && (response.getData().getShopClass() != null && response.getData().getShopClass().getShops().size() != 0)) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerViewList.setLayoutManager(layoutManager);
                recyclerViewList.setAdapter(adapterShopShopList);
            }
            else {
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerViewList.setLayoutManager(layoutManager);
                recyclerViewList.setAdapter(adapterShopCategoriesList);
            }
        }
        // Without shops, categories fill the main grid, and the category label shows only below
        // the top level. With shops, categories go to the horizontal top strip and shops are
        // appended to the list.
        if (response.getData().getShopClass() == null || (response.getData().getShopClass() == null || response.getData().getShopClass().getShops().size() == 0)) {
            adapterShopCategoriesList.addItems(response.getData().getCategories());
            if (parentId == null)
                tvLabelCategory.setVisibility(View.GONE);
            else
                tvLabelCategory.setVisibility(View.VISIBLE);
        } else {
            if (response.getData().getCategories().size() > 0) {
                adapterShopCategoriesTop.addItems(response.getData().getCategories());
                tvLabelCategory.setVisibility(View.VISIBLE);
            }
            if (response.getData().getShopClass() != null) {
                adapterShopShopList.addItems(response.getData().getShopClass().getShops());
                adapterShopShopList.setLoaded();
                tvLabelShop.setVisibility(View.VISIBLE);
            }
        }
        // The empty message shows only when both are empty, for example 0 categories plus a shop
        // section holding 0 shops.
        if (response.getData().getCategories().size() == 0 && (response.getData().getShopClass() == null || response.getData().getShopClass().getShops().size() == 0))
            linearNoItem.setVisibility(View.VISIBLE);
        else
            linearNoItem.setVisibility(View.GONE);
    }

    @Override
    public void onErrorResponse() {
        // Hides the loading state and shows a short toast; no retry is made.
        presenterMainActivity.onDismissLoading();
        Toast.makeText(getContext(), "مشکلی پیش آمده لطفا مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
    }

    public void setLottieAnimationViewVisibility(int visibility) {

    }

    @Override
    public void onSelectCategory(Integer categoryId,String categoryName,boolean fromCategoriesPage) {
        // onLoadMore keeps paging under this screen's own parentId; the selected category is
        // passed on.
        // Navigation and the analytics call both happen only when a main-activity presenter is
        // set.
        if (presenterMainActivity!=null){
            presenterMainActivity.onShowLoading();
            presenterMainActivity.onSelectCategory(categoryId,categoryName,fromCategoriesPage);
            // Loading is shown before navigating, and the click report goes last, labelled
            // categories_page when the flag is true and homepage otherwise.
            presenter.requestSendCategoryClickToDataAnalytic(categoryId,fromCategoriesPage?"categories_page":"homepage");
        }
    }

    @Override
    public void onLoadMore() {
        // Pages under this screen's own parentId, so a screen whose next-page URL gave 1, or that
        // never had shops, asks for nothing.
        if (nextPage != 1)
            presenter.requestCategories(parentId, nextPage, limit);
    }

    @Override
    public void onClick(View view) {
        // Only the search bar and the back image get this listener in onCreateView, and both hand
        // off to the main-activity view.
        switch (view.getId()) {
            case R.id.linearSearch:
                presenterMainActivity.onSearchClick();
                break;
            case R.id.imageViewBack:
                presenterMainActivity.onCategoryBack();
                break;
        }
    }
}
