/*
 * Builds and immediately shows a title-less, transparent-background dialog with a close icon and
 * three level rows, each launching its own activity: Clase7ActivityNivel_1, Clase7ActivityNivel_2
 * or Clase7ActivityNivel_3. All the work happens in the constructor, so creating an instance is
 * what displays it, and the object keeps no fields.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.Clase7ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.Clase7ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.Clase7ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogClases7 {

    /**
     * The context must be able to host a dialog window and start activities; the listeners capture
     * it, so it stays referenced for as long as the dialog lives.
     */
    public DialogClases7 (final Context context ) {
        // Declared final so the anonymous click listeners below can reach it to dismiss the
        // dialog.
        final Dialog dialog = new Dialog(context);

        //sin titulo
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //cierra con touch
        dialog.setCancelable(true);

        //fondo transparente
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //dialog
        dialog.setContentView(R.layout.dialog_nivel);

        // These lookups only work after setContentView; run earlier they would return null and the
        // setOnClickListener calls would throw.
        ImageView close_button = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        LinearLayout levelFacil = (LinearLayout) dialog.findViewById(R.id.levelFacil);
        LinearLayout levelMedio = (LinearLayout) dialog.findViewById(R.id.levelMedio);
        LinearLayout levelDificil = (LinearLayout) dialog.findViewById(R.id.levelDificil);

        close_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view){
                dialog.dismiss();
            }
        });

        levelFacil.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view){
                // Nothing here dismisses the dialog after launching, so it stays open on the
                // original screen and is still there when the user comes back.
                Intent intent = new Intent(context, Clase7ActivityNivel_1.class);
                context.startActivity(intent);
            }
        });

        levelMedio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view){
                Intent intent = new Intent(context, Clase7ActivityNivel_2.class);
                context.startActivity(intent);
            }
        });

        levelDificil.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view){
                Intent intent = new Intent(context, Clase7ActivityNivel_3.class);
                context.startActivity(intent);
            }
        });

        //mostrando el dialog
        dialog.show();

    }

}
