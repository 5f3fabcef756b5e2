/*
 * Builds the per-activity object graph from an ActivityModule and a parent AppComponent, which a
 * Builder collects and checks before the constructor wires them in. The constructor wraps the
 * Activity provider in a cache and keeps the parent. Each public inject overload forwards to a
 * private helper. The helper builds a fresh presenter from the parent's RetrofitHelper and hands
 * it, with the activity, to BaseActivity_MembersInjector.injectMPresenter. Apart from the parent's
 * RetrofitHelper, nothing here is shared between activities, and both builder setters must be
 * called before build().
 */
package com.jalvotec.carbehalfservice.di.component;

import android.app.Activity;

import com.jalvotec.carbehalfservice.base.BaseActivity_MembersInjector;
import com.jalvotec.carbehalfservice.di.module.ActivityModule;
import com.jalvotec.carbehalfservice.di.module.ActivityModule_ProvideActivityFactory;
import com.jalvotec.carbehalfservice.ui.MainActivity;
import com.jalvotec.carbehalfservice.ui.WelcomeActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.AccountDetailsActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.AdviceFeedbackActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.AlterPayPasswordActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.BindThreeAccountActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.CertificationOwnerActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.ChangeMobilePhoneActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.EmbodyRecordActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.LoginActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.MyFriendCircleActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.MyFriendOfFriendCircleActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.MyMakeMoneyActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.MyServiceFriendActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.NotificationActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.NotificationDetailActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.PersonalInformationActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.RecruitMemberActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.RegisterActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.ResetPasswordActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.ResetPayPasswordActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.SetPayPasswordActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.SettingPasswordActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.WithdrawAddAccountActivity;
import com.jalvotec.carbehalfservice.ui.my.activity.WithdrawMoneyActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderAcceptActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderCancelActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderCreateActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderDetailActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderInspectCarActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderPayActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderPayResultActivity;
import com.jalvotec.carbehalfservice.ui.order.activity.ViewInspectCarActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import unnamed.AccountDetailsPresenter;
import unnamed.TokenContentPresenter;
import unnamed.PayPasswordPresenter;
import unnamed.BindThreeAccountPresenter;
import unnamed.IdentityVerifyPresenter;
import unnamed.ChangePhonePresenter;
import unnamed.EmbodyRecordPresenter;
import unnamed.ModulePresenter;
import unnamed.FriendCirclePresenter;
import unnamed.WalletPresenter;
import unnamed.PersonalPresenter;
import unnamed.ServiceFriendPresenter;
import unnamed.NotificationPresenter;
import unnamed.OrderOperatePresenter;
import unnamed.ReturnRecordPresenter;
import unnamed.OrderCreatePresenter;
import unnamed.OrderDetailPresenter;
import unnamed.VehicleInspectionPresenter;
import unnamed.OrderPayPresenter;
import unnamed.OrderCountdownPresenter;
import unnamed.RecommenderIdPresenter;
import unnamed.RecruitMemberPresenter;
import unnamed.RegisterPresenter;
import unnamed.ForgetPasswordPresenter;
import unnamed.PayPasswordResetPresenter;
import unnamed.SetPayPasswordPresenter;
import unnamed.ThreeAccountPresenter;
import unnamed.InspectCarPresenter;
import unnamed.WelcomePresenter;
import unnamed.WithdrawPresenter;
import unnamed.AddWithdrawAccountPresenter;

