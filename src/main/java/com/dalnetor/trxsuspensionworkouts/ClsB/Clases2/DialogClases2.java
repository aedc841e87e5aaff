/*
 * Shows a level-picker dialog for this class from inside the constructor: inflate the layout, wire
 * a close button and three level rows, then display it. Each row opens its own level activity with
 * the caller's context, and the object keeps no state of its own.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.Clase2ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.Clase2ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.Clase2ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogClases2 {

    public DialogClases2(Context context) {
        final Dialog dialog = new Dialog(context);
        // The title feature must be requested before setContentView, or Android throws once
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own drawn shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_nivel);

        // Views are looked up in the dialog after its content is set; a missing id here yields
        // null and fails when the listener is attached.
        ImageView dialogButton = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        LinearLayout buttonFacil = (LinearLayout) dialog.findViewById(R.id.levelFacil);
        LinearLayout buttonMedio = (LinearLayout) dialog.findViewById(R.id.levelMedio);
        LinearLayout buttonDificil = (LinearLayout) dialog.findViewById(R.id.levelDificil);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The three level rows differ only in which activity class the intent targets.
        buttonFacil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Clase2ActivityNivel_1.class);
                context.startActivity(intent);
            }
        });

        buttonMedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Clase2ActivityNivel_2.class);
                context.startActivity(intent);
            }
        });

        buttonDificil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Clase2ActivityNivel_3.class);
                context.startActivity(intent);
            }
        });

        // Shown last, so every listener is attached before the user can tap.
        dialog.show();

    }
}
