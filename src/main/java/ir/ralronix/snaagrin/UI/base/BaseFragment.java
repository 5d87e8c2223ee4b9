package ir.ralronix.snaagrin.UI.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. Loading is shown as the host screen's loading overlay (see
 * BaseActivity), so a fragment inside a BaseActivity covers the same area as the activity's own
 * loading view. Every show stacks one overlay; a hide removes all of them. showLoading() leaves
 * the bottom bar free, showLoadingWithoutMargin() covers the whole content.
 */
public class BaseFragment extends Fragment {

    protected void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingView();
        }
    }

    protected void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).clearLoadingViews();
        }
    }

    protected void showLoadingWithoutMargin() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingViewWithoutMargin();
        }
    }
}