/**
 * Its two fields are assigned only in initialize and never reassigned afterwards. After
 * construction, every method reads them and none changes them.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * DoubleCheck delays the ActivityModule provide method until the first get() and then returns
   * that cached Activity on every later call. Constructing the component never creates the
   * Activity.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Read anew on each injection rather than copied at build time. Each presenter therefore gets
   * whatever retrofitHelper() returns at that moment. With a DaggerAppComponent parent, that is
   * one cached helper per parent.
   */
  private AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build(). By then build() has already rejected a
   * missing module or parent.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new, empty Builder, so separate builders never share module or parent
   * references.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The two assignments don't depend on each other, so their order is free. DoubleCheck defers the
   * factory's work until get(). An exception in ActivityModule's provide method therefore surfaces
   * at the first getActivity(), not in build().
   */
  private void initialize(final Builder builder) {

    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    this.appComponent = builder.appComponent;
  }

  /**
   * Two calls on one component return the same reference, because the second call reads the cache
   * filled by the first.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Java picks an inject overload from the argument's static type at compile time. An activity
   * subclass passed as its parent type gets the parent's presenter, not its own.
   */
  @Override
  public void inject(WelcomeActivity welcomeActivity) {
    // The helper returns the activity, but this method discards that value. Only the effect on the
    // activity matters to callers.
    injectWelcomeActivity(welcomeActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    injectRegisterActivity(registerActivity);
  }

  @Override
  public void inject(ResetPasswordActivity resetPasswordActivity) {
    injectResetPasswordActivity(resetPasswordActivity);
  }

  @Override
  public void inject(SetPayPasswordActivity setPayPasswordActivity) {
    injectSetPayPasswordActivity(setPayPasswordActivity);
  }

  @Override
  public void inject(SettingPasswordActivity settingPasswordActivity) {
    injectSettingPasswordActivity(settingPasswordActivity);
  }

  @Override
  public void inject(AlterPayPasswordActivity alterPayPasswordActivity) {
    injectAlterPayPasswordActivity(alterPayPasswordActivity);
  }

  @Override
  public void inject(ResetPayPasswordActivity resetPayPasswordActivity) {
    injectResetPayPasswordActivity(resetPayPasswordActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // As with every overload, injecting the same activity twice builds a second presenter and
    // hands it over. The first presenter is not reused.
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(CertificationOwnerActivity certificationOwnerActivity) {
    injectCertificationOwnerActivity(certificationOwnerActivity);
  }

  @Override
  public void inject(BindThreeAccountActivity bindThreeAccountActivity) {
    injectBindThreeAccountActivity(bindThreeAccountActivity);
  }

  @Override
  public void inject(AdviceFeedbackActivity adviceFeedbackActivity) {
    injectAdviceFeedbackActivity(adviceFeedbackActivity);
  }

  @Override
  public void inject(ChangeMobilePhoneActivity changeMobilePhoneActivity) {
    injectChangeMobilePhoneActivity(changeMobilePhoneActivity);
  }

  @Override
  public void inject(PersonalInformationActivity personalInformationActivity) {
    injectPersonalInformationActivity(personalInformationActivity);
  }

  @Override
  public void inject(OrderAcceptActivity orderAcceptActivity) {
    injectOrderAcceptActivity(orderAcceptActivity);
  }

  @Override
  public void inject(OrderDetailActivity orderDetailActivity) {
    injectOrderDetailActivity(orderDetailActivity);
  }

  @Override
  public void inject(OrderCancelActivity orderCancelActivity) {
    injectOrderCancelActivity(orderCancelActivity);
  }

  @Override
  public void inject(OrderCreateActivity orderCreateActivity) {
    injectOrderCreateActivity(orderCreateActivity);
  }

  @Override
  public void inject(OrderPayActivity orderPayActivity) {
    injectOrderPayActivity(orderPayActivity);
  }

  @Override
  public void inject(MyMakeMoneyActivity myMakeMoneyActivity) {
    injectMyMakeMoneyActivity(myMakeMoneyActivity);
  }

  @Override
  public void inject(NotificationActivity notificationActivity) {
    injectNotificationActivity(notificationActivity);
  }

  /**
   * NotificationActivity and NotificationDetailActivity both receive a NotificationPresenter, but
   * from separate constructor calls. The two screens therefore never hold the same presenter
   * object.
   */
  @Override
  public void inject(NotificationDetailActivity notificationDetailActivity) {
    injectNotificationDetailActivity(notificationDetailActivity);
  }

  @Override
  public void inject(MyServiceFriendActivity myServiceFriendActivity) {
    injectMyServiceFriendActivity(myServiceFriendActivity);
  }

  @Override
  public void inject(MyFriendCircleActivity myFriendCircleActivity) {
    injectMyFriendCircleActivity(myFriendCircleActivity);
  }

  @Override
  public void inject(MyFriendOfFriendCircleActivity myFriendOfFriendCircleActivity) {
    injectMyFriendOfFriendCircleActivity(myFriendOfFriendCircleActivity);
  }

  /**
   * The two car-inspection screens get different presenter types, VehicleInspectionPresenter here
   * and InspectCarPresenter for ViewInspectCarActivity.
   */
  @Override
  public void inject(OrderInspectCarActivity orderInspectCarActivity) {
    injectOrderInspectCarActivity(orderInspectCarActivity);
  }

  @Override
  public void inject(ViewInspectCarActivity viewInspectCarActivity) {
    injectViewInspectCarActivity(viewInspectCarActivity);
  }

  @Override
  public void inject(WithdrawMoneyActivity withdrawMoneyActivity) {
    injectWithdrawMoneyActivity(withdrawMoneyActivity);
  }

  @Override
  public void inject(WithdrawAddAccountActivity withdrawAddAccountActivity) {
    injectWithdrawAddAccountActivity(withdrawAddAccountActivity);
  }

  @Override
  public void inject(OrderPayResultActivity orderPayResultActivity) {
    injectOrderPayResultActivity(orderPayResultActivity);
  }

  @Override
  public void inject(RecruitMemberActivity recruitMemberActivity) {
    injectRecruitMemberActivity(recruitMemberActivity);
  }

  @Override
  public void inject(AccountDetailsActivity accountDetailsActivity) {
    injectAccountDetailsActivity(accountDetailsActivity);
  }

  /**
   * The login, registration and password screens each get their own presenter, all built against
   * the same parent RetrofitHelper.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(EmbodyRecordActivity embodyRecordActivity) {
    injectEmbodyRecordActivity(embodyRecordActivity);
  }

  /**
   * Returns the instance it was given unchanged, so a caller can chain it, though every inject
   * override ignores it.
   */
  private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
    // Every helper below follows the same pattern: a new presenter is constructed for each
    // injection and given the parent's RetrofitHelper. Preconditions.checkNotNull receives the message
    // for the case where retrofitHelper() yields null, so such a null is reported here, at
    // injection time, instead of later inside the presenter.
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new WelcomePresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    // Java evaluates the constructor argument before calling injectMPresenter. If retrofitHelper()
    // throws or checkNotNull rejects a null, no presenter is built and this call never reaches the
    // activity.
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new RegisterPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Each helper fixes which presenter a screen receives, so changing that choice for one activity
   * means editing only its helper. Presenter names need not match activity names, as
   * ForgetPasswordPresenter here shows.
   */
  private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new ForgetPasswordPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private SetPayPasswordActivity injectSetPayPasswordActivity(SetPayPasswordActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SetPayPasswordPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Only the presenter class differs from the helpers above, and the argument is checked the same
   * way.
   */
  private SettingPasswordActivity injectSettingPasswordActivity(SettingPasswordActivity instance
  ) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new ThreeAccountPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private AlterPayPasswordActivity injectAlterPayPasswordActivity(AlterPayPasswordActivity instance
  ) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new PayPasswordPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private ResetPayPasswordActivity injectResetPayPasswordActivity(ResetPayPasswordActivity instance
  ) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new PayPasswordResetPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new ModulePresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private CertificationOwnerActivity injectCertificationOwnerActivity(CertificationOwnerActivity instance
  ) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new IdentityVerifyPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private BindThreeAccountActivity injectBindThreeAccountActivity(BindThreeAccountActivity instance
  ) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new BindThreeAccountPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private AdviceFeedbackActivity injectAdviceFeedbackActivity(AdviceFeedbackActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new TokenContentPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private ChangeMobilePhoneActivity injectChangeMobilePhoneActivity(
      ChangeMobilePhoneActivity instance
  ) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new ChangePhonePresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private PersonalInformationActivity injectPersonalInformationActivity(
      PersonalInformationActivity instance
  ) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new PersonalPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private OrderAcceptActivity injectOrderAcceptActivity(OrderAcceptActivity instance) {
    // Order screens follow the same pattern, each with a presenter of its own type created per
    // injection.
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new OrderOperatePresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new OrderDetailPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private OrderCancelActivity injectOrderCancelActivity(OrderCancelActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new ReturnRecordPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private OrderCreateActivity injectOrderCreateActivity(OrderCreateActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new OrderCreatePresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private OrderPayActivity injectOrderPayActivity(OrderPayActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new OrderPayPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private MyMakeMoneyActivity injectMyMakeMoneyActivity(MyMakeMoneyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new WalletPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new NotificationPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private NotificationDetailActivity injectNotificationDetailActivity(
      NotificationDetailActivity instance
  ) {
    // Same presenter type as NotificationActivity, but this constructor call makes a separate
    // object, so no state carries over between the two screens through this component.
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new NotificationPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private MyServiceFriendActivity injectMyServiceFriendActivity(MyServiceFriendActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new ServiceFriendPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private MyFriendCircleActivity injectMyFriendCircleActivity(MyFriendCircleActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new FriendCirclePresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private MyFriendOfFriendCircleActivity injectMyFriendOfFriendCircleActivity(
      MyFriendOfFriendCircleActivity instance
  ) {
    // Shares the FriendCirclePresenter type with MyFriendCircleActivity. Each injection still
    // builds a new instance, so the two screens don't share one presenter.
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new FriendCirclePresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private OrderInspectCarActivity injectOrderInspectCarActivity(OrderInspectCarActivity instance
  ) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new VehicleInspectionPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private ViewInspectCarActivity injectViewInspectCarActivity(ViewInspectCarActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new InspectCarPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private WithdrawMoneyActivity injectWithdrawMoneyActivity(WithdrawMoneyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new WithdrawPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private WithdrawAddAccountActivity injectWithdrawAddAccountActivity(
      WithdrawAddAccountActivity instance
  ) {
    // Built like the withdraw screen's presenter, but of a different type,
    // AddWithdrawAccountPresenter.
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new AddWithdrawAccountPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private OrderPayResultActivity injectOrderPayResultActivity(OrderPayResultActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new OrderCountdownPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private RecruitMemberActivity injectRecruitMemberActivity(RecruitMemberActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new RecruitMemberPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private AccountDetailsActivity injectAccountDetailsActivity(AccountDetailsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new AccountDetailsPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // LoginActivity receives a RecommenderIdPresenter, which this helper alone chooses.
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new RecommenderIdPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * A new inject method added to ActivityComponent must be implemented in this class, because a
   * non-abstract class has to implement every interface method. It would usually follow this
   * helper's pattern.
   */
  private EmbodyRecordActivity injectEmbodyRecordActivity(EmbodyRecordActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new EmbodyRecordPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * The setters may be called in any order and repeated, with the last value kept. build() may
   * also be called more than once, and each call makes a separate component with its own Activity
   * cache.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * activityModule is checked first, so with neither value set the exception names
     * ActivityModule. It reports the type's canonical name followed by " must be set".
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself. initialize copies what it needs during construction, so later
      // builder changes don't reach this component.
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws NullPointerException right away on null, so the error appears at the
      // setter rather than at build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // The parent has no default, so leaving it unset makes build() throw IllegalStateException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
