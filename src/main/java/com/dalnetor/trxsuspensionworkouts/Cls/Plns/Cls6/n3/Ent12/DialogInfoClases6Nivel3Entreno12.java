/*
 * Builds and immediately shows a dialog listing the fifteen exercises of this workout. Each row
 * pairs a name string, an animated GIF loaded by Glide and a fixed duration of 45. All the work
 * happens in the constructor: constructing the class inflates the layout, fills every row and
 * calls show, so callers keep no reference, as P10 does from its info button. Row n uses the views
 * textNN, gifNN and secsNN, and each row uses the same z key for its text and its GIF.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent12;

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
 * Holds no state; an instance exists only for the side effect of its constructor, which shows the
 * dialog.
 */
public class DialogInfoClases6Nivel3Entreno12 {
    public DialogInfoClases6Nivel3Entreno12 (final Context context) {

        final Dialog dialog = new Dialog(context);
        // The title bar is removed before setContentView, as Android requires, and the transparent
        // window background lets only the custom layout's own drawing show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Being cancelable lets the back key close the dialog as well as the close button.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        // set values for custom dialog components - text, image and button
        final ImageView closeButton = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        // Dismissing only closes the dialog; a countdown that P10 paused before opening it stays
        // paused until its continue button is pressed.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.text01)).setText(R.string.z11);
        ((TextView) dialog.findViewById(R.id.text02)).setText(R.string.z15);
        ((TextView) dialog.findViewById(R.id.text03)).setText(R.string.z78);
        ((TextView) dialog.findViewById(R.id.text04)).setText(R.string.z01);
        ((TextView) dialog.findViewById(R.id.text05)).setText(R.string.z38);
        ((TextView) dialog.findViewById(R.id.text06)).setText(R.string.z73);
        ((TextView) dialog.findViewById(R.id.text07)).setText(R.string.z102);
        ((TextView) dialog.findViewById(R.id.text08)).setText(R.string.z37);
        ((TextView) dialog.findViewById(R.id.text09)).setText(R.string.z32);
        ((TextView) dialog.findViewById(R.id.text10)).setText(R.string.z64);
        ((TextView) dialog.findViewById(R.id.text11)).setText(R.string.z33);
        ((TextView) dialog.findViewById(R.id.text12)).setText(R.string.z55);
        ((TextView) dialog.findViewById(R.id.text13)).setText(R.string.z49);
        ((TextView) dialog.findViewById(R.id.text14)).setText(R.string.z43);
        ((TextView) dialog.findViewById(R.id.text15)).setText(R.string.z75);
        // GIF rows follow the same order as the text rows: row 10 shows z64, which P10 uses as its
        // current exercise, and row 9 shows z32, the name P10 speaks when stepping back.
        GifImageView gifTx01a= dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z11).into(gifTx01a);
        GifImageView gifTx02a= dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gifTx02a);
        GifImageView gifTx03a= dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(gifTx03a);
        GifImageView gifTx04a= dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(gifTx04a);
        GifImageView gifTx05a= dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(gifTx05a);
        GifImageView gifTx06a= dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(gifTx06a);
        GifImageView gifTx07a= dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(gifTx07a);
        GifImageView gifTx08a= dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(gifTx08a);
        GifImageView gifTx09a= dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z32).into(gifTx09a);
        GifImageView gifTx10a= dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z64).into(gifTx10a);
        GifImageView gifTx11a= dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z33).into(gifTx11a);
        GifImageView gifTx12a= dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z55).into(gifTx12a);
        GifImageView gifTx13a= dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z49).into(gifTx13a);
        GifImageView gifTx14a= dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z43).into(gifTx14a);
        GifImageView gifTx15a= dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z75).into(gifTx15a);

        ((TextView) dialog.findViewById(R.id.secs01)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs02)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs03)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs04)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs05)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs06)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs07)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs08)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs09)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs10)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs11)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs12)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs13)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs14)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs15)).setText("45");
        // show comes last, after every view is filled, so the dialog never appears half populated;
        // Glide loads the GIFs asynchronously, so they may appear after the dialog is visible.
        dialog.show();
    }
}
