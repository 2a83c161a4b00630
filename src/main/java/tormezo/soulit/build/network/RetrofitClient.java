package tormezo.soulit.build.network;

import b.m;

import tormezo.soulit.build.utils.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RetrofitClient {
    /**
     * Builds a new client and HTTP client from AppConfig.baseUrl on every call. Keep one instance
     * so connections are shared.
     */
    public static m createRetrofit(){
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // one-minute client timeouts
        httpClient.a(1, TimeUnit.MINUTES);
        httpClient.b(1, TimeUnit.MINUTES);
        m retrofit = new m.a()
                .a(AppConfig.baseUrl)
                .a(b.a.a.a.a())
                .a(httpClient.a())
                .a();
        return retrofit;
    }
}
