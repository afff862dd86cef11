/*
 * Callback interface for being told, without details, that to-do data changed.
 */
package notepad.todo;

public interface ToDoChangeListener {
    void onDataChanged();
}
