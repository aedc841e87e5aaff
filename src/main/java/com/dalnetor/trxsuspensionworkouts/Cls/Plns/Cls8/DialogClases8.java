/*
 * Builds and shows a three-level picker dialog entirely inside the constructor, so creating an
 * instance is all a caller does. The layout's close image dismisses it, and each level row starts
 * its own activity through the given context.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.C8ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.C8ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.C8ActN3;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogClases8 {




    public DialogClases8(Context context) {

        // final so the anonymous click listeners below can capture and dismiss it.
        final Dialog dialog = new Dialog(context);

        // quitar el título por defecto
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // permitir cerrar al usuario
        dialog.setCancelable(true);

        // Ponemos el fondo trasparente
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // para inflar nuestro xml.
        dialog.setContentView(R.layout.dialog_nivel);

        // obtener e inicializar varios
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        // These lookups only work after setContentView, otherwise findViewById returns null.
        LinearLayout levelFacil = (LinearLayout) dialog.findViewById(R.id.levelFacil);
        LinearLayout levelMedio = (LinearLayout) dialog.findViewById(R.id.levelMedio);
        LinearLayout levelDificil = (LinearLayout) dialog.findViewById(R.id.levelDificil);


        // para controlar el cliz del botón del dialogo
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog; since it is cancelable, back or an outside tap also close it.
                dialog.dismiss();
            }
        });




        levelFacil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The easy row opens the first level; the dialog is not dismissed, so it stays
                // open behind the new activity.
                Intent i=new Intent(context, C8ActN1.class);
                context.startActivity(i);
            }
        });

        levelMedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The medium row maps to the second level.
                Intent i=new Intent(context, C8ActN2.class);
                context.startActivity(i);
            }
        });

        levelDificil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hard row maps to the third level.
                Intent i=new Intent(context, C8ActN3.class);
                context.startActivity(i);
            }
        });





        // Shown last, once every listener is attached.
        dialog.show();
    }

}
