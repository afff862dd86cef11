package baselib.dialog.checkbox;

/**
 * Told which choice of a check-box dialog the user selected.
 */
public interface CheckBoxItemListener {
    void onItemSelected(CheckBoxItem item);
}
