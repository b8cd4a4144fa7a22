package com.sydavel.fbc.lookcar.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Route injector for CarDetailActivity, written by hand like the generated ones beside it (the
 * build runs only ARouter's route and interceptor processors). */
public class CarDetailActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    CarDetailActivity substitute = (CarDetailActivity)target;
    substitute.productId = substitute.getIntent().getStringExtra("product_id");
  }
}
