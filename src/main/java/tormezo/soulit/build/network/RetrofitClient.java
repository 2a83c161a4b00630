/*
 * Builds a Retrofit instance rooted at AppConfig.baseUrl, with Gson converting response bodies
 * into the JsonObject and JsonElement types ApiService declares.
 */
package tormezo.soulit.build.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tormezo.soulit.build.utils.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RetrofitClient {
    public static Retrofit createRetrofit(){
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // one-minute client timeouts
        httpClient.connectTimeout(1, TimeUnit.MINUTES);
        httpClient.readTimeout(1, TimeUnit.MINUTES);
        // Every call creates a new HTTP client and instance, so nothing is shared unless the
        // caller keeps the result.
        return new Retrofit.Builder()
                .baseUrl(AppConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
    }
}
