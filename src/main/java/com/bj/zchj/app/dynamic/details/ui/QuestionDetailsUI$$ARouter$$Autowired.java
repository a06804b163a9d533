/*
 * Copies the "userQuesId" string extra of the target's launching Intent into the public userQuesId
 * field of a QuestionDetailsUI when inject is called.
 */
package com.bj.zchj.app.dynamic.details.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuestionDetailsUI$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a QuestionDetailsUI; any other object makes this cast throw
    // ClassCastException.
    QuestionDetailsUI substitute = (QuestionDetailsUI)target;
    substitute.userQuesId = substitute.getIntent().getStringExtra("userQuesId");
  }
}
