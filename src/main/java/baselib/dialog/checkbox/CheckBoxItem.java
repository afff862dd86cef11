package baselib.dialog.checkbox;

/**
 * One choice of a check-box dialog: its text, and whether it starts checked.
 */
public class CheckBoxItem {

    public String text;
    public boolean defaultChecked;

    public CheckBoxItem(String text, boolean defaultChecked) {
        this.text = text;
        this.defaultChecked = defaultChecked;
    }

    public String getText() {
        return text;
    }

    public boolean isDefaultChecked() {
        return defaultChecked;
    }
}
