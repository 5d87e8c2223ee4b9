/*
 * Displays a mobile job's remote images and reports taps to a host listener. Each row loads the
 * fixed media host plus the image path with Glide. Tapping a card rebuilds the full URL list in
 * list order and passes it, with the tapped index, to OnImageSelected, so the index points at the
 * tapped picture within that list.
 */
package ir.ralronix.snaagrin.UI.mobile_job.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_job_info.MobileJobInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class AdapterResumePictures extends RecyclerView.Adapter<AdapterResumePictures.MyViewHolder> {

    private String TAG = AdapterResumePictures.class.getName();
    private List<MobileJobInfoResponse.MobileJob.Images> list;

    public AdapterResumePictures(List<MobileJobInfoResponse.MobileJob.Images> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public AdapterResumePictures.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_mobile_job_resume_picture, parent, false);
        return (new AdapterResumePictures.MyViewHolder(view));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterResumePictures.MyViewHolder holder, final int position) {
        try {
            // Uses the same host prefix as the click handler below, so the bound image and the URL
            // at this index match.
            String url = "https://media.example" + list.get(position).getPath();
            Log.d(TAG, "onBindViewHolder: " + url);
            Glide.with(holder.itemView.getContext()).load(url).into(holder.imageView);
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh list is built on each tap, so it reflects the adapter's list at tap
                    // time, not at bind time.
                    ArrayList<String> res = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        res.add("https://media.example" + list.get(i).getPath());
                    }
                    // The listener must be set through setOnImageSelected before a tap; position
                    // is the value captured when this row was bound.
                    onImageSelected.onSelected(res, position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

    private OnImageSelected onImageSelected;

    public void setOnImageSelected(OnImageSelected onImageSelected) {
        this.onImageSelected = onImageSelected;
    }

    public interface OnImageSelected {
        void onSelected(ArrayList<String> urls, int position);
    }
}
