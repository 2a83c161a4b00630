/*
 * Retrofit interface whose two calls take their address at call time through @Url. A relative
 * value is resolved against the Retrofit base URL.
 */
package tormezo.soulit.build.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.RequestBody;

public interface ApiService {
    @Multipart
    @POST
    Call<JsonObject> uploadFile(@Url String url, @PartMap Map<String, RequestBody> parts);

    @GET
    Call<JsonElement> getJson(@Url String url);
}
