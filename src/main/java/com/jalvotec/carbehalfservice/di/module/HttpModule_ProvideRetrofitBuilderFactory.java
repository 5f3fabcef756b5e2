/*
 * Factory over HttpModule.provideRetrofitBuilder(). Each get() passes on the module's new, empty
 * Retrofit.Builder, which provideHomeRetrofit later configures. A null result fails with the
 * message shown.
 */
package com.jalvotec.carbehalfservice.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/** Written by hand in Dagger's generated form: HttpModule.provideRetrofitBuilder() as a Factory. */
public final class HttpModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final HttpModule module;

  public HttpModule_ProvideRetrofitBuilderFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideRetrofitBuilderFactory create(HttpModule module) {
    return new HttpModule_ProvideRetrofitBuilderFactory(module);
  }
}
