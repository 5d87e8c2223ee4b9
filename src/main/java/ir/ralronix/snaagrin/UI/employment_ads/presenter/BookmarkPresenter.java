/*
 * Loads the current user's bookmarked ads one page at a time and removes single bookmarks,
 * reporting results to an EmploymentInterface view. Both requests first build the same credential
 * set: token, key, mobile, user id, device id and an app version string. Each is encrypted by one
 * AES object built from a fixed key string and a fresh IV, and the IV travels with them.
 * getEmployment parses the JSON by hand into EmploymentModel objects, tells the view the next page
 * number, and then hands over the list. removeWish passes the list position back so the view can
 * drop that row, and results of both arrive asynchronously through Retrofit's enqueue.
 */
package ir.ralronix.snaagrin.UI.employment_ads.presenter;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.ralronix.snaagrin.App.AmjiAES;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.MODEL.AppUser;
import ir.ralronix.snaagrin.RETROFIT.ApiService;
import ir.ralronix.snaagrin.RETROFIT.RetrofitSettings;
import ir.ralronix.snaagrin.UI.employment_ads.interfaces.EmploymentInterface;
import ir.ralronix.snaagrin.UI.employment_ads.models.EmploymentModel;
import ir.ralronix.snaagrin.helper.AppSessionHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no list or paging state of its own; the view keeps the page number through updatePage, and
 * every call builds a new request.
 */
public class BookmarkPresenter {
    private String TAG=BookmarkPresenter.class.getName();
    private ir.ralronix.snaagrin.helper.AppSessionHelper appSessionHelper;
    private EmploymentInterface employmentInterface;
    private ApiService apis;

    /**
     * Only the ApiService is taken from the settings; the session helper is built on App.context,
     * which must already be set when this constructor runs.
     */
    public BookmarkPresenter(RetrofitSettings retrofitSettings, EmploymentInterface employmentInterface) {
        this.appSessionHelper=new ir.ralronix.snaagrin.helper.AppSessionHelper(ir.ralronix.snaagrin.App.App.context);
        this.apis=retrofitSettings.getApiService();
        this.employmentInterface = employmentInterface;
    }

