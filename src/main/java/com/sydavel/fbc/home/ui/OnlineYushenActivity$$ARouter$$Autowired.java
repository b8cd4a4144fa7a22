/*
 * Injects the "scanInfo" field of OnlineYushenActivity when ARouter asks it to. The JSON string
 * stored under the "preCheckData" intent extra is parsed into a ScanInfo through ARouter's
 * SerializationService. The service is looked up again on every inject call. If no
 * SerializationService is registered, only an error is logged and the field keeps whatever value
 * it already had.
 */
package com.sydavel.fbc.home.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sydavel.fbc.entity.profile.ScanInfo;

public class OnlineYushenActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OnlineYushenActivity substitute = (OnlineYushenActivity)target;
    if (serializationService != null) {
      // The anonymous TypeWrapper subclass passes the ScanInfo type to parseObject. The key
      // "preCheckData" must match the one ScanActivity uses with withObject.
      substitute.scanInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("preCheckData"), new TypeWrapper<ScanInfo>() {}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'scanInfo' in class 'OnlineYushenActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
