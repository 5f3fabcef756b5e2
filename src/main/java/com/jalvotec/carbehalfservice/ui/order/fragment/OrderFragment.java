/*
 * Order tab that shows service modules as tiles: nine in a three-column top grid and four in a
 * two-column bottom grid. The module list comes from the app component's local helper at init and
 * from ModuleEvent later. The authorization query, sent on resume, on pull-to-refresh and after a
 * ModuleEvent, returns through showAuthList, which flags each module whose id matches an
 * authorization and then calls bindModules to place modules in slots and rebuild both adapters.
 * Tapping an authorized tile opens its order list; an unauthorized tile is drawn in grayscale and
 * only shows a warning when tapped.
 */
package com.jalvotec.carbehalfservice.ui.order.fragment;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.base.BaseFragment;
import com.jalvotec.carbehalfservice.base.CommonViewHolder;
import com.jalvotec.carbehalfservice.model.bean.ModuleBean;
import com.jalvotec.carbehalfservice.model.bean.MyAuthBean;
import com.jalvotec.carbehalfservice.model.bean.OrderBean;
import com.jalvotec.carbehalfservice.model.bean.ResultListBean;
import com.jalvotec.carbehalfservice.model.event.ModuleEvent;
import com.jalvotec.carbehalfservice.ui.order.activity.OrderShowActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AuthListContract;
import unnamed.GlideUtils;
import unnamed.AppPrefs;
import unnamed.SpaceItemDecoration;
import unnamed.DebugLog;
import unnamed.ToastUtils;
import unnamed.OrderPresenter;

