/*
 * Builds and shows a level-picker dialog from the dialog_nivel layout. It wires a close button and
 * three level rows, and each row launches a different level activity. All the work happens inside
 * the constructor: it configures the dialog, looks up its views, attaches the listeners and shows
 * it at the end. Creating the object is therefore the whole action, and no reference to the dialog
 * is kept afterward. The same context is used both to build the Dialog and to start the
 * activities.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.Clase1ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.Clase1ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.Clase1ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogClases1 {

    public DialogClases1(final Context context){

        final Dialog dialog1 = new Dialog(context);
        // The no-title feature has to be requested before setContentView, because Android throws
        // once content has already been added to the window.
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setCancelable(true);
        // A transparent window background removes the default dialog frame, so only what the
        // layout itself draws is visible.
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setContentView(R.layout.dialog_nivel);


        // These lookups only work after setContentView. If an id is missing from the layout, the
        // lookup returns null and the later setOnClickListener call fails.
        ImageView buttonCerrar = (ImageView) dialog1.findViewById(R.id.buttonCerrar);
        LinearLayout levelFacil = (LinearLayout) dialog1.findViewById(R.id.levelFacil);
        LinearLayout levelMedio = (LinearLayout) dialog1.findViewById(R.id.levelMedio);
        LinearLayout levelDificil = (LinearLayout) dialog1.findViewById(R.id.levelDificil);

        buttonCerrar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog1.dismiss();
            }
        });

        levelFacil.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The dialog is not dismissed before starting the activity, so it stays showing
                // and is still open when the user comes back. The same holds for the other two
                // level rows.
                Intent intent = new Intent(context, Clase1ActivityNivel_1.class);
                context.startActivity(intent);

            }
        });

        levelMedio.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(context, Clase1ActivityNivel_2.class);
                context.startActivity(intent);

            }
        });

        levelDificil.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(context, Clase1ActivityNivel_3.class);
                context.startActivity(intent);

            }
        });

        // show() comes last so that every listener is attached before the user can tap anything.
        dialog1.show();

    }
}
