package ir.ralronix.snaagrin.FRAGMENTS;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.ralronix.snaagrin.INTERFACE.JayezeActivityInterface;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.helper.MathHelper;

/**
 * The page index is also kept in the arguments, and the data source is the host activity, so the
 * system can rebuild the page through the no-argument constructor.
 */
public class Fragment_JayezeProducts extends Fragment {


    int position = 0;
    private CardView cardView;
    private LinearLayout linear;
    JayezeActivityInterface activityInterface;
    private String[] dataUrl_Text;

    public Fragment_JayezeProducts() {
    }

    public Fragment_JayezeProducts(JayezeActivityInterface activityInterface, int position) {

        this.activityInterface = activityInterface;
        this.position = position;
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (activityInterface == null) {
            activityInterface = (JayezeActivityInterface) getActivity();
            position = getArguments().getInt("position");
        }
        View inflaterView = inflater.inflate(R.layout.fragment_jayeze_product, container, false);
        cardView = inflaterView.findViewById(R.id.card);
        linear = inflaterView.findViewById(R.id.linear);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle the panel between its original position and 300dp down
                if (linear.getTranslationY() == 0) {
                    // Any nonzero offset counts as moved down, including one caught mid-animation,
                    // so a click then sends the panel back to 0.
                    linear.animate().translationY(MathHelper.convertDipToPixels(300))
                            .setDuration(500)
                            .start();
                } else {
                    linear.animate().translationY(0)
                            .setDuration(500)
                            .start();
                }


            }
        });

        ImageView imageView = inflaterView.findViewById(R.id.imageView18);
        TextView textView = inflaterView.findViewById(R.id.textView5);

        // Returns the image URL at index 0 and the caption at index 1 for this position. A page
        // that the system rebuilds shows what it showed before, as its new activity may not have
        // loaded the slides yet.
        String[] saved = savedInstanceState == null ? null : savedInstanceState.getStringArray("dataUrl_Text");
        dataUrl_Text = saved != null ? saved : activityInterface.returnUrl_Text(position);

        // DiskCacheStrategy.ALL keeps both the original and the resized image in Glide's disk
        // cache.
        Glide.with(getActivity()).load(dataUrl_Text[0]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        textView.setText(dataUrl_Text[1]);
        return inflaterView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("dataUrl_Text", dataUrl_Text);
    }
}
