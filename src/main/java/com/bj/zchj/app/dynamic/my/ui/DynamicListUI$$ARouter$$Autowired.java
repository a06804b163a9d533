/*
 * Fills a DynamicListUI's routed fields from the intent that started it, looking up the
 * serialization service first.
 */
package com.bj.zchj.app.dynamic.my.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DynamicListUI$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DynamicListUI substitute = (DynamicListUI)target;
    // The field's current value, 0 unless set earlier, is the default when the intent carries no
    // isControl extra.
    substitute.isControl = substitute.getIntent().getIntExtra("isControl", substitute.isControl);
  }
}
