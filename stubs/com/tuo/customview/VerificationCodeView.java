// Stand-in for the VerificationCodeView library (not served): a LinearLayout holding one masked numeric
// EditText of six digits; getInputContent returns what was typed.
package com.tuo.customview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerificationCodeView extends LinearLayout {

    private static final int CODE_LENGTH = 6;

    private final EditText editText;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    /**
     * Here the length is fixed at six and attrs only reach LinearLayout, while the library reads
     * its digit count from them.
     */
    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setGravity(Gravity.CENTER);
        editText.setLetterSpacing(0.5f);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public String getInputContent() {
        return editText.getText().toString();
    }
}
