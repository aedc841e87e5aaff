/*
 * Builds and shows a closable dialog listing the fifteen exercises of this workout, one slot per
 * exercise. Each slot gets a name, an animation loaded by Glide and a seconds label. The three
 * blocks fill slots 1 to 15 in the same order, so slot n's name and animation come from the same
 * trx_ key. Creating the object is all a caller does: the constructor builds the dialog, fills it
 * and shows it, and the class keeps no fields.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11;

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
 * Nothing is stored on the instance, so callers such as Pause_10 write new
 * DialogInfoClases5Nivel3Entreno11(context) and drop the reference while the dialog stays on
 * screen.
 */
public class DialogInfoClases5Nivel3Entreno11 {

    public DialogInfoClases5Nivel3Entreno11(Context context) {
        // Local and final so the anonymous close listener below can capture it; once shown,
        // nothing outside the constructor holds a reference to it.
        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window features requested after
        // the content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // The transparent window background leaves only the layout's own drawn background visible
        // around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every findViewById below looks in this layout; called before it they would return null
        // and the setText and Glide calls would throw.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView actionClose = dialog.findViewById(R.id.buttonCerrar);

        // Besides this close icon, setCancelable(true) lets back or an outside tap close the
        // dialog.
        actionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Slot n uses the same trx_ key here and in the gif block below, and slots 3 and 15 both
        // use trx_03; reordering one block without the other pairs names with the wrong
        // animations.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.trx_17);
        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_09);
        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_03);
        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_18);
        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_13);
        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_12);
        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_19);
        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_10);
        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.trx_08);
        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.trx_23);
        TextView text11 = dialog.findViewById(R.id.text11);
        text11.setText(R.string.trx_21);
        TextView text12 = dialog.findViewById(R.id.text12);
        text12.setText(R.string.trx_02);
        TextView text13 = dialog.findViewById(R.id.text13);
        text13.setText(R.string.trx_24);
        TextView text14 = dialog.findViewById(R.id.text14);
        text14.setText(R.string.trx_07);
        TextView text15 = dialog.findViewById(R.id.text15);
        text15.setText(R.string.trx_03);

        // Each Glide request uses the dialog's context and loads the matching Gifs path into its
        // view asynchronously, so the dialog can appear before the animations arrive.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_17).into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_09).into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_03).into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_18).into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_13).into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_12).into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_19).into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_10).into(gif08);
        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_08).into(gif09);
        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_23).into(gif10);
        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.trx_21).into(gif11);
        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.trx_02).into(gif12);
        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.trx_24).into(gif13);
        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.trx_07).into(gif14);
        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.trx_03).into(gif15);

        // The same literal "45" is set on all fifteen labels; it is display text only and drives
        // no timer in this class.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        secs01.setText("45");
        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("45");
        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("45");
        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("45");
        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("45");
        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("45");
        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("45");
        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("45");
        TextView secs09 = dialog.findViewById(R.id.secs09);
        secs09.setText("45");
        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText("45");
        TextView secs11 = dialog.findViewById(R.id.secs11);
        secs11.setText("45");
        TextView secs12 = dialog.findViewById(R.id.secs12);
        secs12.setText("45");
        TextView secs13 = dialog.findViewById(R.id.secs13);
        secs13.setText("45");
        TextView secs14 = dialog.findViewById(R.id.secs14);
        secs14.setText("45");
        TextView secs15 = dialog.findViewById(R.id.secs15);
        secs15.setText("45");


        // Called last so the window opens with every field already filled.
        dialog.show();
    }
}
