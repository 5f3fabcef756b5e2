/*
 * Fragment-scoped Dagger component that depends on AppComponent, so fragment graphs can use the
 * singletons AppComponent exposes while FragmentModule adds the host Activity. A fragment builds
 * one instance and calls the matching inject overload before it uses its injected fields, as
 * HomeFragment does in initInject.
 */
package com.jalvotec.carbehalfservice.di.component;

import android.app.Activity;

import com.jalvotec.carbehalfservice.di.module.FragmentModule;
import com.jalvotec.carbehalfservice.di.scope.FragmentScope;
import com.jalvotec.carbehalfservice.ui.home.fragment.HomeFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.LoginCodeFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.LoginPasswordFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.MyFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.MyMakeMoneyFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.MyOrderFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.MyPermissionFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.MyStatisticsFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.MyTrainFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.RankingRecommendFragment;
import com.jalvotec.carbehalfservice.ui.my.fragment.RankingServiceFragment;
import com.jalvotec.carbehalfservice.ui.order.fragment.OrderFragment;
import com.jalvotec.carbehalfservice.ui.order.fragment.OrderTypeFragment;

import dagger.Component;

/**
 * Fragment-level component: hands out the host Activity from FragmentModule and gives each
 * listed fragment its presenter, built from the parent AppComponent's RetrofitHelper.
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * Cached once per component instance under FragmentScope. If the fragment has no host yet when
     * this is first asked for, the factory throws instead of returning null.
     */
    Activity getActivity();

    void inject(HomeFragment fragment);

    void inject(LoginCodeFragment fragment);

    void inject(LoginPasswordFragment fragment);

    void inject(MyFragment fragment);

    void inject(MyMakeMoneyFragment fragment);

    void inject(MyOrderFragment fragment);

    void inject(MyPermissionFragment fragment);

    void inject(MyStatisticsFragment fragment);

    void inject(MyTrainFragment fragment);

    void inject(RankingRecommendFragment fragment);

    void inject(RankingServiceFragment fragment);

    void inject(OrderFragment fragment);

    void inject(OrderTypeFragment fragment);

}
