/*
 * Callback run by NoteRepository.notifyListeners when note data changes.
 */
package notepad.note;

public interface NoteChangeListener {
    void onNoteDataChanged();
}
