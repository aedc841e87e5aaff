/*
 * Builds and shows, in one step, a title-less dialog with a transparent window that lists fifteen
 * exercises, each with a label, an animated GIF and a seconds value. The constructor does all the
 * work and calls show() itself, so a caller only has to create an instance and need not keep the
 * reference; Pause_10 does exactly that. Slot N (text0N, gif0N, secs0N) is filled from the same
 * trx entry in both R.string and Gifs, in the order 16, 15, 02, 01, 03 to 10, 12, 13, 14. Every
 * seconds field gets the same literal "35".
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1;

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

public class DialogInfoClases4Nivel1Entreno1 {

    /**
     * Pause_10 passes itself as the context, so the dialog is attached to that activity's window
     * and Glide loads follow its lifecycle.
     */
    public DialogInfoClases4Nivel1Entreno1(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        // Fondo transparente
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout has to be set before any findViewById call below, because those lookups
        // search this content view and would return null before it exists.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);


        // The close image only dismisses. The dialog is also cancelable, so the back key dismisses
        // it too, and nothing in the calling screen is resumed here.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The text for each slot is picked so that it matches the GIF loaded into the gif view
        // with the same number further down. Changing one list without the other pairs a label
        // with the wrong animation.
        TextView t01 = (TextView) dialog.findViewById(R.id.text01);
        t01.setText(R.string.trx_16);

        TextView t02 = (TextView) dialog.findViewById(R.id.text02);
        t02.setText(R.string.trx_15);

        TextView t03 = (TextView) dialog.findViewById(R.id.text03);
        t03.setText(R.string.trx_02);

        TextView t04 = (TextView) dialog.findViewById(R.id.text04);
        t04.setText(R.string.trx_01);

        TextView t05 = (TextView) dialog.findViewById(R.id.text05);
        t05.setText(R.string.trx_03);

        TextView t06 = (TextView) dialog.findViewById(R.id.text06);
        t06.setText(R.string.trx_04);

        TextView t07 = (TextView) dialog.findViewById(R.id.text07);
        t07.setText(R.string.trx_05);

        TextView t08 = (TextView) dialog.findViewById(R.id.text08);
        t08.setText(R.string.trx_06);

        TextView t09 = (TextView) dialog.findViewById(R.id.text09);
        t09.setText(R.string.trx_07);

        TextView t10 = (TextView) dialog.findViewById(R.id.text10);
        t10.setText(R.string.trx_08);

        TextView t11 = (TextView) dialog.findViewById(R.id.text11);
        t11.setText(R.string.trx_09);

        TextView t12 = (TextView) dialog.findViewById(R.id.text12);
        t12.setText(R.string.trx_10);

        TextView t13 = (TextView) dialog.findViewById(R.id.text13);
        t13.setText(R.string.trx_12);

        TextView t14 = (TextView) dialog.findViewById(R.id.text14);
        t14.setText(R.string.trx_13);

        TextView t15 = (TextView) dialog.findViewById(R.id.text15);
        t15.setText(R.string.trx_14);

        //Gif 01
        GifImageView gif01;
        gif01 = (GifImageView) dialog.findViewById(R.id.gif01);

        // Glide.with(context) ties each load to the context's lifecycle, so pending loads are
        // dropped when that activity is destroyed.
        Glide
                .with(context)
                .load(Gifs.trx_16)
                .into(gif01);

        //Gif 02
        GifImageView gif02;
        gif02 = (GifImageView) dialog.findViewById(R.id.gif02);

        Glide
                .with(context)
                .load(Gifs.trx_15)
                .into(gif02);


        //Gif 03
        GifImageView gif03;
        gif03 = (GifImageView) dialog.findViewById(R.id.gif03);

        Glide
                .with(context)
                .load(Gifs.trx_02)
                .into(gif03);


        //Gif 04
        GifImageView gif04;
        gif04 = (GifImageView) dialog.findViewById(R.id.gif04);

        Glide
                .with(context)
                .load(Gifs.trx_01)
                .into(gif04);


        //Gif 05
        GifImageView gif05;
        gif05 = (GifImageView) dialog.findViewById(R.id.gif05);

        Glide
                .with(context)
                .load(Gifs.trx_03)
                .into(gif05);


        //Gif 06
        GifImageView gif06;
        gif06 = (GifImageView) dialog.findViewById(R.id.gif06);

        Glide
                .with(context)
                .load(Gifs.trx_04)
                .into(gif06);


        //Gif 07
        GifImageView gif07;
        gif07 = (GifImageView) dialog.findViewById(R.id.gif07);

        Glide
                .with(context)
                .load(Gifs.trx_05)
                .into(gif07);


        //Gif 08
        GifImageView gif08;
        gif08 = (GifImageView) dialog.findViewById(R.id.gif08);

        Glide
                .with(context)
                .load(Gifs.trx_06)
                .into(gif08);


        //Gif 09
        GifImageView gif09;
        gif09 = (GifImageView) dialog.findViewById(R.id.gif09);

        Glide
                .with(context)
                .load(Gifs.trx_07)
                .into(gif09);


        //Gif 10
        GifImageView gif10;
        gif10 = (GifImageView) dialog.findViewById(R.id.gif10);

        Glide
                .with(context)
                .load(Gifs.trx_08)
                .into(gif10);


        //Gif 11
        GifImageView gif11;
        gif11 = (GifImageView) dialog.findViewById(R.id.gif11);

        Glide
                .with(context)
                .load(Gifs.trx_09)
                .into(gif11);


        //Gif 12
        GifImageView gif12;
        gif12 = (GifImageView) dialog.findViewById(R.id.gif12);

        Glide
                .with(context)
                .load(Gifs.trx_10)
                .into(gif12);


        //Gif 13
        GifImageView gif13;
        gif13 = (GifImageView) dialog.findViewById(R.id.gif13);

        // Slot 13 jumps from trx_10 to trx_12, matching text13 above.
        Glide
                .with(context)
                .load(Gifs.trx_12)
                .into(gif13);


        //Gif 14
        GifImageView gif14;
        gif14 = (GifImageView) dialog.findViewById(R.id.gif14);

        Glide
                .with(context)
                .load(Gifs.trx_13)
                .into(gif14);


        //Gif 15
        GifImageView gif15;
        gif15 = (GifImageView) dialog.findViewById(R.id.gif15);

        Glide
                .with(context)
                .load(Gifs.trx_14)
                .into(gif15);


        // Each of the fifteen seconds fields receives the same fixed string, independent of the
        // exercise shown in that slot.
        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        secs01.setText("35");

        TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText("35");

        TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("35");

        TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("35");

        TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("35");

        TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("35");

        TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText("35");

        TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("35");

        TextView secs09 = (TextView) dialog.findViewById(R.id.secs09);
        secs09.setText("35");

        TextView secs10 = (TextView) dialog.findViewById(R.id.secs10);
        secs10.setText("35");

        TextView secs11 = (TextView) dialog.findViewById(R.id.secs11);
        secs11.setText("35");

        TextView secs12 = (TextView) dialog.findViewById(R.id.secs12);
        secs12.setText("35");

        TextView secs13 = (TextView) dialog.findViewById(R.id.secs13);
        secs13.setText("35");

        TextView secs14 = (TextView) dialog.findViewById(R.id.secs14);
        secs14.setText("35");

        TextView secs15 = (TextView) dialog.findViewById(R.id.secs15);
        secs15.setText("35");

        // show() is called only after every view has its content, so the dialog never appears half
        // filled.
        dialog.show();

    }
}
