/*
 * Builds and shows a popup that lists fifteen exercises of one workout, each row with a name
 * string, an animated GIF loaded through Glide and a seconds label set to "40". All the work
 * happens in the constructor. It inflates the layout, wires the close button, then fills the rows
 * in three passes (texts, GIFs, seconds) and calls show() last. Creating the object is therefore
 * enough to display the dialog. No reference to the dialog is kept, so only the close button or
 * the back key can dismiss it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent6;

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
 * Has no fields or other methods; callers use it purely for the constructor's side effect, as in
 * "new DialogInfoClases4Nivel1Entreno6(activity)", and drop the result.
 */
public class DialogInfoClases4Nivel1Entreno6 {
    /**
     * The context must be able to host a window, such as an Activity, for the Dialog to show. It
     * is also passed to Glide.with, which ties the GIF loads to that context's lifecycle.
     */
    public DialogInfoClases4Nivel1Entreno6(final Context context) {

        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        // The layout must hold an ImageView with this id; if it is missing, findViewById returns
        // null and the next line throws.
        ImageView buttonCerrarClases = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrarClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The ids text01 to text15 must all exist in cuadro_dialogo_clases_no_equip; any missing
        // one yields null and crashes at its setText call.
        TextView textV01 = (TextView) dialog.findViewById(R.id.text01);
        TextView textV02 = (TextView) dialog.findViewById(R.id.text02);
        TextView textV03 = (TextView) dialog.findViewById(R.id.text03);
        TextView textV04 = (TextView) dialog.findViewById(R.id.text04);
        TextView textV05 = (TextView) dialog.findViewById(R.id.text05);
        TextView textV06 = (TextView) dialog.findViewById(R.id.text06);
        TextView textV07 = (TextView) dialog.findViewById(R.id.text07);
        TextView textV08 = (TextView) dialog.findViewById(R.id.text08);
        TextView textV09 = (TextView) dialog.findViewById(R.id.text09);
        TextView textV10 = (TextView) dialog.findViewById(R.id.text10);
        TextView textV11 = (TextView) dialog.findViewById(R.id.text11);
        TextView textV12 = (TextView) dialog.findViewById(R.id.text12);
        TextView textV13 = (TextView) dialog.findViewById(R.id.text13);
        TextView textV14 = (TextView) dialog.findViewById(R.id.text14);
        TextView textV15 = (TextView) dialog.findViewById(R.id.text15);
        // Row n uses the same key for its text and its GIF, for example row 1 with R.string.z11
        // here and Gifs.z11 below. To swap an exercise, change both lines together or the name and
        // animation will disagree.
        textV01.setText(R.string.z11);
        textV02.setText(R.string.z15);
        textV03.setText(R.string.z78);
        textV04.setText(R.string.z01);
        textV05.setText(R.string.z38);
        textV06.setText(R.string.z73);
        textV07.setText(R.string.z102);
        textV08.setText(R.string.z37);
        textV09.setText(R.string.z32);
        textV10.setText(R.string.z64);
        textV11.setText(R.string.z33);
        textV12.setText(R.string.z55);
        textV13.setText(R.string.z49);
        textV14.setText(R.string.z43);
        textV15.setText(R.string.z75);
        // Glide loads each GIF asynchronously and into() returns at once, so rows can appear empty
        // for a moment after the dialog opens.
        GifImageView gifImageView01 = (GifImageView) dialog.findViewById(R.id.gif01);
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
        // Despite the C1Entreno names, these are simply the seconds labels secs01 to secs15 of
        // this dialog's fifteen rows.
        TextView secsC1Entreno1 = (TextView) dialog.findViewById(R.id.secs01);
        TextView secsC1Entreno2 = (TextView) dialog.findViewById(R.id.secs02);
        TextView secsC1Entreno3 = (TextView) dialog.findViewById(R.id.secs03);
        TextView secsC1Entreno4 = (TextView) dialog.findViewById(R.id.secs04);
        TextView secsC1Entreno5 = (TextView) dialog.findViewById(R.id.secs05);
        TextView secsC1Entreno6 = (TextView) dialog.findViewById(R.id.secs06);
        TextView secsC1Entreno7 = (TextView) dialog.findViewById(R.id.secs07);
        TextView secsC1Entreno8 = (TextView) dialog.findViewById(R.id.secs08);
        TextView secsC1Entreno9 = (TextView) dialog.findViewById(R.id.secs09);
        TextView secsC1Entreno10 = (TextView) dialog.findViewById(R.id.secs10);
        TextView secsC1Entreno11 = (TextView) dialog.findViewById(R.id.secs11);
        TextView secsC1Entreno12 = (TextView) dialog.findViewById(R.id.secs12);
        TextView secsC1Entreno13 = (TextView) dialog.findViewById(R.id.secs13);
        TextView secsC1Entreno14 = (TextView) dialog.findViewById(R.id.secs14);
        TextView secsC1Entreno15 = (TextView) dialog.findViewById(R.id.secs15);

        // Every row shows the same fixed "40", matching the 40 seconds that the exercise screen
        // parses for its countdown. Changing one without the other makes the list and the timer
        // disagree.
        secsC1Entreno1.setText("40");
        secsC1Entreno2.setText("40");
        secsC1Entreno3.setText("40");
        secsC1Entreno4.setText("40");
        secsC1Entreno5.setText("40");
        secsC1Entreno6.setText("40");
        secsC1Entreno7.setText("40");
        secsC1Entreno8.setText("40");
        secsC1Entreno9.setText("40");
        secsC1Entreno10.setText("40");
        secsC1Entreno11.setText("40");
        secsC1Entreno12.setText("40");
        secsC1Entreno13.setText("40");
        secsC1Entreno14.setText("40");
        secsC1Entreno15.setText("40");

        // Called only after every row is filled, so the dialog never opens half built.
        dialog.show();
    }
}
