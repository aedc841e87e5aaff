/*
 * Builds and shows, in its constructor, a dialog listing fifteen exercise rows. Each row gets a
 * name string, an animated GIF loaded through Glide and a fixed seconds label. The only
 * interaction is closing the dialog. P10 opens it as the workout's info screen.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6;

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
 * Creating an instance is the whole API: the constructor shows the dialog, and nothing needs to be
 * kept, because the close listener captures the local dialog.
 */
public class DialogInfoClases6Nivel3Entreno6 {
    public DialogInfoClases6Nivel3Entreno6(Context context) {

        // The context must be able to host a window, such as the Activity that P10 passes.
        final Dialog dialog = new Dialog(context);
        // Android requires window features to be requested before content is set, so this must
        // stay above setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Being cancelable lets the back key or a tap outside dismiss the dialog as well as the
        // close button.
        dialog.setCancelable(true);
        // A transparent window background removes the default dialog frame, so only the layout's
        // own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // Every id used below must exist in cuadro_dialogo_clases_no_equip; a missing one makes
        // findViewById return null and the following call throw.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        //NOMBRES  DE EJERCICIOS
        ((TextView) dialog.findViewById(R.id.text01)).setText(R.string.z01);
        ((TextView) dialog.findViewById(R.id.text02)).setText(R.string.z02);
        ((TextView) dialog.findViewById(R.id.text03)).setText(R.string.z63);
        ((TextView) dialog.findViewById(R.id.text04)).setText(R.string.z07);
        ((TextView) dialog.findViewById(R.id.text05)).setText(R.string.z28);
        ((TextView) dialog.findViewById(R.id.text06)).setText(R.string.z11);
        ((TextView) dialog.findViewById(R.id.text07)).setText(R.string.z15);
        ((TextView) dialog.findViewById(R.id.text08)).setText(R.string.z78);
        ((TextView) dialog.findViewById(R.id.text09)).setText(R.string.z01);
        ((TextView) dialog.findViewById(R.id.text10)).setText(R.string.z38);
        ((TextView) dialog.findViewById(R.id.text11)).setText(R.string.z22);
        ((TextView) dialog.findViewById(R.id.text12)).setText(R.string.z73);
        ((TextView) dialog.findViewById(R.id.text13)).setText(R.string.z28);
        ((TextView) dialog.findViewById(R.id.text14)).setText(R.string.z32);
        ((TextView) dialog.findViewById(R.id.text15)).setText(R.string.z102);

        //GIFS DE EJERCICIOS
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        // Each GIF row uses the same key as the name string in that row, for example row 3 uses
        // z63 for both. Keep the two in step when editing. Rows 1 and 9 repeat z01, and rows 5 and
        // 13 repeat z28. Glide loads asynchronously and ties each request to the context, so a GIF
        // may appear after the dialog is already visible.
        Glide.with(context).load(Gifs.z01).into(gif01);

        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z02).into(gif02);

        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z63).into(gif03);

        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z07).into(gif04);

        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z28).into(gif05);

        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z11).into(gif06);

        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z15).into(gif07);

        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z78).into(gif08);

        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z01).into(gif09);

        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z38).into(gif10);

        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z22).into(gif11);

        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z73).into(gif12);

        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z28).into(gif13);

        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z32).into(gif14);

        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z102).into(gif15);

        //SEGUNDOS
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


        // Showing comes last, so every name, GIF request and "45" label is in place before the
        // dialog appears. The seconds labels are literal text and are not read from any timer.
        dialog.show();

    }


}
