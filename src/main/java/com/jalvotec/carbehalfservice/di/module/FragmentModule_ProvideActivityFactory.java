/*
 * Factory over FragmentModule.provideActivity(). Each get() reads the fragment's current host
 * through the module. When the fragment has no host, the null is rejected with a
 * NullPointerException carrying the message shown.
 */
package com.jalvotec.carbehalfservice.di.module;

import android.app.Activity;
import dagger.internal.Factory;

/** Written by hand in Dagger's generated form: FragmentModule.provideActivity() as a Factory. */
public final class FragmentModule_ProvideActivityFactory implements Factory<Activity> {
  private final FragmentModule module;

  public FragmentModule_ProvideActivityFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentModule_ProvideActivityFactory create(FragmentModule module) {
    return new FragmentModule_ProvideActivityFactory(module);
  }
}
