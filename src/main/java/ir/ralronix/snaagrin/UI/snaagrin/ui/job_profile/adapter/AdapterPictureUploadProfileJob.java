/*
 * Backs an image-picking grid where each row is either a local picture, a picture already on the
 * server, or a trailing empty slot that asks for a new one. Four lists (list for local Uris,
 * files, urls, ids) are kept index-aligned, and a null in both list and urls marks the empty slot,
 * which stays last while present. addItem and addItemUrl insert before that slot, and removeImage
 * drops one index from all four lists. updateMax then hides or restores the slot, so the grid
 * stops offering it once maxImages pictures are held. Tapping the slot calls IPictureUpload, and
 * deleting a server picture records its id in deleted_ids.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.adapter;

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

public class AdapterPictureUploadProfileJob extends RecyclerView.Adapter<AdapterPictureUploadProfileJob.MyViewHolder> {

    /**
     * Local picture Uris; entry i lines up with entry i of files, urls and ids, and that same
     * index is the adapter position.
     */
    private List<Uri> list;
    private List<File> files;
    private List<String> urls;
    private List<Integer> ids;
    /**
     * Server ids of remote pictures the user deleted, read by the caller through getDeleted_ids;
     * removing a local picture adds nothing here.
     */
    private List<Integer> deleted_ids;
    private String TAG = AdapterPictureUploadProfileJob.class.getName();
    private IPictureUpload iPictureUpload;
    /**
     * updateMax compares against whatever value is set at the moment of each add or remove.
     */
    private int maxImages = 100;

    /**
     * Keeps the caller's list rather than copying it and appends the null placeholder to it and to
     * each parallel list, so the caller's list also gains the empty slot.
     */
    public AdapterPictureUploadProfileJob(List<Uri> list) {
        this.list = list;
        urls = new ArrayList<>();
        files = new ArrayList<>();
        deleted_ids = new ArrayList<>();
        ids = new ArrayList<>();
        this.list.add(null);
        files.add(null);
        urls.add(null);
        ids.add(null);
    }

    /**
     * Removes one position from all four lists so they stay aligned, rebinds every row, then lets
     * updateMax restore the empty slot if the grid had been full.
     */
    private void removeImage(int position) {
        list.remove(position);
        files.remove(position);
        urls.remove(position);

        ids.remove(position);
        notifyDataSetChanged();
        updateMax(true);
    }

    /**
     * Keeps the empty slot in step with the cap. With maxImages 3, adding the third picture gives
     * four entries, so index 3 (the slot) is dropped and three pictures show. Removing one from a
     * full grid of three leaves two, which equals maxImages - 1; the last entry is then a picture,
     * so a fresh null slot is appended.
     */
    private void updateMax(boolean remove) {
        Log.d(TAG, "updateMax: " + maxImages);
        Log.d(TAG, "updateMax: " + getItemCount());

        if (getItemCount() == maxImages + 1) {
            list.remove(maxImages);
            urls.remove(maxImages);
            ids.remove(maxImages);
            files.remove(maxImages);
        } else if (remove && getItemCount() == maxImages - 1) {
            // The last entry is already the empty slot, so appending here would create a second
            // one.
            if (list.get(list.size() - 1) == null && urls.get(urls.size() - 1) == null) {

            } else {
                list.add(null);
                files.add(null);
                urls.add(null);
                ids.add(null);
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Inserts a local picture just before the empty slot, with null id and url so the row binds as
     * local, then checks the cap.
     */
    public void addItem(Uri uri, File file) {
        int index = list.size() - 1;
        list.add(index, uri);
        files.add(index, file);
        ids.add(index, null);
        urls.add(index, null);
        notifyItemInserted(list.size());
        notifyDataSetChanged();

        updateMax(false);
    }

    /**
     * Inserts a server picture before the empty slot; list and files get null so onBindViewHolder
     * takes the url branch, and the id is kept for deletion.
     */
    public void addItemUrl(String url, int id) {
        int index = list.size() - 1;
        list.add(index, null);
        files.add(index, null);
        ids.add(index, id);
        urls.add(index, url);
        notifyItemInserted(list.size());
        notifyDataSetChanged();

        updateMax(false);
    }

    public List<Integer> getDeleted_ids() {
        return deleted_ids;
    }

    /**
     * Returns the live list, which holds null for server pictures and for the empty slot, so
     * callers must skip nulls.
     */
    public List<File> getFiles() {
        return files;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Picks the row look by checking list first, then urls; an entry with neither is the empty
     * slot. Listeners capture the bind-time position, which stays valid because every change calls
     * notifyDataSetChanged and rebinds the rows. Any exception while binding is printed, and the
     * row keeps whatever it showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        try {


            if (list.get(position) != null) {
                Log.e(TAG, "onBindViewHolder: list.get(position) != null");
                holder.imageView.setVisibility(View.GONE);
                holder.imageViewPicture.setVisibility(View.VISIBLE);
                holder.imageViewPicture.setImageURI(list.get(position));
                holder.imageViewDelete.setVisibility(View.VISIBLE);
                holder.imageViewDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeImage(position);
                    }
                });
                // The empty listener replaces one left over from when this recycled view showed
                // the empty slot.
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else if (urls.get(position) != null) {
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
                        // The server id is recorded before the row is removed, because removeImage
                        // discards the id at this position.
                        deleted_ids.add(ids.get(position));
                        removeImage(position);
                    }
                });

            } else {
                // Empty slot: only the add icon shows, with the picture and delete button hidden.
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageViewPicture.setVisibility(View.GONE);
                holder.imageViewDelete.setVisibility(View.GONE);
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e(TAG, "onClick: Clicked 1 ");
                        if (list.get(position) == null || urls.get(position) == null) {
                            // list.size() counts the slot too, so with maxImages 3 and two
                            // pictures the size is 3 and the picker opens; a larger size shows the
                            // toast with the cap.
                            if (list.size() <= maxImages) {
                                Log.e(TAG, "onClick: Clicked 2 ");
                                // iPictureUpload must have been set through setiPictureUpload
                                // before the slot is tapped.
                                iPictureUpload.onPictureClick();
                            } else {
                                Log.e(TAG, "onClick: Clicked 3");
                                Toast.makeText(holder.itemView.getContext(), "شما مجاز به انتخاب حداکثر " + maxImages + " تصویر هستید.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_profile_job_picture_upload, parent, false);
        return new MyViewHolder(view);

    }

    /**
     * Holds the picture, add icon, delete button and card views of one row, looked up once per
     * inflated layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewPicture, imageView, imageViewDelete;
        private CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageViewPicture = itemView.findViewById(R.id.imageViewPicture);
            imageView = itemView.findViewById(R.id.imageView);
            imageViewDelete = itemView.findViewById(R.id.imageViewDelete);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    public void setiPictureUpload(IPictureUpload iPictureUpload) {
        this.iPictureUpload = iPictureUpload;
    }

    public interface IPictureUpload{
        void onPictureClick();
    }
}
