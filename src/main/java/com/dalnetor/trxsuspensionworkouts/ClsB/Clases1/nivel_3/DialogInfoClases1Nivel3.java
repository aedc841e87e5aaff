/*
 * Builds and immediately shows a cancelable dialog with no title bar that lists fifteen exercise
 * rows, each with a name string, an animated GIF loaded through Glide and a fixed seconds label.
 * All work happens in the constructor: it inflates the layout, wires the close button, fills the
 * three groups of fifteen views in the same row order and then shows the dialog. The class keeps
 * no state, so callers such as Pause_10's info button create it only for this effect, after
 * pausing their own countdown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3;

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

public class DialogInfoClases1Nivel3 {


    /**
     * The caller does not need to keep the returned object, because the dialog is built and shown
     * before the constructor returns, and the close listener keeps its own reference to the
     * dialog.
     */
    public DialogInfoClases1Nivel3(Context context) {

        final Dialog dialog = new Dialog(context);
        // This must run before setContentView, since Android throws an AndroidRuntimeException
        // when a window feature is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        // Replacing the default window background with a transparent one leaves only the layout's
        // own drawing visible around its content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close button only dismisses the dialog; because it is cancelable, the back key also
        // dismisses it, and nothing is reported back to the caller.
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Each id must exist in cuadro_dialogo_clases_no_equip, otherwise findViewById returns
        // null and setText throws a NullPointerException. Row order does not follow the string
        // numbering: row 1 gets trx_11, row 2 trx_15, row 3 trx_02, row 4 trx_01, then trx_03 to
        // trx_10, then trx_12 to trx_14.
        TextView text01 =  dialog.findViewById(R.id.text01);
        text01.setText(R.string.trx_11);

        TextView text02 =  dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);

        TextView text03 =  dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);

        TextView text04 =  dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);

        TextView text05 =  dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_03);

        TextView text06 =  dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);

        TextView text07 =  dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);

        TextView text08 =  dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);

        TextView text09 =  dialog.findViewById(R.id.text09);
        text09.setText(R.string.trx_07);

        TextView text10 =  dialog.findViewById(R.id.text10);
        text10.setText(R.string.trx_08);

        TextView text11 =  dialog.findViewById(R.id.text11);
        text11.setText(R.string.trx_09);

        TextView text12 =  dialog.findViewById(R.id.text12);
        text12.setText(R.string.trx_10);

        TextView text13 =  dialog.findViewById(R.id.text13);
        text13.setText(R.string.trx_12);

        TextView text14 =  dialog.findViewById(R.id.text14);
        text14.setText(R.string.trx_13);

        TextView text15 =  dialog.findViewById(R.id.text15);
        text15.setText(R.string.trx_14);


        // GIFs follow the same row order as the names, so gifN shows the Gifs entry whose suffix
        // matches textN (for example, gif02 gets trx_15 like text02). Reordering one list without
        // the other would mismatch names and animations. Glide.with(context) ties each load to
        // that context's lifecycle.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context)
                .load(Gifs.trx_11)
                .into(gif01);


        GifImageView gif02= dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.trx_15)
                .into(gif02);

        GifImageView gif03= dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.trx_02)
                .into(gif03);

        GifImageView gif04= dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.trx_01)
                .into(gif04);

        GifImageView gif05= dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.trx_03)
                .into(gif05);

        GifImageView gif06= dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.trx_04)
                .into(gif06);


        GifImageView gif07= dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.trx_05)
                .into(gif07);

        GifImageView gif08= dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.trx_06)
                .into(gif08);

        GifImageView gif09= dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.trx_07)
                .into(gif09);

        GifImageView gif10= dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.trx_08)
                .into(gif10);


        GifImageView gif11= dialog.findViewById(R.id.gif11);
        Glide.with(context)
                .load(Gifs.trx_09)
                .into(gif11);

        GifImageView gif12= dialog.findViewById(R.id.gif12);
        Glide.with(context)
                .load(Gifs.trx_10)
                .into(gif12);

        GifImageView gif13= dialog.findViewById(R.id.gif13);
        Glide.with(context)
                .load(Gifs.trx_12)
                .into(gif13);

        GifImageView gif14= dialog.findViewById(R.id.gif14);
        Glide.with(context)
                .load(Gifs.trx_13)
                .into(gif14);

        GifImageView gif15= dialog.findViewById(R.id.gif15);
        Glide.with(context)
                .load(Gifs.trx_14)
                .into(gif15);


        // Every row shows the literal "60", which is not derived from any timer or preference, so
        // changing an exercise's real duration elsewhere does not update these labels.
        TextView secs01 =  dialog.findViewById(R.id.secs01);
        secs01.setText("60");

        TextView secs02 =  dialog.findViewById(R.id.secs02);
        secs02.setText("60");

        TextView secs03 =  dialog.findViewById(R.id.secs03);
        secs03.setText("60");

        TextView secs04 =  dialog.findViewById(R.id.secs04);
        secs04.setText("60");

        TextView secs05 =  dialog.findViewById(R.id.secs05);
        secs05.setText("60");

        TextView secs06 =  dialog.findViewById(R.id.secs06);
        secs06.setText("60");

        TextView secs07 =  dialog.findViewById(R.id.secs07);
        secs07.setText("60");

        TextView secs08 =  dialog.findViewById(R.id.secs08);
        secs08.setText("60");

        TextView secs09 =  dialog.findViewById(R.id.secs09);
        secs09.setText("60");

        TextView secs10 =  dialog.findViewById(R.id.secs10);
        secs10.setText("60");

        TextView secs11 =  dialog.findViewById(R.id.secs11);
        secs11.setText("60");

        TextView secs12 =  dialog.findViewById(R.id.secs12);
        secs12.setText("60");

        TextView secs13 =  dialog.findViewById(R.id.secs13);
        secs13.setText("60");

        TextView secs14 =  dialog.findViewById(R.id.secs14);
        secs14.setText("60");

        TextView secs15 =  dialog.findViewById(R.id.secs15);
        secs15.setText("60");

        // The dialog is shown only after all forty-five views are filled, so it never appears with
        // empty rows.
        dialog.show();
    }
}
