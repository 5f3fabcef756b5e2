/*
 * Factory that takes an OkHttpClient.Builder from its provider on each get(). It has HttpModule
 * add the timeouts and the URL and token interceptor before building the client. Nothing is cached
 * here.
 */
package com.jalvotec.carbehalfservice.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/** Written by hand in Dagger's generated form: HttpModule.provideOkHttpClient() as a Factory. */
public final class HttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  /**
   * Supplies the builder that provideOkHttpClient configures and builds.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideOkHttpClientFactory(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideOkHttpClient(builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideOkHttpClientFactory create(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideOkHttpClientFactory(module, builderProvider);
  }
}
