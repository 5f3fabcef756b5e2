/*
 * Implements FragmentComponent. builder() collects a FragmentModule and the parent AppComponent,
 * and build() checks both. Each inject overload hands the fragment to a private helper that builds
 * a presenter from appComponent.retrofitHelper() and writes it in through
 * BaseFragment_MembersInjector. Nothing is cached per fragment, so every inject call makes a new
 * presenter; only the Activity is memoized. Several fragments use the same presenter class but
 * never the same instance. BaseFragment.getFragmentComponent builds a new component on each call,
 * so the memoized Activity is per call too.
 */
package com.jalvotec.carbehalfservice.di.component;

import android.app.Activity;

import com.jalvotec.carbehalfservice.base.BaseFragment_MembersInjector;
import com.jalvotec.carbehalfservice.di.module.FragmentModule;
import com.jalvotec.carbehalfservice.di.module.FragmentModule_ProvideActivityFactory;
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

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import unnamed.HomePresenter;
import unnamed.LoginPresenter;
import unnamed.MedalPresenter;
import unnamed.MyMedalPresenter;
import unnamed.OrderPresenter;
import unnamed.PersonalPresenter;
import unnamed.RankingPresenter;
import unnamed.StatisticsPresenter;
import unnamed.WalletPresenter;

/**
 * Written by hand in Dagger's generated form, like DaggerActivityComponent: each inject builds a
 * fresh presenter from the parent AppComponent's RetrofitHelper and sets it on the fragment.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * DoubleCheck makes the module's activity provider run at most once per component; later
   * getActivity calls return the same Activity.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Parent component, and the only source of RetrofitHelper for the presenters built below.
   */
  private AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build after both inputs are checked.
   */
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called once from the constructor; both fields are fixed from then on.
   */
  private void initialize(final Builder builder) {
    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
    // Stored as is; each presenter asks it for retrofitHelper() afresh at inject time.
    this.appComponent = builder.appComponent;
  }

  @Override
  public Activity getActivity() {
    // The first call asks FragmentModule for the Activity; later calls reuse it.
    return provideActivityProvider.get();
  }

  /**
   * The overload is picked by the argument's static type, e.g. this inside HomeFragment, and that
   * choice decides which presenter the fragment gets.
   */
  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(LoginCodeFragment loginCodeFragment) {
    injectLoginCodeFragment(loginCodeFragment);
  }

  @Override
  public void inject(LoginPasswordFragment loginPasswordFragment) {
    injectLoginPasswordFragment(loginPasswordFragment);
  }

  @Override
  public void inject(MyFragment myFragment) {
    injectMyFragment(myFragment);
  }

  @Override
  public void inject(MyMakeMoneyFragment myMakeMoneyFragment) {
    injectMyMakeMoneyFragment(myMakeMoneyFragment);
  }

  @Override
  public void inject(MyOrderFragment myOrderFragment) {
    injectMyOrderFragment(myOrderFragment);
  }

  @Override
  public void inject(MyPermissionFragment myPermissionFragment) {
    injectMyPermissionFragment(myPermissionFragment);
  }

  @Override
  public void inject(MyStatisticsFragment myStatisticsFragment) {
    injectMyStatisticsFragment(myStatisticsFragment);
  }

  @Override
  public void inject(MyTrainFragment myTrainFragment) {
    injectMyTrainFragment(myTrainFragment);
  }

  @Override
  public void inject(RankingRecommendFragment rankingRecommendFragment) {
    injectRankingRecommendFragment(rankingRecommendFragment);
  }

  @Override
  public void inject(RankingServiceFragment rankingServiceFragment) {
    injectRankingServiceFragment(rankingServiceFragment);
  }

  @Override
  public void inject(OrderFragment orderFragment) {
    injectOrderFragment(orderFragment);
  }

  @Override
  public void inject(OrderTypeFragment orderTypeFragment) {
    injectOrderTypeFragment(orderTypeFragment);
  }

  /**
   * checkNotNull runs before the constructor, so a null RetrofitHelper from the parent throws
   * NullPointerException with that message instead of reaching HomePresenter.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance,
        new HomePresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Both login fragments use LoginPresenter, but each inject call builds a separate instance, so
   * they share no presenter state.
   */
  private LoginCodeFragment injectLoginCodeFragment(LoginCodeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance,
        new LoginPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Same pairing as LoginCodeFragment, with a new instance.
   */
  private LoginPasswordFragment injectLoginPasswordFragment(LoginPasswordFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance,
        new LoginPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * MyFragment is paired with PersonalPresenter here; only this method sets that pairing.
   */
  private MyFragment injectMyFragment(MyFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance,
        new PersonalPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * MyMakeMoneyFragment is paired with WalletPresenter.
   */
  private MyMakeMoneyFragment injectMyMakeMoneyFragment(MyMakeMoneyFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance,
        new WalletPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * OrderPresenter also serves OrderFragment and OrderTypeFragment; each of the three gets its own
   * instance.
   */
  private MyOrderFragment injectMyOrderFragment(MyOrderFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance,
        new OrderPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * MyPermissionFragment gets MyMedalPresenter, while MyTrainFragment below gets MedalPresenter;
   * go by these pairings, not the names.
   */
  private MyPermissionFragment injectMyPermissionFragment(MyPermissionFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance,
        new MyMedalPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * MyStatisticsFragment is paired with StatisticsPresenter.
   */
  private MyStatisticsFragment injectMyStatisticsFragment(MyStatisticsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance,
        new StatisticsPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * MedalPresenter, not MyMedalPresenter, as set here.
   */
  private MyTrainFragment injectMyTrainFragment(MyTrainFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance,
        new MedalPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Both ranking fragments use RankingPresenter, with one new instance per inject call.
   */
  private RankingRecommendFragment injectRankingRecommendFragment(RankingRecommendFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance,
        new RankingPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * A separate RankingPresenter from the one RankingRecommendFragment gets.
   */
  private RankingServiceFragment injectRankingServiceFragment(RankingServiceFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance,
        new RankingPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Same OrderPresenter pairing as MyOrderFragment, with a fresh instance.
   */
  private OrderFragment injectOrderFragment(OrderFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance,
        new OrderPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * The third OrderPresenter user; no instance is shared with the other two.
   */
  private OrderTypeFragment injectOrderTypeFragment(OrderTypeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance,
        new OrderPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Collects the two inputs; each setter rejects null at once and returns the builder for
   * chaining.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    public FragmentComponent build() {
      // Both setters must have run; a missing input fails here with IllegalStateException, e.g. a
      // message ending in FragmentModule must be set.
      if (fragmentModule == null) {
        throw new IllegalStateException(
            FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Only reached with both inputs present, so initialize never sees null.
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // checkNotNull throws NullPointerException on null, so build's own checks only catch a
      // setter that was never called.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same null rule as fragmentModule.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
