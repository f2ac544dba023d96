/*
 * Collects digits from its child keys into a StringBuilder, redraws the masked code after each
 * digit or delete, and hands the code to the one listener on OK. Only clearCode empties the code,
 * so pressing OK leaves the entered digits in place.
 */
package app.callelia.allinone.messenger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callelia.allinone.messenger.R;

/**
 * A PIN keypad: the entered code shown as dots, keys 0 to 9, delete and OK. OK reports "fail"
 * when fewer than 4 digits were entered, otherwise "success", with the digits.
 */
public class KeyboardView extends LinearLayout implements View.OnClickListener {
    private static final int MIN_LENGTH = 4;
    private final StringBuilder code = new StringBuilder();
    private TextView tvCode;
    /**
     * The default listener does nothing, so pressing OK before setOnOkClickListener is called has
     * no effect.
     */
    private OnOkClickListener onOkClickListener = new OnOkClickListener();

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_keyboard, this);
        tvCode = findViewById(R.id.keyboard_tv_code);
        ViewGroup keys = findViewById(R.id.keyboard_keys);
        for (int i = 0; i < keys.getChildCount(); i++) {
            // Every child of keyboard_keys gets this handler, so any key other than OK and delete
            // must be a Button whose text is the digit it adds.
            keys.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.keyboard_ok) {
            // For example, 123 gives fail and 1234 gives success; there is no upper limit on
            // length.
            onOkClickListener.onOkDetected(code.length() < MIN_LENGTH ? "fail" : "success", code.toString());
            return;
        }
        if (id == R.id.keyboard_delete) {
            if (code.length() > 0) {
                code.deleteCharAt(code.length() - 1);
            }
        } else {
            code.append(((Button) v).getText());
        }
        showCode();
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public void clearCode() {
        code.setLength(0);
        showCode();
    }

    private void showCode() {
        // Each character becomes one dot, so 123 shows three dots and an empty code shows an empty
        // string.
        tvCode.setText(code.toString().replaceAll(".", "\u25CF"));
    }

    public static class OnOkClickListener {
        public void onOkDetected(String notify, String password) {
        }
    }
}
