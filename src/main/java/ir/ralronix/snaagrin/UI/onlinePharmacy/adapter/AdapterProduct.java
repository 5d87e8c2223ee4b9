/*
 * Shows products in a list with price, title and picture, and opens PharmacyProductActivity for a
 * tapped item. Paging runs through a scroll listener that the constructor installs. When the last
 * visible row comes within five of the end, the listener calls the LoadMoreData listener once and
 * sets a loading flag. That flag blocks further calls until the owner adds the next page with
 * addItem and calls setLoaded.
 */
package ir.ralronix.snaagrin.UI.onlinePharmacy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.onlinePharmacy.activity.PharmacyProductActivity;
import ir.ralronix.snaagrin.data.ApiModels.pharmacy.pharmacy_products.PharmacyProductResponse;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.List;

public class AdapterProduct extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private String TAG = AdapterProduct.class.getName();
	private LoadMoreData onLoadMoreListener;
	private boolean loading;
	private int lastVisibleItem;
	private int totalItemCount;
	/**
	 * Number of rows from the end at which the next page is asked for.
	 */
	private int visibleThreshold = 5;
	private RecyclerView recyclerView;
	private List<PharmacyProductResponse.ProductsClass.Products> list;
	private Context context;

	public AdapterProduct(Context context, List<PharmacyProductResponse.ProductsClass.Products> list, RecyclerView recyclerView) {
		this.list = list;
		this.context = context;
		this.recyclerView = recyclerView;

		// Only linear layouts get a scroll listener, and grid layouts count because they extend
		// LinearLayoutManager. With any other layout manager, load-more never fires.
		if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
			final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);

					totalItemCount = layoutManager.getItemCount();
					lastVisibleItem = layoutManager.findLastVisibleItemPosition();
					// Example: 20 items with last visible position 15 gives 20 <= 20, so a page is
					// requested. At position 14 the test is 20 <= 19 and nothing happens.
					if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
						if (onLoadMoreListener != null) {
							onLoadMoreListener.onLoadMore();
						}
						// Set even when no listener is registered, so the owner must still call
						// setLoaded before another request can fire.
						loading = true;
					}
				}
			});
		}
	}

	public void addItem(PharmacyProductResponse.ProductsClass.Products data) {
		list.add(data);
		notifyItemInserted(list.size() - 1);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public void clearAllData() {
		// Leaves the loading flag unchanged.
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Any exception while binding is only printed, which leaves the row partly filled.
		try {
			final Context itemContext = holder.itemView.getContext();
			MyViewHolder myViewHolder = (AdapterProduct.MyViewHolder) holder;
			final PharmacyProductResponse.ProductsClass.Products product = list.get(position);
			myViewHolder.tvPrice.setText(FinanceHelper.convertMoneyToWithComma(product.getPrice()+""));
			myViewHolder.tvTitle.setText("" + product.getTitle());
			// Picture paths are relative, so the fixed shop host is prepended.
			Glide.with(itemContext).load("https://pharmacy-shop.example" + product.getPicture()).into(myViewHolder.imageView);
			myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(itemContext,PharmacyProductActivity.class);
					// The key matches the extra that PharmacyProductActivity reads as the product
					// id.
					intent.putExtra("id",product.getId());
					itemContext.startActivity(intent);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View v;
		v = LayoutInflater.from(viewGroup.getContext()).
				inflate(R.layout.list_pharmacy_product, viewGroup, false);

		return new AdapterProduct.MyViewHolder(v);

	}


	public void setLoaded() {
		loading = false;
	}

	public void setOnLoadMoreListener(LoadMoreData listener) {
		this.onLoadMoreListener = listener;
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		private TextView tvTitle;
		private TextView tvPrice;
		private ImageView imageView;

		public MyViewHolder(View itemView) {
			super(itemView);
			tvTitle = itemView.findViewById(R.id.tvTitle);
			tvPrice = itemView.findViewById(R.id.tvPrice);
			imageView = itemView.findViewById(R.id.imageView);
		}
	}
}
