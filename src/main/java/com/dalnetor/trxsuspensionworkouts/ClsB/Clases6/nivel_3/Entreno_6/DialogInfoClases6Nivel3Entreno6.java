/*
 * Shows a dialog listing the fifteen exercises of this workout, each row with a name, an animated
 * GIF and a duration. The constructor does all the work: it builds the dialog, fills the rows and
 * shows it, and keeps no reference afterwards. Callers create an instance only for that side
 * effect. Each row's text and GIF come from the same key, so a row's name always matches its
 * animation.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/**
 * Has no fields or methods besides the constructor, so each `new` call opens one independent
 * dialog. Pause_10 opens it from its info button after pausing its own countdown.
 */
public class DialogInfoClases6Nivel3Entreno6 {

    /**
     * Needs a context that can host a window, such as the calling activity. Pause_10 passes
     * itself. The dialog is shown before the constructor returns.
     */
    public DialogInfoClases6Nivel3Entreno6(final Context context) {

        // The dialog is final so the close button's anonymous listener can capture it and dismiss
        // it.
        final Dialog dialog = new Dialog(context);

        /* REQUIERO LA VENTANA SIN TITULO */

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        /* HABILITO LA OPCIÒN DE CANCELAR EL DIALOGO FUERA DEL MISMO */

        dialog.setCancelable(true);

        /* COLOCO EL LAYOUT TRANSPARENTE */

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The content view must be set before any findViewById call on the dialog, or those
        // lookups find nothing to return.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close icon only dismisses the dialog. With setCancelable(true), tapping outside or
        // pressing back dismisses it the same way.
        final ImageView mButtonCancel = dialog.findViewById(R.id.buttonCerrar);
        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Rows text01 to text15 take their names in workout order. Some exercises appear twice,
        // for example trx_01 in rows 1 and 9 and trx_02 in rows 2 and 8. To change the workout,
        // keep each row's string key and GIF key in step.
        TextView textView01 = dialog.findViewById(R.id.text01);
        textView01.setText(R.string.trx_01);

        TextView textView02 = dialog.findViewById(R.id.text02);
        textView02.setText(R.string.trx_02);

        TextView textView03 = dialog.findViewById(R.id.text03);
        textView03.setText(R.string.trx_17);

        TextView textView04 = dialog.findViewById(R.id.text04);
        textView04.setText(R.string.trx_07);

        TextView textView05 = dialog.findViewById(R.id.text05);
        textView05.setText(R.string.trx_20);

        TextView textView06 = dialog.findViewById(R.id.text06);
        textView06.setText(R.string.trx_11);

        TextView textView07 = dialog.findViewById(R.id.text07);
        textView07.setText(R.string.trx_15);

        TextView textView08 = dialog.findViewById(R.id.text08);
        textView08.setText(R.string.trx_02);

        TextView textView09 = dialog.findViewById(R.id.text09);
        textView09.setText(R.string.trx_01);

        TextView textView10 = dialog.findViewById(R.id.text10);
        // Row 10 is trx_03, the same exercise that Pause_10 names and announces before it opens
        // MainActivity10.
        textView10.setText(R.string.trx_03);

        TextView textView11 = dialog.findViewById(R.id.text11);
        textView11.setText(R.string.trx_22);

        TextView textView12 = dialog.findViewById(R.id.text12);
        textView12.setText(R.string.trx_04);

        TextView textView13 = dialog.findViewById(R.id.text13);
        textView13.setText(R.string.trx_20);

        TextView textView14 = dialog.findViewById(R.id.text14);
        textView14.setText(R.string.trx_07);

        TextView textView15 = dialog.findViewById(R.id.text15);
        textView15.setText(R.string.trx_05);

        // Glide loads each GIF into its GifImageView asynchronously. The Gifs key in each row is
        // the same as that row's string key.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_01).into(gif01);

        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_02).into(gif02);

        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_17).into(gif03);

        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_07).into(gif04);

        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_20).into(gif05);

        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_11).into(gif06);

        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_15).into(gif07);

        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_02).into(gif08);

        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_01).into(gif09);

        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_03).into(gif10);

        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.trx_22).into(gif11);

        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.trx_04).into(gif12);

        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.trx_20).into(gif13);

        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.trx_07).into(gif14);

        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.trx_05).into(gif15);

        // Every row shows the literal "45". The numbers are fixed text and do not come from any
        // timer.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        secs01.setText("45");

        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("45");

        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("45");

        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("45");

        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("45");

        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("45");

        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("45");

        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("45");

        TextView secs09 = dialog.findViewById(R.id.secs09);
        secs09.setText("45");

        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText("45");

        TextView secs11 = dialog.findViewById(R.id.secs11);
        secs11.setText("45");

        TextView secs12 = dialog.findViewById(R.id.secs12);
        secs12.setText("45");

        TextView secs13 = dialog.findViewById(R.id.secs13);
        secs13.setText("45");

        TextView secs14 = dialog.findViewById(R.id.secs14);
        secs14.setText("45");

        TextView secs15 = dialog.findViewById(R.id.secs15);
        secs15.setText("45");

        // Showing the dialog is the last step, so every view is filled before the user sees it.
        dialog.show();

    }
}
