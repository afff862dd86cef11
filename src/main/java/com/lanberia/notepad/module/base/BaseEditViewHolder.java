/*
 * Base row holder for selectable lists. It keeps an edit-mode flag that the adapter pushes in on
 * each bind. It forwards selection queries and toggles to a callback that BaseNotepadEditAdapter
 * installs when it creates the holder.
 */
package com.lanberia.notepad.module.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.dorromex.baselib.recycler.BaseViewHolder;

public abstract class BaseEditViewHolder<T> extends BaseViewHolder<T> {
    public EditCallback<T> callback;
    public boolean editMode;

    public interface EditCallback<T> {
        boolean isSelected(T t);

        void toggle(T t);
    }

    public BaseEditViewHolder(@NonNull View view) {
        super(view);
    }

    /**
     * With no callback, every item reads as unselected and toggleItem does nothing, so a holder
     * used outside that adapter never shows a selection.
     */
    public boolean isItemSelected(T t) {
        EditCallback<T> editCallback = this.callback;
        return editCallback != null && editCallback.isSelected(t);
    }

    public void toggleItem(T t) {
        EditCallback<T> editCallback = this.callback;
        if (editCallback != null) {
            editCallback.toggle(t);
        }
    }

    public void setCallback(EditCallback<T> editCallback) {
        this.callback = editCallback;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
