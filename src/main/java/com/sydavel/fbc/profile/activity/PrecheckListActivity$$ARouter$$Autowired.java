/*
 * Fills PrecheckListActivity.scanInfos from the "preCheckListData" intent extra, which holds the
 * list as a serialized string. inject asks ARouter for a SerializationService and, when one is
 * registered, parses the string back into a List of ScanInfo. Without one it only logs an error
 * and leaves the field as it was.
 */
package com.sydavel.fbc.profile.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sydavel.fbc.entity.profile.ScanInfo;

import java.util.List;

public class PrecheckListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrecheckListActivity substitute = (PrecheckListActivity)target;
    if (null != serializationService) {
      // TypeWrapper keeps the List<ScanInfo> element type, which a plain List.class could not
      // express.
      substitute.scanInfos = (List<ScanInfo>)serializationService.parseObject(substitute.getIntent().getStringExtra("preCheckListData"), new TypeWrapper<List<ScanInfo>>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'scanInfos' in class 'PrecheckListActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
