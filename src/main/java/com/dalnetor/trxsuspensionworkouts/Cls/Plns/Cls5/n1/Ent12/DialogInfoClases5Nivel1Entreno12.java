/*
 * Builds and immediately shows a dialog that lists the fifteen exercises of one workout session,
 * each with its name, an animated image and a fixed "40" seconds label. The constructor does all
 * the work and the object keeps no state, so creating an instance is what displays the dialog.
 * Entry n always uses the same z key for its text and its animation, so the two lists stay
 * aligned. In this list the ninth and tenth entries are z32 and z64, which are the previous and
 * current exercise names used by P10.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent12;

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

public class DialogInfoClases5Nivel1Entreno12 {

    public DialogInfoClases5Nivel1Entreno12(Context context) {
        // Declared final because the close listener below captures it to dismiss this same dialog.
        final Dialog dialog = new Dialog(context);
        // Removing the title bar and making the window background transparent lets the layout's
        // own background and shape be the only visible frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back key or a tap outside also closes the dialog, not just the close
        // image.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must define buttonCerrar and text01..text15, gif01..gif15 and secs01..secs15.
        // Any id it lacks makes findViewById return null, and the next call on that view throws.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The order of keys is the session order. If you reorder or replace an entry, change its
        // text line and its gif line together, or a name will sit next to another exercise's
        // animation.
        TextView texto01 = (TextView) dialog.findViewById(R.id.text01);
        texto01.setText(R.string.z11);
        TextView texto02 = (TextView) dialog.findViewById(R.id.text02);
        texto02.setText(R.string.z15);
        TextView texto03 = (TextView) dialog.findViewById(R.id.text03);
        texto03.setText(R.string.z78);
        TextView texto04 = (TextView) dialog.findViewById(R.id.text04);
        texto04.setText(R.string.z01);
        TextView texto05 = (TextView) dialog.findViewById(R.id.text05);
        texto05.setText(R.string.z38);
        TextView texto06 = (TextView) dialog.findViewById(R.id.text06);
        texto06.setText(R.string.z73);
        TextView texto07 = (TextView) dialog.findViewById(R.id.text07);
        texto07.setText(R.string.z102);
        TextView texto08 = (TextView) dialog.findViewById(R.id.text08);
        texto08.setText(R.string.z37);
        TextView texto09 = (TextView) dialog.findViewById(R.id.text09);
        texto09.setText(R.string.z32);
        TextView texto10 = (TextView) dialog.findViewById(R.id.text10);
        texto10.setText(R.string.z64);
        TextView texto11 = (TextView) dialog.findViewById(R.id.text11);
        texto11.setText(R.string.z33);
        TextView texto12 = (TextView) dialog.findViewById(R.id.text12);
        texto12.setText(R.string.z55);
        TextView texto13 = (TextView) dialog.findViewById(R.id.text13);
        texto13.setText(R.string.z49);
        TextView texto14 = (TextView) dialog.findViewById(R.id.text14);
        texto14.setText(R.string.z43);
        TextView texto15 = (TextView) dialog.findViewById(R.id.text15);
        texto15.setText(R.string.z75);

        // Glide loads each animation asynchronously into its view and ties the request to the
        // given context's lifecycle.
        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z11).into(gif01);
        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gif02);
        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(gif03);
        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(gif04);
        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(gif05);
        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(gif06);
        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(gif07);
        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(gif08);
        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z32).into(gif09);
        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z64).into(gif10);
        GifImageView gif11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z33).into(gif11);
        GifImageView gif12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z55).into(gif12);
        GifImageView gif13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z49).into(gif13);
        GifImageView gif14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z43).into(gif14);
        GifImageView gif15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z75).into(gif15);

        // Every entry shows the same literal "40", which matches the 40-second duration P10 counts
        // down. A different per-step duration would have to be changed both here and in each step
        // screen.
        TextView t01 = (TextView) dialog.findViewById(R.id.secs01);
        t01.setText("40");

        TextView t02 = (TextView) dialog.findViewById(R.id.secs02);
        t02.setText("40");

        TextView t03 = (TextView) dialog.findViewById(R.id.secs03);
        t03.setText("40");

        TextView t04 = (TextView) dialog.findViewById(R.id.secs04);
        t04.setText("40");

        TextView t05 = (TextView) dialog.findViewById(R.id.secs05);
        t05.setText("40");

        TextView t06 = (TextView) dialog.findViewById(R.id.secs06);
        t06.setText("40");

        TextView t07 = (TextView) dialog.findViewById(R.id.secs07);
        t07.setText("40");

        TextView t08 = (TextView) dialog.findViewById(R.id.secs08);
        t08.setText("40");

        TextView t09 = (TextView) dialog.findViewById(R.id.secs09);
        t09.setText("40");

        TextView t10 = (TextView) dialog.findViewById(R.id.secs10);
        t10.setText("40");

        TextView t11 = (TextView) dialog.findViewById(R.id.secs11);
        t11.setText("40");

        TextView t12 = (TextView) dialog.findViewById(R.id.secs12);
        t12.setText("40");

        TextView t13 = (TextView) dialog.findViewById(R.id.secs13);
        t13.setText("40");

        TextView t14 = (TextView) dialog.findViewById(R.id.secs14);
        t14.setText("40");

        TextView t15 = (TextView) dialog.findViewById(R.id.secs15);
        t15.setText("40");

        // Shown only after all views are filled, so the dialog never appears half-populated.
        dialog.show();
    }
}
