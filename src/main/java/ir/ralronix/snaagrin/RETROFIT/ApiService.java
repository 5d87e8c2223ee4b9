/*
 * Declares the Retrofit endpoints for employment ads, help notices, wish-list entries, ad views
 * and comment uploads. Retrofit builds the implementation, and ListJobPresenter gets one through
 * RetrofitSettings.getApiService(). Every method takes the same seven headers (api-key, user-id,
 * device-id, cipher-key, version, api-token, mobile) before its own query, form or multipart
 * parameters. Each returns a Call that the caller must execute or enqueue before anything is sent.
 * Paths that start with a slash resolve from the host root of the base URL; the others resolve
 * relative to the base URL's path.
 */
package ir.ralronix.snaagrin.RETROFIT;

import com.google.gson.JsonObject;

import ir.ralronix.snaagrin.UI.UI_V2.NoticesActivity.NoticesModel;
import ir.ralronix.snaagrin.UI.employment_ads.models.MyEmploymentModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit leaves a header, query or form field out of the request when its argument is null, so
 * callers can pass null for a filter they do not want.
 */
public interface ApiService {

    /**
     * This is one of four getEmployment overloads, and Java picks among them by argument count and
     * types. This twelve-argument form filters by province and city but has no category.
     */
    @GET("/api/v3_2/employment_ads")
    Call<JsonObject> getEmployment(
            @Header("api-key") String api_key,
            @Header("user-id") String user_id,
            @Header("device-id") String device_id,
            @Header("cipher-key") String cipher_key,
            @Header("version") String version,
            @Header("api-token") String api_token,
            @Header("mobile") String mobile,
            @Query("user_id") Integer id,
            @Query("province_id") Integer provinceId,
            @Query("city_id") Integer cityId,
            @Query("limit") String limit,
            @Query("page") String page

    );
    /**
     * This is the thirteen-argument form, with both city_id and cat_id, so it is the only overload
     * that filters by city and category together.
     */
    @GET("/api/v3_2/employment_ads")
    Call<JsonObject> getEmployment(
            @Header("api-key") String api_key,
            @Header("user-id") String user_id,
            @Header("device-id") String device_id,
            @Header("cipher-key") String cipher_key,
            @Header("version") String version,
            @Header("api-token") String api_token,
            @Header("mobile") String mobile,
            @Query("user_id") Integer id,
            @Query("province_id") Integer provinceId,
            @Query("city_id") Integer cityId,
            @Query("limit") String limit,
            @Query("page") String page,
            @Query("cat_id") Integer cat_id




    );

    /**
     * This is the eleven-argument form: province only, with no city or category filter.
     */
    @GET("/api/v3_2/employment_ads")
    Call<JsonObject> getEmployment(
            @Header("api-key") String api_key,
            @Header("user-id") String user_id,
            @Header("device-id") String device_id,
            @Header("cipher-key") String cipher_key,
            @Header("version") String version,
            @Header("api-token") String api_token,
            @Header("mobile") String mobile,
            @Query("user_id") Integer id,
            @Query("province_id") Integer provinceId,
            @Query("limit") String limit,
            @Query("page") String page
    );
    /**
     * This has the same count, twelve, as the city overload at the top, and the compiler tells the
     * two apart by parameter order. Here the Integer category id comes last, after the String
     * limit and page. A call ending (…, 5, 3, "10", "1", 7) lands here, while (…, 5, 3, 9, "10",
     * "1") lands on the city form.
     */
    @GET("/api/v3_2/employment_ads")
    Call<JsonObject> getEmployment(
            @Header("api-key") String api_key,
            @Header("user-id") String user_id,
            @Header("device-id") String device_id,
            @Header("cipher-key") String cipher_key,
            @Header("version") String version,
            @Header("api-token") String api_token,
            @Header("mobile") String mobile,
            @Query("user_id") Integer id,
            @Query("province_id") Integer provinceId,
            @Query("limit") String limit,
            @Query("page") String page,
            @Query("cat_id") Integer cat_id
    );


    /**
     * Pages through the ads in the user's wish list. It sends limit and page as the given strings,
     * for example "10" and "1".
     */
    @GET("/api/v3_2/user/wishes_list/employment_ads")
    Call<JsonObject> getEmploymentBookmark(
            @Header("api-key") String api_key,
            @Header("user-id") String user_id,
            @Header("device-id") String device_id,
            @Header("cipher-key") String cipher_key,
            @Header("version") String version,
            @Header("api-token") String api_token,
            @Header("mobile") String mobile,
            @Query("user_id") Integer id,
            @Query("limit") String limit,
            @Query("page") String page

    );

    /**
     * The converter maps the body into MyEmploymentModel instead of a raw JsonObject. The user id
     * travels twice: as the user-id header and as the user_id query parameter.
     */
    @GET("/api/v3_2/user/employment_ads")
    Call<MyEmploymentModel> getMyEmployment(
            @Header("api-key") String api_key,
            @Header("user-id") String user_id,
            @Header("device-id") String device_id,
            @Header("cipher-key") String cipher_key,
            @Header("version") String version,
            @Header("api-token") String api_token,
            @Header("mobile") String mobile,
            @Query("user_id") String user_id2,
            @Query("limit") String limit,
            @Query("page") String page);

