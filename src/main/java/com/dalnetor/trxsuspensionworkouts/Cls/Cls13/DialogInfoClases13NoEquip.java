/*
 * Builds and immediately shows a modal list of the fifteen exercises in this routine, all inside
 * the constructor, so creating an instance is the whole API and no reference needs keeping. Each
 * row N pairs a textNN label from a string resource, a gifNN animation loaded through Glide from
 * the matching Gifs entry, and a secsNN label set to a fixed 40 seconds. The dialog closes through
 * its close icon or, being cancelable, through back or a tap outside. P10 opens it from its info
 * button after pausing its timer.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13;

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
 * Holds no fields; all state lives in the local Dialog, which the close listener captures.
 */
public class DialogInfoClases13NoEquip {

    public DialogInfoClases13NoEquip(final Context context) {

        final Dialog dialog = new Dialog(context);
        // Requested before setContentView, since the platform requires window features to be set
        // before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // Clears the default window background so only what the layout itself draws is visible
        // around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must run before any findViewById below; until the layout is inflated those lookups
        // return null and the setText and Glide calls would throw.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The listener captures the final dialog local, so dismissing here closes exactly this
        // instance.
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The fifteen textNN, gifNN and secsNN ids form rows by their shared number, so a row's
        // label, animation and duration have to be edited together.
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        TextView text09 = (TextView) dialog.findViewById(R.id.text09);
        TextView text10 = (TextView) dialog.findViewById(R.id.text10);
        TextView text11 = (TextView) dialog.findViewById(R.id.text11);
        TextView text12 = (TextView) dialog.findViewById(R.id.text12);
        TextView text13 = (TextView) dialog.findViewById(R.id.text13);
        TextView text14 = (TextView) dialog.findViewById(R.id.text14);
        TextView text15 = (TextView) dialog.findViewById(R.id.text15);

        // Each label uses the string key whose name matches the Gifs field loaded into the same
        // row below, e.g. text01 gets R.string.z22 and gif01 gets Gifs.z22; keeping these names
        // aligned keeps each row's text and animation consistent.
        text01.setText(R.string.z22);
        text02.setText(R.string.z41);
        text03.setText(R.string.z42);
        text04.setText(R.string.z52);
        text05.setText(R.string.z53);
        text06.setText(R.string.z54);
        text07.setText(R.string.z60);
        text08.setText(R.string.z61);
        text09.setText(R.string.z93);
        text10.setText(R.string.z100);
        text11.setText(R.string.z101);
        text12.setText(R.string.z102);
        text13.setText(R.string.z103);
        text14.setText(R.string.z104);
        text15.setText(R.string.z105);        


        GifImageView gif01;
        gif01 = dialog.findViewById(R.id.gif01);
        // Glide loads into the view asynchronously and ties the request to the given context, so a
        // GIF may appear after the dialog is already shown.
        Glide.with(context).load(Gifs.z22).into(gif01);

        GifImageView gif02;
        gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z41).into(gif02);        

        GifImageView gif03;
        gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z42).into(gif03);

        GifImageView gif04;
        gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z52).into(gif04);

        GifImageView gif05;
        gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z53).into(gif05);

        GifImageView gif06;
        gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z54).into(gif06);

        GifImageView gif07;
        gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z60).into(gif07);

        GifImageView gif08;
        gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z61).into(gif08);

        GifImageView gif09;
        gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z93).into(gif09);

        GifImageView gif10;
        gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z100).into(gif10);

        GifImageView gif11;
        gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z101).into(gif11);

        GifImageView gif12;
        gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z102).into(gif12);

        GifImageView gif13;
        gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z103).into(gif13);

        GifImageView gif14;
        gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z104).into(gif14);

        GifImageView gif15;
        gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z105).into(gif15);

        // One variable is reused for all fifteen lookups because each label is written once and
        // never touched again.
        TextView secs;

        secs = dialog.findViewById(R.id.secs01);
        // The same 40 seconds that P10 parses as its countdown duration, written here as text for
        // display only.
        secs.setText("40");

        secs = dialog.findViewById(R.id.secs02);
        secs.setText("40");

        secs = dialog.findViewById(R.id.secs03);
        secs.setText("40");

        secs = dialog.findViewById(R.id.secs04);
        secs.setText("40");

        secs = dialog.findViewById(R.id.secs05);
        secs.setText("40");

        secs = dialog.findViewById(R.id.secs06);
        secs.setText("40");

        secs = dialog.findViewById(R.id.secs07);
        secs.setText("40");

        secs = dialog.findViewById(R.id.secs08);
        secs.setText("40");

        secs = dialog.findViewById(R.id.secs09);
        secs.setText("40");

        secs = dialog.findViewById(R.id.secs10);
        secs.setText("40");

        secs = dialog.findViewById(R.id.secs11);
        secs.setText("40");
        
        secs = dialog.findViewById(R.id.secs12);
        secs.setText("40");

        secs = dialog.findViewById(R.id.secs13);
        secs.setText("40");

        secs = dialog.findViewById(R.id.secs14);
        secs.setText("40");

        secs = dialog.findViewById(R.id.secs15);
        secs.setText("40");        

        // Shown only after every label has been set, so no row appears with an empty label.
        dialog.show();
    }
}
