/*
 * Dagger component that injects activity screens. It takes bindings from ActivityModule and from
 * the provision methods AppComponent exposes (Retrofit helper, Realm helper, App, OkHttpClient),
 * so an activity's @Inject fields can only ask for types reachable from those two sources. Dagger
 * generates the implementation at compile time. The built component is passed to the activity's
 * matching inject overload, which must run before the activity reads any injected field.
 */
package com.jalvotec.carbehalfservice.di.component;

import android.app.Activity;

import com.jalvotec.carbehalfservice.di.module.ActivityModule;
import com.jalvotec.carbehalfservice.di.scope.ActivityScope;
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

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = ActivityModule.class)
public interface ActivityComponent {


    /**
     * Provision method for the Activity binding. AppComponent exposes no Activity, so Dagger must
     * find this binding in ActivityModule or the build fails. It also lets code holding the
     * component fetch the Activity directly.
     */
    Activity getActivity();


    void inject(MainActivity activity);

    void inject(WelcomeActivity activity);

    void inject(LoginActivity activity);

    void inject(RegisterActivity activity);

    void inject(SettingPasswordActivity activity);

    void inject(ResetPasswordActivity activity);

    void inject(NotificationActivity activity);

    void inject(ChangeMobilePhoneActivity activity);

    void inject(MyMakeMoneyActivity activity);

    void inject(MyFriendCircleActivity activity);

    void inject(AccountDetailsActivity activity);

    void inject(WithdrawMoneyActivity activity);

    void inject(WithdrawAddAccountActivity activity);

    void inject(EmbodyRecordActivity embodyRecordActivity);

    void inject(MyFriendOfFriendCircleActivity activity);

    void inject(RecruitMemberActivity recruitMemberActivity);

    void inject(CertificationOwnerActivity certificationOwnerActivity);

    void inject(SetPayPasswordActivity setPayPasswordActivity);

    void inject(AlterPayPasswordActivity alterPayPasswordActivity);

    void inject(ResetPayPasswordActivity resetPayPasswordActivity);

    void inject(BindThreeAccountActivity bindThreeAccountActivity);

    void inject(NotificationDetailActivity notificationDetailActivity);

    void inject(OrderDetailActivity orderDetailActivity);

    void inject(OrderCreateActivity orderCreateActivity);

    void inject(ViewInspectCarActivity viewInspectCarActivity);

    void inject(OrderAcceptActivity orderAcceptActivity);

    void inject(OrderInspectCarActivity orderInspectCarActivity);

    void inject(OrderCancelActivity orderCancelActivity);

    void inject(PersonalInformationActivity personalInformationActivity);

    void inject(OrderPayResultActivity orderPayResultActivity);

    void inject(AdviceFeedbackActivity adviceFeedbackActivity);

    void inject(OrderPayActivity orderPayActivity);

    /**
     * Parameter names here have no effect on injection; only the type selects the overload. Two
     * methods with the same activity type would not compile.
     */
    void inject(MyServiceFriendActivity myServiceFriendActivity);
}
