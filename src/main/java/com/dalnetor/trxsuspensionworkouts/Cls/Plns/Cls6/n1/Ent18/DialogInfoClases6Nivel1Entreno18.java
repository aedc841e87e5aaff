/*
 * Builds and immediately shows a title-less, cancelable dialog that lists fifteen exercise rows.
 * Each row gets a name string, an animated GIF loaded through Glide, and a fixed seconds label.
 * All the work happens inside the constructor, so creating an instance is enough to display the
 * dialog, and the object keeps no state of its own. The close icon dismisses the dialog, and
 * because it is cancelable the back key dismisses it too.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18;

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

public class DialogInfoClases6Nivel1Entreno18 {
    /**
     * Takes the context that owns the dialog and drives the Glide requests. The caller needs
     * nothing back, since the constructor shows the dialog itself.
     */
    public DialogInfoClases6Nivel1Entreno18 (Context c)
    {
        final Dialog dialog = new Dialog(c);
        // The title feature must be dropped before setContentView, because Android rejects window
        // feature requests once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets only the layout's own drawn shape show, instead of
        // the default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // Views are looked up on the dialog rather than an activity because they live in the
        // dialog's inflated layout. This works only after the setContentView call above.
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        // LISTENER CERRAR
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Rows text01..text15 map one to one onto gif01..gif15 and secs01..secs15 below, so row n
        // is the n-th entry in each block.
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

        // Each text id here must match the Gifs field used for the same row further down; for
        // example, row 4 uses z12 for both its name and its animation. z78 appears in rows 1, 8
        // and 9, and z45 in rows 5 and 13, so repeated entries are expected.
        text01.setText(R.string.z78);
        text02.setText(R.string.z39);
        text03.setText(R.string.z51);
        text04.setText(R.string.z12);
        text05.setText(R.string.z45);

        text06.setText(R.string.z11);
        text07.setText(R.string.z15);
        text08.setText(R.string.z78);
        text09.setText(R.string.z78);
        text10.setText(R.string.z38);

        text11.setText(R.string.z22);
        text12.setText(R.string.z74);
        text13.setText(R.string.z45);
        text14.setText(R.string.z33);
        text15.setText(R.string.z79);

        GifImageView gifImageView;

        // One variable is reused for every GIF view. Each Glide request is bound to the view
        // passed to into() at that moment, so reassigning the variable does not redirect earlier
        // loads.
        gifImageView = dialog.findViewById(R.id.gif01);
        Glide.with(c).load(Gifs.z78).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif02);
        Glide.with(c).load(Gifs.z39).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif03);
        Glide.with(c).load(Gifs.z51).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif04);
        Glide.with(c).load(Gifs.z12).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif05);
        Glide.with(c).load(Gifs.z45).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif06);
        Glide.with(c).load(Gifs.z11).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif07);
        Glide.with(c).load(Gifs.z15).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif08);
        Glide.with(c).load(Gifs.z78).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif09);
        Glide.with(c).load(Gifs.z78).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif10);
        Glide.with(c).load(Gifs.z38).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif11);
        Glide.with(c).load(Gifs.z22).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif12);
        Glide.with(c).load(Gifs.z74).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif13);
        Glide.with(c).load(Gifs.z45).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif14);
        Glide.with(c).load(Gifs.z33).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif15);
        Glide.with(c).load(Gifs.z79).into(gifImageView);



        TextView secs1 = (TextView) dialog.findViewById(R.id.secs01);
        TextView secs2 = (TextView) dialog.findViewById(R.id.secs02);
        TextView secs3 = (TextView) dialog.findViewById(R.id.secs03);
        TextView secs4 = (TextView) dialog.findViewById(R.id.secs04);
        TextView secs5 = (TextView) dialog.findViewById(R.id.secs05);

        TextView secs6 = (TextView) dialog.findViewById(R.id.secs06);
        TextView secs7 = (TextView) dialog.findViewById(R.id.secs07);
        TextView secs8 = (TextView) dialog.findViewById(R.id.secs08);
        TextView secs9 = (TextView) dialog.findViewById(R.id.secs09);
        TextView secs10 = (TextView) dialog.findViewById(R.id.secs10);

        TextView secs11 = (TextView) dialog.findViewById(R.id.secs11);
        TextView secs12 = (TextView) dialog.findViewById(R.id.secs12);
        TextView secs13 = (TextView) dialog.findViewById(R.id.secs13);
        TextView secs14 = (TextView) dialog.findViewById(R.id.secs14);
        TextView secs15 = (TextView) dialog.findViewById(R.id.secs15);

        // Every row shows the same fixed literal, whatever exercise it holds.
        secs1.setText("35");
        secs2.setText("35");
        secs3.setText("35");
        secs4.setText("35");
        secs5.setText("35");

        secs6.setText("35");
        secs7.setText("35");
        secs8.setText("35");
        secs9.setText("35");
        secs10.setText("35");

        secs11.setText("35");
        secs12.setText("35");
        secs13.setText("35");
        secs14.setText("35");
        secs15.setText("35");

        // The dialog is shown only after all rows are filled, so it appears complete; the GIFs may
        // still finish loading afterwards.
        dialog.show();
    }
}
