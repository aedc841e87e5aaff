/*
 * Builds and shows a level-picker dialog as soon as the constructor runs, so creating an instance
 * is all a caller does. The dialog and the passed context are captured by four click listeners:
 * the close icon dismisses the dialog, and each of the three level rows starts its own activity
 * class. Picking a level does not dismiss the dialog; only the close icon or a cancel (back or
 * outside touch, since it is cancelable) closes it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Clase5ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Clase5ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Clase5ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogClases5 {

    public DialogClases5(final Context context)
    {

        // The dialog is only a local variable, so after the constructor returns it stays reachable
        // only through the window system and the listeners that capture it.
        final Dialog dialog = new Dialog(context);
        // Android requires window features to be requested before setContentView; moving this
        // below the layout call makes it throw.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_nivel);

        // These lookups only work after setContentView; if the layout lacks any of these ids the
        // lookup gives null and the setOnClickListener call below throws.
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        LinearLayout levelFacil = (LinearLayout) dialog.findViewById(R.id.levelFacil);
        LinearLayout levelMedio = (LinearLayout) dialog.findViewById(R.id.levelMedio);
        LinearLayout levelDificil = (LinearLayout) dialog.findViewById(R.id.levelDificil);


        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



        // Each row maps to one activity: easy to level 1, medium to level 2, hard to level 3.
        levelFacil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent i = new Intent(context, Clase5ActivityNivel_1.class);
                    context.startActivity(i);
            }
        });

        levelMedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent i = new Intent(context, Clase5ActivityNivel_2.class);
                    context.startActivity(i);

            }
        });

        levelDificil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    Intent i = new Intent(context, Clase5ActivityNivel_3.class);
                    context.startActivity(i);


            }
        });

        // Shown only after every listener is wired, so no tap can reach an unset view.
        dialog.show();


    }
}
