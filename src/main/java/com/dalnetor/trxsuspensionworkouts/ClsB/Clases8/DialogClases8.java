/*
 * Shows a level-selection dialog for class 8 as a side effect of construction. The constructor
 * inflates the dialog_nivel layout, wires a close icon to dismiss it and three level rows to start
 * the level 1, 2 and 3 activities, then displays it. Nothing is kept in fields, so the listeners
 * capture the local dialog and context.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases8;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.Clase8ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_2.Clase8ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_3.Clase8ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogClases8 {

    /**
     * The context both hosts the dialog and launches the level activities, which is why it is
     * final and captured by every listener.
     */
    public DialogClases8(final Context context){
        // Configura el diálogo
        final Dialog dialog = new Dialog(context);
        // Must run before setContentView, because window features can only be requested before
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_nivel);

        // These ids must exist in dialog_nivel; otherwise findViewById returns null and setting a
        // listener throws.
        ImageView closeButton = dialog.findViewById(R.id.buttonCerrar);
        LinearLayout levelFacilLayout = dialog.findViewById(R.id.levelFacil);
        LinearLayout levelMedioLayout = dialog.findViewById(R.id.levelMedio);
        LinearLayout levelDificilLayout = dialog.findViewById(R.id.levelDificil);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acción para el botón de cerrar
                dialog.dismiss();
            }
        });

        // Each row maps to one level: levelFacil starts level 1, levelMedio level 2 and
        // levelDificil level 3.
        levelFacilLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Clase8ActivityNivel_1.class);
                context.startActivity(intent);
            }
        });

        levelMedioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Clase8ActivityNivel_2.class);
                context.startActivity(intent);
            }
        });

        levelDificilLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Clase8ActivityNivel_3.class);
                context.startActivity(intent);
            }
        });

        // Muestra el diálogo
        dialog.show();
    }
}
