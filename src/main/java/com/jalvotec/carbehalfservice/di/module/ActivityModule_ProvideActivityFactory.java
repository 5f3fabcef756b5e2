/*
 * Factory that asks ActivityModule for its Activity on every get() and keeps no instance itself. A
 * null result becomes a NullPointerException with the message shown, instead of null reaching
 * injected fields.
 */
package com.jalvotec.carbehalfservice.di.module;

import android.app.Activity;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Written by hand in Dagger's generated form: ActivityModule.provideActivity() as a Factory. */
public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityModule_ProvideActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }
}
