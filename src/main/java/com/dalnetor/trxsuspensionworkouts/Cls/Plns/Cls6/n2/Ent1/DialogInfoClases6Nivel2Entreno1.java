/*
 * Builds and immediately shows a dialog listing fifteen exercise rows. Each row gets a name from a
 * string resource, an animation loaded by Glide from the matching Gifs field, and a fixed
 * 40-second duration. The constructor does all the work, so a caller such as P10 just creates an
 * instance and drops it. P10 stops its GIF and sets isPaused before opening the dialog, and
 * closing the dialog does not resume that countdown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent1;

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

public class DialogInfoClases6Nivel2Entreno1 {

    /**
     * The context must be able to host a dialog window, such as an Activity. It is also handed to
     * Glide, which scopes each image load to it.
     */
    public DialogInfoClases6Nivel2Entreno1(final Context context) {

        final Dialog dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView, because Android rejects
        // window features requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back key also dismisses the dialog, in addition to btnOk.
        dialog.setCancelable(true);
        // A transparent window background lets only the layout's own drawing show, not the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        // Looked up here, but its click listener is attached only after every row is filled.
        ImageView btnOk = (ImageView) dialog.findViewById(R.id.buttonCerrar);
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
        // Row order matters: each gifNN uses the same z key as textNN. For example, row 10 pairs
        // R.string.z64 with Gifs.z64, the exercise P10 runs. Glide loads asynchronously, so the
        // dialog can appear before the animations arrive.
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
        // Fifteenth and last row; the layout has to provide gif01 to gif15, text01 to text15 and
        // secs01 to secs15 for these lookups to find views.
        Glide.with(context).load(Gifs.z75).into(gif15);

        ((TextView) dialog.findViewById(R.id.secs01)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs02)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs03)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs04)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs05)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs06)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs07)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs08)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs09)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs10)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs11)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs12)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs13)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs14)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs15)).setText("40");

        // The listener captures the final dialog reference. Dismissing only closes the window and
        // leaves the caller's paused state as it was.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Shown last, so every text and image request is already in place when the window opens.
        dialog.show();
    }
}
