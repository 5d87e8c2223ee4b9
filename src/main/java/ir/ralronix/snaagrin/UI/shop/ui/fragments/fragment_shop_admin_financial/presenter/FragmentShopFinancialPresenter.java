/*
 * Sends the shop's fund-withdrawal calls through VolleyRequestController and hands each result to
 * a View callback. Each public method builds a controller with its URL and two listeners, fills a
 * request object, attaches it and calls start(). On success a listener logs the raw text, parses
 * it with DataParser into the matching response class and calls the View; on failure it passes the
 * VolleyError straight through without parsing. The presenter keeps no state besides the view, so
 * the three requests can be made in any order.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.model.CancelWithdrawalsRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.model.CancelWithdrawalsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.model.WithdrawalsRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.model.WithdrawalsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.model.WithdrawalsStoreRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.model.WithdrawalsStoreResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class FragmentShopFinancialPresenter {
    private String TAG = FragmentShopFinancialPresenter.class.getName();
    /**
     * Set once in the constructor and never replaced; every listener below calls into it, so it
     * must not be null.
     */
    private FragmentShopFinancialPresenter.View view;

    public FragmentShopFinancialPresenter(FragmentShopFinancialPresenter.View view) {
        this.view = view;
    }


    /**
     * Posts a cancel for one withdrawal; the id travels in the JSON body under fund_withdrawal_id.
     */
    public void requestCancelWithdrawal(Integer fund_withdrawal_id) {
        VolleyRequestController volleyRequestController =
                new VolleyRequestController(
                        Request.Method.POST,
                        Endpoints.BASE_URL_FUND_WITHDRAWALS_CANCEL,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d(TAG, "onResponse: " + response);
                                // The id is captured from the method argument and passed back,
                                // since CancelWithdrawalsResponse declares no fields and cannot
                                // tell the view which withdrawal was cancelled.
                                view.onResponseWithdrawalCancelRequest(DataParser.fromJson(response, CancelWithdrawalsResponse.class),fund_withdrawal_id);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                view.onErrorResponseWithdrawalCancelRequest(error);
                            }
                        });
        // The body is built after the listeners and attached before start(), so the controller
        // already carries it when started.
        CancelWithdrawalsRequest request = new CancelWithdrawalsRequest();
        request.setFund_withdrawal_id(fund_withdrawal_id);
        volleyRequestController.setBody(request);
        volleyRequestController.start();
    }

    /**
     * Posts a new withdrawal of the given amount for one shop; both values go into the body as
     * shop_id and fund.
     */
    public void requestWithdrawalStore(Integer shop_id, Integer fund) {
        VolleyRequestController volleyRequestController =
                new VolleyRequestController(
                        Request.Method.POST,
                        Endpoints.BASE_URL_FUND_WITHDRAWALS_STORE,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d(TAG, "onResponse: " + response);
                                // The parsed response has no fields, so the view learns only that
                                // the call succeeded.
                                view.onResponseWithdrawalStore(DataParser.fromJson(response, WithdrawalsStoreResponse.class));
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                view.onErrorResponseWithdrawalStore(error);
                            }
                        });
        WithdrawalsStoreRequest request = new WithdrawalsStoreRequest();
        request.setFund(fund);
        request.setShop_id(shop_id);
        volleyRequestController.setBody(request);
        volleyRequestController.start();
    }

    /**
     * Fetches the financial summary and withdrawal history for one shop with a GET.
     */
    public void requestWithdrawals(Integer shop_id) {
        VolleyRequestController volleyRequestController =
                new VolleyRequestController(
                        Request.Method.GET,
                        Endpoints.BASE_URL_FUND_WITHDRAWALS,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d(TAG, "onResponse: " + response);
                                view.onResponseWithdrawals(DataParser.fromJson(response, WithdrawalsResponse.class));
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                view.onErrorResponseWithdrawal(error);
                            }
                        });
        WithdrawalsRequest request = new WithdrawalsRequest();
        request.setShop_id(shop_id);
        // setParameters, not setBody as in the two POST methods, carries the shop id for this GET.
        volleyRequestController.setParameters(request);
        volleyRequestController.start();
    }


    /**
     * Callbacks the screen implements; each of the three requests reports to its own success
     * method and its own error method.
     */
    public interface View {
        /**
         * fund_withdrawal_id is the value given to requestCancelWithdrawal, echoed back rather
         * than read from the response.
         */
        void onResponseWithdrawalCancelRequest(CancelWithdrawalsResponse cancelWithdrawalsResponse, Integer fund_withdrawal_id);

        void onErrorResponseWithdrawalCancelRequest(VolleyError error);

        void onResponseWithdrawalStore(WithdrawalsStoreResponse withdrawalsStoreResponse);

        void onErrorResponseWithdrawalStore(VolleyError error);

        void onResponseWithdrawals(WithdrawalsResponse withdrawalsResponse);

        void onErrorResponseWithdrawal(VolleyError error);

    }

}
