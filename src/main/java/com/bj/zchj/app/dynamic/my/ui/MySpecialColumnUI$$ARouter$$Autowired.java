/*
 * Fills MySpecialColumnUI's public targetId and nickName fields from the string extras of the same
 * names in its launch Intent. The target passed to inject must be that activity, since it is cast
 * without a check.
 */
package com.bj.zchj.app.dynamic.my.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MySpecialColumnUI$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MySpecialColumnUI substitute = (MySpecialColumnUI)target;
    // getStringExtra gives null for a missing extra, so either field can end up null.
    substitute.targetId = substitute.getIntent().getStringExtra("targetId");
    substitute.nickName = substitute.getIntent().getStringExtra("nickName");
  }
}
