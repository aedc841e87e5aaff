/*
 * Shows a level picker for class 3 as soon as it is constructed: a title-less, cancelable dialog
 * on a transparent window. Each of its three level views starts one of Clase3ActivityNivel_1, _2
 * or _3 from the given context. No reference to the dialog is kept; it is reached only through its
 * window and the listeners that capture it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.Clase3ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.Clase3ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.Clase3ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.R;

/** The level chooser of class 3, as DialogClases1/2: building it shows it; a level opens its class. */
public class DialogClases3 {

    public DialogClases3(Context context) {
        final Dialog dialog = new Dialog(context);
        // This must run before setContentView, since Android rejects window features requested
        // after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background means only the drawing of the dialog_nivel layout shows
        // around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_nivel);
        // Only this view dismisses the dialog. The level listeners below start an activity and
        // leave the dialog open.
        dialog.findViewById(R.id.buttonCerrar).setOnClickListener(v -> dialog.dismiss());
        // levelFacil, levelMedio and levelDificil map to Nivel_1, Nivel_2 and Nivel_3, in that
        // order.
        dialog.findViewById(R.id.levelFacil).setOnClickListener(v -> context.startActivity(new Intent(context, Clase3ActivityNivel_1.class)));
        dialog.findViewById(R.id.levelMedio).setOnClickListener(v -> context.startActivity(new Intent(context, Clase3ActivityNivel_2.class)));
        dialog.findViewById(R.id.levelDificil).setOnClickListener(v -> context.startActivity(new Intent(context, Clase3ActivityNivel_3.class)));
        // show runs last, after the content and every listener are set.
        dialog.show();
    }
}
