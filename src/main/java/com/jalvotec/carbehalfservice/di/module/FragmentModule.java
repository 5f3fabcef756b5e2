/*
 * Binds the host Activity of the fragment given to the constructor, read when first requested. A
 * fragment not yet attached gives null, which the factory rejects.
 */
package com.jalvotec.carbehalfservice.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.jalvotec.carbehalfservice.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private final Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        this.mFragment = fragment;
    }

    @Provides
    @FragmentScope
    public Activity provideActivity() {
        return mFragment.getActivity();
    }
}
