/*
 * Loads paged job-ad listings and keyword search results, and sends view-count, add-wish and
 * remove-wish requests for a screen that implements EmploymentInterface. Each request method reads
 * the current AppUser, encrypts its credentials with one AmjiAES instance and a random IV made for
 * that call, and enqueues an asynchronous Retrofit call on the ApiService taken at construction.
 * In the listing and search callbacks, the rows of a "data" array become EmploymentModel objects,
 * which are reported through the interface together with a page number cut from next_page_url.
 * Loading problems are reported with error code 3 and wish-list problems with code 1.
 */
package ir.ralronix.snaagrin.UI.employment_ads.presenter;

import androidx.annotation.Nullable;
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
 * Presenter for job ads. It sends session credentials encrypted with AmjiAES, parses the
 * "employment_ad" and "job_seeker_ad" rows into EmploymentModel, and reports through
 * EmploymentInterface.
 */
public class EmploymentPresenter {
    /**
     * Used as the log tag by the debug lines in getEmployment and searchEmployment. The "robin"
     * and "Robin" log lines use their own literal tags instead.
     */
    private String TAG = EmploymentPresenter.class.getName();
    /**
     * Assigned only in the constructor. All five request methods build their Call from this one
     * instance.
     */
    private ApiService apis;
    /**
     * The only way results leave this class. Every callback except those of setView reports to it,
     * so it has to stay usable until the pending calls have finished.
     */
    private EmploymentInterface employmentInterface;
    /**
     * Built once from App.context, so App.context must be set before any presenter is constructed.
     * The request methods also create a fresh helper for the encrypted fields.
     */
    private AppSessionHelper appSessionHelper = new AppSessionHelper(App.context);

    /**
     * The ApiService is taken once here and reused for every request this presenter makes.
     */
    public EmploymentPresenter(RetrofitSettings retrofit_settings, EmploymentInterface employmentInterface) {
        // Only the ApiService is kept. retrofit_settings is not stored, so the presenter never
        // reads it again.
        apis = retrofit_settings.getApiService();
        // There is no null check, so a null listener would fail only later, inside a Retrofit
        // callback.
        this.employmentInterface = employmentInterface;
    }

