/*
 * Builds Volley HTTP requests for a consultant's profile screen: its chat rooms, a page of
 * comments, the consultant's own record, and storing a new comment. Each method builds a URL,
 * wraps a success and an error listener in a VolleyRequestController, adds parameters or a body,
 * then starts it. The context and IView given to the constructor are shared by all requests, and
 * every result goes back to that one IView as a raw string or a VolleyError.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.presenter;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.model.MoreCommentRequest;
import ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.model.SingleConsultantsRequest;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import org.json.JSONObject;

public class DoctorProfileActivityPresenter {
    private Context context;
    private IView iView;

    public DoctorProfileActivityPresenter(Context context, DoctorProfileActivityPresenter.IView iView) {
        this.context = context;
        this.iView = iView;
    }

    /**
     * The query carries the stored user id, the static AppData.province_id and consultantId.
     * city_id is added only for a positive stored city id: 5 gives "&city_id=5", while 0 or a
     * negative value leaves it out.
     */
    public void requestChatRooms(AppPreferencesHelper appPreferencesHelper, int consultantId) {
        // consultantId is sent as consultant_id.
        String url = App.getMainUrl() + "user/chat_rooms?user_id=" + appPreferencesHelper.getUserId() + "&province_id=" + AppData.province_id + "&consultant_id=" + consultantId;
        int sharinooCityId = appPreferencesHelper.getSharinooCityId();
        if(sharinooCityId > 0){
            url += "&city_id=" + sharinooCityId;
        }
        // This request and the comment store pass the context to the controller; the two
        // parameter-based requests do not.
        VolleyRequestController vc = new VolleyRequestController(context, Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                iView.onChatRoomResponse(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                iView.onChatRoomError(error);
            }
        });
        // The request starts only when the stored server status is 2 or 3. For any other status
        // nothing is sent, so the view gets neither onChatRoomResponse nor onChatRoomError.
        if (appPreferencesHelper.getServerStatus() == 3 ||
                appPreferencesHelper.getServerStatus() == 2
                )
            vc.start();
    }

    /**
     * The endpoint is fixed, so page, type_id and api_name reach the server only through the
     * MoreCommentRequest handed to setParameters.
     */
    public void requestGetMoreComments(int page, int type_id, String api_name) {
        String url = Endpoints.BASE_URL_CONSULTANTS_SINGLE_COMMENTS;
        VolleyRequestController volleyRequestController1 = new VolleyRequestController(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                iView.onGetMoreCommentResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                iView.onGetMoreCommentsError(error);
            }
        });
        MoreCommentRequest params = new MoreCommentRequest();
        params.setPage(page);
        // api_name fills the request's type field.
        params.setType(api_name);
        params.setType_id(type_id);
        volleyRequestController1.setParameters(params);
        volleyRequestController1.start();
    }

    /**
     * Sends consultant_id and user_id as a SingleConsultantsRequest to a fixed endpoint; the
     * result goes to onSingleConsultantResponse or onSingleConsultantError.
     */
    public void requestGetSingleConsultant(int consultant_id, int user_id) {
        String url = Endpoints.BASE_URL_CONSULTANTS_SINGLE;
        VolleyRequestController volleyRequestController1 = new VolleyRequestController(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                iView.onSingleConsultantResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                iView.onSingleConsultantError(error);
            }
        });
        SingleConsultantsRequest params = new SingleConsultantsRequest();
        params.setConsultant_id(consultant_id);
        params.setUser_id(user_id);
        volleyRequestController1.setParameters(params);
        volleyRequestController1.start();
    }

    public void requestStoreComment(String s_comment, float rating, int type_id, int user_id) {

        String url = App.getMainUrl() + "consultants/single/comments/store";
        VolleyRequestController volleyRequestController = new VolleyRequestController(context, Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                iView.onStoreCommentResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                iView.onStoreCommentError(error);
            }
        }) {
            // The JSON body is built inside getBody, so it uses the values captured when
            // requestStoreComment was called.
            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject myObject = new JSONObject();
                try {
                    myObject.put("user_id", user_id);
                    // Concatenating with "" turns a null comment into the text "null" rather than
                    // dropping the key.
                    myObject.put("comment", "" + s_comment);
                    // The float is widened to double. A NaN or infinite rating makes put throw, so
                    // the body then holds only user_id and comment.
                    myObject.put("points", rating);
                    // In org.json, putting null removes the key, so "picture" never appears in the
                    // body.
                    myObject.put("picture", null);
                    // type is always "pharmacy", whatever screen calls this.
                    myObject.put("type", "pharmacy");
                    myObject.put("type_id", type_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // getBytes with no argument encodes with the platform default charset.
                return myObject.toString().getBytes();
            }
        };
        volleyRequestController.start();
    }

    /**
     * Each request method has its own success and error callback here, and responses arrive
     * unparsed, so the implementer does all JSON parsing.
     */
    public interface IView {
        void onChatRoomResponse(String response);

        void onChatRoomError(VolleyError error);

        void onGetMoreCommentResponse(String response);

        void onGetMoreCommentsError(VolleyError error);

        void onSingleConsultantResponse(String response);

        void onSingleConsultantError(VolleyError error);

        void onStoreCommentResponse(String response);

        void onStoreCommentError(VolleyError error);
    }
}
