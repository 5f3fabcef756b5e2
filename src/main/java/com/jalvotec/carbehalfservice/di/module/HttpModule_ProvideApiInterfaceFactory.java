/*
 * Factory that creates the ApiInterface by passing the Retrofit from its provider to
 * HttpModule.provideApiInterface on every get(). That Retrofit decides the base URL, client and
 * converters of the service. The module's own parameter asks for the HomeUrl one, and a null
 * service fails with the message shown.
 */
package com.jalvotec.carbehalfservice.di.module;

import com.jalvotec.carbehalfservice.http.api.ApiInterface;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/** Written by hand in Dagger's generated form: HttpModule.provideApiInterface() as a Factory. */
public final class HttpModule_ProvideApiInterfaceFactory implements Factory<ApiInterface> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideApiInterfaceFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiInterface get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideApiInterface(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideApiInterfaceFactory create(HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideApiInterfaceFactory(module, retrofitProvider);
  }
}
