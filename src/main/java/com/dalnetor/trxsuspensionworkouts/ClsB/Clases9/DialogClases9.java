/*
 * Shows a modal level-picker dialog for the ninth class and routes each choice to the matching
 * level screen. All the work happens in the constructor: it inflates the dialog layout, looks up
 * one close control and three level rows, attaches click listeners, then displays the dialog. The
 * object keeps no fields, so callers only construct it and need hold no reference. Easy, medium
 * and hard rows start the level 1, 2 and 3 activities through the given context.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases9;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_1.Clase9ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_2.Clase9ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_3.Clase9ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogClases9 {
    
    /**
     * Construction itself builds and shows the dialog, so each call opens a new one.
     */
    public DialogClases9(Context context){
        // Declared final so the anonymous listeners below can capture it and dismiss it.
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // Clears the default window background so only the inflated layout's own drawing is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content view must be set before the findViewById calls below, which would otherwise
        // return null.
        dialog.setContentView(R.layout.dialog_nivel);


        ImageView btncerrar=(ImageView) dialog.findViewById(R.id.buttonCerrar);
        LinearLayout levelfacil=(LinearLayout) dialog.findViewById(R.id.levelFacil);
        LinearLayout levelmedio=(LinearLayout) dialog.findViewById(R.id.levelMedio);
        LinearLayout leveldificil=(LinearLayout) dialog.findViewById(R.id.levelDificil);

        btncerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Starting a level does not dismiss the dialog, so it is still showing when the user
        // returns.
        levelfacil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent practicarNivel = new Intent(context, Clase9ActivityNivel_1.class);
                context.startActivity(practicarNivel);
            }
        });

        levelmedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent practicarNivel = new Intent(context, Clase9ActivityNivel_2.class);
                context.startActivity(practicarNivel);
            }
        });


        leveldificil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent practicarNivel = new Intent(context, Clase9ActivityNivel_3.class);
                context.startActivity(practicarNivel);
            }
        });

        // Shown last, after every listener is attached, so no tap can reach an unwired row.
        dialog.show();
    }
}
