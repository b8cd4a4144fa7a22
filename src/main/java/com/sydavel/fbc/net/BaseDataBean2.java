package com.sydavel.fbc.net;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     @Description:  基类
 * </pre>
 */

public class BaseDataBean2<T> extends BaseBean<List<ModelBean<T>>> implements Serializable {
}
