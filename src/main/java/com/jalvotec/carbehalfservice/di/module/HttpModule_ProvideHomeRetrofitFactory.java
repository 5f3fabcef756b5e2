/*
 * Factory that, on each get(), takes a Retrofit.Builder and an OkHttpClient from its providers. It
 * lets HttpModule set the base URL, client, Gson converter and RxJava2 adapter and build the
 * HomeUrl Retrofit.
 */
package com.jalvotec.carbehalfservice.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** Written by hand in Dagger's generated form: HttpModule.provideHomeRetrofit() as a Factory. */
public final class HttpModule_ProvideHomeRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  /**
   * Source of the builder that provideHomeRetrofit fills in and builds.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  /**
   * Source of the client carrying the timeouts and the URL and token interceptor from
   * provideOkHttpClient.
   */
  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvideHomeRetrofitFactory(HttpModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideHomeRetrofit(builderProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideHomeRetrofitFactory create(HttpModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvideHomeRetrofitFactory(module, builderProvider, clientProvider);
  }
}
