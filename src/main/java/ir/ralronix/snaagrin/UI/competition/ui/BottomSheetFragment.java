/*
 * Shows a Material bottom sheet whose content is the bottom_sheet layout and adds no behavior of
 * its own beyond inflating that layout.
 */
package ir.ralronix.snaagrin.UI.competition.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.ralronix.snaagrin.R;

public class BottomSheetFragment extends BottomSheetDialogFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The third argument is false because the fragment system attaches the returned view to
        // the container itself.
        return inflater.inflate(R.layout.bottom_sheet, container, false);
    }
}
