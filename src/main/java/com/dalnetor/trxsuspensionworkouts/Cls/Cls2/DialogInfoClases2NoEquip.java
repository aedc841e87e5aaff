/*
 * Builds and immediately shows a modal dialog listing fifteen exercises of one class, where each
 * row pairs a title string, an animated GIF and a seconds label. The constructor does all the work
 * and keeps no fields, so callers write new DialogInfoClases2NoEquip(context) and drop the
 * reference, and the dialog lives until the user closes it. Rows are filled in three passes over
 * the same numbered view ids (text01..text15, gif01..gif15, secs01..secs15). The string keys and
 * the Gifs keys use the same z-codes in the same order, so row n's title matches row n's
 * animation.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2;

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
 * Holds no state; an instance exists only to run the constructor.
 */
public class DialogInfoClases2NoEquip {

    /**
     * The context must be one a Dialog can be shown from, such as the running activity; P10 passes
     * itself. Every view id below must exist in cuadro_dialogo_clases_no_equip, because each
     * findViewById result is used without a null check and a missing id ends in a
     * NullPointerException.
     */
    public DialogInfoClases2NoEquip(Context context){

        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and an outside touch dismiss the dialog too, not only the close icon.
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView mButtonCerrar =  (ImageView) dialog.findViewById(R.id.buttonCerrar);

        mButtonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; the caller's state is left as it was, so P10's timer stays
                // paused after this closes.
                dialog.dismiss();
            }
        });

        //titulos
        TextView textview1 = dialog.findViewById(R.id.text01);
        // Row n gets the string whose z-code matches the Gifs key loaded into gif n below, so
        // changing one list means changing the other in step.
        textview1.setText(R.string.z02);
        TextView textview2 = dialog.findViewById(R.id.text02);
        textview2.setText(R.string.z15);
        TextView textview3 = dialog.findViewById(R.id.text03);
        textview3.setText(R.string.z23);
        TextView textview4 = dialog.findViewById(R.id.text04);
        textview4.setText(R.string.z33);
        TextView textview5 = dialog.findViewById(R.id.text05);
        textview5.setText(R.string.z38);
        TextView textview6 = dialog.findViewById(R.id.text06);
        textview6.setText(R.string.z43);
        TextView textview7 = dialog.findViewById(R.id.text07);
        textview7.setText(R.string.z45);
        TextView textview8 = dialog.findViewById(R.id.text08);
        textview8.setText(R.string.z52);
        TextView textview9 = dialog.findViewById(R.id.text09);
        textview9.setText(R.string.z60);
        TextView textview10 = dialog.findViewById(R.id.text10);
        textview10.setText(R.string.z61);
        TextView textview11 = dialog.findViewById(R.id.text11);
        textview11.setText(R.string.z65);
        TextView textview12 = dialog.findViewById(R.id.text12);
        textview12.setText(R.string.z70);
        TextView textview13 = dialog.findViewById(R.id.text13);
        textview13.setText(R.string.z78);
        TextView textview14 = dialog.findViewById(R.id.text14);
        textview14.setText(R.string.z80);
        TextView textview15 = dialog.findViewById(R.id.text15);
        textview15.setText(R.string.z95);

        //gifs
        GifImageView gifImageView1 = (GifImageView) dialog.findViewById(R.id.gif01);
        // Glide loads each GIF asynchronously and ties the request to the context's lifecycle, so
        // a row can stay empty until its image arrives.
        Glide.with(context).load(Gifs.z02).into(gifImageView1);
        GifImageView gifImageView2 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gifImageView2);
        GifImageView gifImageView3 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z23).into(gifImageView3);
        GifImageView gifImageView4 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z33).into(gifImageView4);
        GifImageView gifImageView5 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(gifImageView5);
        GifImageView gifImageView6 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z43).into(gifImageView6);
        GifImageView gifImageView7 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z45).into(gifImageView7);
        GifImageView gifImageView8 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z52).into(gifImageView8);
        GifImageView gifImageView9 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z60).into(gifImageView9);
        GifImageView gifImageView10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z61).into(gifImageView10);
        GifImageView gifImageView11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z65).into(gifImageView11);
        GifImageView gifImageView12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z70).into(gifImageView12);
        GifImageView gifImageView13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z78).into(gifImageView13);
        GifImageView gifImageView14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z80).into(gifImageView14);
        GifImageView gifImageView15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z95).into(gifImageView15);

        //Segundos de Ejercicios
        TextView textSecs01 = dialog.findViewById(R.id.secs01);
        // Every row shows the fixed text 40, the same length in seconds that P10 times its
        // exercise with; these labels are not read from any timer.
        textSecs01.setText("40");
        TextView textSecs02 = dialog.findViewById(R.id.secs02);
        textSecs02.setText("40");
        TextView textSecs03 = dialog.findViewById(R.id.secs03);
        textSecs03.setText("40");
        TextView textSecs04 = dialog.findViewById(R.id.secs04);
        textSecs04.setText("40");
        TextView textSecs05 = dialog.findViewById(R.id.secs05);
        textSecs05.setText("40");
        TextView textSecs06 = dialog.findViewById(R.id.secs06);
        textSecs06.setText("40");
        TextView textSecs07 = dialog.findViewById(R.id.secs07);
        textSecs07.setText("40");
        TextView textSecs08 = dialog.findViewById(R.id.secs08);
        textSecs08.setText("40");
        TextView textSecs09 = dialog.findViewById(R.id.secs09);
        textSecs09.setText("40");
        TextView textSecs10 = dialog.findViewById(R.id.secs10);
        textSecs10.setText("40");
        TextView textSecs11 = dialog.findViewById(R.id.secs11);
        textSecs11.setText("40");
        TextView textSecs12 = dialog.findViewById(R.id.secs12);
        textSecs12.setText("40");
        TextView textSecs13 = dialog.findViewById(R.id.secs13);
        textSecs13.setText("40");
        TextView textSecs14 = dialog.findViewById(R.id.secs14);
        textSecs14.setText("40");
        TextView textSecs15 = dialog.findViewById(R.id.secs15);
        textSecs15.setText("40");

        // Shown only after every view is filled, so the user never sees half-populated rows.
        dialog.show();
    }

}
