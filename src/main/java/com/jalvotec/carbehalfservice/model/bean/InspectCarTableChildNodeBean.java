/*
 * Level-2 inspection question that serves both as server input and as the answer payload. When
 * Gson honours @Expose, the flags split the fields into three groups: those only read from JSON
 * (parent, name, answers, images, childNode), those only written back (order number, valuez,
 * remark, list), and purely local UI state that Gson neither reads nor writes.
 */
package com.jalvotec.carbehalfservice.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;

import java.util.List;

public class InspectCarTableChildNodeBean implements MultiItemEntity{

    @Expose(serialize = false)
    public int parent_id;
    @Expose(serialize = false)
    public String column_name;
    @Expose(serialize = false)
    public List<InspectCarTableAnswerBean> answerList;
    @Expose(serialize = false)
    public List<InspectCarTableImageBean> imgList;

    @Expose(deserialize = false)
    public String order_no;
    @Expose
    public int column_id;
    @Expose(deserialize = false)
    public int valuez;
    @Expose(deserialize = false)
    public String remark;
    @Expose(deserialize = false)
    public List<String> list;

    @Expose(serialize = false)
    public List<InspectCarTableChildNodeBean> childNode;
    @Expose(deserialize = false, serialize = false)
    public int selectedAnswerPosition = -1;// 当前选中的选项，从0开始
    @Expose(deserialize = false, serialize = false)
    public String mImageLocalPath;// 选择图片预上传的地址



    @Override
    public int getItemType() {
        return 2;
    }

}
