package ir.ralronix.snaagrin.UI.mobile_job.ui.fullscreenpic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;

/**
 * Shows one poster picture full screen with its title. The picture comes in the "path" extra and
 * the title in "title".
 */
public class FullScreenPicActivity extends BaseActivity {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_job_full_screen_pic);
        ButterKnife.bind(this);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String path = getIntent().getStringExtra("path");
        tvTitle.setText(getIntent().getStringExtra("title"));
        // A full link is loaded as is; a path goes on the media host. Either extra may be null.
        if (path != null && !path.contains("http")) {
            path = "https://media.example" + path;
        }
        Glide.with(this).load(path).into(imageView);
    }
}
