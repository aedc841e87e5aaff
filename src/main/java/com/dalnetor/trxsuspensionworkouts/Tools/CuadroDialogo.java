package com.dalnetor.trxsuspensionworkouts.Tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnetor.trxsuspensionworkouts.R;

/**
 * The calorie calculator of the tools list, built and shown from the constructor alone. It gives
 * the calories a workout burns by the MET formula: kcal = MET x weight (kg) x duration (h), with
 * MET 8.0 (vigorous calisthenics / circuit training).
 */
public class CuadroDialogo {

    static final double MET = 8.0;

    public CuadroDialogo(Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_calorias);

        dialog.findViewById(R.id.buttonCerrar).setOnClickListener(view -> dialog.dismiss());

        EditText peso = dialog.findViewById(R.id.peso);
        EditText minutos = dialog.findViewById(R.id.minutos);
        TextView resultado = dialog.findViewById(R.id.resultado);
        dialog.findViewById(R.id.calcular).setOnClickListener(view -> {
            Double kg = Entrada.numero(peso);
            Double min = Entrada.numero(minutos);
            if (kg != null && min != null) {
                resultado.setText(context.getString(R.string.calorias_resultado, MET * kg * min / 60));
            }
        });

        dialog.show();
    }
}
