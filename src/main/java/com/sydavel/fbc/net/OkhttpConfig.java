/*
 * Shared network constants: the separator in JsonConvert's code errors, plus the error codes and
 * user messages JsonCallback reports.
 */
package com.sydavel.fbc.net;

/**
 * 功能：网络配置
 */
public interface OkhttpConfig {
    int HTTP_TIME = 20*1000;

    String SPLIT_STRING = "---";

    int HTTP_NET_ERROR = 101;
    String HTTP_NET_ERROR_MSG = "哎呀，网络断开了";
    int HTTP_IO_ERROR = 102;
    String HTTP_IO_ERROR_MSG ="加载失败，请稍后再试";
    int HTTP_JSON_ERROR = 103;
    String HTTP_JSON_ERROR_MSG = "加载失败，请稍后再试";
}
