/*
 * Declares the callbacks a main screen implements (search, category selection, loading show and
 * dismiss, category back) and keeps a reference to that view.
 */
package ir.ralronix.snaagrin.UI.shop.ui.main.presenter;

public class MainActivityPresenter {

    public interface IView{
        void onSearchClick();
        void onSelectCategory(Integer parentId,String categoryName,boolean isFromCategoryFragment);
        void onShowLoading();
        void onDismissLoading();
        void onCategoryBack();
    }
    private IView iView;

    public MainActivityPresenter(IView iView) {
        this.iView = iView;
    }

}
