/*
 * Copies two string extras from the launching intent into the public ModuleType and FkValue fields
 * of PersonalHomePageUI when ARouter injects into that activity.
 */
package com.bj.zchj.app.mine.personalhomepage.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalHomePageUI$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalHomePageUI substitute = (PersonalHomePageUI)target;
    // getStringExtra returns null when a key is absent, so a missing extra replaces the field's ""
    // default with null.
    substitute.ModuleType = substitute.getIntent().getStringExtra("ModuleType");
    substitute.FkValue = substitute.getIntent().getStringExtra("FkValue");
  }
}
