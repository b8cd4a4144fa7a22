package com.sydavel.fbc.bus.event;

/**
 * 退出登录事件
 */
public class LogoutEvent {
}
