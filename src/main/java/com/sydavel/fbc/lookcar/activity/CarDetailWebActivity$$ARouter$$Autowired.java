/*
 * Fills CarDetailWebActivity's url field from the intent's url string extra when the router
 * injects the activity.
 */
package com.sydavel.fbc.lookcar.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarDetailWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarDetailWebActivity substitute = (CarDetailWebActivity)target;
    // The field is assigned directly, so it cannot be private; a missing extra leaves it null.
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
