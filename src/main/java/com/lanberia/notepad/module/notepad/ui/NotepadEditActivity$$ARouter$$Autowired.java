/*
 * Fills NotepadEditActivity.entity from the Serializable intent extra keyed "entity" when ARouter
 * injection runs on that activity. If no extra is present, entity is null. A value of another type
 * fails the cast.
 */
package com.lanberia.notepad.module.notepad.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NotepadEditActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NotepadEditActivity substitute = (NotepadEditActivity)target;
    substitute.entity = (com.lanberia.notepad.db.entity.NotepadEntity) substitute.getIntent().getSerializableExtra("entity");
  }
}
