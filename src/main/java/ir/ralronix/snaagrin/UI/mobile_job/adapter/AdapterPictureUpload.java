/*
 * Manages a grid of picture slots. Each row is a locally picked image, an image already on the
 * server, or a trailing add-slot that asks the host to pick another picture. Four parallel lists
 * share one index per row: list holds the local Uri, files its File, urls the remote address and
 * ids its server id, and the add-slot is null in all four. addItem and addItemUrl insert just
 * before the add-slot and removeImage drops a row. After each change, updateMax hides or restores
 * the add-slot so the row count stays within maxImages. The user's removals of remote rows are
 * collected in deleted_ids for the caller.
 */
package ir.ralronix.snaagrin.UI.mobile_job.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdapterPictureUpload extends RecyclerView.Adapter<AdapterPictureUpload.MyViewHolder> {

    private String TAG = AdapterPictureUpload.class.getName();
    /**
     * Row source for getItemCount; a null entry here means the row is either remote or the
     * add-slot, which urls tells apart.
     */
    private List<Uri> list;
    private List<String> urls;
    private List<File> files;
    /**
     * Server ids of remote images the user removed, in removal order; read through getDeleted_ids.
     */
    private List<Integer> deleted_ids;
    private List<Integer> ids;
    /**
     * Upper bound on picture rows; set it before adding items, since updateMax compares the count
     * against it only when a row is added or removed.
     */
    private int maxImages = 100;


    public AdapterPictureUpload(List<Uri> list) {
        this.list = list;
        this.urls = new ArrayList<>();
        this.files = new ArrayList<>();
        this.deleted_ids = new ArrayList<>();
        this.ids = new ArrayList<>();
        // The add-slot is appended to the caller's own list object, so that list gains one null
        // entry in place.
        list.add(null);
        this.files.add(null);
        this.urls.add(null);
        this.ids.add(null);
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    public void addItem(Uri uri, File file) {
        // Inserting at size - 1 keeps the add-slot last; with rows [a, slot] the new image lands
        // at index 1, giving [a, b, slot].
        int position = list.size() - 1;
        list.add(position, uri);
        files.add(position, file);
        ids.add(position, null);
        urls.add(position, null);
        notifyItemInserted(list.size());
        notifyDataSetChanged();
        // Passing false means an add can only drop the add-slot here, never restore it.
        updateMax(false);
    }

    public void addItemUrl(String url, int id) {
        int position = list.size() - 1;
        list.add(position, null);
        files.add(position, null);
        ids.add(position, id);
        urls.add(position, url);
        notifyItemInserted(list.size());
        notifyDataSetChanged();
        updateMax(false);
    }

    private void updateMax(boolean add) {
        Log.d(TAG, "updateMax: " + maxImages);
        Log.d(TAG, "updateMax: " + getItemCount());
        // Reaching maxImages + 1 rows means the images fill maxImages slots and the add-slot sits
        // at index maxImages, so that index is removed from all four lists; with maxImages 3, [a,
        // b, c, slot] becomes [a, b, c].
        if (getItemCount() == maxImages + 1) {
            list.remove(maxImages);
            urls.remove(maxImages);
            ids.remove(maxImages);
            files.remove(maxImages);
        } else if (add && getItemCount() == maxImages - 1) {
            if (list.get(list.size() - 1) != null || urls.get(urls.size() - 1) != null) {
                list.add(null);
                files.add(null);
                urls.add(null);
                ids.add(null);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, which holds null for the add-slot and for every remote row, so
     * callers must skip nulls.
     */
    public List<File> getFiles() {
        return files;
    }

    private void removeImage(int position) {
        list.remove(position);
        files.remove(position);
        urls.remove(position);
        ids.remove(position);
        // Rebinding every row also refreshes the positions captured by the delete and card
        // listeners, which shift after a removal.
        notifyDataSetChanged();
        updateMax(true);
    }

    public List<Integer> getDeleted_ids() {
        return deleted_ids;
    }

    @NonNull
    @Override
    public AdapterPictureUpload.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_mobile_job_picture_upload, parent, false);
        return (new AdapterPictureUpload.MyViewHolder(view));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterPictureUpload.MyViewHolder holder, int position) {
        try {
            if (list.get(position) != null) {
                Log.e(TAG, "onBindViewHolder: list.get(position) != null");
                holder.imageView.setVisibility(View.GONE);
                holder.imageViewPicture.setVisibility(View.VISIBLE);
                // Cancels any Glide load left on this recycled view so a late remote image cannot
                // replace the local one set next.
                Glide.clear(holder.imageViewPicture);
                holder.imageViewPicture.setImageURI(list.get(position));
                holder.imageViewDelete.setVisibility(View.VISIBLE);
                holder.imageViewDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeImage(position);
                    }
                });
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                if (urls.get(position) != null) {
                    Log.e(TAG, "onBindViewHolder: urls.get(position) != null");
                    holder.imageView.setVisibility(View.GONE);
                    holder.imageViewPicture.setVisibility(View.VISIBLE);
                    Glide.with(holder.itemView.getContext()).load(urls.get(position)).into(holder.imageViewPicture);
                    holder.imageViewDelete.setVisibility(View.VISIBLE);
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    holder.imageViewDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The server id is recorded before the row is removed, while position
                            // still points at it.
                            deleted_ids.add(ids.get(position));
                            removeImage(position);
                        }
                    });
                } else {
                    // Add-slot row: only the placeholder icon shows, the delete button is hidden,
                    // and the card opens the picker.
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.imageViewPicture.setVisibility(View.GONE);
                    holder.imageViewDelete.setVisibility(View.GONE);
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e(TAG, "onClick: Clicked 1 ");
                            if (list.get(position) != null && urls.get(position) != null) {
                                return;
                            }

                            // list.size() counts the add-slot too, so with maxImages 3 and rows
                            // [a, b, slot] the size is 3 and the host is asked to pick; a larger
                            // count shows a toast naming the limit instead.
                            if (list.size() <= maxImages) {
                                Log.e(TAG, "onClick: Clicked 2 ");
                                iPictureUpload.onPictureClick();
                            } else {
                                Log.e(TAG, "onClick: Clicked 3");
                                Toast.makeText(holder.itemView.getContext(), "شما مجاز به انتخاب حداکثر " + maxImages + " تصویر هستید.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView, imageViewPicture, imageViewDelete;
        private CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageViewPicture = itemView.findViewById(R.id.imageViewPicture);
            imageView = itemView.findViewById(R.id.imageView);
            imageViewDelete = itemView.findViewById(R.id.imageViewDelete);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

    public interface IPictureUpload {
        void onPictureClick();
    }

    /**
     * Host callback used by the add-slot; it must be set before the slot is tapped.
     */
    private IPictureUpload iPictureUpload;

    public void setiPictureUpload(IPictureUpload iPictureUpload) {
        this.iPictureUpload = iPictureUpload;
    }


}
