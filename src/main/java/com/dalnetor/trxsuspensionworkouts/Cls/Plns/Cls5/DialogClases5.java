/*
 * Builds and shows a title-less dialog from the dialog_nivel layout that lets the user pick one of
 * three difficulty levels. The constructor does all the work. It wires a close icon that dismisses
 * the dialog and three level rows that each start a different activity through the caller's
 * Context, then shows the dialog. No reference is kept, so callers just create it with new and
 * drop the result.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.C5ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.C5ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.CActN3;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogClases5 {

    public DialogClases5(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_nivel);

        // These lookups search the dialog's content, so they only find views after setContentView
        // above.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        LinearLayout levelFacil = dialog.findViewById(R.id.levelFacil);
        LinearLayout levelMedio = dialog.findViewById(R.id.levelMedio);
        LinearLayout levelDificil = dialog.findViewById(R.id.levelDificil);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        levelFacil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level taps start the activity but do not dismiss the dialog. Only the close icon
                // or a cancel gesture (allowed by setCancelable(true)) closes it.
                Intent intent = new Intent(context, C5ActN1.class);
                context.startActivity(intent);
            }
        });

        levelMedio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, C5ActN2.class);
                context.startActivity(intent);
            }
        });
        levelDificil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CActN3.class);
                context.startActivity(intent);
            }
        });
        dialog.show();
    }

}
