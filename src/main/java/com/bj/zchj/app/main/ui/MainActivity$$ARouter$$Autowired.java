/*
 * Fills MainActivity's action and bundle fields from the "action" and "bundle" extras of its
 * launching Intent when ARouter injection runs on that activity.
 */
package com.bj.zchj.app.main.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.action = substitute.getIntent().getStringExtra("action");
    // The extra is read as a Parcelable and cast, so anything other than a Bundle there throws
    // ClassCastException.
    substitute.bundle = (Bundle) substitute.getIntent().getParcelableExtra("bundle");
  }
}
