// Stand-in for the data binding runtime's TextViewBindingAdapter, which no registry here serves.
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text, null as empty, only when it differs, so that an edit's cursor stays. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence newText = text == null ? "" : text;
        if (!TextUtils.equals(newText, view.getText())) {
            view.setText(newText);
        }
    }
}
