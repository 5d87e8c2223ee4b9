/* Stand-in for ir.ffaa00.yummyvalidationlibrary.YummyEditText (library not served): a vertical box
 * holding one real EditText, with the layout's hint. getText() hands back the typed text as a String (callers trim it,
 * parse it and pass it straight to String setters) and isValid() checks that the field is filled. */
package ir.ffaa00.yummyvalidationlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class YummyEditText extends LinearLayout {

    /** Shown on the inner field when isValid() fails: "please fill in this field". */
    private static final String ERROR_EMPTY = "لطفا این فیلد را پر کنید";

    private final EditText editText;

    public YummyEditText(Context context) {
        this(context, null);
    }

    public YummyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        // the layout's android:hint goes to the field
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText.setHint(a.getText(0));
        a.recycle();
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The current text, never null. */
    public String getText() {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    /** Replaces the text; null empties the field. Any shown error is cleared. */
    public void setText(CharSequence text) {
        editText.setText(text == null ? "" : text);
        editText.setError(null);
    }

    /**
     * A field is valid when it holds something other than white space. A failing field shows an
     * error on its EditText; a passing one has its error cleared.
     */
    public boolean isValid() {
        boolean valid = getText().trim().length() > 0;
        editText.setError(valid ? null : ERROR_EMPTY);
        return valid;
    }
}
