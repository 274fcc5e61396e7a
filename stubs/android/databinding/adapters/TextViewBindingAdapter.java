/*
 * Stand-in for the data-binding library's adapters.TextViewBindingAdapter (not served): the
 * setters the bindings call for android:text and android:textSize.
 */
package android.databinding.adapters;

import android.util.TypedValue;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text unless it is already shown, so the cursor and spans are not reset. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null && !(text instanceof android.text.Spanned) && text.toString().equals(old.toString())) {
            return;
        }
        view.setText(text);
    }

    /** The size is taken in pixels. */
    public static void setTextSize(TextView view, float size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
