/*
 * Factory that builds a RetrofitHelper through AppModule each time get() runs. The ApiInterface is
 * requested from its provider only inside get(), never when the factory is created, so building
 * the graph does not yet create the Retrofit service.
 */
package com.jalvotec.carbehalfservice.di.module;

import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.api.ApiInterface;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Written by hand in Dagger's generated form: AppModule.provideRetrofitHelper() as a Factory. */
public final class AppModule_ProvideRetrofitHelperFactory implements Factory<RetrofitHelper> {
  private final AppModule module;

  /**
   * Supplies the ApiInterface. Whether it hands back one shared service or a new one depends on
   * the provider passed to create.
   */
  private final Provider<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvideRetrofitHelperFactory(AppModule module, Provider<ApiInterface> apiInterfaceProvider) {
    this.module = module;
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public RetrofitHelper get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideRetrofitHelper(apiInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideRetrofitHelperFactory create(AppModule module, Provider<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvideRetrofitHelperFactory(module, apiInterfaceProvider);
  }
}
