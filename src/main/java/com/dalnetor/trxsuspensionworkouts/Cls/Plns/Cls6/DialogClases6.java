/*
 * Shows a level-picker dialog with a close icon and three rows, each starting C6ActN1, C6ActN2 or
 * C6ActN3. All the work happens in the constructor, so creating an instance is enough and no
 * reference needs to be kept.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.C6ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.C6ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.C6ActN3;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogClases6{

    /**
     * context both hosts the dialog and starts the chosen level screen, so the click listeners
     * below capture it.
     */
    public DialogClases6(final Context context) {
        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the dialog_nivel layout draw its own shape instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_nivel);

        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        LinearLayout levelFacil = (LinearLayout) dialog.findViewById(R.id.levelFacil);
        LinearLayout levelMedio = (LinearLayout) dialog.findViewById(R.id.levelMedio);
        LinearLayout levelDificil = (LinearLayout) dialog.findViewById(R.id.levelDificil);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Choosing a level starts its screen but does not dismiss this dialog; it stays open until
        // buttonCerrar is tapped or, since it is cancelable, the back key closes it.
        levelFacil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context , C6ActN1.class);
                context.startActivity(intent);
            }
        });
        levelMedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context , C6ActN2.class);
                context.startActivity(intent);
            }
        });
        levelDificil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context , C6ActN3.class);
                context.startActivity(intent);

            }
        });
        // show() comes last so every listener is attached before the user can tap anything.
        dialog.show();
    }
}
