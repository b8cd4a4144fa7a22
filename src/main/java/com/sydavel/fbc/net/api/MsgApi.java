package com.sydavel.fbc.net.api;

import com.sydavel.fbc.entity.home.MsgEntity;
import com.sydavel.fbc.global.FbcApplication;
import com.sydavel.fbc.net.BaseModelDataBean;
import com.sydavel.fbc.net.JsonConvert;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

public class MsgApi {
    private static final String TAG = "MsgApi";

    public interface Url {
        String MSG_TYPE = FbcApplication.getBaseUrl() + "/appServer/homeMessage";
        String MSG_LIST = FbcApplication.getBaseUrl() + "/appServer/detailMessage";
    }

    /**
     * 获取消息类型
     *
     */
    public static Observable<BaseModelDataBean<MsgEntity>> getMsgTypes() {
        // BaseModelDataBean is one of the three wrappers JsonConvert checks, so only code "0000"
        // yields a value. The anonymous subclass supplies the type argument.
        return OkGo.<BaseModelDataBean<MsgEntity>>post(Url.MSG_TYPE)
                .converter(new JsonConvert<BaseModelDataBean<MsgEntity>>() {
                })
                .adapt(new ObservableBody<>());
    }

    /**
     * 获取消息列表
     *
     * @param messageType 消息类型id
     * @param pageNo      页码
     * @param pageSize    每页数量
     */
    public static Observable<BaseModelDataBean<MsgEntity>> getMsgList(String messageType, int pageNo, int pageSize) {
        // pageNo and pageSize are sent as they are. A "2222" code broadcasts TOKENOUT before the
        // error.
        return OkGo.<BaseModelDataBean<MsgEntity>>post(Url.MSG_LIST)
                .params("message_type", messageType)
                .params("page_no", pageNo)
                .params("page_size", pageSize)
                .converter(new JsonConvert<BaseModelDataBean<MsgEntity>>() {
                })
                .adapt(new ObservableBody<>());
    }
}
