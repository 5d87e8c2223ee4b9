package ir.ralronix.snaagrin.RETROFIT;

import ir.ralronix.snaagrin.App.App;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of ApiService on the app's server address, with Gson for the
 * JsonObject answers. ApiService's absolute paths ("/api/v3_2/...") and relative ones ("helps")
 * both resolve against App.getMainUrl().
 */
public class RetrofitSettings {
    private final ApiService apiService;

    public RetrofitSettings() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(App.getMainUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public ApiService getApiService() {
        return apiService;
    }
}
