/*
 * Copies the "isRead" string extra from the target activity's intent into its public isRead field.
 * The target must be a MyHistoryDynamicNoticeUI, or the cast throws.
 */
package com.bj.zchj.app.dynamic.my.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyHistoryDynamicNoticeUI$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyHistoryDynamicNoticeUI substitute = (MyHistoryDynamicNoticeUI)target;
    // getStringExtra returns null when the extra is absent, which overwrites the field's ""
    // default.
    substitute.isRead = substitute.getIntent().getStringExtra("isRead");
  }
}
