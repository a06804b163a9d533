/*
 * Fills a MyQuestionListUI's UserId and NickName fields from the string extras of the same names
 * on the intent that started it, after looking up the ARouter serialization service into a field.
 */
package com.bj.zchj.app.dynamic.my.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyQuestionListUI$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyQuestionListUI substitute = (MyQuestionListUI)target;
    // getStringExtra returns null for a missing extra, so the field's "" default is then replaced
    // by null.
    substitute.UserId = substitute.getIntent().getStringExtra("UserId");
    substitute.NickName = substitute.getIntent().getStringExtra("NickName");
  }
}