    /**
     * The relative path "helps" resolves under the base URL's path. The response is converted into
     * NoticesModel.
     */
    @GET("helps")
    Call<NoticesModel> getPosts(
            @Header("api-key") String apikey,
            @Header("user-id") String userid,
            @Header("device-id") String deviceid,
            @Header("cipher-key") String chiper,
            @Header("version") String version,
            @Header("api-token") String token,
            @Header("mobile") String mobile,
            @Query("page") String page,
            @Query("province_id") Integer provvinceId);

    /**
     * Same request as the one above, with an added city_id filter that is dropped when it is null.
     */
    @GET("helps")
    Call<NoticesModel> getPosts(
            @Header("api-key") String apikey,
            @Header("user-id") String userid,
            @Header("device-id") String deviceid,
            @Header("cipher-key") String chiper,
            @Header("version") String version,
            @Header("api-token") String token,
            @Header("mobile") String mobile,
            @Query("page") String page,
            @Query("province_id") Integer provvinceId
            , @Query("city_id") Integer city_id
    );

    /**
     * Sends user_id and employment_ad_id as a form-encoded body. It undoes setWishList, which
     * posts the same two fields to the store path.
     */
    @FormUrlEncoded
    @POST("/api/v3_2/user/wishes_list/employment_ads/destroy")
    Call<JsonObject> removeWishList(
            @Header("api-key") String apikey,
            @Header("user-id") String userid,
            @Header("device-id") String deviceid,
            @Header("cipher-key") String chiper,
            @Header("version") String version,
            @Header("api-token") String token,
            @Header("mobile") String mobile,
            @Field("user_id") String user_id,
            @Field("employment_ad_id") String employment_id
    );

    /**
     * Here province_id is a primitive int, so it is always sent and cannot be dropped, unlike the
     * Integer cityId, which is left out when it is null.
     */
    @GET("/api/v3_2/employment_ads/search")
    Call<JsonObject> searchEmployment(
            @Header("api-key") String apikey,
            @Header("user-id") String userid,
            @Header("device-id") String deviceid,
            @Header("cipher-key") String chiper,
            @Header("version") String version,
            @Header("api-token") String token,
            @Header("mobile") String mobile,
            @Query("user_id") String user_id,
            @Query("search") String search,
            @Query("limit") String limit,
            @Query("page") String page,
            @Query("city_id") Integer cityId,
            @Query("province_id")  int province_id
    );

    /**
     * Posts the same user and ad field pair as the wish-list calls, here to record that the user
     * viewed one ad.
     */
    @FormUrlEncoded
    @POST("/api/v3_2/employment_ads/single/view")
    Call<JsonObject> setView(
            @Header("api-key") String apikey,
            @Header("user-id") String userid,
            @Header("device-id") String deviceid,
            @Header("cipher-key") String chiper,
            @Header("version") String version,
            @Header("api-token") String token,
            @Header("mobile") String mobile,
            @Field("user_id") String user_id,
            @Field("employment_ad_id") String employment_id
    );

    /**
     * Adds an ad to the user's wish list with a form-encoded user_id and employment_ad_id.
     */
    @FormUrlEncoded
    @POST("/api/v3_2/user/wishes_list/employment_ads/store")
    Call<JsonObject> setWishList(
            @Header("api-key") String apikey,
            @Header("user-id") String userid,
            @Header("device-id") String deviceid,
            @Header("cipher-key") String chiper,
            @Header("version") String version,
            @Header("api-token") String token,
            @Header("mobile") String mobile,
            @Field("user_id") String user_id,
            @Field("employment_ad_id") String employment_id
    );

    /**
     * Multipart upload of a new ad. Every text field is passed as a ready RequestBody except
     * user_id, which is an Integer and so goes through the Retrofit instance's converter. The
     * unnamed list parts are appended as given, so each must carry its own name and file name. The
     * raw ResponseBody has to be read or closed by the caller.
     */
    @Multipart
    @POST("employment_ads/store")
    Call<ResponseBody> sendAllImageEmployment(
            @Header("api-key") String apikey,
            @Header("user-id") String userid,
            @Header("device-id") String deviceid,
            @Header("cipher-key") String chiper,
            @Header("version") String version,
            @Header("api-token") String token,
            @Header("mobile") String mobile,
            @Part("user_id") Integer user_id,
            @Part("title") RequestBody title,
            @Part("phone") RequestBody phone,
            @Part("employment_type") RequestBody employment_type,
            @Part("description") RequestBody description,
            @Part("resume") RequestBody resume,
            @Part("work_experience") RequestBody work_experience,
            @Part("time") RequestBody time,
            @Part("salary") RequestBody salary,
            @Part("address") RequestBody address,
            @Part("city_id") RequestBody city_id,
            @Part("type") RequestBody type,
            @Part("cat_id") RequestBody cat_id,
            @Part("name") RequestBody name,
            @Part("birthday") RequestBody birthday,
            @Part List<MultipartBody.Part> list);

    /**
     * Multipart comment upload for a location, with the same Integer user_id conversion and the
     * same pass-through image parts as the ad upload.
     */
    @Multipart
    @POST("locations/comments/store")
    Call<ResponseBody> sendComment(
            @Header("api-key") String apikey,
            @Header("user-id") String userid,
            @Header("device-id") String deviceid,
            @Header("cipher-key") String chiper,
            @Header("version") String version,
            @Header("api-token") String token,
            @Header("mobile") String mobile,
            @Part("location_id") RequestBody location_id,
            @Part("comment") RequestBody comment,
            @Part("points") RequestBody points,
            @Part("user_id") Integer user_id,
            @Part List<MultipartBody.Part> list );

}
