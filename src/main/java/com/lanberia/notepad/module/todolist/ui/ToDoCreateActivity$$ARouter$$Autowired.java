package com.lanberia.notepad.module.todolist.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.notepad.db.entity.ToDoListEntity;

/**
 * Run by ARouter's inject. It reads the "entity" extra as a Serializable. The field is null when
 * the extra is absent, which puts the screen in create mode.
 */
public class ToDoCreateActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ToDoCreateActivity substitute = (ToDoCreateActivity)target;
    substitute.entity = (ToDoListEntity) substitute.getIntent().getSerializableExtra("entity");
  }
}
