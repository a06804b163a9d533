/*
 * Copies the "UserId", "ModuleType" and "FkValue" string extras from the launching Intent into the
 * matching public fields of the OthersHomePageUI given to inject, so that activity must already
 * hold its Intent.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OthersHomePageUI$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  /**
   * Aroute装配
   */
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException unless target is an OthersHomePageUI.
    OthersHomePageUI substitute = (OthersHomePageUI) target;
    substitute.UserId = substitute.getIntent().getStringExtra("UserId");
    substitute.ModuleType = substitute.getIntent().getStringExtra("ModuleType");
    substitute.FkValue = substitute.getIntent().getStringExtra("FkValue");
  }
}
