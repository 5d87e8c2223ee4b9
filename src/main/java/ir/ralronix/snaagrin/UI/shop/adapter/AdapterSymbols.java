/*
 * Shows shop symbol images in a RecyclerView. Each image is loaded twice from the same URL: once
 * straight into the ImageView, and once as a bitmap whose measured size sets the view's layout
 * params to 100dp tall, with the width kept in proportion. Tapping a symbol opens its link with an
 * ACTION_VIEW intent, or shows a toast if no app can handle it.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.shop_rules.model.ShopRulesResponse;
import ir.ralronix.snaagrin.helper.MathHelper;

import java.util.List;

public class AdapterSymbols extends RecyclerView.Adapter<AdapterSymbols.ViewHolder> {
    private String TAG = AdapterSymbols.class.getName();
    private List<ShopRulesResponse.Data.Symbols> list;
    /**
     * Captured in onAttachedToRecyclerView; the holder's onClick uses it to smooth-scroll.
     */
    private RecyclerView parentRecycler;

    public AdapterSymbols(List<ShopRulesResponse.Data.Symbols> list) {
        this.list = list;

    }

    /**
     * Appends to the shared list and redraws every row.
     */
    public void addItems(List<ShopRulesResponse.Data.Symbols> list) {
        this.list.addAll(list);
        notifyItemInserted(this.list.size());
        notifyDataSetChanged();
    }

    /**
     * Guarded against a null list, unlike the other members that read it.
     */
    public void clearAll() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parentRecycler = recyclerView;
    }

    @Override
    public void onBindViewHolder(final AdapterSymbols.ViewHolder holder, int position) {
        // The context is taken from the item view, which is why the constructor needs none.
        final Context context = holder.itemView.getContext();

        final ShopRulesResponse.Data.Symbols symbols = list.get(position);


        Glide.with(context).load("https://app.example" + symbols.getPicture()).into(holder.image);

        // scale the symbol to 100dp height, keeping its aspect ratio
        if (holder.sizeTarget != null) {
            // Cancels the previous bind's bitmap load so a late result for an earlier symbol
            // cannot resize this recycled view.
            Glide.clear(holder.sizeTarget);
        }
        // The target is stored on the holder at the same time it is passed in, so the next bind of
        // this holder can clear it.
        Glide.with(context).load("https://app.example" + symbols.getPicture())
                .asBitmap()
                .into(holder.sizeTarget = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        Log.d(TAG, "onResourceReady: " + resource.getWidth() + "_" + resource.getHeight());

                        float targetHeight = MathHelper.convertDipToPixels(100);

                        float width = resource.getWidth();
                        float height = resource.getHeight();

                        // Width scales by the same factor as height. For example, a 300x150 bitmap
                        // with targetHeight at 300 px gives 600x300.
                        int widthD = (int) (width * targetHeight / height);
                        int heightD = (int) targetHeight;

                        // The width and height are truncated to whole pixels.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widthD, heightD);
                        holder.image.setLayoutParams(layoutParams);

                    }
                });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only ActivityNotFoundException is caught; it covers a link that no installed app
                // can open.
                String url = symbols.getLink();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                try {
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "خطایی رخ داده است", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_symbols, parent, false);

        return new ViewHolder(v);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        /**
         * The bitmap load in flight for this holder, kept so it can be cancelled on rebind.
         */
        SimpleTarget<Bitmap> sizeTarget;

        private ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageSymbol);
        }

        @Override
        public void onClick(View view) {
            parentRecycler.smoothScrollToPosition(getAdapterPosition());
        }
    }
}
