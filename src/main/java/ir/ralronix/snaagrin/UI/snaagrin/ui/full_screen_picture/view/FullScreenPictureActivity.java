/*
 * Shows one picture with an optional caption, taken from the "pic" and "title" extras, with a back
 * arrow that leaves the screen. The picture address is normalized through App.getPictureUrl before
 * Glide loads it.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.full_screen_picture.view;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.helper.FontHelper;

public class FullScreenPictureActivity extends BaseActivity {

    private ImageView imageView;
    private TextView textView;
    private String url = "";
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //customize RTL and font for this activity by your self
        View view = LayoutInflater.from(this).inflate(R.layout.activity_amji_full_screen, null);
        FontHelper.setFont(view,this);
        setContentView(view);

        ((ImageView) findViewById(R.id.imageViewBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        imageView = findViewById(R.id.imageView);
        textView = findViewById(R.id.textView);
        // The intent must carry extras and a non-null "pic". Otherwise getExtras() or the contains
        // check below throws NullPointerException.
        url = getIntent().getExtras().getString("pic");
        title = getIntent().getExtras().getString("title");

        // An address containing "https:" is used as is. Any other address loses its first 18
        // characters and the rest is appended to the media host. An address shorter than 18
        // characters throws StringIndexOutOfBoundsException.
        if (url.contains("https:")) {
            Glide.with(this).load(App.getPictureUrl(url)).into(imageView);
        } else {
            Glide.with(this).load(App.getPictureUrl("https://media.example" + url.substring(18))).into(imageView);
        }
        // A missing title and the literal text "null" are both shown as an empty caption.
        if (title != null && !title.equals("null")) {
            textView.setText("" + title);
        } else {
            textView.setText("");
        }
    }
}
