/*
 * Shows a level-picker dialog as a side effect of construction. The constructor inflates
 * R.layout.dialog_nivel into a title-less, cancelable Dialog, wires four views and calls show()
 * itself, so callers just write new DialogClases7(context) and keep no reference. The close icon
 * dismisses the dialog, and each of the three level rows starts its own activity (C7ActN1, C7ActN2
 * or C7ActN3) through the same context. No state is shared beyond the captured dialog and context.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogClases7 {

    public DialogClases7(final Context context) {

        final Dialog dialog = new Dialog(context);
        // FEATURE_NO_TITLE has to be requested before setContentView, because a Dialog refuses
        // window feature requests once its content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets only the layout's own drawn shape show, instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_nivel);

        ImageView imageViewClose = dialog.findViewById(R.id.buttonCerrar);
        LinearLayout levelFacil = dialog.findViewById(R.id.levelFacil);
        LinearLayout levelMedio = dialog.findViewById(R.id.levelMedio);
        LinearLayout levelDificil = dialog.findViewById(R.id.levelDificil);

        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Picking a row starts the activity but leaves this dialog open. Only the close icon or a
        // cancel (back press or outside touch) removes it.
        levelFacil.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent(context, C7ActN1.class);
                context.startActivity(intent);
            }
        });

        levelMedio.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent(context, C7ActN2.class);
                context.startActivity(intent);
            }
        });

        levelDificil.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent(context, C7ActN3.class);
                context.startActivity(intent);
            }
        });

        dialog.show();
    }
}
