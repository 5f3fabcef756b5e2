package com.bravinex.push.core;

/**
 * 统一的状态码
 */
public interface PushCode {
    /**
     * 结果反馈，正常
     */
    int RESULT_OK = 200;
    /**
     * 结果反馈，错误
     */
    int RESULT_ERROR = 400;

    /**
     * 注册
     */
    int TYPE_REGISTER = 2021;

    /**
     * 取消注册
     */
    int TYPE_UNREGISTER = 2022;

    /**
     * 添加标签
     */
    int TYPE_ADD_TAG = 2023;

    /**
     * 删除标签
     */
    int TYPE_DEL_TAG = 2024;

    /**
     * 绑定别名
     */
    int TYPE_BIND_ALIAS = 2025;

    /**
     * 解绑别名
     */
    int TYPE_UNBIND_ALIAS = 2026;

    /**
     * 设置和删除标签
     */
    int TYPE_AND_OR_DEL_TAG = 2027;
}
