/*
 * Builds and at once shows a borderless, cancelable dialog with fifteen rows, each pairing a text
 * label, an animated image loaded with Glide and a fixed "35" label, all looked up by id in the
 * cuadro_dialogo_clases_no_equip layout. All the work happens in the constructor, so creating the
 * object is what shows the dialog, and the caller does not need to keep a reference.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11;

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
 * Holds no state; its only member is the constructor.
 */
public class DialogInfoClases5Nivel1Entreno11 {

    public DialogInfoClases5Nivel1Entreno11(Context context) {

        // Declared final so the anonymous close listener can capture it and dismiss this same
        // dialog.
        final Dialog dialog = new Dialog(context);
        // Must run before setContentView, because a window feature requested after content is set
        // throws an AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        // Every id used below must exist in this layout, or findViewById returns null and the next
        // call throws a NullPointerException.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        // The close image only dismisses the dialog; setCancelable(true) also lets the back key
        // close it.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.text01)).setText((R.string.z63));
        ((TextView) dialog.findViewById(R.id.text02)).setText((R.string.z33));
        ((TextView) dialog.findViewById(R.id.text03)).setText((R.string.z38));
        ((TextView) dialog.findViewById(R.id.text04)).setText((R.string.z39));
        ((TextView) dialog.findViewById(R.id.text05)).setText((R.string.z43));
        ((TextView) dialog.findViewById(R.id.text06)).setText((R.string.z49));
        ((TextView) dialog.findViewById(R.id.text07)).setText((R.string.z52));
        ((TextView) dialog.findViewById(R.id.text08)).setText((R.string.z55));
        ((TextView) dialog.findViewById(R.id.text09)).setText((R.string.z64));
        ((TextView) dialog.findViewById(R.id.text10)).setText((R.string.z65));
        ((TextView) dialog.findViewById(R.id.text11)).setText((R.string.z74));
        ((TextView) dialog.findViewById(R.id.text12)).setText((R.string.z78));
        ((TextView) dialog.findViewById(R.id.text13)).setText((R.string.z83));
        ((TextView) dialog.findViewById(R.id.text14)).setText((R.string.z32));
        ((TextView) dialog.findViewById(R.id.text15)).setText((R.string.z38));

        // Rows match by number: textNN, gifNN and secsNN share an index, and each gif comes from
        // the Gifs constant with the same name as its row's string, so rows 3 and 15 show the same
        // label and image.
        GifImageView gifImageView01 = dialog.findViewById(R.id.gif01);
        // Glide.with(context) ties each load to that context's lifecycle, and loads run
        // asynchronously, so images can appear after the dialog is already on screen.
        Glide.with(context)
                .load(Gifs.z63)
                .into(gifImageView01);

        GifImageView gifImageView02 = dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z33)
                .into(gifImageView02);

        GifImageView gifImageView03 = dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z38)
                .into(gifImageView03);

        GifImageView gifImageView04 = dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z39)
                .into(gifImageView04);

        GifImageView gifImageView05 = dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z43)
                .into(gifImageView05);

        GifImageView gifImageView06 = dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z49)
                .into(gifImageView06);

        GifImageView gifImageView07 = dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z52)
                .into(gifImageView07);

        GifImageView gifImageView08 = dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z55)
                .into(gifImageView08);

        GifImageView gifImageView09 = dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.z64)
                .into(gifImageView09);

        GifImageView gifImageView10 = dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.z65)
                .into(gifImageView10);

        GifImageView gifImageView11 = dialog.findViewById(R.id.gif11);
        Glide.with(context)
                .load(Gifs.z74)
                .into(gifImageView11);

        GifImageView gifImageView12 = dialog.findViewById(R.id.gif12);
        Glide.with(context)
                .load(Gifs.z78)
                .into(gifImageView12);

        GifImageView gifImageView13 = dialog.findViewById(R.id.gif13);
        Glide.with(context)
                .load(Gifs.z83)
                .into(gifImageView13);

        GifImageView gifImageView14 = dialog.findViewById(R.id.gif14);
        Glide.with(context)
                .load(Gifs.z32)
                .into(gifImageView14);

        GifImageView gifImageView15 = dialog.findViewById(R.id.gif15);
        Glide.with(context)
                .load(Gifs.z38)
                .into(gifImageView15);

        ((TextView) dialog.findViewById(R.id.secs01)).setText(("35"));
        ((TextView) dialog.findViewById(R.id.secs02)).setText(("35"));
        ((TextView) dialog.findViewById(R.id.secs03)).setText(("35"));
        ((TextView) dialog.findViewById(R.id.secs04)).setText(("35"));
        ((TextView) dialog.findViewById(R.id.secs05)).setText(("35"));
        ((TextView) dialog.findViewById(R.id.secs06)).setText(("35"));
        ((TextView) dialog.findViewById(R.id.secs07)).setText(("35"));
        ((TextView) dialog.findViewById(R.id.secs08)).setText(("35"));
        ((TextView) dialog.findViewById(R.id.secs09)).setText(("35"));
        ((TextView) dialog.findViewById(R.id.secs10)).setText(("35"));
        ((TextView) dialog.findViewById(R.id.secs11)).setText(("35"));
        ((TextView) dialog.findViewById(R.id.secs12)).setText(("35"));
        ((TextView) dialog.findViewById(R.id.secs13)).setText(("35"));
        ((TextView) dialog.findViewById(R.id.secs14)).setText(("35"));
        ((TextView) dialog.findViewById(R.id.secs15)).setText(("35"));

        // Called after every view is filled; the texts are set synchronously, but the images may
        // still be loading.
        dialog.show();

    }

}
