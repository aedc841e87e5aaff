/*
 * Constructing this object shows an info dialog that lists fifteen exercises, using the
 * cuadro_dialogo_clases_no_equip layout. Each row gets a name from string resources, an animated
 * image that Glide loads from a Gifs field, and a time text. The rows are filled in three passes:
 * names, then images, then times. The first two passes walk the same trx_ key order, so row one
 * pairs trx_11 with Gifs.trx_11, row two pairs trx_15 with Gifs.trx_15, and so on. The close icon
 * is the only view that reacts to taps.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1;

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

public class DialogInfoClases6Nivel1Entreno1 {
    public DialogInfoClases6Nivel1Entreno1(final Context context) {

        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, which Android enforces by throwing.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background leaves only the layout's own drawing visible, without
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        //Configurando la variables
        ImageView closeButton = dialog.findViewById(R.id.buttonCerrar);

        // Besides this icon, setCancelable(true) also lets the back key close the dialog.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //Asignando textos NOMBRES
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        // Keys are not in numeric order: trx_11 and trx_15 come first, then trx_02, then trx_01,
        // then trx_03 to trx_10, then trx_12 to trx_14. Any reordering here must be repeated in
        // the image pass, or names and images no longer match.
        text01.setText(R.string.trx_11);

        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);

        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);

        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);

        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_03);

        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);

        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);

        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);

        TextView text09 = (TextView) dialog.findViewById(R.id.text09);
        text09.setText(R.string.trx_07);

        TextView text10 = (TextView) dialog.findViewById(R.id.text10);
        text10.setText(R.string.trx_08);

        TextView text11 = (TextView) dialog.findViewById(R.id.text11);
        text11.setText(R.string.trx_09);

        TextView text12 = (TextView) dialog.findViewById(R.id.text12);
        text12.setText(R.string.trx_10);

        TextView text13 = (TextView) dialog.findViewById(R.id.text13);
        text13.setText(R.string.trx_12);

        TextView text14 = (TextView) dialog.findViewById(R.id.text14);
        text14.setText(R.string.trx_13);

        TextView text15 = (TextView) dialog.findViewById(R.id.text15);
        text15.setText(R.string.trx_14);

        //Asignando GIFS
        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        // Glide loads asynchronously and ties each request to the context's lifecycle, so images
        // may appear after the dialog is already on screen. A gif id missing from the layout gives
        // a null view, and into() then throws.
        Glide.with(context).load(Gifs.trx_11).into(gif01);

        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gif02);

        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gif03);

        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gif04);

        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gif05);

        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gif06);

        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gif07);

        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gif08);

        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_07).into(gif09);

        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_08).into(gif10);

        GifImageView gif11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.trx_09).into(gif11);

        GifImageView gif12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.trx_10).into(gif12);

        GifImageView gif13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.trx_12).into(gif13);

        GifImageView gif14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.trx_13).into(gif14);

        GifImageView gif15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.trx_14).into(gif15);

        //Asignando tiempo
        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        // Every row gets the same literal "35" rather than a resource, so there is no per-exercise
        // time. Giving one row a different time means editing only its own call.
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
        // The layout must hold every id from secs01 to secs15, or the matching lookup returns null
        // and setText throws.
        secs15.setText("35");

        // Shown only after all fifteen rows are set, so nothing on screen changes afterwards apart
        // from images that are still loading.
        dialog.show();
    }
}
