/*
 * Factory over AppModule.provideRealmHelper(). Because nothing is kept here, each get() builds a
 * new RealmHelper from the module's App. A null result fails with the message shown.
 */
package com.jalvotec.carbehalfservice.di.module;

import com.jalvotec.carbehalfservice.model.db.RealmHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Written by hand in Dagger's generated form: AppModule.provideRealmHelper() as a Factory. */
public final class AppModule_ProvideRealmHelperFactory implements Factory<RealmHelper> {
  private final AppModule module;

  public AppModule_ProvideRealmHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RealmHelper get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideRealmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideRealmHelperFactory create(AppModule module) {
    return new AppModule_ProvideRealmHelperFactory(module);
  }
}
