/*
 * Stand-in for the data-binding library's ObservableInt (not served): an int value that notifies
 * its callbacks when set to a different value.
 */
package android.databinding;

public class ObservableInt extends BaseObservable {

    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
