package app.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each getter builds its instance on the first call and returns that same one afterwards.
 */
public class ApiClient {

    private static Retrofit client = null;
    private static Retrofit usClient = null;

    /**
     * The one Gson for every parse: a field's JSON key is the one its @v6.c_2 names.
     */
    public static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
        @Override
        public String translateName(java.lang.reflect.Field field) {
            v6.c_2 key = field.getAnnotation(v6.c_2.class);
            return key != null ? key.value() : field.getName();
        }
    }).create();

    /**
     * Retrofit hands callbacks to the main thread only on a Dalvik VM; this does it everywhere.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static Retrofit getClient() {
        if (client == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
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
     * Settings match getClient except the host, so keep the two in step.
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
