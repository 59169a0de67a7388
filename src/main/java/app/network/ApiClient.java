package app.network;

import e9.z_2;

import java.util.concurrent.TimeUnit;

import v9.g0_2;

/**
 * Each getter builds its instance on the first call and returns that same one afterwards.
 */
public class ApiClient {

    private static g0_2 client = null;
    private static g0_2 usClient = null;

    public static g0_2 getClient() {
        if (client == null) {
            z_2.a_2 httpClient = new z_2.a_2();
            httpClient.c(5L, TimeUnit.MINUTES);
            httpClient.H(5L, TimeUnit.MINUTES);
            z_2 okClient = httpClient.a();
            client = new g0_2.b_2()
                    .c("https://words.example")
                    .f(okClient)
                    .a(w9.a_2.f())
                    .d();
        }
        return client;
    }

    /**
     * Settings match getClient except the host, so keep the two in step.
     */
    public static g0_2 getUsClient() {
        if (usClient == null) {
            z_2.a_2 httpClient = new z_2.a_2();
            httpClient.c(5L, TimeUnit.MINUTES);
            httpClient.H(5L, TimeUnit.MINUTES);
            z_2 okClient = httpClient.a();
            usClient = new g0_2.b_2()
                    .c("https://words-us.example")
                    .f(okClient)
                    .a(w9.a_2.f())
                    .d();
        }
        return usClient;
    }
}
