/*
 * Runs the sign-up screen: five text fields, a city chooser and a row of selectable levels feed
 * one JSON request that the presenter sends. The launch extras decide two things: whether the user
 * must pick a city (the chooser is hidden when a referrer level or merchant id is given) and which
 * level list is requested. Every text change re-reads and trims the fields into the cached phone,
 * code, nickname and password strings, and register() and the get-code handler later read those
 * strings. Presenter results come back through showCities, showLevels, onCodeSent,
 * onRegisterSuccess and showError, and the last three hide the progress dialog that register() and
 * the get-code click open.
 */
package com.jalvotec.carbehalfservice.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.base.CommonViewHolder;
import com.jalvotec.carbehalfservice.base.ToolbarActivity;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.CityBean;
import com.jalvotec.carbehalfservice.model.bean.LevelBean;
import com.jalvotec.carbehalfservice.model.bean.ResultDataBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.model.event.AccountEvent;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonRequestBuilder;
import org.greenrobot.eventbus.EventBus;
import unnamed.RegexUtils;
import unnamed.DebugLog;
import unnamed.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import unnamed.RegisterPresenter;
import unnamed.RegisterContract;

public class RegisterActivity extends ToolbarActivity<RegisterPresenter> implements BaseQuickAdapter.OnItemClickListener, RegisterContract.RegisterViewContract {

