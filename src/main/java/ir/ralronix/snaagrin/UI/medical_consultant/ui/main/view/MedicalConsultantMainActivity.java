/*
 * Main medical consultation screen, which shows an image slider and a list of categories, both
 * filled from a single server request. onCreate binds the views, builds the presenter and
 * adapters, then asks the presenter for data. The reply comes back through the IView callbacks,
 * which parse it, feed both adapters and hide the loading overlay. Tapping a category opens the
 * consultants screen for that category id, and the back image closes this screen.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.ui.main.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.VolleyError;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.medical_consultant.ui.consultants.view.ConsultantsActivity;
import ir.ralronix.snaagrin.UI.medical_consultant.ui.main.adapters.MedicalConsultantCategoriesAdapter;
import ir.ralronix.snaagrin.UI.medical_consultant.ui.main.adapters.SliderAdapter;
import ir.ralronix.snaagrin.UI.medical_consultant.ui.main.model.MedicalConsultantCategoriesResponse;
import ir.ralronix.snaagrin.UI.medical_consultant.ui.main.presenter.MedicalConsultantMainActivityPresenter;
import ir.ralronix.snaagrin.data.DataParser;

import java.util.ArrayList;

public class MedicalConsultantMainActivity extends AppCompatActivity implements View.OnClickListener, MedicalConsultantCategoriesAdapter.OnMedicalConsultantCategoryClickListener, MedicalConsultantMainActivityPresenter.IView {
    MedicalConsultantCategoriesAdapter categoriesAdapter;

    @BindView(R.id.coordinatorLoading)
    CoordinatorLayout coordinatorLoading;

    @BindView(R.id.imageSlider)
    SliderView imageSlider;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    private MedicalConsultantMainActivityPresenter medicalConsultantMainActivityPresenter;

    @BindView(R.id.recyclerViewCategories)
    RecyclerView recyclerViewCategories;
    private SliderAdapter sliderAdapter;
    private String TAG = MedicalConsultantMainActivity.class.getName();

    private void initObjects() {
        this.medicalConsultantMainActivityPresenter = new MedicalConsultantMainActivityPresenter(this, this);
        // Starts with an empty modifiable list, because addItems appends to it when the server
        // reply arrives.
        this.categoriesAdapter = new MedicalConsultantCategoriesAdapter(this, new ArrayList(), this);
    }

    private void initSlider() {
        sliderAdapter = new SliderAdapter(this);
        imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM);
        imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        // Auto-cycling starts before the adapter is attached. The adapter is empty at this point
        // and only gets paths when the categories reply is parsed.
        imageSlider.setInfiniteAdapterEnabled(false);
        imageSlider.startAutoCycle();
        imageSlider.setSliderAdapter(sliderAdapter);
    }

    private void requestGetConsultantsCategories() {
        this.medicalConsultantMainActivityPresenter.requestGetConsultantsCategories();
    }

    private void setupRecyclerView() {
        this.recyclerViewCategories.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerViewCategories.setAdapter(this.categoriesAdapter);
    }

    private void setupViews() {
        this.imgBack.setOnClickListener(this);
    }

    @Override
    public void onCategoryClick(int categoryId) {
        // The category id travels as an int extra under the key category_id, so the receiving
        // screen has to read it with that key and type.
        startActivity(new Intent(this, ConsultantsActivity.class)
                .putExtra("category_id", categoryId));
    }

    public void onClick(View view) {
        if (view.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }

    /**
     * On failure the loading overlay is still hidden and its animation stopped, so the screen
     * shows empty lists rather than a spinner. Nothing retries the request.
     */
    public void onConsultantsCategoriesError(VolleyError volleyError) {
        volleyError.printStackTrace();
        Log.e(TAG, "onConsultantsCategoriesError: " + volleyError.getMessage());
        coordinatorLoading.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();
    }

    public void onConsultantsCategoriesResponse(String json) {
        MedicalConsultantCategoriesResponse response = DataParser.fromJson(json, MedicalConsultantCategoriesResponse.class);
        // Categories are appended in one call, while slider paths are added one by one and each
        // addItem redraws the slider, so three sliders cause three redraws.
        categoriesAdapter.addItems(response.getCategories());
        for (int i = 0; i < response.getSliders().size(); i++) {
            sliderAdapter.addItem(response.getSliders().get(i).getPath());
        }
        coordinatorLoading.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_medical_consultant_main);
        ButterKnife.bind(this);
        // setStatusBarColor exists only from API 21, hence the version check, and older devices
        // keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#00C853"));
        }
        // Order matters here: the views must be bound before initSlider and setupRecyclerView use
        // them, the adapter must exist before it is attached, and the request goes last so both
        // adapters are ready when a reply arrives.
        initObjects();
        initSlider();
        setupRecyclerView();
        setupViews();
        requestGetConsultantsCategories();
    }
}
