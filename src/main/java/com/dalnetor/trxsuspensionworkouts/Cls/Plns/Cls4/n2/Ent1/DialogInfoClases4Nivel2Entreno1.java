/*
 * Builds and shows a dialog that lists fifteen exercises of one workout, all from the constructor.
 * Each row gets three things: a name string, an animated image that Glide loads from the matching
 * Gifs entry, and a fixed seconds label. Text and image on a row share one key: text01 shows z11
 * and gif01 loads Gifs.z11, through to text15/z75 and gif15/Gifs.z75. Nothing is kept once
 * construction ends. The Dialog stays on screen until the close button dismisses it or the user
 * cancels it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent1;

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
 * Has no fields or methods, so creating an instance is the whole effect and callers can drop the
 * reference.
 */
public class DialogInfoClases4Nivel2Entreno1 {

    /**
     * The context hosts the dialog window, so it has to be an Activity context. The same context
     * is passed to Glide.with, which ties the image loads to that context's lifecycle.
     */
    public DialogInfoClases4Nivel2Entreno1(Context context) {

        final Dialog dialog = new Dialog(context);
        // Window features have to be requested before setContentView adds content; called after
        // it, requestWindowFeature throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background leaves only the layout's own drawn background visible
        // around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every id looked up below has to exist in this layout, because findViewById returns null
        // for a missing id and the calls chained on the result would then throw
        // NullPointerException.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

        // Dismissing is all the close button does; setCancelable(true) above also lets the back
        // key or a touch outside close the dialog.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((TextView)dialog.findViewById(R.id.text01)).setText(R.string.z11);
        ((TextView)dialog.findViewById(R.id.text02)).setText(R.string.z15);
        ((TextView)dialog.findViewById(R.id.text03)).setText(R.string.z78);
        ((TextView)dialog.findViewById(R.id.text04)).setText(R.string.z01);
        ((TextView)dialog.findViewById(R.id.text05)).setText(R.string.z38);
        ((TextView)dialog.findViewById(R.id.text06)).setText(R.string.z73);
        ((TextView)dialog.findViewById(R.id.text07)).setText(R.string.z102);
        ((TextView)dialog.findViewById(R.id.text08)).setText(R.string.z37);
        ((TextView)dialog.findViewById(R.id.text09)).setText(R.string.z32);
        ((TextView)dialog.findViewById(R.id.text10)).setText(R.string.z64);
        ((TextView)dialog.findViewById(R.id.text11)).setText(R.string.z33);
        ((TextView)dialog.findViewById(R.id.text12)).setText(R.string.z55);
        ((TextView)dialog.findViewById(R.id.text13)).setText(R.string.z49);
        ((TextView)dialog.findViewById(R.id.text14)).setText(R.string.z43);
        ((TextView)dialog.findViewById(R.id.text15)).setText(R.string.z75);

        // These fifteen image rows follow the same key order as the text rows above. To swap an
        // exercise, change its R.string and Gifs keys together at the same index so that name and
        // animation still match.
        GifImageView gifImageView01 = (GifImageView) dialog.findViewById(R.id.gif01);
        // Glide loads asynchronously, so the animation appears some time after the dialog is
        // shown. The GifImageView is used here as a plain ImageView target.
        Glide.with(context)
                .load(Gifs.z11)
                .into(gifImageView01);

        GifImageView gifImageView02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z15)
                .into(gifImageView02);

        GifImageView gifImageView03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z78)
                .into(gifImageView03);

        GifImageView gifImageView04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z01)
                .into(gifImageView04);

        GifImageView gifImageView05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z38)
                .into(gifImageView05);

        GifImageView gifImageView06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z73)
                .into(gifImageView06);

        GifImageView gifImageView07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z102)
                .into(gifImageView07);

        GifImageView gifImageView08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z37)
                .into(gifImageView08);

        GifImageView gifImageView09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.z32)
                .into(gifImageView09);

        GifImageView gifImageView10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.z64)
                .into(gifImageView10);

        GifImageView gifImageView11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context)
                .load(Gifs.z33)
                .into(gifImageView11);

        GifImageView gifImageView12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context)
                .load(Gifs.z55)
                .into(gifImageView12);

        GifImageView gifImageView13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context)
                .load(Gifs.z49)
                .into(gifImageView13);

        GifImageView gifImageView14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context)
                .load(Gifs.z43)
                .into(gifImageView14);

        GifImageView gifImageView15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context)
                .load(Gifs.z75)
                .into(gifImageView15);

        ((TextView)dialog.findViewById(R.id.secs01)).setText("40");
        ((TextView)dialog.findViewById(R.id.secs02)).setText("40");
        ((TextView)dialog.findViewById(R.id.secs03)).setText("40");
        ((TextView)dialog.findViewById(R.id.secs04)).setText("40");
        ((TextView)dialog.findViewById(R.id.secs05)).setText("40");
        ((TextView)dialog.findViewById(R.id.secs06)).setText("40");
        ((TextView)dialog.findViewById(R.id.secs07)).setText("40");
        ((TextView)dialog.findViewById(R.id.secs08)).setText("40");
        ((TextView)dialog.findViewById(R.id.secs09)).setText("40");
        ((TextView)dialog.findViewById(R.id.secs10)).setText("40");
        ((TextView)dialog.findViewById(R.id.secs11)).setText("40");
        ((TextView)dialog.findViewById(R.id.secs12)).setText("40");
        ((TextView)dialog.findViewById(R.id.secs13)).setText("40");
        ((TextView)dialog.findViewById(R.id.secs14)).setText("40");
        ((TextView)dialog.findViewById(R.id.secs15)).setText("40");

        // Shown only after every row is filled, so the text and labels are already set the first
        // time the dialog appears.
        dialog.show();

    }
}