    /**
     * Intent extra keys shared by start() and onCreate(); an absent int extra reads as 0, which
     * the code treats as not given.
     */
    public static String EXTRA_INTRO_ID = "introID";
    public static String EXTRA_MERCHANT_ID = "merchant_ID";
    public static String EXTRA_INTRO_LEVEL_ID = "introLevelID";
    public static String EXTRA_CITY_ID = "cityID";
    /**
     * Trimmed field values, refreshed by isFormFilled() on every text change and read later by
     * register(), onViewClicked() and onRegisterSuccess().
     */
    private String phone;
    private String code;
    private String nickname;
    private String password;
    private String vPassword;
    private String merchantId;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.edt_register_code)
    EditText mEdtCode;
    @BindView(R.id.edt_nickname)
    EditText mEdtNickname;
    @BindView(R.id.edt_register_password)
    EditText mEdtPassword;
    @BindView(R.id.edt_register_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_register_vpassword)
    EditText mEdtVPassword;
    @BindView(R.id.lyt_change_address)
    AutoLinearLayout mLytChangeAddress;
    @BindView(R.id.rcc_level)
    RecyclerView mRccLevel;
    @BindView(R.id.txt_city)
    TextView mTxtCity;
    @BindView(R.id.txt_get_code)
    TextView mTxtGetCode;

    /**
     * Divider that is hidden together with the city row when the launch extras fix the city.
     */
    @BindView(R.id.view)
    View mView;
    /**
     * Built the first time the city chooser is opened and reused after that.
     */
    private OptionsPickerView cityPicker;
    /**
     * Chosen city id: starts from the launch extra, is replaced when the user confirms a picker
     * choice, and 0 means none.
     */
    private int cityId;
    private LevelAdapter levelAdapter;
    private int introId = 0;
    private int introLevelId = 0;
    /**
     * Level sent on register; showLevels sets it from the preselected last item and onItemClick
     * sets it from taps, and it stays 1 until one of them runs.
     */
    private int levelId = 1;
    /**
     * Index of the item currently marked isSelect, so that a tap can clear exactly that one.
     */
    private int selectedLevelPosition = 0;
    /**
     * Parallel lists: cities.get(i) is a province and cityGroups.get(i) holds its cities, so one
     * picker index addresses both.
     */
    private List<CityBean> cities = new ArrayList<>();
    private List<List<CityBean>> cityGroups = new ArrayList<>();


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * @param introId      推荐人ID
     * @param introLevelId 推荐人级别id
     * @param merchantId   商户id
     * @param cityId       城市id
     */
    public static void start(Context context, int introId, int introLevelId, String merchantId, int cityId) {

        // Callers pass 0 for unknown ids and null or empty for no merchant; onCreate and
        // register() treat those values as absent.
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(EXTRA_INTRO_ID, introId);
        intent.putExtra(EXTRA_INTRO_LEVEL_ID, introLevelId);
        intent.putExtra(EXTRA_MERCHANT_ID, merchantId);
        intent.putExtra(EXTRA_CITY_ID, cityId);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText(R.string.text_register);
        //推荐人
        introId = getIntent().getIntExtra(EXTRA_INTRO_ID, 0);
        //推荐人级别
        introLevelId = getIntent().getIntExtra(EXTRA_INTRO_LEVEL_ID, 0);
        //获取商户id
        merchantId = getIntent().getStringExtra(EXTRA_MERCHANT_ID);
        //获取城市id
        cityId = getIntent().getIntExtra(EXTRA_CITY_ID, 0);

        // A known referrer level or merchant fixes the city, so the chooser row and its divider
        // are hidden; register() also skips its city check when the merchant id is non-empty.
        if(introLevelId!=0 || !TextUtils.isEmpty(merchantId)) {
            mLytChangeAddress.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
        }

        // The listeners, the level list and the presenter calls below all use mPresenter and the
        // bound views, so they must be ready once super.onCreate returns.
        setupListeners();

        // Horizontal list laid out in reverse, so position 0 sits at the far end of the row.
        mRccLevel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        mRccLevel.setAdapter(levelAdapter = new LevelAdapter());
        levelAdapter.setOnItemClickListener(this);

        //请求城市列表
        mPresenter.loadCityList();
        //请求推荐人等级
        requestLevels();
    }

    private void setupListeners() {
        // A change in any of these four fields checks again whether all five fields are filled,
        // and the register button is enabled only then.
        EditText[] mEditTexts = new EditText[]{mEdtCode, mEdtNickname, mEdtPassword, mEdtVPassword};

        for (EditText editText : mEditTexts) {
            Disposable disposable = RxTextView.afterTextChangeEvents(editText)
                    .subscribe(
                            textViewAfterTextChangeEvent -> mBtnRegister.setEnabled(isFormFilled()));
            mPresenter.addDisposable(disposable);
        }

        // The phone field also drives the get-code link; isFormFilled() runs first so that phone
        // already holds the new trimmed text when it is tested.
        Disposable disposablePhone = RxTextView.afterTextChangeEvents(mEdtPhone)
                .subscribe(
                        textViewAfterTextChangeEvent -> {
                            mBtnRegister.setEnabled(isFormFilled());
                            mTxtGetCode.setEnabled(!TextUtils.isEmpty(phone));
                        });
        mPresenter.addDisposable(disposablePhone);

        // Only the first click in each one-second window goes through, so a double tap cannot send
        // two requests; the keyboard is hidden before validation starts.
        Disposable registerDisposable = RxView.clicks(mBtnRegister)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        hideSoftInput(mBtnRegister);
                        register();
                    }
                });
        mPresenter.addDisposable(registerDisposable);
    }

    /**
     * Returns true only when all five trimmed fields are non-empty; whitespace-only input counts
     * as empty. As a side effect it stores the trimmed values in the cached fields.
     */
    private boolean isFormFilled() {
        phone = mEdtPhone.getText().toString().trim();
        code = mEdtCode.getText().toString().trim();
        nickname = mEdtNickname.getText().toString().trim();
        password = mEdtPassword.getText().toString().trim();
        vPassword = mEdtVPassword.getText().toString().trim();

        return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(nickname) &&
                !TextUtils.isEmpty(password) && !TextUtils.isEmpty(vPassword);
    }

    /**
     * Asks the presenter for the level list of the referrer's level, or of level 2 when no
     * referrer level was passed.
     */
    private void requestLevels() {
        JSONObject jsonObject = new JSONObject();
        try {
            //推荐人的级别默认为2
            if(introLevelId!=0)
                jsonObject.put("level_id", introLevelId);
            else
                jsonObject.put("level_id", 2);
            // With org.json a null value removes the key, so merchantid is left out of the request
            // when no merchant id was passed.
            jsonObject.put("merchantid", merchantId);
        } catch (JSONException e) {
            // A failed put is only logged, and the request is still sent with whatever keys were
            // added.
            e.printStackTrace();
        }
        mPresenter.loadRecommendLevel(JsonRequestBuilder.build(jsonObject.toString()));
    }

    /**
     * Runs its checks in order and stops at the first failure with a warning toast: mobile format,
     * a password of at least 6 characters (for example "12345" fails), a matching confirmation,
     * then a city unless a referrer id, city id or merchant id is already present. Only when every
     * check passes does it open the dialog and send the request.
     */
    private void register() {
        if (!RegexUtils.isMobile(phone))
            ToastUtils.showWarning(getString(R.string.input_phone_warn));
        else if (password.length() < 6)
            ToastUtils.showWarning(getString(R.string.input_password_warn));
        else if (!password.equals(vPassword))
            ToastUtils.showWarning(getString(R.string.input_vpassword_hint));
        else if ((introId == 0 && cityId == 0) && TextUtils.isEmpty(merchantId)) {
            ToastUtils.showWarning(getString(R.string.input_select_city));
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                // city_id is always sent, as 0 when no city was chosen but a referrer or merchant
                // let the check pass; intro_id, merchantid and intro_level_id are added only when
                // set.
                jsonObject.put("moblie_no", phone);
                jsonObject.put("userVcode", code);//验证码
                jsonObject.put("nick_name", nickname);
                jsonObject.put("password", password);
                jsonObject.put("level_id", levelId);
                jsonObject.put("city_id", cityId);
                if (introId != 0) {
                    jsonObject.put("intro_id", introId);
                }
                if (!TextUtils.isEmpty(merchantId)) {
                    jsonObject.put("merchantid", merchantId);
                }
                if (introLevelId != 0) {
                    jsonObject.put("intro_level_id", introLevelId);
                }

            } catch (JSONException e2) {
                e2.printStackTrace();
            }

            // The dialog stays up until onRegisterSuccess or showError hides it.
            showDialog();
            mPresenter.register(JsonRequestBuilder.build(jsonObject.toString()));
        }
    }

    @Override
    public void showError(String msg) {
        DebugLog.log(msg);
        hideDialog();
        ToastUtils.showError(msg);
    }

    @OnClick({R.id.lyt_change_address, R.id.txt_get_code})
    public void onViewClicked(View view) {
        // One handler serves both bound views and picks the action by view id.
        switch (view.getId()) {
            case R.id.lyt_change_address:
                hideSoftInput(view);
                // The picker needs at least one province, so with no loaded data it only shows a
                // notice.
                if (cities.size() < 1) {
                    ToastUtils.showInfo("无城市数据");
                    return;
                }
                // The picker is built once, and its data are the same list objects that showCities
                // fills.
                if (cityPicker == null) {
                    initCityPicker();
                }
                cityPicker.show();
                break;
            case R.id.txt_get_code:
                // phone holds the value cached by the last text change; an invalid number shows a
                // notice and sends nothing.
                if (!RegexUtils.isMobile(phone)) {
                    ToastUtils.showInfo(getString(R.string.input_phone_warn));
                } else {
                    mPresenter.sendSms(phone);
                    // onCodeSent or showError closes this dialog.
                    showDialog();
                }
                break;
        }
    }

    /**
     * On confirm the label becomes the province name followed by the city name, and cityId becomes
     * the chosen city's id; only the first two wheel positions are used.
     */
    private void initCityPicker() {
        // 条件选择器
        cityPicker = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = cities.get(options1).name
                    + cityGroups.get(options1).get(options2).name;
            // For a province without cities this reads the placeholder entry that showCities adds.
            cityId = cityGroups.get(options1).get(options2).id;
            mTxtCity.setText(tx);
        })
                .setTitleText("选择地址")
                .setBgColor(Color.parseColor("#f5f5f5"))
                .setDividerType(WheelView.DividerType.FILL)
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#2883cf"))
                .setTextColorCenter(Color.parseColor("#212121"))
                .setContentTextSize(20)
                .build();
        //设置二级联动数据
        cityPicker.setPicker(cities, cityGroups);
    }

    @Override
    public void showCities(ResultListBean<CityBean> citys) {
        // Appends each province to cities and its cities to cityGroups, keeping both lists the
        // same length. A null or empty result only shows a notice.
        if (citys.data != null && citys.data.size() > 0) {
            for (CityBean province : citys.data) {
                cities.add(province);
                List<CityBean> cityBeans = new ArrayList<>();
                // A single blank-named placeholder keeps a second-level slot for every province,
                // so the picker and the index lookup in initCityPicker line up.
                if (province.childNode == null || province.childNode.size() == 0) {
                    CityBean cityBean = new CityBean();
                    cityBean.name = "";
                    cityBeans.add(cityBean);
                } else
                    cityBeans.addAll(province.childNode);
                cityGroups.add(cityBeans);
            }
        } else {
            ToastUtils.showInfo("无城市数据");
        }
    }

    @Override
    public void onCodeSent(ResultDataBean bean) {
        // Hides the dialog opened by the get-code click whatever the result.
        hideDialog();
        if (bean.success) {
            // While the countdown runs, the link and the phone field are disabled so the number
            // cannot change after the code was sent, and focus moves to the code field.
            mTxtGetCode.setEnabled(false);
            mEdtPhone.setEnabled(false);
            mEdtCode.setFocusable(true);
            mEdtCode.setFocusableInTouchMode(true);
            mEdtCode.requestFocus();
            // For each nonzero value n from countdown, the link shows n - 1 through
            // countdown_format, so n = 60 shows 59. A 0 restores the link text and re-enables the
            // link and the phone field. The presenter keeps the disposable.
            Disposable disposable = App.getAppComponent().retrofitHelper().countdown(60)
                    .compose(RxUtil.<Integer>rxSchedulerHelper())
                    .map(integer -> {
                        Boolean b;
                        if (integer == 0) {
                            b = true;
                        } else {
                            mTxtGetCode.setText(String.format(getString(R.string.countdown_format), integer - 1));
                            b = false;
                        }
                        return b;
                    })
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            mTxtGetCode.setText("验证码");
                            mTxtGetCode.setEnabled(true);
                            mEdtPhone.setEnabled(true);
                        }
                    });
            mPresenter.addDisposable(disposable);
        } else {
            ToastUtils.showError(bean.msg);
        }
    }

    @Override
    public void showLevels(ResultListBean<LevelBean> bean) {
        // Preselects the last item: with three levels, index 2 gets isSelect, its being_level
        // becomes levelId and selectedLevelPosition becomes 2.
        if (bean.success) {
            bean.data.get(bean.data.size() - 1).isSelect = true;
            levelId = bean.data.get(bean.data.size() - 1).being_level;
            selectedLevelPosition = bean.data.size() - 1;
            levelAdapter.setNewData(bean.data);
        } else {
            ToastUtils.showError("查询推荐人信息失败");
        }
    }

    @Override
    public void onRegisterSuccess() {
        hideDialog();
        ToastUtils.showSuccess("注册成功");
        // Subscribers to AccountEvent receive the new phone and password before the screen closes.
        EventBus.getDefault().post(new AccountEvent(phone, password));
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the item that is already selected does nothing. Otherwise the old item is
        // cleared, the new one is marked, levelId is updated and the whole list is redrawn.
        if (position != selectedLevelPosition) {
            ((LevelBean) adapter.getData().get(selectedLevelPosition)).isSelect = false;
            LevelBean item = (LevelBean) adapter.getData().get(position);
            levelId = item.being_level;
            item.isSelect = true;
            levelAdapter.notifyDataSetChanged();
            selectedLevelPosition = position;
        }
    }

    /**
     * Binds LevelBean rows to the item layout; the selection state of each row comes from its
     * bean's isSelect flag.
     */
    class LevelAdapter extends BaseQuickAdapter<LevelBean, CommonViewHolder> {

        public LevelAdapter() {
            super(R.layout.activity_register_item_level);
        }

        @Override
        protected void convert(CommonViewHolder helper, LevelBean item) {
            // Levels 3 and 4 get the layout's own state, no image and no name, also in a row
            // that showed another level before.
            if (item.being_level != 3 && item.being_level != 4) {
                helper.getView(R.id.img_level).setVisibility(View.VISIBLE);
                helper.setText(R.id.txt_level, item.being_level_name);
            } else {
                helper.getView(R.id.img_level).setVisibility(View.GONE);
                helper.setText(R.id.txt_level, "");
            }

            // Set on every bind because rows are reused, so a recycled row never keeps the
            // previous item's selection.
            helper.getView(R.id.img_level).setSelected(item.isSelect);
            helper.getView(R.id.txt_level).setSelected(item.isSelect);
        }
    }
}
