package com.dalnetor.trxsuspensionworkouts.Tools;

import android.widget.EditText;

import com.dalnetor.trxsuspensionworkouts.R;

/**
 * Reads the number typed in a field of the calculators. A field without a number is refused: it
 * shows an error and the value is null, so the calculator gives no result.
 */
public final class Entrada {

    private Entrada() {
    }

    public static Double numero(EditText campo) {
        try {
            return Double.valueOf(campo.getText().toString());
        } catch (NumberFormatException e) {
            campo.setError(campo.getContext().getString(R.string.campo_vacio));
            return null;
        }
    }
}
