/*
 * Lazily builds and caches two Retrofit instances, each with its own base URL read from a system
 * property with a fallback. Both share one Gson and an executor that runs callbacks on the main
 * thread, and repeat calls return the cached instance.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit client = null;
    private static Retrofit usClient = null;

    /**
     * The one Gson for every parse.
     */
    public static final Gson GSON = new Gson();

    /**
     * Retrofit hands callbacks to the main thread only on a Dalvik VM; this does it everywhere.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Each run makes a Handler on the main Looper and posts the command to it, so an
            // enqueued call's Callback runs on the UI thread.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static Retrofit getClient() {
        if (client == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // With five-minute connect and read timeouts, a stalled server keeps a call pending
            // that long before it fails.
            httpClient.connectTimeout(5L, TimeUnit.MINUTES);
            httpClient.readTimeout(5L, TimeUnit.MINUTES);
            OkHttpClient okClient = httpClient.build();
            client = new Retrofit.Builder()
                    .baseUrl(System.getProperty("words.url", "https://words.example"))
                    .client(okClient)
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .callbackExecutor(MAIN_THREAD)
                    .build();
        }
        return client;
    }

    /**
     * Built the same way as getClient but uses the words.us.url property and its own OkHttpClient.
     */
    public static Retrofit getUsClient() {
        if (usClient == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(5L, TimeUnit.MINUTES);
            httpClient.readTimeout(5L, TimeUnit.MINUTES);
            OkHttpClient okClient = httpClient.build();
            usClient = new Retrofit.Builder()
                    .baseUrl(System.getProperty("words.us.url", "https://words-us.example"))
                    .client(okClient)
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .callbackExecutor(MAIN_THREAD)
                    .build();
        }
        return usClient;
    }
}
