/*
 * Fills the target screen's public voteId from its launching intent's "voteId" extra when ARouter
 * calls inject, after first fetching the router's SerializationService into a field.
 */
package com.bj.zchj.app.dynamic.details.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuestionVoteDetailsUI$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuestionVoteDetailsUI substitute = (QuestionVoteDetailsUI)target;
    // Null when the extra is absent; onInitView then leaves mVoteId empty.
    substitute.voteId = substitute.getIntent().getStringExtra("voteId");
  }
}
