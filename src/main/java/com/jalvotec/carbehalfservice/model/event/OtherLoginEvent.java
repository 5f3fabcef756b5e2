package com.jalvotec.carbehalfservice.model.event;

/**
 * 功能：另一个设备登录后，该设备退出
 */

public class OtherLoginEvent {
}
