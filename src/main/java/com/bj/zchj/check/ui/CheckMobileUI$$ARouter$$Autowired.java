/*
 * Copies the "inFrom" int extra from CheckMobileUI's launching intent into its inFrom field,
 * keeping the field's current value when the extra is absent.
 */
package com.bj.zchj.check.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheckMobileUI$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckMobileUI substitute = (CheckMobileUI)target;
    // Assigned directly, so inFrom must stay non-private.
    substitute.inFrom = substitute.getIntent().getIntExtra("inFrom", substitute.inFrom);
  }
}
