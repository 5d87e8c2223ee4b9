/*
 * Holds a context and a view callback, and offers the view two notifications, one for a lottery
 * response and one for a lottery error; the constructor stores both references as given.
 */
package ir.ralronix.snaagrin.UI.competition.ui.profile_lottery.presenter;

import android.content.Context;

public class UserLotteryFragmentPresenter {
    public interface IView {
        void onLotteryResponse();

        void onLotteryError();
    }

    private Context context;
    private UserLotteryFragmentPresenter.IView iView;

    public UserLotteryFragmentPresenter(Context context, UserLotteryFragmentPresenter.IView iView) {
        this.context = context;
        this.iView = iView;
    }

    private void requestGetLotteryData() {

    }
}
