/*
 * Factory over HttpModule.provideOkHttpClientBuilder(). Each get() passes on the module's fresh,
 * unconfigured builder, to which provideOkHttpClient later adds the timeouts and interceptor. A
 * null result fails with the message shown.
 */
package com.jalvotec.carbehalfservice.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/** Written by hand in Dagger's generated form: HttpModule.provideOkHttpClientBuilder() as a Factory. */
public final class HttpModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final HttpModule module;

  public HttpModule_ProvideOkHttpClientBuilderFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideOkHttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideOkHttpClientBuilderFactory create(HttpModule module) {
    return new HttpModule_ProvideOkHttpClientBuilderFactory(module);
  }
}
