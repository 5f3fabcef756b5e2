/*
 * Screen that finishes a third-party login by registering a phone account tied to the platform's
 * access token. launch puts the platform and token into the intent that onCreate reads back;
 * onCreate also wires the input listeners and the level list, then asks the presenter for cities
 * and levels. Presenter callbacks fill the province and city lists, fill the level row, start the
 * get-code countdown and report the registration result. The phone, code and password fields are
 * cached by isInputComplete on each text change, and register checks those cached values plus the
 * picked city before sending one map to the presenter.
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
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AreaLevelContract;
import unnamed.DebugLog;
import unnamed.JsonRequestBuilder;
import unnamed.RegexUtils;
import unnamed.BindThreeAccountPresenter;
import unnamed.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

public class BindThreeAccountActivity extends ToolbarActivity<BindThreeAccountPresenter> implements BaseQuickAdapter.OnItemClickListener, AreaLevelContract.AreaLevelView {
    /**
     * Keys shared by launch and onCreate; if they differed, platform or accessToken would read
     * back as null.
     */
    private static String EXTRA_PLATFORM = "platform";
    private static String EXTRA_ACCESS_TOKEN = "accessToken";
    private SHARE_MEDIA platform;
    private String accessToken;

    @BindView(R.id.btn_bind)
    Button mBtnBind;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    /**
     * 手机号
     */
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    /**
     * 密码
     */
    @BindView(R.id.edt_password)
    EditText mEdtPassword;
    /**
     * 确认密码
     */
    @BindView(R.id.edt_vpassword)
    EditText mEdtVPassword;
    /**
     * 获取短信
     */
    @BindView(R.id.txt_get_code)
    TextView mTxtGetCode;
    @BindView(R.id.toolbar_right)
    TextView mToolbarRight;
    @BindView(R.id.txt_city)
    TextView mTxtCity;
    @BindView(R.id.rcc_level)
    RecyclerView mRccLevel;
    /**
     * Snapshots of the trimmed inputs, refreshed only inside isInputComplete; register and the
     * get-code click read these rather than the EditTexts.
     */
    private String phone;
    private String code;
    private String password;
    private String confirmPassword;
    private OptionsPickerView pickerView; // 地址
    /**
     * Stays 0 until a city is chosen in the picker, and register refuses to send while it is 0.
     */
    private int cityId; //城市ID

    private LevelAdapter levelAdapter; // 等级适配器
    /**
     * Position of the flagged LevelBean in the adapter, so onItemClick can clear that one flag
     * without scanning the list.
     */
    private int selectedLevelIndex = 0; // 选中的等级
    private int levelId = 1; // 等级ID

    /**
     * Parallel lists for the two picker wheels: cities.get(i) holds the children of
     * provinces.get(i).
     */
    private List<CityBean> provinces = new ArrayList<>();
    private List<List<CityBean>> cities = new ArrayList<>();


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }



    @Override
    protected int getLayout() {
        return R.layout.activity_bind_three_account;
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * Callers supply the platform and the token it returned; both travel as intent extras.
     */
    public static void launch(Context context, SHARE_MEDIA platform, String accessToken) {
        Intent intent = new Intent(context, BindThreeAccountActivity.class);
        intent.putExtra(EXTRA_PLATFORM, platform);
        intent.putExtra(EXTRA_ACCESS_TOKEN, accessToken);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText(R.string.bind_three_account);
        bindInputListeners();

        platform = (SHARE_MEDIA) getIntent().getSerializableExtra(EXTRA_PLATFORM);
        accessToken = getIntent().getStringExtra(EXTRA_ACCESS_TOKEN);
        // 级别
        mRccLevel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        mRccLevel.setAdapter(levelAdapter = new LevelAdapter());
        levelAdapter.setOnItemClickListener(this);

        // Both loads are asynchronous; their results arrive in showCityList and showLevelList.
        mPresenter.loadCities();
        loadLevels();
    }

    private void bindInputListeners() {
        // Each text change in these fields recomputes whether the bind button may be enabled.
        EditText[] mEditTexts = new EditText[]{mEdtCode, mEdtPassword, mEdtVPassword};
        for (EditText editText : mEditTexts) {
            Disposable disposable = RxTextView.afterTextChangeEvents(editText)
                    .subscribe(textViewAfterTextChangeEvent -> {
                        mBtnBind.setEnabled(isInputComplete());
                    });
            mPresenter.addDisposable(disposable);
        }
        Disposable disposable = RxTextView.afterTextChangeEvents(mEdtPhone)
                .subscribe(textViewAfterTextChangeEvent -> {
                    // isInputComplete runs first because it refreshes phone, which the next line
                    // reads; swapping the two lines would test the previous text.
                    mBtnBind.setEnabled(isInputComplete());
                    mTxtGetCode.setEnabled(!TextUtils.isEmpty(phone));
                });
        mPresenter.addDisposable(disposable);

        // throttleFirst passes the first click and drops any further ones for one second, so a
        // double tap sends one registration.
        Disposable registerDisposable = RxView.clicks(mBtnBind)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    hideSoftInput(mBtnBind);
                    register();
                });
        mPresenter.addDisposable(registerDisposable);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Reads all four fields into the cached strings as a side effect, then returns true only when
     * none of them is empty after trimming.
     */
    private boolean isInputComplete() {
        phone = mEdtPhone.getText().toString().trim();
        code = mEdtCode.getText().toString().trim();
        password = mEdtPassword.getText().toString().trim();
        confirmPassword = mEdtVPassword.getText().toString().trim();

        return !TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(code)
                && !TextUtils.isEmpty(password)
                && !TextUtils.isEmpty(confirmPassword);
    }

    /**
     * Builds a JSON body with a fixed level_id, wraps it with JsonRequestBuilder and asks the
     * presenter for the level list.
     */
    private void loadLevels() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("level_id", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.queryRecommendLevel(JsonRequestBuilder.build(jsonObject.toString()));
    }

    /***
     * 初始化选择城市的ui
     */
    private void initCityPicker() {

        // Built once, on the first tap of the address row after cities have loaded; the callback
        // joins the chosen province and city names for display, e.g. positions 0 and 2 give
        // provinces[0].name + cities[0][2].name, and stores that city's id.
        pickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = provinces.get(options1).name
                    + cities.get(options1).get(options2).name;
            cityId = cities.get(options1).get(options2).id;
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
        // Passing two lists gives a two-wheel picker whose second wheel shows the children of the
        // province picked in the first.
        pickerView.setPicker(provinces, cities);
    }

    @Override
    public void showCityList(ResultListBean<CityBean> citys) {
        // Results are appended, so each call adds provinces to those already held; a null or empty
        // list only shows a notice.
        if (citys.data != null && citys.data.size() > 0) {
            for (CityBean province : citys.data) {
                provinces.add(province);
                List<CityBean> cityBeans = new ArrayList<>();
                // A blank placeholder keeps every province with at least one child, so options2
                // stays a valid index.
                if (province.childNode == null || province.childNode.size() == 0) {
                    CityBean cityBean = new CityBean();
                    cityBean.name = "";
                    cityBeans.add(cityBean);

                } else {
                    cityBeans.addAll(province.childNode);
                }
                cities.add(cityBeans);
            }
        } else {
            ToastUtils.showInfo("无城市数据");
        }
    }

    private void register() {
        // Checks run in order and stop at the first failure: phone format, a password of at least
        // 6 characters, a matching confirmation, then a picked city.
        if (!RegexUtils.isMobile(phone)) {
            ToastUtils.showWarning(getString(R.string.input_phone_warn));
        } else if (password.length() < 6) {
            ToastUtils.showWarning(getString(R.string.input_password_warn));
        } else if (!password.equals(confirmPassword)) {
            ToastUtils.showWarning(getString(R.string.input_vpassword_hint));
        } else if (cityId == 0) {
            ToastUtils.showWarning(getString(R.string.input_select_city));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("moblie_no", phone);
            map.put("userVcode", code);
            map.put("password", password);
            map.put("level_id", levelId);
            map.put("city_id", cityId);
            // The token key depends on the platform; any other platform sends the map with no
            // token.
            switch (platform){
                case QQ:
                    map.put("qq_token", accessToken);
                    break;
                case WEIXIN:
                    map.put("wechat_token", accessToken);
                    break;
                case SINA:
                    map.put("sina_token", accessToken);
                    break;
                default:
                    break;
            }
            // The progress dialog is closed again in showCityData or showError.
            showDialog();
            mPresenter.registerBindThreeAccount(map);
        }
    }

    @Override
    public void showError(String msg) {
        // Closes any progress dialog opened by register before showing the message.
        DebugLog.log(msg);
        hideDialog();
        ToastUtils.showError(msg);
    }

    @Override
    public void showAreaData(ResultDataBean bean) {
        // On success locks the phone field and the get-code text so the number cannot change
        // mid-countdown, moves focus to the code field, and starts a 60-step countdown.
        if (bean.success) {
            mTxtGetCode.setEnabled(false);
            mEdtPhone.setEnabled(false);
            mEdtCode.setFocusable(true);
            mEdtCode.setFocusableInTouchMode(true);
            mEdtCode.requestFocus();

            Disposable disposable = App.getAppComponent().retrofitHelper()
                    .countdown(60)
                    .compose(RxUtil.rxSchedulerHelper())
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
            ToastUtils.showWarning(bean.msg);
        }
    }

    @OnClick({R.id.lyt_change_address, R.id.txt_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lyt_change_address:
                hideSoftInput(view);
                // Without loaded provinces the picker cannot be built, so the row only shows a
                // notice.
                if (provinces.size() < 1) {
                    ToastUtils.showInfo("无城市数据");
                    break;
                }
                if (pickerView == null) {
                    initCityPicker();
                }
                pickerView.show();
                break;
            case R.id.txt_get_code:
                // phone is the value cached at the last text change.
                if (!RegexUtils.isMobile(phone)) {
                    ToastUtils.showInfo(getString(R.string.input_phone_warn));
                } else {
                    mPresenter.sendSms(phone);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showCityData(ResultDataBean bean) {
        // Handles the registration started in register: success shows the message and closes the
        // screen, failure shows it as an error.
        hideDialog();
        if (bean.success) {
            ToastUtils.showSuccess(bean.msg);
            finish();
        } else {
            ToastUtils.showError(bean.msg);
        }
    }

    @Override
    public void showLevelList(ResultListBean<LevelBean> bean) {
        // Preselects the last level: with three entries index 2 is flagged and levelId takes its
        // being_level.
        if (bean.success) {
            bean.data.get(bean.data.size() - 1).isSelect = true;
            levelId = bean.data.get(bean.data.size() - 1).being_level;
            selectedLevelIndex = bean.data.size() - 1;
            levelAdapter.setNewData(bean.data);
        } else {
            ToastUtils.showError("查询推荐人信息失败");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the selected item does nothing; otherwise the old flag is cleared, the new item
        // flagged and levelId updated before the list redraws.
        if (position != selectedLevelIndex) {
            ((LevelBean) adapter.getData().get(selectedLevelIndex)).isSelect = false;
            LevelBean item = (LevelBean) adapter.getData().get(position);
            levelId = item.being_level;
            item.isSelect = true;
            levelAdapter.notifyDataSetChanged();
            selectedLevelIndex = position;
        }
    }

    /**
     * 等级适配器
     */
    class LevelAdapter extends BaseQuickAdapter<LevelBean, CommonViewHolder> {
        /**
         * Each row uses the level item layout; the data arrives later through setNewData.
         */
        public LevelAdapter() {
            super(R.layout.activity_register_item_level);

        }

        @Override
        protected void convert(CommonViewHolder helper, LevelBean item) {
            bindLevel(helper, item);
        }

        protected void bindLevel(CommonViewHolder helper, LevelBean item) {
            if (item.being_level != 3 && item.being_level != 4) {//等级3、4不显示图标和名称
                helper.getView(R.id.img_level).setVisibility(View.VISIBLE);
                helper.setText(R.id.txt_level, item.being_level_name);
            } else {
                helper.getView(R.id.img_level).setVisibility(View.GONE);
                helper.setText(R.id.txt_level, "");
            }
            // Both the icon and the text follow isSelect, even when the icon is hidden and the
            // text blank for levels 3 and 4.
            helper.getView(R.id.img_level).setSelected(item.isSelect);
            helper.getView(R.id.txt_level).setSelected(item.isSelect);
        }
    }
}
