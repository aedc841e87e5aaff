/*
 * Builds and immediately shows a dialog listing fifteen exercise rows, each filled with a name
 * from a string resource, an animated GIF loaded through Glide, and a seconds label. All the work
 * happens in the constructor. It sets up a title-less, cancelable window with a transparent
 * background and makes the close icon dismiss it. It then fills the rows in three passes (names,
 * GIFs, seconds) and shows the dialog, so a caller only has to construct it. Row n uses the views
 * textNN, gifNN and secsNN, and the same trx_ key in both the string pass and the Gifs pass.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15;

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
 * No state is kept: the Dialog lives only as a local captured by the close listener, so the caller
 * cannot dismiss it later.
 */
public class DialogInfoClases6Nivel3Entreno15 {
    /**
     * Needs a Context that can host a window, such as the Pause_10 activity that passes itself;
     * the constructor returns after show() with nothing left for the caller to release.
     */
    public DialogInfoClases6Nivel3Entreno15(Context context) {

        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, otherwise Android throws
        // at this call.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background leaves only what the layout draws visible, without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView ButtonCerrar = dialog.findViewById(R.id.buttonCerrar);

        // The close icon only dismisses; setCancelable(true) above also lets the back key close
        // the dialog.
        ButtonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Some exercises appear twice (trx_01 at rows 1 and 9, trx_02 at 2 and 8, trx_07 at 4 and
        // 14, trx_20 at 5 and 13); editing a row means changing the matching GIF line below as
        // well.
        TextView txt01=dialog.findViewById(R.id.text01);
        txt01.setText(R.string.trx_01);
        TextView txt02=dialog.findViewById(R.id.text02);
        txt02.setText(R.string.trx_02);
        TextView txt03=dialog.findViewById(R.id.text03);
        txt03.setText(R.string.trx_17);
        TextView txt04=dialog.findViewById(R.id.text04);
        txt04.setText(R.string.trx_07);
        TextView txt05=dialog.findViewById(R.id.text05);
        txt05.setText(R.string.trx_20);
        TextView txt06=dialog.findViewById(R.id.text06);
        txt06.setText(R.string.trx_11);
        TextView txt07=dialog.findViewById(R.id.text07);
        txt07.setText(R.string.trx_15);
        TextView txt08=dialog.findViewById(R.id.text08);
        txt08.setText(R.string.trx_02);
        TextView txt09=dialog.findViewById(R.id.text09);
        txt09.setText(R.string.trx_01);
        TextView txt10=dialog.findViewById(R.id.text10);
        txt10.setText(R.string.trx_03);
        TextView txt11=dialog.findViewById(R.id.text11);
        txt11.setText(R.string.trx_22);
        TextView txt12=dialog.findViewById(R.id.text12);
        txt12.setText(R.string.trx_04);
        TextView txt13=dialog.findViewById(R.id.text13);
        txt13.setText(R.string.trx_20);
        TextView txt14=dialog.findViewById(R.id.text14);
        txt14.setText(R.string.trx_07);
        TextView txt15=dialog.findViewById(R.id.text15);
        txt15.setText(R.string.trx_05);

        // Glide.with(context) ties each load to the given context, and each Gifs constant must
        // match the string key used for the same row above.
        GifImageView gifImageView01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_01).into(gifImageView01);
        GifImageView gifImageView02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_02).into(gifImageView02);
        GifImageView gifImageView03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_17).into(gifImageView03);
        GifImageView gifImageView04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_07).into(gifImageView04);
        GifImageView gifImageView05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_20).into(gifImageView05);
        GifImageView gifImageView06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_11).into(gifImageView06);
        GifImageView gifImageView07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_15).into(gifImageView07);
        GifImageView gifImageView08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_02).into(gifImageView08);
        GifImageView gifImageView09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_01).into(gifImageView09);
        GifImageView gifImageView10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_03).into(gifImageView10);
        GifImageView gifImageView11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.trx_22).into(gifImageView11);
        GifImageView gifImageView12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.trx_04).into(gifImageView12);
        GifImageView gifImageView13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.trx_20).into(gifImageView13);
        GifImageView gifImageView14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.trx_07).into(gifImageView14);
        GifImageView gifImageView15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.trx_05).into(gifImageView15);

        // Every duration label is the literal "35", not a resource, so it reads the same in all
        // languages and has to be edited row by row.
        TextView txtSecs01=dialog.findViewById(R.id.secs01);
        txtSecs01.setText("35");
        TextView txtSecs02=dialog.findViewById(R.id.secs02);
        txtSecs02.setText("35");
        TextView txtSecs03=dialog.findViewById(R.id.secs03);
        txtSecs03.setText("35");
        TextView txtSecs04=dialog.findViewById(R.id.secs04);
        txtSecs04.setText("35");
        TextView txtSecs05=dialog.findViewById(R.id.secs05);
        txtSecs05.setText("35");
        TextView txtSecs06=dialog.findViewById(R.id.secs06);
        txtSecs06.setText("35");
        TextView txtSecs07=dialog.findViewById(R.id.secs07);
        txtSecs07.setText("35");
        TextView txtSecs08=dialog.findViewById(R.id.secs08);
        txtSecs08.setText("35");
        TextView txtSecs09=dialog.findViewById(R.id.secs09);
        txtSecs09.setText("35");
        TextView txtSecs10=dialog.findViewById(R.id.secs10);
        txtSecs10.setText("35");
        TextView txtSecs11=dialog.findViewById(R.id.secs11);
        txtSecs11.setText("35");
        TextView txtSecs12=dialog.findViewById(R.id.secs12);
        txtSecs12.setText("35");
        TextView txtSecs13=dialog.findViewById(R.id.secs13);
        txtSecs13.setText("35");
        TextView txtSecs14=dialog.findViewById(R.id.secs14);
        txtSecs14.setText("35");
        TextView txtSecs15=dialog.findViewById(R.id.secs15);
        txtSecs15.setText("35");
        // Shown only after all fifteen rows are filled.
        dialog.show();
    }
}
