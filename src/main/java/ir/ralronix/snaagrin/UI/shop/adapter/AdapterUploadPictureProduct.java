/*
 * Backs the picture strip of a product form with five parallel lists: local Uri, File, server url,
 * server id and main-picture flag. Every insertion and removal of an entry touches all five, so
 * one index names one picture in each. The constructor puts an empty slot at index 0, which binds
 * as the add tile whose click calls IPictureUpload, and new pictures go in right after it. Taps on
 * a picture hand the live lists and the position to MainPicture, and the getters return the lists
 * themselves.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdapterUploadPictureProduct extends RecyclerView.Adapter<AdapterUploadPictureProduct.MyViewHolder> {
    private IPictureUpload iPictureUpload;
    private List<Uri> list;
    private List<File> files;
    private ArrayList<String> urls;
    /**
     * One flag per slot. getSingleStatusMainPicture reports the first true flag, so slot order
     * decides which picture counts as main when more than one is set.
     */
    private List<Boolean> statusMainPicture;
    private ArrayList<Integer> ids;
    private int insertIndex;
    /**
     * Holds positions recorded by removeImageUrl: nonzero indexes go here, and index 0 goes to
     * idsDeleteWithMainPic, which stays null until then.
     */
    private ArrayList<Integer> idsDeleteWithOutMainPic;
    private Integer idsDeleteWithMainPic = null;
    private MainPicture mainPicture;
    private String TAG = AdapterUploadPictureProduct.class.getName();


    public AdapterUploadPictureProduct(List<Uri> list) {
        this.list = list;
        urls = new ArrayList<>();
        files = new ArrayList<>();
        statusMainPicture = new ArrayList<>();
        ids = new ArrayList<>();
        idsDeleteWithOutMainPic = new ArrayList<>();
        // Slot 0 starts as null in every list and false in the flags, which onBindViewHolder shows
        // as the add tile. The list passed in gets this slot added to it in place.
        this.list.add(null);
        files.add(null);
        urls.add(null);
        ids.add(null);
        statusMainPicture.add(false);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        view = LayoutInflater
                .from(context)
                .inflate(R.layout.list_shop_product_picture_small, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Three cases in order: a local Uri wins, then a server url, and only a slot with neither
        // becomes the add tile. If urls has no entry at this position, the exception is printed
        // and the row keeps what was set so far.
        try {
            if (list.get(position) != null) {
                holder.imageView.setVisibility(View.GONE);
                holder.imageViewPicture.setVisibility(View.VISIBLE);
                holder.imageViewPicture.setImageURI(list.get(position));
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time. Each method that changes the lists
                        // ends in notifyDataSetChanged, which rebinds every row so the captured
                        // value follows inserts and removals.
                        mainPicture.onMainPictureClick(urls,list, position,ids);
                    }
                });
            } else {
                if (urls.get(position) != null) {
                    Log.e(TAG, "onBindViewHolder: 3");
                    holder.imageView.setVisibility(View.GONE);
                    holder.imageViewPicture.setVisibility(View.VISIBLE);
                    // Server urls are stored as paths, and the fixed host is prepended before
                    // Glide loads them.
                    Glide.with(holder.itemView.getContext())
                            .load("https://shop.example" + urls.get(position))
                            .into(holder.imageViewPicture);
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mainPicture.onMainPictureClick(urls,list, position,ids);
                        }
                    });
                } else {
                    Log.e(TAG, "onBindViewHolder: 5");
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.imageViewPicture.setVisibility(View.GONE);
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e(TAG, "onBindViewHolder: 6");
                            // Only the empty slot at position 0 opens the picker; other empty
                            // slots ignore taps.
                            if (position == 0) {
                                if (list.get(position) != null && urls.get(position) != null) {
                                    return;
                                }
                                iPictureUpload.onPictureClick();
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

    public void addItem(Uri data, File file) {
        // With only slot 0 present the insert index is the size, which is 1, and once pictures
        // exist it is forced to 1. Either way the newest picture sits right after the add tile.
        // Example: [add, A, B] plus C gives [add, C, A, B].
        insertIndex = list.size();
        if (list.size()>1){
            insertIndex = 1;
        }
        list.add(insertIndex, data);
        files.add(insertIndex, file);
        ids.add(insertIndex, null);
        urls.add(insertIndex, null);
        statusMainPicture.add(insertIndex,false);
        // Marks the new picture as main but leaves the other flags as they were, so a picture
        // pushed from index 1 to 2 keeps its flag.
        statusMainPicture.set(1,true);

        notifyItemInserted(list.size());
        notifyDataSetChanged();
    }

    public void addItemUrl(String url, Integer id,boolean status) {
        insertIndex = list.size();
        if (list.size()>1){
            insertIndex = 1;
        }
        list.add(insertIndex,null);
        files.add(insertIndex,null);
        ids.add(insertIndex,id);
        urls.add(insertIndex, url);
        statusMainPicture.add(insertIndex,status);

        notifyItemInserted(list.size());
        notifyDataSetChanged();
    }
    public void addStatusMainPicture(int index,boolean status) {
        // Clears every flag first, so afterwards at most index holds true. index must lie within
        // the current slots.
        removeAllStausMainPicture();
        statusMainPicture.set(index,status);
        notifyDataSetChanged();
    }

    public void setiPictureUpload(IPictureUpload iPictureUpload) {
        this.iPictureUpload = iPictureUpload;
    }

    public void setMainPicture(MainPicture mainPicture) {
        this.mainPicture = mainPicture;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageViewPicture, imageView, imageViewDelete, imageViewPictureMain;
        private CoordinatorLayout coordinatorLayout;
        private CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageViewPicture = itemView.findViewById(R.id.imageViewPicture);
            imageView = itemView.findViewById(R.id.imageView);
            cardView = itemView.findViewById(R.id.cardView);
            coordinatorLayout = itemView.findViewById(R.id.coordinator_layout);
        }
    }

    /**
     * Returns the lowest index whose flag is true, or null if none is set. Example: flags [false,
     * true, true] give 1.
     */
    public Integer getSingleStatusMainPicture() {
        for (int i = 0; i < statusMainPicture.size(); i++) {
            if (statusMainPicture.get(i))
                return i;
        }

        return null;
    }
    public ArrayList<String> getUrls() {
        return urls;
    }

    public Integer getDeletedIdsWithMainPic() {
        return idsDeleteWithMainPic;
    }

    public List<File> getFiles() {
        return files;
    }

    public List<Boolean> getStatusMainPicture() {
        return statusMainPicture;
    }

    public ArrayList<Integer> getIds() {
        return ids;
    }

    public List<Uri> getList() {
        return list;
    }
    public ArrayList<Integer> getDeletedIdsWithoutMainPic() {
        return idsDeleteWithOutMainPic;
    }

    /**
     * Removes the same index from all five lists to keep them aligned. Unlike removeImageUrl, it
     * records nothing as deleted.
     */
    public void removeImage(int index) {
        list.remove(index);
        files.remove(index);
        urls.remove(index);
        ids.remove(index);
        statusMainPicture.remove(index);
        notifyDataSetChanged();
    }

    public void removeAllStausMainPicture() {
        for (int i = 0; i < statusMainPicture.size(); i++) {
            statusMainPicture.set(i,false);
        }
        notifyDataSetChanged();
    }

    /**
     * Records only the position passed in, not a value from ids. It neither removes the entry from
     * the lists nor refreshes the view.
     */
    public void removeImageUrl(int index) {
        if (index!=0) {
            idsDeleteWithOutMainPic.add(index);
        }else {
            idsDeleteWithMainPic = index;
        }
    }

    public interface IPictureUpload {
        void onPictureClick();
    }
    public interface MainPicture {
        void onMainPictureClick(List<String> urls, List<Uri> uri, int position, List<Integer> ids);
    }

    /**
     * Empties slot 0 as well, so no add tile remains and the item count drops to zero.
     */
    public void removeAllImage() {
        list.clear();
        files.clear();
        urls.clear();
        ids.clear();
        statusMainPicture.clear();
        notifyDataSetChanged();
    }
}
