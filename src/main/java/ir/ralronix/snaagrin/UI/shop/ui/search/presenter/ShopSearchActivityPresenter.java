/*
 * Passes a search string to whichever View is given to the constructor; the presenter itself only
 * stores that view.
 */
package ir.ralronix.snaagrin.UI.shop.ui.search.presenter;

public class ShopSearchActivityPresenter{

    private String TAG = ShopSearchActivityPresenter.class.getName();

    private View view;

    public ShopSearchActivityPresenter(View view) {
        this.view = view;
    }

    public interface View{
        void onSearch(String searchString);
    }

}
