/*
 * Builds and shows a title-less dialog with a transparent background that lists fifteen exercises
 * of a routine. Each row gets a name string, an animated GIF loaded through Glide and a seconds
 * label. Constructing the class does all the work: the constructor inflates the layout, fills the
 * rows, wires the close icon and shows the dialog, so callers keep no reference.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15;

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

public class DialogInfoClases6Nivel1Entreno15 {

    public DialogInfoClases6Nivel1Entreno15(final Context context) {

        // Declared final so the anonymous close listener can capture it and call dismiss().
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must contain buttonCerrar, text01 to text15, gif01 to gif15 and secs01 to
        // secs15. If an id is missing, findViewById returns null and the following call throws
        // NullPointerException.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The dialog is also cancelable, so back or an outside tap closes it just as this icon
        // does.
        ImageView botonCerrar = dialog.findViewById(R.id.buttonCerrar);
        botonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((TextView)dialog.findViewById(R.id.text01)).setText(R.string.trx_01);
        ((TextView)dialog.findViewById(R.id.text02)).setText(R.string.trx_02);
        ((TextView)dialog.findViewById(R.id.text03)).setText(R.string.trx_17);
        ((TextView)dialog.findViewById(R.id.text04)).setText(R.string.trx_07);
        ((TextView)dialog.findViewById(R.id.text05)).setText(R.string.trx_20);
        ((TextView)dialog.findViewById(R.id.text06)).setText(R.string.trx_11);
        ((TextView)dialog.findViewById(R.id.text07)).setText(R.string.trx_15);
        ((TextView)dialog.findViewById(R.id.text08)).setText(R.string.trx_02);
        ((TextView)dialog.findViewById(R.id.text09)).setText(R.string.trx_01);
        ((TextView)dialog.findViewById(R.id.text10)).setText(R.string.trx_03);
        ((TextView)dialog.findViewById(R.id.text11)).setText(R.string.trx_22);
        ((TextView)dialog.findViewById(R.id.text12)).setText(R.string.trx_04);
        ((TextView)dialog.findViewById(R.id.text13)).setText(R.string.trx_20);
        ((TextView)dialog.findViewById(R.id.text14)).setText(R.string.trx_07);
        ((TextView)dialog.findViewById(R.id.text15)).setText(R.string.trx_05);

        // Row n of the GIFs uses the same trx key as row n of the text, keeping name and animation
        // in step. Keys repeat: trx_01 is in rows 1 and 9, trx_02 in 2 and 8, trx_07 in 4 and 14,
        // and trx_20 in 5 and 13.
        GifImageView gifImageView = dialog.findViewById(R.id.gif01);
        // Glide ties each load to the context's lifecycle and loads asynchronously, so an
        // animation can appear after the dialog is already visible.
        Glide.with(context).load(Gifs.trx_01).into(gifImageView);

        GifImageView gifImageView2 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_02).into(gifImageView2);

        GifImageView gifImageView3 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_17).into(gifImageView3);

        GifImageView gifImageView4 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_07).into(gifImageView4);

        GifImageView gifImageView5 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_20).into(gifImageView5);

        GifImageView gifImageView6 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_11).into(gifImageView6);

        GifImageView gifImageView7 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_15).into(gifImageView7);

        GifImageView gifImageView8 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_02).into(gifImageView8);

        GifImageView gifImageView9 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_01).into(gifImageView9);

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

        ((TextView)dialog.findViewById(R.id.secs01)).setText("35");
        ((TextView)dialog.findViewById(R.id.secs02)).setText("35");
        ((TextView)dialog.findViewById(R.id.secs03)).setText("35");
        ((TextView)dialog.findViewById(R.id.secs04)).setText("35");
        ((TextView)dialog.findViewById(R.id.secs05)).setText("35");
        ((TextView)dialog.findViewById(R.id.secs06)).setText("35");
        ((TextView)dialog.findViewById(R.id.secs07)).setText("35");
        ((TextView)dialog.findViewById(R.id.secs08)).setText("35");
        ((TextView)dialog.findViewById(R.id.secs09)).setText("35");
        ((TextView)dialog.findViewById(R.id.secs10)).setText("35");
        ((TextView)dialog.findViewById(R.id.secs11)).setText("35");
        ((TextView)dialog.findViewById(R.id.secs12)).setText("35");
        ((TextView)dialog.findViewById(R.id.secs13)).setText("35");
        ((TextView)dialog.findViewById(R.id.secs14)).setText("35");
        ((TextView)dialog.findViewById(R.id.secs15)).setText("35");

        // Shown only after every row is filled. Each seconds label holds the literal "35" set
        // above, not a value taken from any timer.
        dialog.show();
    };
}
