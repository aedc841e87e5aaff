/*
 * Builds and immediately shows a dialog that lists fifteen exercises, each row pairing a name
 * string, an animated GIF loaded through Glide and a fixed seconds label. All the work happens in
 * the constructor, so the object keeps no state and callers need not hold a reference to it; P10
 * constructs it from its info button after pausing its own countdown. The row order is the same in
 * all three blocks, and row 10 shows z78, the name resource P10 uses for its current exercise.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22;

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

public class DialogInfoClases6Nivel1Entreno22 {

    public DialogInfoClases6Nivel1Entreno22(Context context) {

        // Crear un objeto de Dialog, que sólo se mostrará y cerrará desde la misma clase
        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, because the platform
        // rejects feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is cancelable, the back key dismisses it just as the close image
        // does.
        dialog.setCancelable(true);
        // A transparent window background removes the default dialog frame, so only the shapes
        // drawn by the layout are visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every findViewById below looks up an id in this layout; if the layout lacks an id, the
        // lookup returns null and the following setText or into call throws.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        final ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing does not notify P10, whose countdown stays paused until its own
                // continue button is pressed.
                dialog.dismiss();
            }
        });

        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        // Each row uses the same resource suffix for its text here and for its Gifs field below,
        // so reordering or changing a row means editing the matching line in both blocks.
        text01.setText(R.string.z63);

        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.z28);

        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.z37);

        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.z39);

        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.z43);

        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.z49);

        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.z55);

        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.z62);

        TextView text09 = (TextView) dialog.findViewById(R.id.text09);
        text09.setText(R.string.z70);

        TextView text10 = (TextView) dialog.findViewById(R.id.text10);
        text10.setText(R.string.z78);

        TextView text11 = (TextView) dialog.findViewById(R.id.text11);
        text11.setText(R.string.z88);

        TextView text12 = (TextView) dialog.findViewById(R.id.text12);
        text12.setText(R.string.z93);

        TextView text13 = (TextView) dialog.findViewById(R.id.text13);
        text13.setText(R.string.z95);

        TextView text14 = (TextView) dialog.findViewById(R.id.text14);
        text14.setText(R.string.z76);

        TextView text15 = (TextView) dialog.findViewById(R.id.text15);
        text15.setText(R.string.z77);


        // Glide.with(context) ties each load to context's lifecycle, so the loads stop when that
        // context is destroyed.
        GifImageView gifView01 = (GifImageView) dialog.findViewById(R.id.gif01);
        // The gifNN views pair with the textNN views by number, so gif01 gets Gifs.z63 to match
        // text01.
        Glide.with(context).load(Gifs.z63).into(gifView01);

        GifImageView gifView02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z28).into(gifView02);

        GifImageView gifView03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z37).into(gifView03);

        GifImageView gifView04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z39).into(gifView04);

        GifImageView gifView05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z43).into(gifView05);

        GifImageView gifView06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z49).into(gifView06);

        GifImageView gifView07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z55).into(gifView07);

        GifImageView gifView08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z62).into(gifView08);

        GifImageView gifView09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z70).into(gifView09);

        GifImageView gifView10 = (GifImageView) dialog.findViewById(R.id.gif10);
        // Row 10 loads Gifs.z78, the same value P10 loads as its main exercise GIF.
        Glide.with(context).load(Gifs.z78).into(gifView10);

        GifImageView gifView11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z88).into(gifView11);

        GifImageView gifView12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z93).into(gifView12);

        GifImageView gifView13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z95).into(gifView13);

        GifImageView gifView14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z76).into(gifView14);

        GifImageView gifView15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z77).into(gifView15);

        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        // The seconds are literal text, the same for all fifteen rows and not read from any timer;
        // P10's countdown runs for 40 seconds, so changing one does not change the other.
        secs01.setText("35");

        TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText("35");

        TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("35");

        TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("35");

        TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("35");

        TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("35");

        TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText("35");

        TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("35");

        TextView secs09 = (TextView) dialog.findViewById(R.id.secs09);
        secs09.setText("35");

        TextView secs10 = (TextView) dialog.findViewById(R.id.secs10);
        secs10.setText("35");

        TextView secs11 = (TextView) dialog.findViewById(R.id.secs11);
        secs11.setText("35");

        TextView secs12 = (TextView) dialog.findViewById(R.id.secs12);
        secs12.setText("35");

        TextView secs13 = (TextView) dialog.findViewById(R.id.secs13);
        secs13.setText("35");

        TextView secs14 = (TextView) dialog.findViewById(R.id.secs14);
        secs14.setText("35");

        TextView secs15 = (TextView) dialog.findViewById(R.id.secs15);
        secs15.setText("35");


        // show() comes last so the dialog appears fully filled in, and the close listener holds
        // the dialog reference, so nothing else has to keep it.
        dialog.show();

    }
}
