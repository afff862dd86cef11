/*
 * Callback run by FestivalRepository.notifyListeners when festival data changes.
 */
package notepad.festival;

public interface FestivalChangeListener {
    void onFestivalDataChanged();
}
