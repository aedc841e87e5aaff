/*
 * Constructing this object builds and shows a level-choice dialog on the caller's context, using
 * the dialog_nivel layout. A close icon dismisses the dialog, and each of three rows starts its
 * own level activity for this class through that same context. The class keeps no fields, so the
 * dialog lives only through its own listeners and the window it is shown in.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Clase6ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Clase6ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Clase6ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogClases6 {
    public DialogClases6(final Context context_dialog) {

        final Dialog dialog = new Dialog(context_dialog);
        // Window features must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background leaves only the layout's own drawing visible, without
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_nivel);

        //Configurando la variables
        ImageView closeButton = dialog.findViewById(R.id.buttonCerrar);
        // If any of these ids is absent from dialog_nivel, the lookup returns null and the
        // listener setup below throws.
        LinearLayout levelFacil = dialog.findViewById(R.id.levelFacil);
        LinearLayout levelMedio = dialog.findViewById(R.id.levelMedio);
        LinearLayout levelDificil = dialog.findViewById(R.id.levelDificil);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        levelFacil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here, so it is still open when the user comes back
                // from the started activity.
                Intent intent = new Intent(context_dialog, Clase6ActivityNivel_1.class);
                context_dialog.startActivity(intent);
            }
        });

        levelMedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context_dialog, Clase6ActivityNivel_2.class);
                context_dialog.startActivity(intent);
            }
        });

        levelDificil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context_dialog, Clase6ActivityNivel_3.class);
                context_dialog.startActivity(intent);
            }
        });
        dialog.show();
    }
}
