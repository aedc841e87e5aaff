/*
 * Builds and shows a modal dialog that lists the fifteen exercises of this workout, all from the
 * constructor. Each row pairs a text label with an animated GIF loaded through Glide and a seconds
 * label. Creating the object is the whole effect: the caller needs no reference, because the
 * dialog stays on screen until it is dismissed. Rows are filled in a fixed exercise order (trx_11,
 * trx_15, trx_02, trx_01, …). The label and the GIF of each row use the same key, so row n always
 * describes one exercise.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1;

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

public class DialogInfoClases5Nivel2Entreno1 {

    /**
     * The only shown caller passes its activity (Pause_10.this), which then hosts the dialog
     * window.
     */
    public DialogInfoClases5Nivel2Entreno1(Context context) {

        final Dialog dialog = new Dialog(context);
        // A window feature must be requested before content is set. This line has to stay ahead of
        // setContentView, or the framework rejects the request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable means the back key closes the dialog, besides the close icon wired below.
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        // Every id looked up here and below must exist in cuadro_dialogo_clases_no_equip. A
        // missing one returns null, and the following call then throws.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Row labels come from string resources. The order trx_11, trx_15, trx_02, trx_01,
        // trx_03…trx_10, trx_12, trx_13, trx_14 must match the GIF block below, or labels and
        // animations fall out of step.
        final TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        final TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        final TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        final TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        final TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        final TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        final TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        final TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);
        final TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.trx_07);
        final TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.trx_08);
        final TextView text11 = dialog.findViewById(R.id.text11);
        text11.setText(R.string.trx_09);
        final TextView text12 = dialog.findViewById(R.id.text12);
        text12.setText(R.string.trx_10);
        final TextView text13 = dialog.findViewById(R.id.text13);
        text13.setText(R.string.trx_12);
        final TextView text14 = dialog.findViewById(R.id.text14);
        text14.setText(R.string.trx_13);
        final TextView text15 = dialog.findViewById(R.id.text15);
        text15.setText(R.string.trx_14);


        // Glide loads each GIF asynchronously and tied to the context's lifecycle, so images may
        // appear after the dialog is already visible.
        final GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context)
                .load(Gifs.trx_11)
                .into(gif01);
        final GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.trx_15)
                .into(gif02);
        final GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.trx_02)
                .into(gif03);
        final GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.trx_01)
                .into(gif04);
        final GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.trx_03)
                .into(gif05);
        final GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.trx_04)
                .into(gif06);
        final GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.trx_05)
                .into(gif07);
        final GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.trx_06)
                .into(gif08);
        final GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.trx_07)
                .into(gif09);
        final GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.trx_08)
                .into(gif10);
        final GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context)
                .load(Gifs.trx_09)
                .into(gif11);
        final GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context)
                .load(Gifs.trx_10)
                .into(gif12);
        final GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context)
                .load(Gifs.trx_12)
                .into(gif13);
        final GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context)
                .load(Gifs.trx_13)
                .into(gif14);
        final GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context)
                .load(Gifs.trx_14)
                .into(gif15);

            // Every row shows the fixed text "40", the same value Pause_10 uses as its countdown
            // length in seconds. A change in one place is not picked up by the other.
            final TextView secs01 = dialog.findViewById(R.id.secs01);
            secs01.setText("40");
            final TextView secs02 = dialog.findViewById(R.id.secs02);
            secs02.setText("40");
            final TextView secs03 = dialog.findViewById(R.id.secs03);
            secs03.setText("40");
            final TextView secs04 = dialog.findViewById(R.id.secs04);
            secs04.setText("40");
            final TextView secs05 = dialog.findViewById(R.id.secs05);
            secs05.setText("40");
            final TextView secs06 = dialog.findViewById(R.id.secs06);
            secs06.setText("40");
            final TextView secs07 = dialog.findViewById(R.id.secs07);
            secs07.setText("40");
            final TextView secs08 = dialog.findViewById(R.id.secs08);
            secs08.setText("40");
            final TextView secs09 = dialog.findViewById(R.id.secs09);
            secs09.setText("40");
            final TextView secs10 = dialog.findViewById(R.id.secs10);
            secs10.setText("40");
            final TextView secs11 = dialog.findViewById(R.id.secs11);
            secs11.setText("40");
            final TextView secs12 = dialog.findViewById(R.id.secs12);
            secs12.setText("40");
            final TextView secs13 = dialog.findViewById(R.id.secs13);
            secs13.setText("40");
            final TextView secs14 = dialog.findViewById(R.id.secs14);
            secs14.setText("40");
            final TextView secs15 = dialog.findViewById(R.id.secs15);
            secs15.setText("40");


        // The dialog is shown only after all rows are filled, so it never appears with empty
        // labels. Only the GIFs may still be loading.
        dialog.show();
    }
}
