/*
 * Declares a view that shows friend-circle head counts and a friend-of-friend list. The
 * presenter's two loaders each take a loosely typed String-to-Object map, so the keys are not
 * checked at compile time.
 */
package unnamed;

import com.jalvotec.carbehalfservice.base.BasePresenter;
import com.jalvotec.carbehalfservice.base.BaseView;
import com.jalvotec.carbehalfservice.model.bean.MyFriendCircleBean;
import com.jalvotec.carbehalfservice.model.bean.MyFriendOfFriendBean;

/**
 * 朋友圈数据 Contract
 *
 */
public interface FriendCircleContract {
  interface FriendCircleView extends BaseView {
    /** 显示朋友圈的人数统计数据 */
    void showFriendCircle(MyFriendCircleBean friendCircle);

    /** 显示好友的好友列表 */
    void showFriendOfFriends(MyFriendOfFriendBean friendOfFriends);
  }

  interface FriendCirclePresenter extends BasePresenter<FriendCircleView> {
    void loadFriendCircle(java.util.Map<String, Object> map);

    void loadFriendOfFriendCircle(java.util.Map<String, Object> map);
  }
}
