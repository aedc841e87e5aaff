/*
 * Shows a pop-up that lists the fifteen exercises of one workout, each with its title, an animated
 * GIF and a seconds label. The constructor does all the work, and callers only need `new`: it
 * inflates the layout, fills each numbered slot, wires the close button and shows the dialog. It
 * stores nothing and returns nothing, so each call builds a fresh dialog. Slot N's text, GIF and
 * seconds must name the same exercise, so the three blocks below use the same order of keys.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent12;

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
 * Has no fields or methods besides the constructor; creating an instance is only a way to show the
 * dialog on the given context.
 */
public class DialogInfoClases6Nivel2Entreno12 {

    /**
     * The context must be able to host a window, such as an activity; P10 passes itself. Every
     * findViewById result is used without a null check, so the layout must contain all
     * text01–text15, gif01–gif15 and secs01–secs15 ids.
     */
    public DialogInfoClases6Nivel2Entreno12(Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelable set to true, the back key also dismisses the dialog, in addition to the
        // close icon.
        dialog.setCancelable(true);
        // A transparent window background means only the layout's own drawing is visible around
        // the content, not the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close icon only dismisses; no timer or caller state is touched here, so the caller
        // must restart anything it paused before opening the dialog.
        ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Titles in workout order. For example, slot 9 is z32 and slot 10 is z64, which are the
        // previous and current exercise names used by P10.
        TextView textView01 = (TextView) dialog.findViewById(R.id.text01);
        textView01.setText(R.string.z11);
        TextView textView02 = (TextView) dialog.findViewById(R.id.text02);
        textView02.setText(R.string.z15);
        TextView textView03 = (TextView) dialog.findViewById(R.id.text03);
        textView03.setText(R.string.z78);
        TextView textView04 = (TextView) dialog.findViewById(R.id.text04);
        textView04.setText(R.string.z01);
        TextView textView05 = (TextView) dialog.findViewById(R.id.text05);
        textView05.setText(R.string.z38);
        TextView textView06 = (TextView) dialog.findViewById(R.id.text06);
        textView06.setText(R.string.z73);
        TextView textView07 = (TextView) dialog.findViewById(R.id.text07);
        textView07.setText(R.string.z102);
        TextView textView08 = (TextView) dialog.findViewById(R.id.text08);
        textView08.setText(R.string.z37);
        TextView textView09 = (TextView) dialog.findViewById(R.id.text09);
        textView09.setText(R.string.z32);
        TextView textView10 = (TextView) dialog.findViewById(R.id.text10);
        textView10.setText(R.string.z64);
        TextView textView11 = (TextView) dialog.findViewById(R.id.text11);
        textView11.setText(R.string.z33);
        TextView textView12 = (TextView) dialog.findViewById(R.id.text12);
        textView12.setText(R.string.z55);
        TextView textView13 = (TextView) dialog.findViewById(R.id.text13);
        textView13.setText(R.string.z49);
        TextView textView14 = (TextView) dialog.findViewById(R.id.text14);
        textView14.setText(R.string.z43);
        TextView textView15 = (TextView) dialog.findViewById(R.id.text15);
        textView15.setText(R.string.z75);

        // The same fifteen keys in the same order, loaded through Glide. The requests are tied to
        // the passed context's lifecycle.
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

        // Every slot shows the fixed label "40"; nothing here is read from preferences or from the
        // exercise screens.
        TextView textView16 = (TextView) dialog.findViewById(R.id.secs01);
        textView16.setText("40");
        TextView textView17 = (TextView) dialog.findViewById(R.id.secs02);
        textView17.setText("40");
        TextView textView18 = (TextView) dialog.findViewById(R.id.secs03);
        textView18.setText("40");
        TextView textView19 = (TextView) dialog.findViewById(R.id.secs04);
        textView19.setText("40");
        TextView textView20 = (TextView) dialog.findViewById(R.id.secs05);
        textView20.setText("40");
        TextView textView21 = (TextView) dialog.findViewById(R.id.secs06);
        textView21.setText("40");
        TextView textView22 = (TextView) dialog.findViewById(R.id.secs07);
        textView22.setText("40");
        TextView textView23 = (TextView) dialog.findViewById(R.id.secs08);
        textView23.setText("40");
        TextView textView24 = (TextView) dialog.findViewById(R.id.secs09);
        textView24.setText("40");
        TextView textView25 = (TextView) dialog.findViewById(R.id.secs10);
        textView25.setText("40");
        TextView textView26 = (TextView) dialog.findViewById(R.id.secs11);
        textView26.setText("40");
        TextView textView27 = (TextView) dialog.findViewById(R.id.secs12);
        textView27.setText("40");
        TextView textView28 = (TextView) dialog.findViewById(R.id.secs13);
        textView28.setText("40");
        TextView textView29 = (TextView) dialog.findViewById(R.id.secs14);
        textView29.setText("40");
        TextView textView30 = (TextView) dialog.findViewById(R.id.secs15);
        textView30.setText("40");

        // The dialog is shown only after all 45 views are filled, so it never appears
        // half-populated.
        dialog.show();
    }
}
