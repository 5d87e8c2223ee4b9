/*
 * Binds a shop owner's product list to a RecyclerView grid and, for each product, shows its price
 * with any discount, a stock warning and a status overlay. As the user scrolls, it pages in more
 * items. The constructor attaches a scroll listener that calls the LoadMoreData callback once and
 * then stays silent until setLoaded is called. Tapping a row or its menu icon opens a menu: a
 * Balloon on API 21 and up, a PopupWindow below that. The menu opens the product view or edit
 * screen, or passes hide, show and delete requests to OnProductClickListener. The owner applies
 * the outcome by calling hideOrShowProduct or removeProduct, which change the status in the shared
 * list and rebind it.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_products.model.ShopProfileAdminProductsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.view.ProductUpdateInfoActivity;
import ir.ralronix.snaagrin.UI.shop.ui.product_profile.view.ProductProfileActivity;
import ir.ralronix.snaagrin.UTILS.GetDisplaySize;
import ir.ralronix.snaagrin.dialogs.DialogMessageConfirm;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * There is a single view type, so onBindViewHolder casts every holder it receives to
 * ViewHolderItem without checking.
 */
public class AdapterShopAdminProducts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private String TAG = AdapterShopAdminProducts.class.getName();
    /**
     * This is the list passed to the constructor, not a copy. addItems, clearAll,
     * hideOrShowProduct and removeProduct change the caller's list in place, and every bind reads
     * from it directly.
     */
    private List<ShopProfileAdminProductsResponse.Products.Data> list;
    private Context mContext;
    /**
     * Must be set before the user can pick hide, show or delete in a menu, because those handlers
     * call it without a null check.
     */
    private OnProductClickListener onProductClickListener;


    /**
     * How close to the end a load is triggered. With 20 items loaded, a load starts once position
     * 15 or later is the last visible one.
     */
    private int visibleThreshold = 5;
    /**
     * Scratch values, overwritten on every scroll event and read only inside the scroll listener.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment a load is requested until setLoaded is called, so a burst of scroll
     * events near the end asks for at most one page.
     */
    private boolean loading;
    /**
     * Optional. When it is null, reaching the end still sets loading to true, so a listener set
     * later is not called until setLoaded clears the flag.
     */
    private LoadMoreData onLoadMoreListener;

    /**
     * Load-more paging works only if the RecyclerView already has a GridLayoutManager when the
     * adapter is built. With any other layout manager, or none, the scroll listener is never added
     * and onLoadMore is never called.
     */
    public AdapterShopAdminProducts(Context context, List<ShopProfileAdminProductsResponse.Products.Data> items, RecyclerView recyclerView) {
        list = items;
        mContext = context;

        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            // Read again on every scroll because the count grows each time a page
                            // is appended.
                            totalItemCount = layoutManager.getItemCount();
                            lastVisibleItem = layoutManager
                                    .findLastVisibleItemPosition();
                            // Example: with 20 items and last visible position 15, the check is 20
                            // <= 20, so a load fires; at position 14 it does not. The check also
                            // runs on upward scrolls, so only the loading flag stops repeated
                            // requests.
                            if (!loading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                // End has been reached
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }
                                // Stays true until the owner calls setLoaded once the new page has
                                // arrived or the load has ended.
                                loading = true;
                            }
                        }
                    });

        }
    }

    /**
     * Appends the page to the shared list and redraws every row. The full notifyDataSetChanged is
     * what refreshes the view, so callers need not notify the adapter again.
     */
    public void addItems(ArrayList<ShopProfileAdminProductsResponse.Products.Data> newItems) {
        list.addAll(newItems);
        notifyItemInserted(list.size());
        notifyDataSetChanged();

    }

    /**
     * Empties the shared list itself, so the caller's reference to the list becomes empty as well.
     */
    public void clearAll() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the first item whose id equals productId and sets its status, then rebinds it; an
     * unknown id changes nothing. Integer.equals is used, so a null productId matches no item. The
     * new status drives both the overlay chosen in onBindViewHolder and whether the menu offers
     * hide or show next time.
     */
    public void hideOrShowProduct(Integer productId, boolean hide) {
        int i = 0;
        for (ShopProfileAdminProductsResponse.Products.Data data : list) {
            if (data.getId().equals(productId)) {
                // hide true stores "hidden" and false stores "confirmed". These are the two
                // statuses the menu's hide action accepts, so the item can be toggled back.
                data.setStatus(hide == true ? "hidden" : "confirmed");
                notifyItemChanged(i);
                notifyDataSetChanged();
                break;
            }
            i++;
        }
    }

    /**
     * Every view state is set on each bind, in both branches of each check, because holders are
     * reused. A recycled row would otherwise keep the previous product's visibility, text or
     * overlay.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShopProfileAdminProductsResponse.Products.Data product = list.get(position);
        ViewHolderItem viewHolderItem = (ViewHolderItem) holder;

        // A discount is shown only when cost_with_discount is positive. Null or zero falls through
        // to the plain-price branch, which shows cost alone.
        Integer costNormal = product.getCost();
        if (product.getCost_with_discount() != null && product.getCost_with_discount() > 0) {
            Integer costDiscount = product.getCost_with_discount();
            // Fraction taken off the normal price, truncated to a whole percent by the int cast
            // below. Example: cost 300 with discount 199 gives 101 / 300 = 0.336, which is shown
            // as 33.
            float off = ((float) (costNormal - costDiscount) / costNormal);
            viewHolderItem.tvPrice.setVisibility(View.VISIBLE);
            viewHolderItem.tvPercentProduct.setVisibility(View.VISIBLE);
            viewHolderItem.tvPercentProduct.setText("%" + ((int) (off * 100)) + " تخفیف ");
            // The strike-through flag is ORed onto the existing paint flags and is not removed in
            // the other branch; that branch makes tvPrice invisible instead.
            viewHolderItem.tvPrice.setPaintFlags(viewHolderItem.tvPrice.getPaintFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolderItem.tvPrice.setText(FinanceHelper.convertMoneyToWithComma(costNormal + ""));
            viewHolderItem.tvPriceWithDiscount.setText(FinanceHelper.convertMoneyToWithComma(costDiscount + ""));
        } else {
            // INVISIBLE keeps the space of the old-price and percent views, so a row's layout does
            // not shift between products with and without a discount.
            viewHolderItem.tvPrice.setVisibility(View.INVISIBLE);
            viewHolderItem.tvPercentProduct.setVisibility(View.INVISIBLE);
            viewHolderItem.tvPriceWithDiscount.setText(FinanceHelper.convertMoneyToWithComma(costNormal + ""));
        }

        // The picture path from the response is appended to a fixed host prefix to form the full
        // image URL that Glide loads into the logo view.
        viewHolderItem.tvTitle.setText(product.getName());
        Glide.with(mContext)
                .load("https://shop.example" + product.getPicture())
                .into(viewHolderItem.imageViewLogo);

        // The cast requires mContext to be an Activity; any other Context throws
        // ClassCastException on the first bind. The item width and height come from GetDisplaySize
        // with the arguments shown.
        GetDisplaySize displaySize = new GetDisplaySize((Activity) mContext, 2, 0, 4, 4);

        // Replaces the image's layout params on every bind, so its size always follows the
        // computed width and height instead of the XML values.
        CoordinatorLayout.LayoutParams layoutParams =
                new CoordinatorLayout.LayoutParams(displaySize.getWidthItem(), displaySize.getHeightItem());
        viewHolderItem.imageViewLogo.setLayoutParams(layoutParams);

        // Stock label rules: null hides the label; 0 shows the out-of-stock text; 1 to 4, and any
        // negative value, shows a text with the remaining count; 5 or more clears and hides it.
        // Example: stock 3 takes the second branch and puts 3 into the message.
        Integer productCount = product.getStock_quantity();
        if (productCount != null && product.getStock_quantity() == 0) {
            viewHolderItem.tvStockQuantity.setVisibility(View.VISIBLE);
            viewHolderItem.tvStockQuantity.setText("اتمام موجودی");
        } else if (product.getStock_quantity() != null && product.getStock_quantity() < 5) {
            if (product.getStock_quantity() != null && product.getStock_quantity() == 0) {
                viewHolderItem.tvStockQuantity.setText("اتمام موجودی");
            } else {
                viewHolderItem.tvStockQuantity.setText("فقط " + product.getStock_quantity() + " مورد باقی مانده است.");
            }
            viewHolderItem.tvStockQuantity.setVisibility(View.VISIBLE);
        } else {
            // Clears the text and uses GONE so the label takes no space in rows with enough stock.
            viewHolderItem.tvStockQuantity.setText("");
            viewHolderItem.tvStockQuantity.setVisibility(View.GONE);
        }

        viewHolderItem.imageMenuProduct.setOnClickListener(new View.OnClickListener() {
            // Products marked deleted ignore menu taps. Any other status gets the four actions:
            // view, edit, hide or show, and delete.
            @Override
            public void onClick(View view) {
                if (product.getStatus().equals("deleted"))
                    return;

                // The Balloon is used from API 21 (Lollipop) up. Older devices get a PopupWindow
                // built from a separate layout that has its own close button.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    final View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_shop_product_ballon, null);
                    LinearLayout linearShow = contentView.findViewById(R.id.linearShow);
                    LinearLayout linearEdit = contentView.findViewById(R.id.linearEdit);
                    LinearLayout linearHide = contentView.findViewById(R.id.linearHide);
                    LinearLayout linearDelete = contentView.findViewById(R.id.linearDelete);

                    // Built fresh on every tap with a white background and the arrow on the bottom
                    // edge, so each menu uses the product captured by this bind.
                    final Balloon balloon = new Balloon.Builder(mContext)
                            .setLayout(contentView)
                            .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                            .setArrowOrientation(ArrowOrientation.BOTTOM)
                            .setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite))
                            .build();
                    // Dismisses the menu, then opens the product page with the product id and the
                    // is_from_admin flag set to true.
                    linearShow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            balloon.dismiss();
                            Intent intent = new Intent(mContext, ProductProfileActivity.class);
                            intent.putExtra("product_id", product.getId());
                            intent.putExtra("is_from_admin", true);
                            mContext.startActivity(intent);
                        }
                    });
                    // Dismisses the menu, then opens the update screen for this product id.
                    linearEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            balloon.dismiss();
                            Intent intent = new Intent(mContext, ProductUpdateInfoActivity.class);
                            intent.putExtra("product_id", product.getId());
                            mContext.startActivity(intent);
                        }
                    });
                    // Only confirmed and hidden products can toggle: a hidden product sends
                    // hide=false and a confirmed one sends hide=true, and any other status shows a
                    // toast. The status is not changed here; the row updates when the owner calls
                    // hideOrShowProduct.
                    linearHide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (product.getStatus().equals("confirmed") || product.getStatus().equals("hidden")) {
                                onProductClickListener.onProductHideOrShow(product.getId(), product.getStatus().equals("hidden") == true ? false : true);
                            } else {
                                Toast.makeText(mContext, "امکان مخفی/عدم مخفی کردن در این وضعیت وجود ندارد.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // The delete request goes out only after the danger dialog is confirmed, and
                    // cancel just closes the dialog. The row turns to deleted only when the owner
                    // later calls removeProduct.
                    linearDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            balloon.dismiss();
                            DialogMessageConfirm dialogMessageConfirm = new DialogMessageConfirm(mContext, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_DANGER);
                            dialogMessageConfirm.setTitle("حذف محصول")
                                    .setDescription("آیا میخواهید محصول"+" '"+product.getName()+"' "+"را حذف کنید؟");
                            dialogMessageConfirm.setConfirmText("حذف");
                            dialogMessageConfirm.setCancelText("خیر");
                            dialogMessageConfirm.setOnCancelClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogMessageConfirm.dismiss();
                                        }
                                    })
                                    .setOnConfirmClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogMessageConfirm.dismiss();
                                            onProductClickListener.onProductDelete(product.getId());
                                        }
                                    }).show();
                        }
                    });
                    // The balloon is aligned to the right of the menu icon.
                    balloon.showAlignRight(viewHolderItem.imageMenuProduct);
                } else {
                    final View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_shop_product, null);
                    // The popup is focusable and touchable outside, with a transparent background,
                    // so a tap outside closes it. It is shown centred in the window; the menu icon
                    // supplies only the window token.
                    final PopupWindow popupWindow = new PopupWindow(mContext);

                    popupWindow.setContentView(contentView);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Listeners are attached after show; no tap can reach them before this handler
                    // returns on the main thread.
                    popupWindow.showAtLocation(viewHolderItem.imageMenuProduct, Gravity.CENTER, 0, 0);

                    LinearLayout linearShow = contentView.findViewById(R.id.linearShow);
                    LinearLayout linearEdit = contentView.findViewById(R.id.linearEdit);
                    LinearLayout linearHide = contentView.findViewById(R.id.linearHide);
                    LinearLayout linearDelete = contentView.findViewById(R.id.linearDelete);
                    ImageView imageClose = contentView.findViewById(R.id.imageViewClose);

                    // Only this variant has a close icon; the Balloon has none.
                    imageClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                        }
                    });

                    linearShow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                            Intent intent = new Intent(mContext, ProductProfileActivity.class);
                            intent.putExtra("product_id", product.getId());
                            intent.putExtra("is_from_admin", true);
                            mContext.startActivity(intent);
                        }
                    });
                    linearEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                            Intent intent = new Intent(mContext, ProductUpdateInfoActivity.class);
                            intent.putExtra("product_id", product.getId());
                            mContext.startActivity(intent);
                        }
                    });
                    // Same rule as the Balloon menu: only confirmed or hidden products toggle, and
                    // the popup stays open after the request is sent.
                    linearHide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (product.getStatus().equals("confirmed") || product.getStatus().equals("hidden")) {
                                onProductClickListener.onProductHideOrShow(product.getId(), product.getStatus().equals("hidden") == true ? false : true);
                            } else {
                                Toast.makeText(mContext, "امکان مخفی/عدم مخفی کردن در این وضعیت وجود ندارد.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // Closes the popup first, then asks for confirmation before reporting the
                    // delete to the listener.
                    linearDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                            DialogMessageConfirm dialogMessageConfirm = new DialogMessageConfirm(mContext, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_DANGER);
                            dialogMessageConfirm.setTitle("حذف محصول")
                                    .setDescription("آیا میخواهید محصول"+" '"+product.getName()+"' "+"را حذف کنید؟");
                            dialogMessageConfirm.setConfirmText("حذف");
                            dialogMessageConfirm.setCancelText("خیر");
                            dialogMessageConfirm.setOnCancelClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogMessageConfirm.dismiss();
                                        }
                                    })
                                    .setOnConfirmClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogMessageConfirm.dismiss();
                                            onProductClickListener.onProductDelete(product.getId());
                                        }
                                    }).show();
                        }
                    });
                }
            }
        });

        viewHolderItem.itemView.setOnClickListener(new View.OnClickListener() {
            // A tap anywhere on the row opens the same menu as the icon. It is still anchored to
            // the menu icon, not the row, and deleted products ignore the tap.
            @Override
            public void onClick(View v) {
                if (product.getStatus().equals("deleted"))
                    return;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    final View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_shop_product_ballon, null);
                    LinearLayout linearShow = contentView.findViewById(R.id.linearShow);
                    LinearLayout linearEdit = contentView.findViewById(R.id.linearEdit);
                    LinearLayout linearHide = contentView.findViewById(R.id.linearHide);
                    LinearLayout linearDelete = contentView.findViewById(R.id.linearDelete);

                    final Balloon balloon = new Balloon.Builder(mContext)
                            .setLayout(contentView)
                            .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                            .setArrowOrientation(ArrowOrientation.BOTTOM)
                            .setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite))
                            .build();
                    linearShow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            balloon.dismiss();
                            Intent intent = new Intent(mContext, ProductProfileActivity.class);
                            intent.putExtra("product_id", product.getId());
                            intent.putExtra("is_from_admin", true);
                            mContext.startActivity(intent);
                        }
                    });
                    linearEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            balloon.dismiss();
                            Intent intent = new Intent(mContext, ProductUpdateInfoActivity.class);
                            intent.putExtra("product_id", product.getId());
                            mContext.startActivity(intent);
                        }
                    });
                    // Hidden sends hide=false and confirmed sends hide=true; every other status
                    // only shows the toast.
                    linearHide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (product.getStatus().equals("confirmed") || product.getStatus().equals("hidden")) {
                                onProductClickListener.onProductHideOrShow(product.getId(), product.getStatus().equals("hidden") == true ? false : true);
                            } else {
                                Toast.makeText(mContext, "امکان مخفی/عدم مخفی کردن در این وضعیت وجود ندارد.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // As with the icon menu, nothing is deleted until the dialog's confirm button
                    // calls onProductDelete.
                    linearDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            balloon.dismiss();
                            DialogMessageConfirm dialogMessageConfirm = new DialogMessageConfirm(mContext, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_DANGER);
                            dialogMessageConfirm.setTitle("حذف محصول")
                                    .setDescription("آیا میخواهید محصول"+" '"+product.getName()+"' "+"را حذف کنید؟");
                            dialogMessageConfirm.setConfirmText("حذف");
                            dialogMessageConfirm.setCancelText("خیر");
                            dialogMessageConfirm.setOnCancelClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogMessageConfirm.dismiss();
                                        }
                                    })
                                    .setOnConfirmClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogMessageConfirm.dismiss();
                                            onProductClickListener.onProductDelete(product.getId());
                                        }
                                    }).show();
                        }
                    });
                    // Anchored to the menu icon so both tap paths show the balloon in the same
                    // place.
                    balloon.showAlignRight(viewHolderItem.imageMenuProduct);
                } else {
                    final View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_shop_product, null);
                    final PopupWindow popupWindow = new PopupWindow(mContext);

                    popupWindow.setContentView(contentView);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Shown centred in the window, as in the icon-tap path.
                    popupWindow.showAtLocation(viewHolderItem.imageMenuProduct, Gravity.CENTER, 0, 0);

                    LinearLayout linearShow = contentView.findViewById(R.id.linearShow);
                    LinearLayout linearEdit = contentView.findViewById(R.id.linearEdit);
                    LinearLayout linearHide = contentView.findViewById(R.id.linearHide);
                    LinearLayout linearDelete = contentView.findViewById(R.id.linearDelete);
                    ImageView imageClose = contentView.findViewById(R.id.imageViewClose);

                    imageClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                        }
                    });

                    linearShow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                            Intent intent = new Intent(mContext, ProductProfileActivity.class);
                            intent.putExtra("product_id", product.getId());
                            intent.putExtra("is_from_admin", true);
                            mContext.startActivity(intent);
                        }
                    });
                    linearEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                            Intent intent = new Intent(mContext, ProductUpdateInfoActivity.class);
                            intent.putExtra("product_id", product.getId());
                            mContext.startActivity(intent);
                        }
                    });
                    // Same toggle rule as the other three menu variants.
                    linearHide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (product.getStatus().equals("confirmed") || product.getStatus().equals("hidden")) {
                                onProductClickListener.onProductHideOrShow(product.getId(), product.getStatus().equals("hidden") == true ? false : true);
                            } else {
                                Toast.makeText(mContext, "امکان مخفی/عدم مخفی کردن در این وضعیت وجود ندارد.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // The product is reported for deletion only after confirmation; cancel leaves
                    // everything unchanged.
                    linearDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                            DialogMessageConfirm dialogMessageConfirm = new DialogMessageConfirm(mContext, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_DANGER);
                            dialogMessageConfirm.setTitle("حذف محصول")
                                    .setDescription("آیا میخواهید محصول"+" '"+product.getName()+"' "+"را حذف کنید؟");
                            dialogMessageConfirm.setConfirmText("حذف");
                            dialogMessageConfirm.setCancelText("خیر");
                            dialogMessageConfirm.setOnCancelClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogMessageConfirm.dismiss();
                                        }
                                    })
                                    .setOnConfirmClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogMessageConfirm.dismiss();
                                            onProductClickListener.onProductDelete(product.getId());
                                        }
                                    }).show();
                        }
                    });
                }
            }
        });

        // Only the overlay for hidden, deleted, waiting or rejected is made visible. Any other
        // status, confirmed included, hides all four. Each branch sets all four views because
        // holders are recycled.
        if (product.getStatus().equals("hidden")) {
            viewHolderItem.relativeHide.setVisibility(View.VISIBLE);
            viewHolderItem.relativeDelete.setVisibility(View.GONE);
            viewHolderItem.relativeWaiting.setVisibility(View.GONE);
            viewHolderItem.relativeRejected.setVisibility(View.GONE);
        } else if (product.getStatus().equals("deleted")) {
            viewHolderItem.relativeDelete.setVisibility(View.VISIBLE);
            viewHolderItem.relativeHide.setVisibility(View.GONE);
            viewHolderItem.relativeWaiting.setVisibility(View.GONE);
            viewHolderItem.relativeRejected.setVisibility(View.GONE);
        } else if (product.getStatus().equals("waiting")) {
            viewHolderItem.relativeWaiting.setVisibility(View.VISIBLE);
            viewHolderItem.relativeDelete.setVisibility(View.GONE);
            viewHolderItem.relativeHide.setVisibility(View.GONE);
            viewHolderItem.relativeRejected.setVisibility(View.GONE);
        } else if (product.getStatus().equals("rejected")) {
            viewHolderItem.relativeRejected.setVisibility(View.VISIBLE);
            viewHolderItem.relativeHide.setVisibility(View.GONE);
            viewHolderItem.relativeDelete.setVisibility(View.GONE);
            viewHolderItem.relativeWaiting.setVisibility(View.GONE);
        } else {
            //confirmed
            viewHolderItem.relativeHide.setVisibility(View.GONE);
            viewHolderItem.relativeDelete.setVisibility(View.GONE);
            viewHolderItem.relativeWaiting.setVisibility(View.GONE);
            viewHolderItem.relativeRejected.setVisibility(View.GONE);
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_shop_admin_products, parent, false);
        return new ViewHolderItem(view);

    }

    /**
     * Looks up the row's views once when the holder is created, so binding does no findViewById
     * calls.
     */
    private class ViewHolderItem extends RecyclerView.ViewHolder {

        TextView tvStockQuantity, tvPrice, tvPriceWithDiscount, tvTitle, tvPercentProduct;
        ImageView imageViewLogo, imageMenuProduct;
        RelativeLayout relativeHide, relativeDelete, relativeWaiting, relativeRejected;

        private ViewHolderItem(View view) {
            super(view);
            tvStockQuantity = view.findViewById(R.id.tvStockQuantity);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvPriceWithDiscount = view.findViewById(R.id.tvPriceWithDiscount);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvPercentProduct = view.findViewById(R.id.tvPercentProduct);
            imageViewLogo = view.findViewById(R.id.imageViewLogo);
            imageMenuProduct = view.findViewById(R.id.imageMenuProduct);
            relativeHide = view.findViewById(R.id.relativeHide);
            relativeDelete = view.findViewById(R.id.relativeDelete);
            relativeWaiting = view.findViewById(R.id.relativeWaiting);
            relativeRejected = view.findViewById(R.id.relativeRejected);
        }
    }


    /**
     * Marks the first item with this id as deleted instead of removing it. The row stays in place
     * with the deleted overlay and stops responding to taps. getId() is unboxed to compare with
     * the int argument.
     */
    public void removeProduct(int productId) {
        int i = 0;
        for (ShopProfileAdminProductsResponse.Products.Data data : list) {
            if (data.getId() == productId) {
                data.setStatus("deleted");
                notifyItemChanged(i);
                notifyDataSetChanged();
                break;
            }
            i++;
        }
    }

    /**
     * Must be called after each page arrives or a load ends; otherwise loading stays true and no
     * further page is requested.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Can be set after construction; the scroll listener reads this field on each event rather
     * than capturing it.
     */
    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnProductClickListener(OnProductClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }

    /**
     * Implemented by the screen that owns the adapter. The adapter only reports requests; applying
     * their results is left to the implementer.
     */
    public interface OnProductClickListener {
        /**
         * Called only after the user confirms the delete dialog, with the id of the product shown
         * in it.
         */
        void onProductDelete(Integer id);

        /**
         * hide is true to hide and false to show, matching the hide argument of hideOrShowProduct.
         */
        void onProductHideOrShow(Integer id, boolean hide);
    }
}
