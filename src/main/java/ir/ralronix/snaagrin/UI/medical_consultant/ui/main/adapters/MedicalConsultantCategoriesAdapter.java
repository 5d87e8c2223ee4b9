/*
 * Shows medical consultation categories in a RecyclerView, one row per category with its name and
 * a picture loaded by Glide from a server path. The adapter keeps the list handed to its
 * constructor and appends to it through addItems, so rows grow as data arrives. Each row's tap is
 * forwarded to the supplied listener as the category id, which lets the hosting screen decide what
 * to open.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.ui.main.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.medical_consultant.ui.main.model.MedicalConsultantCategoriesResponse;

import java.util.List;

public class MedicalConsultantCategoriesAdapter extends RecyclerView.Adapter<MedicalConsultantCategoriesAdapter.ViewHolder> {
    private List<MedicalConsultantCategoriesResponse.Category> categoryList;
    private Context context;
    private OnMedicalConsultantCategoryClickListener onMedicalConsultantCategoryClickListener;

    public MedicalConsultantCategoriesAdapter(Context context, List<MedicalConsultantCategoriesResponse.Category> list, OnMedicalConsultantCategoryClickListener onMedicalConsultantCategoryClickListener) {
        this.context = context;
        this.categoryList = list;
        this.onMedicalConsultantCategoryClickListener = onMedicalConsultantCategoryClickListener;
    }

    /**
     * Appends rather than replaces, then redraws every row, so calling it twice with the same data
     * shows each category twice. An unmodifiable list passed to the constructor would make addAll
     * throw.
     */
    public void addItems(List<MedicalConsultantCategoriesResponse.Category> list) {
        this.categoryList.addAll(list);
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.categoryList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final MedicalConsultantCategoriesResponse.Category category = this.categoryList.get(i);
        viewHolder.categoryName.setText(category.getName());
        // The picture field is used as a path under a fixed server base address.
        Glide.with(context).load("https://server.example" + category.getPicture()).into(viewHolder.categoryImage);
        // Set on every bind so that a recycled row reports the id of the category it now shows,
        // not the one it showed before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onMedicalConsultantCategoryClickListener.onCategoryClick(category.getId());
            }
        });
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed so its layout params apply, but the row is not attached because
        // RecyclerView adds it itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.medical_consultant_category_item, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView categoryName;
        ImageView categoryImage;

        public ViewHolder(@NonNull View view) {
            super(view);
            TextView categoryDescription = view.findViewById(R.id.txtCategoryDescription);
            this.categoryName = view.findViewById(R.id.txtCategoryName);
            this.categoryImage = view.findViewById(R.id.imgCategoryImage);
        }
    }

    public interface OnMedicalConsultantCategoryClickListener {
        void onCategoryClick(int categoryId);
    }
}
