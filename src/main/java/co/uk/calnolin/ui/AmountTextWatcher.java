/*
 * Only onTextChanged does any work. It rebuilds the whole text from the digits the field holds, so
 * pasted text or stray characters end up in the same symbol-and-two-decimals form.
 */
package co.uk.calnolin.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * Keeps a money field in the form symbol + units + "." + two decimals. Every digit typed shifts in
 * from the right as the smallest unit, so typing 1, 2, 5, 0 gives "£12.50", and deleting shifts
 * back.
 */
public class AmountTextWatcher implements TextWatcher {
    private String currencySymbol;
    private EditText editText;
    /**
     * The last text this watcher wrote. An incoming text equal to it is this watcher's own change
     * and is left alone.
     */
    private String current = "";

    public AmountTextWatcher(String currencySymbol, EditText editText) {
        this.currencySymbol = currencySymbol;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!s.toString().equals(current)) {
            // Everything except 0-9 is dropped, including the symbol and the point. For example,
            // deleting the 0 from "£12.50" leaves "£12.5", whose digits "125" are then shown as
            // "£1.25".
            String digits = s.toString().replaceAll("[^0-9]", "");
            // With no digits left, the amount becomes 0.00. BigDecimal keeps any number of digits,
            // so a long input does not overflow.
            BigDecimal amount = new BigDecimal(digits.isEmpty() ? "0" : digits).movePointLeft(2);
            current = currencySymbol + amount.toPlainString();

            // Removed while the text is replaced, so the change does not come back here.
            editText.removeTextChangedListener(this);
            editText.setText(current);
            // The cursor is moved to the end so the next digit typed is appended there.
            editText.setSelection(current.length());
            editText.addTextChangedListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
