/*
 * Factory that returns the App held by AppModule. It keeps no instance of its own, so each get()
 * calls the module again, and a null App fails at get() with the message shown.
 */
package com.jalvotec.carbehalfservice.di.module;

import com.jalvotec.carbehalfservice.app.App;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Written by hand in Dagger's generated form: AppModule.provideApplicationContext() as a Factory. */
public final class AppModule_ProvideApplicationContextFactory implements Factory<App> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideApplicationContextFactory create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }
}