    /**
     * page and limit go to the server as decimal strings. On success the view gets updatePage
     * first and then updateProfile; on any failure it gets showError instead of the list.
     */
    public void getEmployment( int page,int limit){
        // The stored user is used without a null check, so a logged-in session is a precondition
        // for this call.
        AppUser user = new AppSessionHelper(App.context).getUser();
        // every credential is encrypted with a fresh random IV that is sent along with the request
        String iv = AmjiAES.toBase64(AmjiAES.generateRandomIv());
        // This one AES object, bound to this IV, encrypts all six values below, so the server
        // needs only the single IV sent alongside to read them.
        AmjiAES aes = new AmjiAES("AES_KEY_16_CHARS", 128, iv);
        String apiToken = aes.encrypt(user.getApi_token());
        String ApiKey = aes.encrypt(user.getApi_key());
        String mobile = aes.encrypt(user.getMobile());
        String version = aes.encrypt("2.5");
        String userId = aes.encrypt(user.get_Id() + "");
        String deviceId = aes.encrypt(user.getDevice_id() + "");

        // Besides its encrypted copy, the user id is also sent in plain form from a second session
        // lookup.
        apis.getEmploymentBookmark(ApiKey,userId,deviceId,iv,version,apiToken,mobile,appSessionHelper.getUser().get_Id(),String.valueOf(limit),String.valueOf(page))
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // A new list is built for each response and handed over whole, so the view
                        // receives exactly one page per call.
                        ArrayList<EmploymentModel> employmentModelArrayList=new ArrayList<>();
                        try {
                            JsonObject out = response.body();
                            // A null body, as after a non-2xx status, fails here and falls to the
                            // outer catch, which shows error code 30.
                            Log.i("Tester","out = "+out.toString());

                            try {
                                // the next page number is the value after "=" in next_page_url
                                JsonObject wishList = out.getAsJsonObject("wishList");
                                String nextpage = wishList.get("next_page_url").getAsString();
                                // Example: next_page_url "...?page=3" gives indexOf("=") at the
                                // "=", substring "3", so the view is told page 3.
                                int page = Integer.parseInt(nextpage.substring(nextpage.indexOf("=")+1));
                                employmentInterface.updatePage(page);
                            }catch (Exception e){
                                // Reached when next_page_url is JSON null or missing, or when the
                                // text after the first "=" is not a plain number. For example,
                                // "...?page=2&x=1" yields "2&x=1", which fails to parse, so the
                                // page resets to 1.
                                employmentInterface.updatePage(1);
                            }

                            // wishList.data must exist. If it is absent, the outer catch aborts
                            // the whole page and no partial list reaches the view.
                            JsonArray data = out.getAsJsonObject("wishList").getAsJsonArray("data");
                            for (int i = 0; i < data.size(); i++) {
                                EmploymentModel  employmentModel = new EmploymentModel();

                                // id and type are mandatory for each item. A missing one throws to
                                // the outer catch and discards every item parsed so far.
                                employmentModel.id = data.get(i).getAsJsonObject().get("id").getAsString();

                                // user_id is optional here; a missing or null value keeps the
                                // model's default and only prints a trace.
                                try {
                                    employmentModel.user_id = data.get(i).getAsJsonObject().get("user_id").getAsString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                employmentModel.type = data.get(i).getAsJsonObject().get("type").getAsString();

                                // Only these two type values get their fields filled. An item of
                                // any other type is still added, with just id, user_id and type
                                // set.
                                if(employmentModel.type.equals("employment_ad")){

                                    employmentModel.id = data.get(i).getAsJsonObject().get("id").getAsString();

                                    try {
                                        employmentModel.user_id = data.get(i).getAsJsonObject().get("user_id").getAsString();
                                    } catch (Exception e) {

                                    }

                                    // Each optional field has its own try, so one missing or null
                                    // value skips only that field and keeps whatever default
                                    // EmploymentModel gives it.
                                    try {
                                        employmentModel.title = data.get(i).getAsJsonObject().get("title").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.description = data.get(i).getAsJsonObject().get("description").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.cat_id = data.get(i).getAsJsonObject().get("cat_id").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.time = data.get(i).getAsJsonObject().get("time").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.city_id = data.get(i).getAsJsonObject().get("city_id").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.city_name = data.get(i).getAsJsonObject().get("city_name").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.salary = data.get(i).getAsJsonObject().get("salary").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.address = data.get(i).getAsJsonObject().get("address").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.phone = data.get(i).getAsJsonObject().get("phone").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.created_at_jalali = data.get(i).getAsJsonObject().get("created_at_jalali").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.views = data.get(i).getAsJsonObject().get("views").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.employment_type = data.get(i).getAsJsonObject().get("employment_type").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        // is_wish is read with getAsBoolean; if it is absent, the
                                        // model keeps its default.
                                        employmentModel.isWish = data.get(i).getAsJsonObject().get("is_wish").getAsBoolean();
                                    } catch (Exception e) {

                                    }

                                    // Unlike the fields above, images is not guarded. An item
                                    // without an images array leaves this null, the size call
                                    // throws, and the whole response ends in error 30. Each image
                                    // object must also carry a path.
                                    JsonArray images = data.get(i).getAsJsonObject().getAsJsonArray("images");
                                    for (int j = 0; j < images.size(); j++) {
                                        // Image paths are appended to the model's path list in the
                                        // order the server lists them.
                                        employmentModel.path.add(images.get(j).getAsJsonObject().get("path").getAsString());
                                    }
                                    Log.d(TAG, "onResponse:> "+employmentModel.created_at_jalali);

                                }else if(employmentModel.type.equals("job_seeker_ad")){
                                    // Job seeker items add a resume, years of work experience, a
                                    // category name and owner details to the same fields used by
                                    // employment ads.
                                    employmentModel.id = data.get(i).getAsJsonObject().get("id").getAsString();

                                    try {
                                        employmentModel.resume = data.get(i).getAsJsonObject().get("resume").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.work_experience = data.get(i).getAsJsonObject().get("work_experience").getAsInt();
                                    } catch (Exception e) {

                                    }
                                    try {
                                        // A missing category, a missing name or a null name falls
                                        // back to a fixed label, so cat_name is always set for
                                        // this type.
                                        employmentModel.cat_name = data.get(i).getAsJsonObject().getAsJsonObject("category").get("name").getAsString();
                                    } catch (Exception e) {
                                        employmentModel.cat_name = "تعیین نشده";
                                    }

                                    try {
                                        // The outer try catches an owner value that is not an
                                        // object, such as JSON null. A missing owner or a missing
                                        // or non-numeric age fails inside the inner try.
                                        JsonObject owner = data.get(i).getAsJsonObject().getAsJsonObject("owner");
                                        try {
                                            employmentModel.owner_age = owner.get("age").getAsInt();
                                        } catch (Exception e) {

                                        }
                                    } catch (Exception e) {

                                    }

                                    try {
                                        // The owner is looked up again here, so the name is read
                                        // whether or not the age succeeded.
                                        employmentModel.owner_name = data.get(i).getAsJsonObject().getAsJsonObject("owner").get("name").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.user_id = data.get(i).getAsJsonObject().get("user_id").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.title = data.get(i).getAsJsonObject().get("title").getAsString();

                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.description = data.get(i).getAsJsonObject().get("description").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.cat_id = data.get(i).getAsJsonObject().get("cat_id").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.time = data.get(i).getAsJsonObject().get("time").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.city_id = data.get(i).getAsJsonObject().get("city_id").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.city_name = data.get(i).getAsJsonObject().get("city_name").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.salary = data.get(i).getAsJsonObject().get("salary").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.address = data.get(i).getAsJsonObject().get("address").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.phone = data.get(i).getAsJsonObject().get("phone").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.created_at_jalali = data.get(i).getAsJsonObject().get("created_at_jalali").getAsString();
                                    } catch (Exception e) {

                                    }
                                    try {
                                        employmentModel.views = data.get(i).getAsJsonObject().get("views").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.employment_type = data.get(i).getAsJsonObject().get("employment_type").getAsString();
                                    } catch (Exception e) {

                                    }

                                    try {
                                        employmentModel.isWish = data.get(i).getAsJsonObject().get("is_wish").getAsBoolean();

                                    } catch (Exception e) {

                                    }

                                    // Same rule as for employment ads: a missing images array
                                    // fails the whole response.
                                    JsonArray images = data.get(i).getAsJsonObject().getAsJsonArray("images");
                                    for (int j = 0; j < images.size(); j++) {
                                        employmentModel.path.add(images.get(j).getAsJsonObject().get("path").getAsString());
                                    }
                                    Log.d(TAG, "onResponse: "+employmentModel.created_at_jalali);

                                }



                                // Every item that reaches this point is added, whatever its type.
                                employmentModelArrayList.add(employmentModel);
                            }

                            // Runs only if every item parsed without reaching the outer catch;
                            // updatePage has already been called by now.
                            employmentInterface.updateProfile(employmentModelArrayList);

                        }catch (Exception e){
                            // Covers a null body, a missing wishList or data, and any unguarded
                            // field. The view gets code 30 and no list.
                            employmentInterface.showError(30,"خطایی رخ داده است. مجددا امتحان کنید.");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // On a network or conversion failure the view gets code 3, and updatePage
                        // is not called, so its page number stays unchanged.
                        employmentInterface.showError(3,"خطا در دریافت اطلاعات");

                    }
                });

    }

    /**
     * job_id identifies the bookmark for the server. position is never sent; it is only handed
     * back to the view on success.
     */
    public void removeWish(String job_id, int position){
        AppUser user = new AppSessionHelper(App.context).getUser();
        String iv = AmjiAES.toBase64(AmjiAES.generateRandomIv());
        AmjiAES aes = new AmjiAES("AES_KEY_16_CHARS", 128, iv);
        String apiToken = aes.encrypt(user.getApi_token());
        String ApiKey = aes.encrypt(user.getApi_key());
        String mobile = aes.encrypt(user.getMobile());
        String version = aes.encrypt("2.5");
        String userId = aes.encrypt(user.get_Id() + "");
        String deviceId = aes.encrypt(user.getDevice_id() + "");

        // Uses the same credential set as getEmployment, with the plain user id sent as a string.
        apis.removeWishList(ApiKey,userId,deviceId,iv,version,apiToken,mobile,appSessionHelper.getUser().get_Id()+"",job_id)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        try {
                            // The body is not examined. The row is removed from the view only
                            // when the server answers with a success status.
                            if (response.isSuccessful()) {
                                employmentInterface.updateWishList(position);
                            } else {
                                // Both an error status and a network failure give code 1 with the
                                // same message, so the view cannot tell them apart.
                                employmentInterface.showError(1,"لطفا مجددا تلاش نمایید");
                            }
                        }catch (Exception e){
                            // An exception thrown from the view's own handlers ends here and is
                            // only logged.
                            Log.i("tester","set wish list error json = "+e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        employmentInterface.showError(1,"لطفا مجددا تلاش نمایید");
                    }
                });
    }


}
