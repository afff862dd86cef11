/*
 * Fills UserFestivalCreateActivity's routed fields from the Intent that launched it whenever
 * inject is called. The two int fields fall back to their current values when an extra is missing.
 * The entity is read as a Serializable and becomes null when it is absent.
 */
package com.lanberia.notepad.module.festival.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.notepad.db.entity.FestivalEntity;

public class UserFestivalCreateActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserFestivalCreateActivity substitute = (UserFestivalCreateActivity)target;
    substitute.pageType = substitute.getIntent().getIntExtra("arg_page_type", substitute.pageType);
    substitute.festivalType = substitute.getIntent().getIntExtra("arg_festival_type", substitute.festivalType);
    substitute.festivalEntity = (FestivalEntity) substitute.getIntent().getSerializableExtra("arg_festival_entity");
  }
}