public class OrderFragment extends BaseFragment<OrderPresenter> implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener, AuthListContract.AuthListView {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcc_nine_module)
    RecyclerView mRccNineModule;
    @BindView(R.id.rcc_four_module)
    RecyclerView mRccFourModule;
    /**
     * Replaced by each authorization result and read only inside showAuthList.
     */
    List<MyAuthBean> authList = new ArrayList<>();
    /**
     * Holds the module objects that bindModules places into the slot lists, so flags set on them
     * in showAuthList show up in both grids.
     */
    List<ModuleBean> modules = new ArrayList<>();
    private TopModuleAdapter topAdapter;
    private BottomModuleAdapter bottomAdapter;

    /**
     * Always nine entries after initEventAndData or onEvent, and bottomModules always four,
     * because bindModules writes indexes 0 to 8 and 0 to 3 with set().
     */
    private List<ModuleBean> topModules = new ArrayList<>();
    private List<ModuleBean> bottomModules = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Clearing first keeps repeated initialisation from growing the lists past nine and four.
        topModules.clear();
        bottomModules.clear();
        // bindModules writes into nine top slots and four bottom slots. With fewer than nine
        // modules the slots start empty, and bindModules fills those it has a module for.
        modules = App.getAppComponent().realmHelper().queryModules();
        // Example: with 12 modules the top slots are seeded with entries 0 to 8 and the bottom
        // slots with entries 0 to 3, so the same module can sit in both grids until bindModules
        // overwrites a slot; with 8 modules nothing is seeded.
        if (modules.size() >= 9) {
            topModules.addAll(modules.subList(0, 9));
            bottomModules.addAll(modules.subList(0, 4));
        }
        while (topModules.size() < 9) topModules.add(new ModuleBean());
        while (bottomModules.size() < 4) bottomModules.add(new ModuleBean());

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModuleEvent event) {
        topModules.clear();
        bottomModules.clear();
        // The event list replaces modules; its authorization flags are set only once the query
        // below returns.
        modules = event.mModuleBeans;
        if (modules.size() >= 9) {
            topModules.addAll(modules.subList(0, 9));
            bottomModules.addAll(modules.subList(0, 4));
        }
        while (topModules.size() < 9) topModules.add(new ModuleBean());
        while (bottomModules.size() < 4) bottomModules.add(new ModuleBean());
        // the tiles are drawn again with the new modules
        mPresenter.queryMyAllAuth(AppPrefs.getUserId());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbarTitle.setText(R.string.bottom_bar_title2);
        mRefreshLayout.setOnRefreshListener(this);
        // Three columns give the nine top tiles a 3 by 3 grid; two columns lay out the four bottom
        // tiles 2 by 2.
        mRccNineModule.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRccFourModule.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRccFourModule.addItemDecoration(new SpaceItemDecoration(2, true, false));


    }

    /**
     * Fixed slot order by default_module_id: top 1,2,3,5,10,6,11,15,13 and bottom 4,7,8,9. A slot
     * with no matching module keeps its seed entry (an empty tile when fewer than nine modules
     * came). If two modules share an id, the later one wins.
     */
    public void bindModules() {
        // Each id matches at most one slot; ids not listed here are never placed by id, for
        // example a module with id 12.
        for (ModuleBean moduleBean : modules) {
            if (moduleBean.default_module_id == 1) {
                topModules.set(0, moduleBean);
            }
            if (moduleBean.default_module_id == 2) {
                topModules.set(1, moduleBean);
            }
            if (moduleBean.default_module_id == 3) {
                topModules.set(2, moduleBean);
            }
            if (moduleBean.default_module_id == 5) {
                topModules.set(3, moduleBean);
            }
            if (moduleBean.default_module_id == 10) {
                topModules.set(4, moduleBean);
            }
            if (moduleBean.default_module_id == 6) {
                topModules.set(5, moduleBean);
            }
            if (moduleBean.default_module_id == 11) {
                topModules.set(6, moduleBean);
            }
            if (moduleBean.default_module_id == 15) {
                topModules.set(7, moduleBean);
            }
            if (moduleBean.default_module_id == 13) {
                topModules.set(8, moduleBean);
            }

            if (moduleBean.default_module_id == 4) {
                bottomModules.set(0, moduleBean);
            }
            if (moduleBean.default_module_id == 7) {
                bottomModules.set(1, moduleBean);
            }
            if (moduleBean.default_module_id == 8) {
                bottomModules.set(2, moduleBean);
            }
            if (moduleBean.default_module_id == 9) {
                bottomModules.set(3, moduleBean);
            }
        }

        // New adapters are built on each call over the same slot lists, so the click listener has
        // to be set again on each one.
        mRccNineModule.setAdapter(topAdapter = new TopModuleAdapter(topModules));
        topAdapter.notifyDataSetChanged();
        topAdapter.setOnItemClickListener(this);

        mRccFourModule.setAdapter(bottomAdapter = new BottomModuleAdapter(bottomModules));
        bottomAdapter.notifyDataSetChanged();
        bottomAdapter.setOnItemClickListener(this);

    }

    @Override
    public void showError(String msg) {
        // Ends the pull-to-refresh animation so a failed query does not leave it spinning.
        mRefreshLayout.finishRefresh();
        ToastUtils.showToast(msg);
        DebugLog.log(msg);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen queries authorizations again, so changes made elsewhere reach
        // the tiles.
        mPresenter.queryMyAllAuth(AppPrefs.getUserId());
    }

    @Override
    public void showAuthList(ResultListBean<MyAuthBean> list) {
        // The refresh indicator closes after a 2000 ms delay.
        mRefreshLayout.finishRefresh(2000);
        authList = list.data;
        // Matches module id against auth id. Each reload clears the flag first, so a revoked
        // authorization no longer opens its module.
        for (ModuleBean moduleBean : modules) {
            moduleBean.isAuth = false;
            for (MyAuthBean authBean : authList) {
                if (moduleBean.id == authBean.id) {
                    moduleBean.isAuth = true;
                }
            }
        }
        // Runs after the flags are set, so the tiles and the click checks use the new values.
        bindModules();


    }

    @Override
    public void showAuthOrders(List<OrderBean.OrderInfoBean> data) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.queryMyAllAuth(AppPrefs.getUserId());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof TopModuleAdapter) {
            // position indexes topModules because the top adapter was built on that list.
            ModuleBean item = topModules.get(position);


            if (item.isAuth) {
                OrderShowActivity.start(getActivity(), item.module_name, item.id);
            } else {
                // The warning tells the user the permission is missing and how to apply for it.
                ToastUtils.showWarning("您当前没有这个权限，请到我的->所属团队->我要培训，申请权限");
            }
        }

        if (adapter instanceof BottomModuleAdapter) {
            ModuleBean item = bottomModules.get(position);

            if (item.isAuth) {
                OrderShowActivity.start(getActivity(), item.module_name, item.id);
            } else {
                ToastUtils.showWarning("您当前没有这个权限，请到我的->所属团队->我要培训，申请权限");
            }

        }
    }

    /**
     * The top and bottom adapters bind the same way and differ only in item layout, which lets
     * onItemClick tell the grids apart by class.
     */
    class TopModuleAdapter extends BaseQuickAdapter<ModuleBean, CommonViewHolder> {
        public TopModuleAdapter(@Nullable List<ModuleBean> data) {
            super(R.layout.item_fragment_order_top, data);
        }

        @Override
        protected void convert(CommonViewHolder helper, ModuleBean item) {
            bindModule(helper, item);
        }

        protected void bindModule(CommonViewHolder viewHolder, ModuleBean moduleBean) {
            viewHolder.setText(R.id.txt_module_name, moduleBean.module_name);
            // module_icon is appended to the image endpoint's path parameter; the no-module
            // drawable is passed for both fallback image arguments.
            GlideUtils.loadWithSignature(getActivity(), "http://www.app-server.example/hq/anon/viewImgAction.do?reqCode=viewImg&path=" + moduleBean.module_icon, R.mipmap.ic_no_module, R.mipmap.ic_no_module, viewHolder.getView(R.id.img_module_type));
            if (!moduleBean.isAuth) {
                //黑白
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 maps every color to its gray value, marking modules the user may
                // not open.
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                ImageView icon = viewHolder.getView(R.id.img_module_type);
                icon.setColorFilter(colorMatrixColorFilter);
            }

        }
    }

    class BottomModuleAdapter extends BaseQuickAdapter<ModuleBean, CommonViewHolder> {
        public BottomModuleAdapter(@Nullable List<ModuleBean> data) {
            super(R.layout.item_fragment_order_bottom, data);
        }

        @Override
        protected void convert(CommonViewHolder helper, ModuleBean item) {
            bindModule(helper, item);
        }

        protected void bindModule(CommonViewHolder viewHolder, ModuleBean moduleBean) {
            viewHolder.setText(R.id.txt_module_name, moduleBean.module_name);
            GlideUtils.loadWithSignature(getActivity(), "http://www.app-server.example/hq/anon/viewImgAction.do?reqCode=viewImg&path=" + moduleBean.module_icon, R.mipmap.ic_no_module, R.mipmap.ic_no_module, viewHolder.getView(R.id.img_module_type));
            if (!moduleBean.isAuth) {
                //黑白
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                ImageView icon = viewHolder.getView(R.id.img_module_type);
                icon.setColorFilter(colorMatrixColorFilter);
            }

        }
    }

}
