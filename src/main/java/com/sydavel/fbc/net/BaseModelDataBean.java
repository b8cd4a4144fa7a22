package com.sydavel.fbc.net;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     @Description:  列表，每项是 ModelBean<T>（同 BaseDataBean<ModelBean<T>>）
 * </pre>
 */

public class BaseModelDataBean<T> extends BaseBean<List<ModelBean<T>>> implements Serializable {
}
