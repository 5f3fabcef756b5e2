/*
 * Builds the network stack step by step. Empty Retrofit and OkHttpClient builders become an
 * OkHttpClient with fixed timeouts and one interceptor. That client backs a Retrofit on
 * ApiInterface.HOST with Gson conversion and RxJava2 adapters, and the Retrofit then creates
 * ApiInterface. The HomeUrl qualifier ties the service to that Retrofit. Every request passes the
 * interceptor, which may redirect it to the server SERVER_PROPERTY names and attaches the stored
 * token.
 */
package com.jalvotec.carbehalfservice.di.module;

import android.text.TextUtils;

import com.jalvotec.carbehalfservice.di.qualifier.HomeUrl;
import com.jalvotec.carbehalfservice.http.api.ApiInterface;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.AppPrefs;

@Module
public class HttpModule {

    /** System property naming the server to use instead of the app's server hosts, e.g. http://127.0.0.1:8080 */
    public static final String SERVER_PROPERTY = "carbehalf.server";

    @Singleton
    @Provides
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Singleton
    @Provides
    OkHttpClient.Builder provideOkHttpClientBuilder() {
        return new OkHttpClient.Builder();
    }

    @Singleton
    @Provides
    OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        return builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The property and the token are read again on every request, so a login,
                    // logout or changed setting applies without rebuilding the client.
                    Request request = chain.request();
                    Request.Builder newRequest = request.newBuilder().url(serverUrl(request.url()));
                    // The server knows the logged-in caller by the stored token.
                    String token = AppPrefs.getToken();
                    // With no stored token the request goes out without the header rather than
                    // with an empty one.
                    if (!TextUtils.isEmpty(token)) {
                        newRequest.header("token", token);
                    }
                    return chain.proceed(newRequest.build());
                })
                .build();
    }

    @Singleton
    @Provides
    @HomeUrl
    Retrofit provideHomeRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return builder.baseUrl(ApiInterface.HOST)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Singleton
    @Provides
    ApiInterface provideApiInterface(@HomeUrl Retrofit retrofit) {
        return retrofit.create(ApiInterface.class);
    }

    /** Requests to the app's server hosts go to the server the setting names, when it names one. */
    static HttpUrl serverUrl(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
        // Example: a URL whose host ends in .example keeps its path and query but takes the
        // setting's scheme, host and port. Any other host, an unset or empty property, or a value
        // HttpUrl cannot parse leaves the URL unchanged.
        if (target == null || !url.host().endsWith(".example")) {
            return url;
        }
        // When the setting names no port, port() gives the scheme's default, so the result always
        // carries the target's port.
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
