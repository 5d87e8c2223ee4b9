/*
 * Shows the medical consultant screen. onCreate inflates its layout, then binds the list and pager
 * fields, which stay unset until that bind.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.ralronix.snaagrin.R;

public class MedicalConsultantActivity extends AppCompatActivity {

    @BindView(R.id.recyclerViewMedicalConsultant)
    RecyclerView recyclerViewMedicalConsultant;
    @BindView(R.id.viewPagerMedicalConsultant)
    ViewPager2 viewPagerMedicalConsultant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_consultant);
        // Must come after setContentView, because the bind looks up both views in the inflated
        // layout and fails if either is missing.
        ButterKnife.bind(this);
    }
}
