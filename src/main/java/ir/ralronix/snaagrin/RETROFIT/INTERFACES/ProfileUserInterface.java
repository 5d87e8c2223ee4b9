/*
 * Declares callback contracts: the outer methods deliver Search.Datum lists, an integer index, or
 * an error code with message, while the nested interfaces carry no data.
 */
package ir.ralronix.snaagrin.RETROFIT.INTERFACES;

import ir.ralronix.snaagrin.RETROFIT.MODELS.Search;

import java.util.List;

public interface ProfileUserInterface {
    void updatePayment();
    void updateOwn(List<Search.Datum> data, int i);
    void updateRegister(List<Search.Datum> data);
    void showError(int code, String message);
    interface ownJob{
        void hidePb();
        void updateOwn();
        void updatePayment();
    }
    interface jobRegister{

        void hidePb();

        void updateRegister();
    }
    interface osrs {
        void updateView();
    }
}
