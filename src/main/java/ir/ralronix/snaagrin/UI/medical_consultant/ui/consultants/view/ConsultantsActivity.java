/*
 * Screen that lists the consultants of one category below an image slider, with a loading overlay
 * shown until the request finishes. onCreate binds the views, creates the presenter and adapter,
 * sets up the slider and the list, and then asks the presenter for consultants using the
 * category_id extra. On success, the presenter's callback fills both the slider and the adapter
 * from the parsed ConsultantsResponse. On error, the callback only hides the overlay. Taps
 * reported by the adapter open either the doctor profile or the chat.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.ui.consultants.view;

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
import ir.ralronix.snaagrin.UI.medical_consultant.ui.consultants.adapters.ConsultantsAdapter;
import ir.ralronix.snaagrin.UI.medical_consultant.ui.consultants.model.ConsultantsResponse;
import ir.ralronix.snaagrin.UI.medical_consultant.ui.consultants.presenter.ConsultantActivityPresenter;
import ir.ralronix.snaagrin.UI.medical_consultant.ui.main.adapters.SliderAdapter;
import ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.view.DoctorProfileActivity;
import ir.ralronix.snaagrin.UI.socket_chat.activity.ChatActivity;
import ir.ralronix.snaagrin.data.DataParser;

import java.util.ArrayList;

public class ConsultantsActivity extends AppCompatActivity implements
        ConsultantActivityPresenter.IView, ConsultantsAdapter.OnConsultantClickListener, View.OnClickListener {

    @BindView(R.id.imageSlider)
    SliderView imageSlider;
    @BindView(R.id.recyclerViewConsultants)
    RecyclerView recyclerViewConsultants;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.coordinatorLoading)
    CoordinatorLayout coordinatorLoading;

    private SliderAdapter sliderAdapter;
    private ConsultantsAdapter consultantsAdapter;

    private ConsultantActivityPresenter consultantActivityPresenter;

    private String TAG = ConsultantsActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_consultants);
        // ButterKnife.bind must run after setContentView so the @BindView fields are found in the
        // inflated layout; every later step uses those fields.
        ButterKnife.bind(this);

        // setStatusBarColor exists only from API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what
        // lets the window paint the status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#00C853"));
        }
        // This order matters: setupRecyclerView attaches consultantsAdapter, which initObjects
        // creates. The request is sent last so its response reaches views that are already set up.
        initObjects();
        initSlider();
        setupRecyclerView();
        setupViews();

        requestGetConsultantsList();
    }

    private void initObjects() {
        consultantActivityPresenter = new ConsultantActivityPresenter(ConsultantsActivity.this, this);
        // The adapter starts with an empty, growable list, and onGetConsultantResponse appends to
        // it through addItems.
        consultantsAdapter = new ConsultantsAdapter(ConsultantsActivity.this, new ArrayList<ConsultantsResponse.Consultant>(), this);
    }

    private void initSlider() {
        sliderAdapter = new SliderAdapter(this);
        imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM); //set indicator animation
        imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        // With the infinite adapter off, the slider does not wrap around endlessly past its last
        // image.
        imageSlider.setInfiniteAdapterEnabled(false);
        imageSlider.startAutoCycle();
        imageSlider.setSliderAdapter(sliderAdapter);
    }

    /**
     * Returns an Integer so a missing extra can be told apart from a stored 0; an extra of 7
     * returns 7.
     */
    private Integer getCategoryIdFromIntent() {
        if (getIntent().hasExtra("category_id")) {
            return getIntent().getExtras().getInt("category_id");
        }
        return null;
    }

    private void requestGetConsultantsList() {
        consultantActivityPresenter.requestGetConsultantList(getCategoryIdFromIntent());
    }

    private void setupRecyclerView() {
        recyclerViewConsultants.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewConsultants.setAdapter(consultantsAdapter);
    }

    private void setupViews() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The only view registered with this listener is the back image, in setupViews.
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onDoctorProfileClick(int consultantId) {
        Intent intent = new Intent(ConsultantsActivity.this, DoctorProfileActivity.class);
        intent.putExtra("consultant_id", consultantId);
        startActivity(intent);
    }

    @Override
    public void onGetConsultantError(VolleyError error) {
        error.printStackTrace();
        Log.e(TAG, "onGetConsultantError: " + error.getMessage());
        // The overlay is hidden and the animation stopped on error as well, so the screen is not
        // left covered; the list simply stays empty.
        coordinatorLoading.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();
    }

    @Override
    public void onGetConsultantResponse(String jsonObject) {
        // Slider image paths are added in the order the response lists them, and then the
        // consultants are appended to the adapter.
        ConsultantsResponse consultantsResponse = DataParser.fromJson(jsonObject, ConsultantsResponse.class);
            for (int i = 0; i < consultantsResponse.getSlider().size(); i++) {
                sliderAdapter.addItem(consultantsResponse.getSlider().get(i).getPath());
            }
        // This appends to the adapter, so a second response would add rows below the ones already
        // shown.
        consultantsAdapter.addItems(consultantsResponse.getConsultants());
        coordinatorLoading.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();
    }

    @Override
    public void onStartConversationClick(String roomId, int consultantId, String name) {
        // Each tap opens a new ChatActivity carrying the room id, consultant id and name that the
        // adapter reported.
        Intent intent = new Intent(ConsultantsActivity.this, ChatActivity.class);
        intent.putExtra("room_id" , roomId);
        intent.putExtra("consultant_id", consultantId);
        intent.putExtra("doctor_name", name);
        startActivity(intent);
    }

}
