package com.sydavel.fbc.net;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     @Description: list
 * </pre>
 */

public class BaseDataBean<K extends ModelBean> extends BaseBean<List<K>> implements Serializable {
}
