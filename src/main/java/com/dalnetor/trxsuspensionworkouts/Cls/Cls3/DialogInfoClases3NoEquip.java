/*
 * Builds and immediately shows a title-less dialog listing fifteen exercises, each row pairing a
 * name string, an animated GIF loaded through Glide and a fixed "50" seconds label. All the work
 * happens in the constructor, so callers only instantiate it and keep no reference. The dialog
 * closes through its close icon or the back key.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3;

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
 * Row N of the layout always pairs the same key in R.string and in Gifs; text01 and gif01 both use
 * z04, up to text15 and gif15 with z105.
 */
public class DialogInfoClases3NoEquip {
    /**
     * The context both owns the dialog window and scopes the Glide loads, so callers pass the
     * hosting activity, as P10 does.
     */
    public DialogInfoClases3NoEquip(Context context) {
        final Dialog dialog = new Dialog(context);
        // The title feature must be removed before setContentView, or the request fails once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // The transparent window background lets the layout's own background show without the
        // default dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close icon only dismisses the dialog; nothing else is torn down, because no state
        // outlives it.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Keep these text rows in the same order as the GIF rows below, or names and animations
        // stop matching.
        TextView texto01 = dialog.findViewById(R.id.text01);
        texto01.setText(R.string.z04);
        TextView texto02 = dialog.findViewById(R.id.text02);
        texto02.setText(R.string.z19);
        TextView texto03 = dialog.findViewById(R.id.text03);
        texto03.setText(R.string.z21);
        TextView texto04 = dialog.findViewById(R.id.text04);
        texto04.setText(R.string.z28);
        TextView texto05 = dialog.findViewById(R.id.text05);
        texto05.setText(R.string.z38);
        TextView texto06 = dialog.findViewById(R.id.text06);
        texto06.setText(R.string.z39);
        TextView texto07 = dialog.findViewById(R.id.text07);
        texto07.setText(R.string.z44);
        TextView texto08 = dialog.findViewById(R.id.text08);
        texto08.setText(R.string.z54);
        TextView texto09 = dialog.findViewById(R.id.text09);
        texto09.setText(R.string.z71);
        TextView texto10 = dialog.findViewById(R.id.text10);
        texto10.setText(R.string.z72);
        TextView texto11 = dialog.findViewById(R.id.text11);
        texto11.setText(R.string.z75);
        TextView texto12 = dialog.findViewById(R.id.text12);
        texto12.setText(R.string.z91);
        TextView texto13 = dialog.findViewById(R.id.text13);
        texto13.setText(R.string.z96);
        TextView texto14 = dialog.findViewById(R.id.text14);
        texto14.setText(R.string.z100);
        TextView texto15 = dialog.findViewById(R.id.text15);
        texto15.setText(R.string.z105);

        // Glide decodes each GIF off the main thread and ties the request to the context's
        // lifecycle, so loads stop if the activity goes away.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context)
                .load(Gifs.z04)
                .into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z19)
                .into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z21)
                .into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z28)
                .into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z38)
                .into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z39)
                .into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z44)
                .into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z54)
                .into(gif08);
        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.z71)
                .into(gif09);
        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.z72)
                .into(gif10);
        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context)
                .load(Gifs.z75)
                .into(gif11);
        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context)
                .load(Gifs.z91)
                .into(gif12);
        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context)
                .load(Gifs.z96)
                .into(gif13);
        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context)
                .load(Gifs.z100)
                .into(gif14);
        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context)
                .load(Gifs.z105)
                .into(gif15);

        // Every row shows the literal "50"; no timer or duration in this code feeds these labels.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        secs01.setText("50");
        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("50");
        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("50");
        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("50");
        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("50");
        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("50");
        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("50");
        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("50");
        TextView secs09 = dialog.findViewById(R.id.secs09);
        secs09.setText("50");
        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText("50");
        TextView secs11 = dialog.findViewById(R.id.secs11);
        secs11.setText("50");
        TextView secs12 = dialog.findViewById(R.id.secs12);
        secs12.setText("50");
        TextView secs13 = dialog.findViewById(R.id.secs13);
        secs13.setText("50");
        TextView secs14 = dialog.findViewById(R.id.secs14);
        secs14.setText("50");
        TextView secs15 = dialog.findViewById(R.id.secs15);
        secs15.setText("50");

        // The dialog is shown only after every view is filled, so it never appears half-populated.
        dialog.show();
    }
}