    /**
     * province_id selects the province, page and limit are sent as strings, and cat_id is optional
     * (nullable). The result arrives asynchronously through updateProfile, then updatePage, or
     * showError.
     */
    public void getEmployment(final int province_id, final int city_id, final int page, final int limit, @Nullable final Integer cat_id) {
        // Each call asks a new AppSessionHelper for the user, and every encrypted field below
        // comes from this one AppUser object.
        AppUser user = new AppSessionHelper(App.context).getUser();
        // every credential is sent AES-encrypted with a fresh random IV
        String iv = AmjiAES.toBase64(AmjiAES.generateRandomIv());
        // One instance and one IV encrypt every field of this request. The IV itself goes out
        // unencrypted, as its own argument, so each field can be decrypted with it.
        AmjiAES amjiAES = new AmjiAES("AES_KEY_16_CHARS", 128, iv);
        // Each credential is encrypted on its own into a separate string argument. The server
        // receives the matching IV alongside them.
        String apiKey = amjiAES.encrypt(user.getApi_key());
        // Numeric values become text before encryption, so an id of 42 is encrypted as the string
        // "42".
        String id = amjiAES.encrypt(user.get_Id() + "");
        String device = amjiAES.encrypt(user.getDevice_id() + "");
        // The version string is encrypted like the credentials. Every request in this class sends
        // the same value.
        String _version = amjiAES.encrypt("2.5");
        // The same seven encrypted or plain values (api key, id, device, IV, version, token,
        // mobile) lead every ApiService call in this class, in this order.
        String token = amjiAES.encrypt(user.getApi_token());
        String mobile = amjiAES.encrypt(user.getMobile());


        // Every branch below assigns the Call, which satisfies Java's definite-assignment rule
        // without an initial value.
        Call<JsonObject> data;
        // A city_id below 1 means no city filter, so the overloads without city_id are used. A null
        // cat_id picks the overload that omits cat_id, so it is left out of the request instead of
        // being sent as empty.
        if (city_id < 1) {
            // The user id is sent twice: encrypted in id above, and here as a plain int taken from
            // the session helper built at construction.
            int user_id = appSessionHelper.getUser().get_Id();
            // Worked case: province_id 5, city_id 0, page 2, limit 10, cat_id 7 takes this branch
            // and calls the overload that ends with cat_id, passing limit as "10" and page as "2".
            if (cat_id != null) {
                data = apis.getEmployment(apiKey, id, device, iv,_version,token,mobile, user_id, province_id, limit + "", page + "", cat_id);
            } else {
                data = apis.getEmployment(apiKey, id, device, iv,_version,token,mobile, user_id, province_id, limit + "", page + "");
            }
        } else {
            // Same plain user id as in the branch above. Only the overload called below differs.
            int user_id = appSessionHelper.getUser().get_Id();
            if (cat_id != null) {
                // Here city_id sits between province_id and limit. In all four calls limit comes
                // before page, so swapping them would request a page number as the page size.
                data = apis.getEmployment(apiKey, id, device, iv,_version,token,mobile, user_id, province_id, city_id, limit + "", page + "", cat_id);
            } else {
                data = apis.getEmployment(apiKey, id, device, iv,_version,token,mobile, user_id, province_id, city_id, limit + "", page + "");
            }
        }
        // Prints "null" when no category filter was given.
        Log.d(TAG, "getEmployment: " + cat_id);
        // enqueue returns at once, so getEmployment finishes before any interface method is
        // called. The callbacks run later, once per request.
        data.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // This outer try wraps everything, including the listener calls. An exception that
                // escapes the inner handlers is only printed, and the screen gets no error
                // callback for it.
                try {
                    // Retrofit's body() is null for a non-2xx response, so both tests below lead
                    // to the same error report.
                    JsonObject out = response.body();
                    if (!response.isSuccessful() || out == null) {
                        // Uses code 3 and the same message as onFailure, so the listener cannot
                        // tell an HTTP error from a transport failure.
                        employmentInterface.showError(3, "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a");
                        return;
                    }
                    // A new list is built for each response, so each updateProfile call carries
                    // only this page's rows.
                    ArrayList<EmploymentModel> list = new ArrayList<>();
                    // Catching at this level, rather than in the outer try, means a missing
                    // "employAds" or "data", or a broken row, still reaches updateProfile with the
                    // rows parsed so far, possibly none.
                    try {
                        // Gson returns null for an absent member, so a missing "employAds" makes
                        // the next call throw. That lands in the catch below, not in showError.
                        JsonArray array = out.getAsJsonObject("employAds").getAsJsonArray("data");
                        // Rows are read in server order, and the list keeps that order for the
                        // listener.
                        for (int i = 0; i < array.size(); i++) {
                            // A new model per row, so fields left unset by a failed optional read
                            // keep the model's own defaults rather than values from the previous
                            // row.
                            EmploymentModel model = new EmploymentModel();

                            // Every row must carry "type". A row without it throws, which drops it
                            // and all later rows on this page. A type other than the two below
                            // still adds a model with only type set.
                            model.type = array.get(i).getAsJsonObject().get("type").getAsString();
                            // type cannot be null here, because getAsString on the row above
                            // either returns a string or throws.
                            if (model.type.equals("employment_ad")) {
                                // id is read outside any try, so a row without id ends the page
                                // the same way a missing type does.
                                model.id = array.get(i).getAsJsonObject().get("id").getAsString();
                                // Each optional field from here on has its own try. A missing,
                                // JSON-null or non-primitive value leaves only that field at its
                                // default, and parsing goes on with the next field.
                                try {
                                    model.user_id = array.get(i).getAsJsonObject().get("user_id").getAsString();
                                } catch (Exception ignored) {
                                }
                                try {
                                    // Reads through a nested "category" object, so both a missing
                                    // object and a missing "name" inside it end in the fallback
                                    // below.
                                    model.cat_name = array.get(i).getAsJsonObject().getAsJsonObject("category").get("name").getAsString();
                                    // Reads the same name a second time, only for the debug log.
                                    // It cannot fail once the line above has succeeded.
                                    Log.d(TAG, "onResponse: " + array.get(i).getAsJsonObject().getAsJsonObject("category").get("name").getAsString());
                                } catch (Exception e) {
                                    // Fallback shown when the row has no category object or no
                                    // name, so cat_name is never left unset for this type.
                                    model.cat_name = "\u062a\u0639\u06cc\u06cc\u0646 \u0646\u0634\u062f\u0647";
                                }
                                try {
                                    // title and description are stored as given, with no trimming
                                    // or length limit in this class.
                                    model.title = array.get(i).getAsJsonObject().get("title").getAsString();
                                } catch (Exception ignored) {
                                }
                                try {
                                    model.description = array.get(i).getAsJsonObject().get("description").getAsString();
                                } catch (Exception ignored) {
                                }
                                try {
                                    // cat_id, city_id and views are kept as strings even when the
                                    // server sends numbers. A JSON 12 is stored as "12".
                                    model.cat_id = array.get(i).getAsJsonObject().get("cat_id").getAsString();
                                } catch (Exception ignored) {
                                }
                                try {
                                    model.time = array.get(i).getAsJsonObject().get("time").getAsString();
                                } catch (Exception ignored) {
                                }
                                try {
                                    model.city_id = array.get(i).getAsJsonObject().get("city_id").getAsString();
                                } catch (Exception ignored) {
                                }
                                try {
                                    model.city_name = array.get(i).getAsJsonObject().get("city_name").getAsString();
                                } catch (Exception ignored) {
                                }
                                try {
                                    // salary stays text, so a numeric value such as 1500000
                                    // becomes "1500000" with no formatting applied here.
                                    model.salary = array.get(i).getAsJsonObject().get("salary").getAsString();
                                } catch (Exception ignored) {
                                }
                                try {
                                    model.address = array.get(i).getAsJsonObject().get("address").getAsString();
                                } catch (Exception ignored) {
                                }
                                try {
                                    model.phone = array.get(i).getAsJsonObject().get("phone").getAsString();
                                } catch (Exception ignored) {
                                }
                                try {
                                    // The date text is stored as the server sends it. No date
                                    // parsing happens here.
                                    model.created_at_jalali = array.get(i).getAsJsonObject().get("created_at_jalali").getAsString();
                                } catch (Exception ignored) {
                                }
                                try {
                                    model.views = array.get(i).getAsJsonObject().get("views").getAsString();
                                } catch (Exception ignored) {
                                }
                                try {
                                    // employment_type is a raw string that both ad types read the
                                    // same way.
                                    model.employment_type = array.get(i).getAsJsonObject().get("employment_type").getAsString();
                                } catch (Exception ignored) {
                                }
                                try {
                                    // If is_wish is missing or not a boolean, isWish keeps the
                                    // model's default.
                                    model.isWish = array.get(i).getAsJsonObject().get("is_wish").getAsBoolean();
                                } catch (Exception ignored) {
                                }
                                // images is required: if the array is absent, getAsJsonArray
                                // returns null, the loop throws, and this model is never added. An
                                // empty array is fine and leaves path empty.
                                JsonArray images = array.get(i).getAsJsonObject().getAsJsonArray("images");
                                // Each element of "images" must be an object with a string "path".
                                for (int j = 0; j < images.size(); j++) {
                                    // If a later element fails, the paths already added go away
                                    // together with the model, because the exception skips
                                    // list.add for this row.
                                    model.path.add(images.get(j).getAsJsonObject().get("path").getAsString());
                                }
                            } else if (model.type.equals("job_seeker_ad")) {
                                // As in the employment branch, id is a hard read, and its failure
                                // ends parsing of this page.
                                model.id = array.get(i).getAsJsonObject().get("id").getAsString();

                                try {
                                    // resume is read as plain text. Any structure inside it is not
                                    // interpreted here.
                                    model.resume = array.get(i).getAsJsonObject().get("resume").getAsString();
                                } catch (Exception ignored) {
                                }
                                // getAsInt on a JSON string such as "3" is accepted by Gson's
                                // number parsing. A non-numeric string throws, and the field keeps
                                // its default.
                                try {
                                    // work_experience and owner age are read as ints. A value that
                                    // cannot be read as a number leaves the model's default.
                                    model.work_experience = array.get(i).getAsJsonObject().get("work_experience").getAsInt();
                                } catch (Exception ignored) {
                                }
                                // Same fallback text as the employment branch, so cat_name is set
                                // for both known types.
                                try {
                                    model.cat_name = array.get(i).getAsJsonObject().getAsJsonObject("category").get("name").getAsString();
                                } catch (Exception e) {
                                    model.cat_name = "\u062a\u0639\u06cc\u06cc\u0646 \u0646\u0634\u062f\u0647";
                                }
                                // The "owner" object is looked up separately for each field, so
                                // age and name fail or succeed independently.
                                try {
                                    // Owner fields come from a nested "owner" object. If it is
                                    // missing, both age and name keep their defaults.
                                    model.owner_age = array.get(i).getAsJsonObject().getAsJsonObject("owner").get("age").getAsInt();
                                } catch (Exception ignored) {
                                }
                                try {
                                    model.owner_name = array.get(i).getAsJsonObject().getAsJsonObject("owner").get("name").getAsString();
                                } catch (Exception ignored) {
                                }
                                // From here on, the reads repeat the employment branch field for
                                // field.
                                try {
                                    model.user_id = array.get(i).getAsJsonObject().get("user_id").getAsString();
                                } catch (Exception ignored) {
                                }
                                try {
                                    model.title = array.get(i).getAsJsonObject().get("title").getAsString();
                                } catch (Exception ignored) {
                                }
                                try {
                                    model.description = array.get(i).getAsJsonObject().get("description").getAsString();
                                } catch (Exception ignored) {
                                }
                                try {
                                    model.cat_id = array.get(i).getAsJsonObject().get("cat_id").getAsString();
                                } catch (Exception ignored) {
                                }
                                try {
                                    model.time = array.get(i).getAsJsonObject().get("time").getAsString();
                                } catch (Exception ignored) {
                                }

                                try {
                                    model.city_id = array.get(i).getAsJsonObject().get("city_id").getAsString();
                                } catch (Exception ignored) {
                                }

                                try {
                                    model.city_name = array.get(i).getAsJsonObject().get("city_name").getAsString();
                                } catch (Exception ignored) {
                                }

                                try {
                                    model.salary = array.get(i).getAsJsonObject().get("salary").getAsString();
                                } catch (Exception ignored) {
                                }

                                try {
                                    model.address = array.get(i).getAsJsonObject().get("address").getAsString();
                                } catch (Exception ignored) {
                                }

                                try {
                                    model.phone = array.get(i).getAsJsonObject().get("phone").getAsString();
                                } catch (Exception ignored) {
                                }


                                try {
                                    model.created_at_jalali = array.get(i).getAsJsonObject().get("created_at_jalali").getAsString();
                                } catch (Exception ignored) {
                                }

                                try {
                                    model.views = array.get(i).getAsJsonObject().get("views").getAsString();
                                } catch (Exception ignored) {
                                }
                                try {
                                    model.employment_type = array.get(i).getAsJsonObject().get("employment_type").getAsString();
                                } catch (Exception ignored) {
                                }
                                try {
                                    model.isWish = array.get(i).getAsJsonObject().get("is_wish").getAsBoolean();
                                } catch (Exception ignored) {
                                }
                                // Same requirement as for employment rows: no "images" array means
                                // this row and every row after it are dropped.
                                JsonArray images = array.get(i).getAsJsonObject().getAsJsonArray("images");
                                for (int j = 0; j < images.size(); j++) {
                                    model.path.add(images.get(j).getAsJsonObject().get("path").getAsString());
                                }


                            }
                            // Added only after all of the row's hard reads (type, and for known
                            // types id and images) have passed.
                            list.add(model);
                        }
                    } catch (Exception e) {
                        // Only printed. No error reaches the listener for a parse failure, and the
                        // code after this still runs.
                        e.printStackTrace();
                    }
                    // The rows go first: SearchFragment clears its list when the page it asked
                    // for is still 1, so the next page number is set only after them.
                    try {
                        // If updateProfile throws, the finally block still reports a page number,
                        // and the exception then reaches the outer catch and is printed there.
                        employmentInterface.updateProfile(list);
                    } finally {
                        // This reads from the same "employAds" object as the rows. When that
                        // object is missing, the lookup throws and the fallback below reports page
                        // 1.
                        try {
                            // the next page number follows the '=' in next_page_url
                            String nextPage=out.getAsJsonObject("employAds").get("next_page_url"). getAsString();
                            // Only the text after the first '=' is parsed, so page must be the first
                            // and only query parameter. "...?page=3" gives 3, but "...?cat=2&page=3"
                            // gives "2&page=3", which fails to parse and falls back to page 1.
                            nextPage=nextPage.substring(nextPage.indexOf("=")+1);
                            employmentInterface.updatePage(Integer.parseInt(nextPage));
                        }catch (Exception e){
                            // Also reached when next_page_url is JSON null or absent, because
                            // getAsString throws then. It is also reached when updatePage itself
                            // throws, and updatePage is then called a second time, with 1.
                            employmentInterface.updatePage(1);
                        }
                    }
                } catch (Exception e) {
                    // Covers exceptions from the listener calls above as well. They are printed
                    // and not reported.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Any transport failure maps to error code 3 with a fixed message. The response
                // parsing above calls showError only for an HTTP error or an empty body.
                Log.i("robin", String.valueOf(t.getLocalizedMessage()));
                // Sent for every transport failure, with no retry in this class.
                employmentInterface.showError(3, "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a");
            }
        });

    }

    /**
     * Fire-and-forget view count: both callbacks are empty, so neither success nor failure reaches
     * the interface.
     */
    public void setView(String employment_id) {
        // Same credential preparation as getEmployment: one user, a new random IV, and one AmjiAES
        // instance for all encrypted fields.
        AppUser user = new AppSessionHelper(App.context).getUser();
        String iv = AmjiAES.toBase64(AmjiAES.generateRandomIv());
        AmjiAES amjiAES = new AmjiAES("AES_KEY_16_CHARS", 128, iv);
        String token = amjiAES.encrypt(user.getApi_token());
        String apiKey = amjiAES.encrypt(user.getApi_key());
        String mobile = amjiAES.encrypt(user.getMobile());
        String _version = amjiAES.encrypt("2.5");
        String id = amjiAES.encrypt(user.get_Id() + "");
        String device = amjiAES.encrypt(user.getDevice_id() + "");
        // Here the plain user id is sent as a string. getEmployment passes it as an int.
        String user_id = appSessionHelper.getUser().get_Id() + "";
        // employment_id goes out unencrypted as the last argument.
        Call<JsonObject> data = apis.setView(apiKey, id, device, iv,_version,token,mobile,user_id, employment_id);
        // Nothing reads the response, so the call counts only for its effect on the server.
        data.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });

    }

    /**
     * id is the ad id sent to the server, and position is only passed back to updateWishList so
     * the caller can update that row.
     */
    public void setWish(String id, int position) {
        // Credentials are prepared exactly as in the other request methods.
        AppUser user = new AppSessionHelper(App.context).getUser();
        String iv = AmjiAES.toBase64(AmjiAES.generateRandomIv());
        AmjiAES amjiAES = new AmjiAES("AES_KEY_16_CHARS", 128, iv);
        String token = amjiAES.encrypt(user.getApi_token());
        String apiKey = amjiAES.encrypt(user.getApi_key());
        String mobile = amjiAES.encrypt(user.getMobile());
        String _version = amjiAES.encrypt("2.5");
        // The encrypted user id fills the same slot that getEmployment calls id. It is renamed
        // here because the id parameter holds the ad id.
        String encryptedUserId = amjiAES.encrypt(user.get_Id() + "");
        String device = amjiAES.encrypt(user.getDevice_id() + "");
        String user_id = appSessionHelper.getUser().get_Id() + "";
        // The ad id is the last, unencrypted argument, after the plain user_id string.
        Call<JsonObject> data = apis.setWishList(apiKey, encryptedUserId, device, iv, _version, token, mobile, user_id, id);
        data.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A null body from an HTTP error makes out.get throw, and so does a body without
                // "status". Both go to the catch below, which shows error 1.
                try {
                    // Worked case: a body of {"status":"200"} is not 201, so it shows error 1 even
                    // though the HTTP call succeeded.
                    JsonObject out = response.body();
                    // Success is decided by the body's "status", not the HTTP code. getAsString
                    // also matches a numeric 201. Any other status shows error 1.
                    if (out.get("status").getAsString().equals("201"))
                        employmentInterface.updateWishList(position);
                    else
                        employmentInterface.showError(1, "\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0627\u0636\u0627\u0641\u0647 \u06a9\u0631\u062f\u0646 \u0628\u0647 \u0644\u06cc\u0633\u062a \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u0628\u0647 \u0648\u062c\u0648\u062f \u0622\u0645\u062f\u0647 \u0627\u0633\u062a");
                    // Logged only after the decision above. When out is null, this line is never
                    // reached.
                    Log.i("robin", "out = " + out.toString());
                } catch (Exception e) {
                    Log.i("robin", "set wish list error json = " + e.toString());
                    // Same code and message as the non-201 branch, so the listener sees one kind
                    // of failure for all of them.
                    employmentInterface.showError(1, "\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0627\u0636\u0627\u0641\u0647 \u06a9\u0631\u062f\u0646 \u0628\u0647 \u0644\u06cc\u0633\u062a \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u0628\u0647 \u0648\u062c\u0648\u062f \u0622\u0645\u062f\u0647 \u0627\u0633\u062a");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures share the same code and message as the failures inside
                // onResponse.
                employmentInterface.showError(1, "\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0627\u0636\u0627\u0641\u0647 \u06a9\u0631\u062f\u0646 \u0628\u0647 \u0644\u06cc\u0633\u062a \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u0628\u0647 \u0648\u062c\u0648\u062f \u0622\u0645\u062f\u0647 \u0627\u0633\u062a");
            }
        });

    }

    /**
     * Counterpart of setWish with the same parameters. The request differs only in the endpoint.
     */
    public void removeWish(String id, int position) {
        // Credentials are prepared exactly as in setWish.
        AppUser user = new AppSessionHelper(App.context).getUser();
        String iv = AmjiAES.toBase64(AmjiAES.generateRandomIv());
        AmjiAES amjiAES = new AmjiAES("AES_KEY_16_CHARS", 128, iv);
        String token = amjiAES.encrypt(user.getApi_token());
        String apiKey = amjiAES.encrypt(user.getApi_key());
        String mobile = amjiAES.encrypt(user.getMobile());
        String _version = amjiAES.encrypt("2.5");
        String encryptedUserId = amjiAES.encrypt(user.get_Id() + "");
        String device = amjiAES.encrypt(user.getDevice_id() + "");

        // The plain user id comes from the presenter's own helper, not from the user read above.
        String user_id = appSessionHelper.getUser().get_Id() + "";
        // Unlike setWish, the response body is never read. Success here depends only on the HTTP
        // result.
        Call<JsonObject> data = apis.removeWishList(apiKey, encryptedUserId, device, iv, _version, token,mobile,user_id, id);
        data.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Logged at the start of every response, whether it succeeded or not.
                Log.i("robin", "set wish list = ");

                // Any 2xx response with a non-null body counts as removed, whatever its content.
                try {
                    // Only a successful HTTP response with a body calls updateWishList for
                    // position. An HTTP error shows error 1.
                    if (response.isSuccessful() && response.body() != null)
                        employmentInterface.updateWishList(position);
                    else
                        employmentInterface.showError(1, "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u0646\u0645\u0627\u06cc\u06cc\u062f");
                } catch (Exception e) {
                    // Only logged. If a listener call throws here, nothing else reports the
                    // failure.
                    Log.i("robin", "set wish list error json = " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures also reach showError on this path.
                employmentInterface.showError(1, "\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u0646\u0645\u0627\u06cc\u06cc\u062f");
            }
        });

    }

    /**
     * key_, limit and page are all sent as strings. The result goes to updateSearchPage and
     * updateSearch, kept apart from the plain listing callbacks.
     */
    public void searchEmployment(String key_, int page, int limit, int province_id, Integer city_id) {
        // Credentials are prepared as in the other methods.
        AppUser user = new AppSessionHelper(App.context).getUser();
        String iv = AmjiAES.toBase64(AmjiAES.generateRandomIv());
        AmjiAES amjiAES = new AmjiAES("AES_KEY_16_CHARS", 128, iv);
        String token = amjiAES.encrypt(user.getApi_token());
        String apiKey = amjiAES.encrypt(user.getApi_key());
        String mobile = amjiAES.encrypt(user.getMobile());
        String _version = amjiAES.encrypt("2.5");
        String encryptedUserId = amjiAES.encrypt(user.get_Id() + "");
        String device = amjiAES.encrypt(user.getDevice_id() + "");
        // The plain user id is sent as a string, as in setView and the wish methods.
        String user_id = appSessionHelper.getUser().get_Id() + "";
        // Here city_id comes before province_id, the reverse of getEmployment. key_ + "" turns a
        // null key into the text "null", and city_id is passed as a nullable Integer.
        Call<JsonObject> data = apis.searchEmployment(apiKey, encryptedUserId, device, iv, _version, token, mobile, user_id, key_ + "", limit + "", page + "", city_id, province_id);
        data.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A single outer try handles this whole response. The catch below turns any
                // uncaught failure into error 3.
                try {
                    JsonObject out = response.body();
                    // This log line dereferences out, so a null body from an HTTP error throws
                    // here, before any page number is reported.
                    Log.i("Robin", "out = " + out.toString());
                    // The page number is reported before the rows, the reverse of getEmployment's
                    // order.
                    try{
                        // Search results sit under "employAd", not "employAds" as in
                        // getEmployment. The page number is cut from next_page_url the same way,
                        // with 1 as the fallback.
                        String nextPage=out.getAsJsonObject("employAd").get("next_page_url"). getAsString();
                        employmentInterface.updateSearchPage(Integer.parseInt(nextPage.substring(nextPage.indexOf("=")+1)));
                        Log.d(TAG, "onResponse: "+nextPage);
                    }catch (Exception e){
                        // If updateSearchPage itself threw above, this catch calls it a second
                        // time, with 1.
                        e.printStackTrace();
                        // As in getEmployment, 1 is reported whenever no next page number can be
                        // read.
                        employmentInterface.updateSearchPage(1);
                    }

                    // A fresh list per response. It reaches updateSearch only if every row parses.
                    ArrayList<EmploymentModel> list = new ArrayList<>();
                    // Unlike getEmployment, this lookup has no inner try. A missing "employAd" or
                    // "data", or any failing row, skips updateSearch entirely, so the caller gets
                    // no list rather than a partial one.
                    JsonArray array = out.getAsJsonObject("employAd").getAsJsonArray("data");
                    // Rows keep server order, as in getEmployment.
                    for (int i = 0; i < array.size(); i++) {
                        EmploymentModel model = new EmploymentModel();

                        // A row without "type" throws straight to the outer catch. By then
                        // updateSearchPage has already run, so the listener gets a page number and
                        // then error 3.
                        model.type = array.get(i).getAsJsonObject().get("type").getAsString();
                        // The branches below repeat getEmployment's per-field rules: id and images
                        // are required for the two known types, and every other field is optional.
                        if (model.type.equals("employment_ad")) {
                            model.id = array.get(i).getAsJsonObject().get("id").getAsString();
                            try {
                                model.user_id = array.get(i).getAsJsonObject().get("user_id").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                // Same category fallback as in getEmployment.
                                model.cat_name = array.get(i).getAsJsonObject().getAsJsonObject("category").get("name").getAsString();
                                Log.d(TAG, "onResponse: " + array.get(i).getAsJsonObject().getAsJsonObject("category").get("name").getAsString());
                            } catch (Exception e) {
                                model.cat_name = "\u062a\u0639\u06cc\u06cc\u0646 \u0646\u0634\u062f\u0647";
                            }
                            try {
                                model.title = array.get(i).getAsJsonObject().get("title").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.description = array.get(i).getAsJsonObject().get("description").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.cat_id = array.get(i).getAsJsonObject().get("cat_id").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.time = array.get(i).getAsJsonObject().get("time").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.city_id = array.get(i).getAsJsonObject().get("city_id").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.city_name = array.get(i).getAsJsonObject().get("city_name").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.salary = array.get(i).getAsJsonObject().get("salary").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.address = array.get(i).getAsJsonObject().get("address").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.phone = array.get(i).getAsJsonObject().get("phone").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.created_at_jalali = array.get(i).getAsJsonObject().get("created_at_jalali").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.views = array.get(i).getAsJsonObject().get("views").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.employment_type = array.get(i).getAsJsonObject().get("employment_type").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.isWish = array.get(i).getAsJsonObject().get("is_wish").getAsBoolean();
                            } catch (Exception ignored) {
                            }
                            // No "images" array, or a bad element in it, fails the whole search
                            // response rather than just this row.
                            JsonArray images = array.get(i).getAsJsonObject().getAsJsonArray("images");
                            for (int j = 0; j < images.size(); j++) {
                                model.path.add(images.get(j).getAsJsonObject().get("path").getAsString());
                            }
                        } else if (model.type.equals("job_seeker_ad")) {
                            model.id = array.get(i).getAsJsonObject().get("id").getAsString();

                            try {
                                model.resume = array.get(i).getAsJsonObject().get("resume").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.work_experience = array.get(i).getAsJsonObject().get("work_experience").getAsInt();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.cat_name = array.get(i).getAsJsonObject().getAsJsonObject("category").get("name").getAsString();
                            } catch (Exception e) {
                                model.cat_name = "\u062a\u0639\u06cc\u06cc\u0646 \u0646\u0634\u062f\u0647";
                            }
                            try {
                                // Age and owner name are read from the nested "owner" object
                                // independently, as in the listing.
                                model.owner_age = array.get(i).getAsJsonObject().getAsJsonObject("owner").get("age").getAsInt();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.owner_name = array.get(i).getAsJsonObject().getAsJsonObject("owner").get("name").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.user_id = array.get(i).getAsJsonObject().get("user_id").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.title = array.get(i).getAsJsonObject().get("title").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.description = array.get(i).getAsJsonObject().get("description").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.cat_id = array.get(i).getAsJsonObject().get("cat_id").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.time = array.get(i).getAsJsonObject().get("time").getAsString();
                            } catch (Exception ignored) {
                            }

                            try {
                                model.city_id = array.get(i).getAsJsonObject().get("city_id").getAsString();
                            } catch (Exception ignored) {
                            }

                            try {
                                model.city_name = array.get(i).getAsJsonObject().get("city_name").getAsString();
                            } catch (Exception ignored) {
                            }

                            try {
                                model.salary = array.get(i).getAsJsonObject().get("salary").getAsString();
                            } catch (Exception ignored) {
                            }

                            try {
                                model.address = array.get(i).getAsJsonObject().get("address").getAsString();
                            } catch (Exception ignored) {
                            }

                            try {
                                model.phone = array.get(i).getAsJsonObject().get("phone").getAsString();
                            } catch (Exception ignored) {
                            }


                            try {
                                model.created_at_jalali = array.get(i).getAsJsonObject().get("created_at_jalali").getAsString();
                            } catch (Exception ignored) {
                            }

                            try {
                                model.views = array.get(i).getAsJsonObject().get("views").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.employment_type = array.get(i).getAsJsonObject().get("employment_type").getAsString();
                            } catch (Exception ignored) {
                            }
                            try {
                                model.isWish = array.get(i).getAsJsonObject().get("is_wish").getAsBoolean();
                            } catch (Exception ignored) {
                            }
                            // Same hard requirement on "images" as the employment branch above.
                            JsonArray images = array.get(i).getAsJsonObject().getAsJsonArray("images");
                            for (int j = 0; j < images.size(); j++) {
                                model.path.add(images.get(j).getAsJsonObject().get("path").getAsString());
                            }

                        }
                        // A row of any other type is still added, carrying only its type.
                        list.add(model);
                    }
                    Log.d(TAG, "onResponse: ---------------iiii");
                    // Called only after every row has parsed.
                    employmentInterface.updateSearch(list);
                } catch (Exception e) {
                    // Reached for a null body, a missing "employAd" or "data", a failing row, or
                    // an exception thrown by updateSearch.
                    Log.i("Robin", "out = 2  " + e.toString());
                    e.printStackTrace();
                    // Same code and message as the listing's load errors, so the listener cannot
                    // tell a search failure from a listing failure by the code.
                    employmentInterface.showError(3, "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.i("robin", String.valueOf(t.getLocalizedMessage()));
                // Transport failures report the same error 3 as the parsing failures above.
                employmentInterface.showError(3, "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a");
            }
        });

    }

}
