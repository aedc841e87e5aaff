/*
 * Builds and shows a pop-up dialog that lists the eight exercises of one workout, each with a
 * name, an animated GIF and a count. All the work happens in the constructor, so creating the
 * object shows the dialog and the caller need not keep a reference. The constructor sets up the
 * window, fills rows 01 to 08 in matching order, hides the unused rows 09 to 15, and then shows
 * the dialog. P15 creates it from its info button after pausing its own GIF and timer.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent8;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogInfoClases6Nivel1Entreno8 {

    /**
     * The context must be able to host a dialog window; P15 passes itself as the Activity.
     */
    public DialogInfoClases6Nivel1Entreno8(Context context) {

        // Declared final so the anonymous close listener below can capture and dismiss it.
        final Dialog dialog = new Dialog(context);

        //Configurando ventana de dialogo
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background removes the default dialog frame, so only what the
        // layout itself draws is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must run before setContentView. Every id looked up below must exist
        // in this layout, or findViewById returns null and the next call throws a
        // NullPointerException.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        //Cerrar ventana dialogo
        ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
        // The icon dismisses the dialog; setCancelable(true) above also lets the back key close
        // it.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        //Inicializando texto
        TextView text01 = dialog.findViewById(R.id.text01);
        TextView text02 = dialog.findViewById(R.id.text02);
        TextView text03 = dialog.findViewById(R.id.text03);
        TextView text04 = dialog.findViewById(R.id.text04);
        TextView text05 = dialog.findViewById(R.id.text05);
        TextView text06 = dialog.findViewById(R.id.text06);
        TextView text07 = dialog.findViewById(R.id.text07);
        TextView text08 = dialog.findViewById(R.id.text08);


        // Rows pair by index: row n's string and its Gifs field share a name, for example row 1
        // uses R.string.z11 and Gifs.z11. Changing one without the other gives a label that does
        // not match its animation.
        text01.setText(R.string.z11);
        text02.setText(R.string.z15);
        text03.setText(R.string.z78);
        text04.setText(R.string.z01);
        text05.setText(R.string.z38);
        text06.setText(R.string.z73);
        text07.setText(R.string.z102);
        text08.setText(R.string.z37);



        //Asignando gif
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        // Glide loads the GIF asynchronously, so the dialog can appear before the animations
        // arrive.
        Glide.with(context).load(Gifs.z11).into(gif01);

        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gif02);


        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(gif03);

        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(gif04);

        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(gif05);

        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(gif06);


        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(gif07);

        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(gif08);


        //Asignando series x segundo o repetición
        TextView secs01 = dialog.findViewById(R.id.secs01);
        // Each of the eight rows shows the same fixed count, "25", set as a literal string rather
        // than a resource.
        secs01.setText("25");

        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("25");

        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("25");

        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("25");

        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("25");

        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("25");

        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("25");

        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("25");



        //Oculta los linear layout que no estan en uso
        LinearLayout layoutEjer01 = dialog.findViewById(R.id.layoutEjer01);
        // Rows 01 to 08 are looked up but left with the visibility set in the layout; only the
        // rows below are changed.
        LinearLayout layoutEjer02 = dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = dialog.findViewById(R.id.layoutEjer15);


        // The layout holds fifteen rows, but only eight are filled. GONE hides rows 09 to 15 and
        // also removes the space they would take. Adding a ninth exercise means filling its views
        // and removing its line here.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        //Mostrar cuadro
        dialog.show();
    }
}
