/*
 * Fills a MyReleaseDynamicListUI from the Intent that started it: inject looks up ARouter's
 * SerializationService, casts the target, then copies the "UserId" and "NickName" string extras
 * into the matching public fields.
 */
package com.bj.zchj.app.dynamic.my.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyReleaseDynamicListUI$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyReleaseDynamicListUI substitute = (MyReleaseDynamicListUI)target;
    substitute.UserId = substitute.getIntent().getStringExtra("UserId");
    substitute.NickName = substitute.getIntent().getStringExtra("NickName");
  }
}
