/*
 * Builds the application-wide graph from an AppModule and an HttpModule. Providers chain the
 * OkHttpClient.Builder into the OkHttpClient, which joins the Retrofit.Builder to make the
 * Retrofit instance, then ApiInterface, then RetrofitHelper. Each provider is wrapped in
 * DoubleCheck, so an object is created on its first request and reused for the life of this
 * component, and construction itself builds nothing.
 */
package com.jalvotec.carbehalfservice.di.component;

import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.di.module.AppModule;
import com.jalvotec.carbehalfservice.di.module.AppModule_ProvideApplicationContextFactory;
import com.jalvotec.carbehalfservice.di.module.AppModule_ProvideRealmHelperFactory;
import com.jalvotec.carbehalfservice.di.module.AppModule_ProvideRetrofitHelperFactory;
import com.jalvotec.carbehalfservice.di.module.HttpModule;
import com.jalvotec.carbehalfservice.di.module.HttpModule_ProvideApiInterfaceFactory;
import com.jalvotec.carbehalfservice.di.module.HttpModule_ProvideHomeRetrofitFactory;
import com.jalvotec.carbehalfservice.di.module.HttpModule_ProvideOkHttpClientBuilderFactory;
import com.jalvotec.carbehalfservice.di.module.HttpModule_ProvideOkHttpClientFactory;
import com.jalvotec.carbehalfservice.di.module.HttpModule_ProvideRetrofitBuilderFactory;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.api.ApiInterface;
import com.jalvotec.carbehalfservice.model.db.RealmHelper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<App> provideApplicationContextProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideHomeRetrofitProvider;

  private Provider<ApiInterface> provideApiInterfaceProvider;

  private Provider<RetrofitHelper> provideRetrofitHelperProvider;

  private Provider<RealmHelper> provideRealmHelperProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider field must be assigned before it is passed to a dependent
   * factory, because the factory receives the field's current value. Moving the OkHttpClient
   * assignment below the Retrofit one would pass that factory null.
   */
  private void initialize(final Builder builder) {

    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));

    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));

    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpClientBuilderFactory.create(builder.httpModule));

    // Takes the cached OkHttpClient.Builder provider, so the client is built from that one builder
    // object.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(builder.httpModule, provideOkHttpClientBuilderProvider));

    this.provideHomeRetrofitProvider =
        DoubleCheck.provider(HttpModule_ProvideHomeRetrofitFactory.create(
            builder.httpModule, provideRetrofitBuilderProvider, provideOkHttpClientProvider));

    this.provideApiInterfaceProvider =
        DoubleCheck.provider(HttpModule_ProvideApiInterfaceFactory.create(builder.httpModule, provideHomeRetrofitProvider));

    this.provideRetrofitHelperProvider =
        DoubleCheck.provider(AppModule_ProvideRetrofitHelperFactory.create(builder.appModule, provideApiInterfaceProvider));

    // Depends only on appModule and sits outside the network chain, so getting a RealmHelper never
    // builds OkHttp or Retrofit objects.
    this.provideRealmHelperProvider =
        DoubleCheck.provider(AppModule_ProvideRealmHelperFactory.create(builder.appModule));
  }

  @Override
  public App getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public RetrofitHelper retrofitHelper() {
    return provideRetrofitHelperProvider.get();
  }

  @Override
  public RealmHelper realmHelper() {
    return provideRealmHelperProvider.get();
  }

  /**
   * Returns the same cached client whose provider is passed to the Retrofit factory, since both
   * read one DoubleCheck provider.
   */
  @Override
  public OkHttpClient okHttpClient() {
    return provideOkHttpClientProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    /**
     * appModule is required. A missing httpModule is filled with new HttpModule(), so setting only
     * appModule is enough to build.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
