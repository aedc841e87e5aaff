/*
 * Builds and immediately shows a level-picker dialog for the fourth workout class, with no title
 * bar, a transparent window background and content from the dialog_nivel layout. The close icon
 * dismisses it, and each of the three level rows starts its own level activity through the
 * caller's context.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Clase4ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Clase4ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Clase4ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.R;

/**
 * Keeps no fields, so constructing an instance is the whole job: it shows the dialog.
 */
public class DialogClases4 {

    public DialogClases4(final Context context){
        final Dialog dialog = new Dialog(context);
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // Clears the default window background so only the layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.dialog_nivel);


        // These ids must exist in dialog_nivel, or the setOnClickListener calls below fail on
        // null.
        ImageView closeButton = dialog.findViewById(R.id.buttonCerrar);
        LinearLayout levelFacil = dialog.findViewById(R.id.levelFacil);
        LinearLayout levelMedio = dialog.findViewById(R.id.levelMedio);
        LinearLayout levelDificil = dialog.findViewById(R.id.levelDificil);


        // Because the dialog is cancelable, back press or an outside touch also dismisses it.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // The easy, medium and hard rows each open the matching level activity.
        levelFacil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Clase4ActivityNivel_1.class);
                context.startActivity(intent);
            }
        });

        levelMedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Clase4ActivityNivel_2.class);
                context.startActivity(intent);
            }
        });

        levelDificil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Clase4ActivityNivel_3.class);
                context.startActivity(intent);
            }
        });




        // Called last, after every listener is attached.
        dialog.show();
    }
}
