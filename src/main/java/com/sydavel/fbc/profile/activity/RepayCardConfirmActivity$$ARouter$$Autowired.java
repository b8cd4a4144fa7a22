/*
 * Fills RepayCardConfirmActivity's preLoanCardDetailBean from the launching intent: the
 * "preLoanCardDetail" extra is read as a string and parsed into the bean by ARouter's
 * SerializationService. Without a registered service it only logs an error and the field keeps its
 * value. When that value is null, fillUserInfo shows nothing.
 */
package com.sydavel.fbc.profile.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sydavel.fbc.entity.profile.PreLoanCardDetailBean;

public class RepayCardConfirmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RepayCardConfirmActivity substitute = (RepayCardConfirmActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic type, so the parser is given
      // PreLoanCardDetailBean as its target type.
      substitute.preLoanCardDetailBean = (PreLoanCardDetailBean) serializationService.parseObject(substitute.getIntent().getStringExtra("preLoanCardDetail"), new TypeWrapper<PreLoanCardDetailBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'preLoanCardDetailBean' in class 'RepayCardConfirmActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
