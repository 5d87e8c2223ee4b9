/*
 * Lets the user walk a category tree loaded level by level from the server and pick one category.
 * Two stacks track the path: titleStack holds the heading for each level, starting with the root
 * title, and shopCategoriesResponseStack holds each level's parsed response. Tapping a category
 * pushes its title and requests its children; the back button pops both stacks and re-shows the
 * previous level; selecting a category reports it to the listener and dismisses. The first,
 * root-level request starts in the constructor, before show() is called.
 */
package ir.ralronix.snaagrin.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterCategories;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.model.shop_categories.ShopCategoriesRequest;
import ir.ralronix.snaagrin.UI.shop.ui.shop_create.model.ShopCategoriesResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

import java.util.ArrayList;
import java.util.Stack;

public class DialogShopCategories {
    private Context context;
    private View view;
    /**
     * Chooses between the shop categories endpoint and the product categories endpoint in
     * requestSubCategories.
     */
    private boolean isShop;
    private AlertDialog alertDialog;
    private TextView tvTitle;
    /**
     * One entry per level; when the back button empties it the dialog dismisses.
     */
    private Stack<String> titleStack;
    private RecyclerView recyclerCategories;
    private ProgressBar prgLoading;
    private AdapterCategories adapterCategories;
    private ImageView imgBack;
    private String TAG = DialogShopCategories.class.getName();
    private ShopCategoriesResponse shopCategoriesResponse;
    /**
     * Grows by one only when a request succeeds, so after a failed request it can hold one entry
     * fewer than titleStack.
     */
    private Stack<ShopCategoriesResponse> shopCategoriesResponseStack;
    private LinearLayout linearNoItem;
    private CategorySelectListener categorySelectListener;

    public DialogShopCategories(Context context, boolean isShop) {
        this.context = context;
        this.isShop = isShop;
        alertDialog = new AlertDialog.Builder(context).create();
        view = LayoutInflater.from(context).inflate(R.layout.dialog_categories, null);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setView(view);
        tvTitle = view.findViewById(R.id.tvTitle);
        imgBack = view.findViewById(R.id.imgBack);
        prgLoading = view.findViewById(R.id.prgLoading);
        linearNoItem = view.findViewById(R.id.linearNoItem);
        adapterCategories = new AdapterCategories(context, new ArrayList<>());
        recyclerCategories = view.findViewById(R.id.recyclerCategories);
        recyclerCategories.setLayoutManager(new LinearLayoutManager(context));
        recyclerCategories.setAdapter(adapterCategories);
        titleStack = new Stack<>();
        shopCategoriesResponseStack = new Stack<>();
        titleStack.push("انتخاب دسته بندی");
        // A null parent id requests the root level.
        requestSubCategories(null);
        adapterCategories.setOnCategoryClicked(new AdapterCategories.OnCategoryClick() {
            @Override
            public void onClick(int id, String title) {
                // The title is pushed before the request so the heading changes at once; the error
                // listener pops it again if the request fails.
                titleStack.push(title);
                tvTitle.setText(title);
                requestSubCategories(id);
            }

            @Override
            public void onSelect(int id, String title) {
                if (categorySelectListener != null) {
                    categorySelectListener.onCategorySelect(id, title);
                }
                alertDialog.dismiss();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popping the current title and then peeking shows the parent level's heading; at
                // the root the stack becomes empty and the heading is left unchanged.
                if (!titleStack.empty()) {
                    titleStack.pop();
                    if (!titleStack.empty())
                        tvTitle.setText(titleStack.peek());
                }

                if (!shopCategoriesResponseStack.empty()) {
                    // Drops the current level's response and re-shows the one below it, updating
                    // the empty-state view from its size; if it was the last entry nothing is
                    // re-shown.
                    shopCategoriesResponseStack.pop();
                    if (!shopCategoriesResponseStack.isEmpty()) {
                        ShopCategoriesResponse shopCategoriesResponse = shopCategoriesResponseStack.peek();
                        if (shopCategoriesResponse.getCategories().size() == 0)
                            linearNoItem.setVisibility(View.VISIBLE);
                        else
                            linearNoItem.setVisibility(View.GONE);
                        adapterCategories.addItems(shopCategoriesResponse.getCategories());
                    }

                }

                // Going back from the root level empties titleStack, so [root] becomes [] and the
                // dialog closes.
                if (titleStack.size() == 0) {
                    dismiss();
                }
            }
        });
    }


    /**
     * Shows the spinner and sends a GET to the endpoint chosen by isShop, with the parent id
     * carried in a ShopCategoriesRequest; on success it pushes the parsed level and hands its
     * categories to the adapter.
     */
    private void requestSubCategories(@Nullable Integer id) {
        prgLoading.setVisibility(View.VISIBLE);
        String url;
        if (isShop)
            url = Endpoints.BASE_URL_SHOP_CATEGORIES;
        else
            url = Endpoints.BASE_URL_SHOP_PRODUCTS_CATEGORIES;
        VolleyRequestController volleyRequestController = new VolleyRequestController(context, Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        prgLoading.setVisibility(View.INVISIBLE);
                        shopCategoriesResponse = DataParser.fromJson(response, ShopCategoriesResponse.class);
                        shopCategoriesResponseStack.push(shopCategoriesResponse);
                        // An empty category list shows the no-items view; otherwise that view is
                        // hidden.
                        if (shopCategoriesResponse.getCategories().size() == 0)
                            linearNoItem.setVisibility(View.VISIBLE);
                        else
                            linearNoItem.setVisibility(View.GONE);
                        adapterCategories.addItems(shopCategoriesResponse.getCategories());

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure nothing is pushed, the spinner is hidden and a subcategory title
                // pushed for this request is removed.
                prgLoading.setVisibility(View.INVISIBLE);
                // The title is popped only for subcategory requests (non-null id), so a failed
                // root request keeps the root title.
                if (id != null && !titleStack.empty()) {
                    titleStack.pop();
                    if (!titleStack.empty())
                        tvTitle.setText(titleStack.peek());
                }
            }
        });
        ShopCategoriesRequest request = new ShopCategoriesRequest();
        request.setParentId(id);
        volleyRequestController.setParameters(request);
        volleyRequestController.start();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }


    public void setCategorySelectListener(CategorySelectListener categorySelectListener) {
        this.categorySelectListener = categorySelectListener;
    }


    public void show() {
        alertDialog.show();
    }


    /**
     * Called with the id and title of the category chosen through the adapter's onSelect.
     */
    public interface CategorySelectListener {
        void onCategorySelect(int id, String title);
    }
}
