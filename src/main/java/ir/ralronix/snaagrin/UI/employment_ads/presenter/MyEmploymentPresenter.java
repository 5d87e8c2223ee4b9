/*
 * Fetches the current user's own employment ads one page at a time and reports them to an
 * EmploymentProfileInterface view. The request carries the same AES-encrypted credentials and IV
 * as the bookmark presenter. Here Retrofit maps the body straight into MyEmploymentModel, so no
 * manual JSON parsing is needed. On success the view gets updatePage and then updateProfile; any
 * failure reaches showError with code 3.
 */
package ir.ralronix.snaagrin.UI.employment_ads.presenter;

import android.util.Log;

import ir.ralronix.snaagrin.App.AmjiAES;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.MODEL.AppUser;
import ir.ralronix.snaagrin.RETROFIT.ApiService;
import ir.ralronix.snaagrin.RETROFIT.RetrofitSettings;
import ir.ralronix.snaagrin.UI.employment_ads.interfaces.EmploymentProfileInterface;
import ir.ralronix.snaagrin.UI.employment_ads.models.MyEmploymentModel;
import ir.ralronix.snaagrin.helper.AppSessionHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyEmploymentPresenter {
    private String TAG=MyEmploymentPresenter.class.getName();
    private AppSessionHelper appSessionHelper;
    private EmploymentProfileInterface employmentProfileInterface;
    private ApiService apis;

    public MyEmploymentPresenter(RetrofitSettings retrofitSettings, EmploymentProfileInterface profileInterface) {
        this.appSessionHelper=new AppSessionHelper(App.context);
        this.apis=retrofitSettings.getApiService();
        employmentProfileInterface=profileInterface;
    }

    /**
     * The stored user is used without a null check, so a logged-in session is required.
     */
    public void getEmploymentUser(int page, final int limit){
        AppUser user = new AppSessionHelper(App.context).getUser();
        // every credential is encrypted with a fresh random IV that is sent along with the request
        String iv = AmjiAES.toBase64(AmjiAES.generateRandomIv());
        AmjiAES aes = new AmjiAES("AES_KEY_16_CHARS", 128, iv);
        String apiToken = aes.encrypt(user.getApi_token());
        String ApiKey = aes.encrypt(user.getApi_key());
        String mobile = aes.encrypt(user.getMobile());
        String version = aes.encrypt("2.5");
        String userId = aes.encrypt(user.get_Id() + "");
        String deviceId = aes.encrypt(user.getDevice_id() + "");

        apis.getMyEmployment(ApiKey,userId,deviceId,iv,version,apiToken,mobile,appSessionHelper.getUser().get_Id()+"",limit+"",page+"").enqueue(new Callback<MyEmploymentModel>() {
            @Override
            public void onResponse(Call<MyEmploymentModel> call, Response<MyEmploymentModel> response) {

                try {
                    // A null body, as with a non-2xx response, throws here and goes to the catch
                    // below. That catch prints the trace and reports an error to the view.
                    Log.d(TAG, "onResponse: "+response.body().toString());
                    MyEmploymentModel myEmploymentModel=response.body();
                    try {
                        // the next page number is the value after "=" in the next page url
                        String nextPage = myEmploymentModel.getEmployAds().getNextPageUrl().toString();
                        // Example: a next page url of "...?page=4" gives page 4. A null url throws
                        // from toString, and the catch below resets the page to 1.
                        int page = Integer.parseInt(nextPage.substring(nextPage.indexOf("=")+1));
                        employmentProfileInterface.updatePage(page);
                    }catch (Exception e){
                        employmentProfileInterface.updatePage(1);
                    }
                    ArrayList<MyEmploymentModel.Datum> mylist=new ArrayList<>() ;

                    // A null data list is caught here rather than by the outer catch, so
                    // updateProfile still runs, with an empty list.
                    try {
                        mylist.addAll(myEmploymentModel.getEmployAds().getData());
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    employmentProfileInterface.updateProfile(mylist);

                }catch (Exception e){
                    e.printStackTrace();
                    // Reached for a null body, in which case updatePage is never called.
                    employmentProfileInterface.showError(3,"خطا در دریافت اطلاعات");
                }

            }

            @Override
            public void onFailure(Call<MyEmploymentModel> call, Throwable t) {
                employmentProfileInterface.showError(3,"خطا در دریافت اطلاعات");
            }
        });

    }
}
