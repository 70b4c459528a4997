/*
 * Copies the launching intent's "url" extra into BaseWebActivity.mUrl, and keeps the field's
 * current value when the intent has no extras or no such key. It also looks up a
 * SerializationService through Router before doing so.
 */
package com.calvera.lib_webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import router.Router;

public class BaseWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    BaseWebActivity substitute = (BaseWebActivity)target;
    substitute.mUrl = substitute.getIntent().getExtras() == null ? substitute.mUrl : substitute.getIntent().getExtras().getString("url", substitute.mUrl);
  }
}
