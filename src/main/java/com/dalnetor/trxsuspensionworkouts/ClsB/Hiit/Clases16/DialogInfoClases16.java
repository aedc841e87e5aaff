/*
 * Builds and immediately shows a modal dialog that lists the fifteen exercises of this class. Each
 * list slot gets a name string, an animated GIF loaded by Glide and a fixed "35" seconds label.
 * All the work happens in the constructor. Callers only create an instance and keep no reference,
 * and the dialog closes itself from its close button.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16;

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
 * There are no fields or methods, so constructing the object is the only way to show the dialog.
 * Each construction inflates a new dialog.
 */
public class DialogInfoClases16 {

    public DialogInfoClases16(Context mContext) {

        // Declared final because the anonymous close listener captures it to dismiss it.
        final Dialog dialog = new Dialog(mContext);
        // The no-title feature has to be requested before setContentView adds the content.
        // Requesting it afterwards makes the framework throw.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is cancelable, the back key also dismisses it, not just the close
        // button.
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The dialog does not resume anything when it closes. Pause_10 pauses its countdown before
        // opening it, so the user must press Continue there afterwards.
        ImageView ibCerrar = dialog.findViewById(R.id.buttonCerrar);
        ibCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.text01)).setText(R.string.trx_17);
        ((TextView) dialog.findViewById(R.id.text02)).setText(R.string.trx_20);
        ((TextView) dialog.findViewById(R.id.text03)).setText(R.string.trx_06);
        ((TextView) dialog.findViewById(R.id.text04)).setText(R.string.trx_18);
        ((TextView) dialog.findViewById(R.id.text05)).setText(R.string.trx_13);
        ((TextView) dialog.findViewById(R.id.text06)).setText(R.string.trx_12);
        ((TextView) dialog.findViewById(R.id.text07)).setText(R.string.trx_10);
        ((TextView) dialog.findViewById(R.id.text08)).setText(R.string.trx_21);
        ((TextView) dialog.findViewById(R.id.text09)).setText(R.string.trx_07);
        ((TextView) dialog.findViewById(R.id.text10)).setText(R.string.trx_02);
        ((TextView) dialog.findViewById(R.id.text11)).setText(R.string.trx_16);
        ((TextView) dialog.findViewById(R.id.text12)).setText(R.string.trx_26);
        ((TextView) dialog.findViewById(R.id.text13)).setText(R.string.trx_01);
        ((TextView) dialog.findViewById(R.id.text14)).setText(R.string.trx_25);
        ((TextView) dialog.findViewById(R.id.text15)).setText(R.string.trx_19);

        // Slot N pairs textNN, gifNN and secsNN. Both the text block and the GIF block use the
        // same trx key at the same position. For example, slot 10 is trx_02 in both, which is the
        // exercise Pause_10 runs as its tenth step. Reordering one block without the other would
        // put a name next to the wrong animation.
        GifImageView imageView01 = dialog.findViewById(R.id.gif01);
        Glide.with(mContext).load(Gifs.trx_17).into(imageView01);
        GifImageView imageView02 = dialog.findViewById(R.id.gif02);
        Glide.with(mContext).load(Gifs.trx_20).into(imageView02);
        GifImageView imageView03 = dialog.findViewById(R.id.gif03);
        Glide.with(mContext).load(Gifs.trx_06).into(imageView03);
        GifImageView imageView04 = dialog.findViewById(R.id.gif04);
        Glide.with(mContext).load(Gifs.trx_18).into(imageView04);
        GifImageView imageView05 = dialog.findViewById(R.id.gif05);
        Glide.with(mContext).load(Gifs.trx_13).into(imageView05);
        GifImageView imageView06 = dialog.findViewById(R.id.gif06);
        Glide.with(mContext).load(Gifs.trx_12).into(imageView06);
        GifImageView imageView07 = dialog.findViewById(R.id.gif07);
        Glide.with(mContext).load(Gifs.trx_10).into(imageView07);
        GifImageView imageView08 = dialog.findViewById(R.id.gif08);
        Glide.with(mContext).load(Gifs.trx_21).into(imageView08);
        GifImageView imageView09 = dialog.findViewById(R.id.gif09);
        Glide.with(mContext).load(Gifs.trx_07).into(imageView09);
        GifImageView imageView10 = dialog.findViewById(R.id.gif10);
        Glide.with(mContext).load(Gifs.trx_02).into(imageView10);
        GifImageView imageView11 = dialog.findViewById(R.id.gif11);
        Glide.with(mContext).load(Gifs.trx_16).into(imageView11);
        GifImageView imageView12 = dialog.findViewById(R.id.gif12);
        Glide.with(mContext).load(Gifs.trx_26).into(imageView12);
        GifImageView imageView13 = dialog.findViewById(R.id.gif13);
        Glide.with(mContext).load(Gifs.trx_01).into(imageView13);
        GifImageView imageView14 = dialog.findViewById(R.id.gif14);
        Glide.with(mContext).load(Gifs.trx_25).into(imageView14);
        GifImageView imageView15 = dialog.findViewById(R.id.gif15);
        Glide.with(mContext).load(Gifs.trx_19).into(imageView15);

        ((TextView) dialog.findViewById(R.id.secs01)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs02)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs03)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs04)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs05)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs06)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs07)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs08)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs09)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs10)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs11)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs12)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs13)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs14)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs15)).setText("35");

        // Every slot, including all fifteen hardcoded "35" labels, is filled before the dialog is
        // shown. The Glide loads finish asynchronously and fill their views once decoded.
        dialog.show();
    }
}
