/*
 * Builds and immediately shows a cancelable, title-less dialog that lists fifteen exercises, each
 * with a name, an animated image and a seconds label. All the work happens in the constructor: it
 * inflates the layout, wires the close button, fills every row and then shows the dialog, so
 * callers only need to construct the object and keep no reference. Each row is tied together by
 * its two-digit index in the view ids (textNN, gifNN, secsNN) and by a shared key used for both
 * the string resource and the Gifs constant. For example, row 04 shows R.string.z08 together with
 * Gifs.z08.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9;

import android.app.Dialog;
import android.content.Context;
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
 * Has no fields or other methods. The dialog lives only as a local variable in the constructor and
 * as the reference captured by its close listener.
 */
public class DialogInfoClases9NoEquip {

    /**
     * The context is used both to create the Dialog and as Glide's lifecycle owner. P10 passes its
     * own activity, which provides the window a dialog needs in order to show.
     */
    public DialogInfoClases9NoEquip(final Context context) {

        Dialog dialog = new Dialog(context);
        // Android requires window features to be requested before any content is set. This call
        // must therefore stay ahead of setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // Clearing the window background lets only the inflated layout's own drawing show, without
        // the default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Every findViewById below resolves against this layout. If an id is missing from it, the
        // lookup returns null and the following setText or Glide call fails with a
        // NullPointerException.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close button only dismisses the dialog. Because setCancelable(true) is set, the back
        // key also closes it.
        ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        buttonClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();

            }});

        // The keys are not consecutive (z04, z05, z06, z08 …), so the row index and the key are
        // two separate mappings. When you change a row, update its text and gif lines with the
        // same key.
        TextView textV01 = (TextView) dialog.findViewById(R.id.text01);
        textV01.setText(R.string.z04);

        TextView textV02 = (TextView) dialog.findViewById(R.id.text02);
        textV02.setText(R.string.z05);

        TextView textV03 = (TextView) dialog.findViewById(R.id.text03);
        textV03.setText(R.string.z06);

        TextView textV04 = (TextView) dialog.findViewById(R.id.text04);
        textV04.setText(R.string.z08);

        TextView textV05 = (TextView) dialog.findViewById(R.id.text05);
        textV05.setText(R.string.z09);

        TextView textV06 = (TextView) dialog.findViewById(R.id.text06);
        textV06.setText(R.string.z10);

        TextView textV07 = (TextView) dialog.findViewById(R.id.text07);
        textV07.setText(R.string.z12);

        TextView textV08 = (TextView) dialog.findViewById(R.id.text08);
        textV08.setText(R.string.z13);

        TextView textV09 = (TextView) dialog.findViewById(R.id.text09);
        textV09.setText(R.string.z14);

        TextView textV10 = (TextView) dialog.findViewById(R.id.text10);
        textV10.setText(R.string.z15);

        TextView textV11 = (TextView) dialog.findViewById(R.id.text11);
        textV11.setText(R.string.z16);

        TextView textV12 = (TextView) dialog.findViewById(R.id.text12);
        textV12.setText(R.string.z20);

        TextView textV13 = (TextView) dialog.findViewById(R.id.text13);
        textV13.setText(R.string.z33);

        TextView textV14 = (TextView) dialog.findViewById(R.id.text14);
        textV14.setText(R.string.z39);

        TextView textV15 = (TextView) dialog.findViewById(R.id.text15);
        textV15.setText(R.string.z45);

        // Glide loads each image asynchronously, so the frames can arrive after the dialog is
        // already visible. Passing the context ties each request to the caller's lifecycle.
        GifImageView gifView01 = (GifImageView) dialog.findViewById(R.id.gif01);

        Glide.with(context)
                .load(Gifs.z04).into(gifView01);

        GifImageView gifView02 = (GifImageView) dialog.findViewById(R.id.gif02);

        Glide.with(context)
                .load(Gifs.z05).into(gifView02);

        GifImageView gifView03 = (GifImageView) dialog.findViewById(R.id.gif03);

        Glide.with(context)
                .load(Gifs.z06).into(gifView03);

        GifImageView gifView04 = (GifImageView) dialog.findViewById(R.id.gif04);

        Glide.with(context)
                .load(Gifs.z08).into(gifView04);

        GifImageView gifView05 = (GifImageView) dialog.findViewById(R.id.gif05);

        Glide.with(context)
                .load(Gifs.z09).into(gifView05);

        GifImageView gifView06 = (GifImageView) dialog.findViewById(R.id.gif06);

        Glide.with(context)
                .load(Gifs.z10).into(gifView06);

        GifImageView gifView07 = (GifImageView) dialog.findViewById(R.id.gif07);

        Glide.with(context)
                .load(Gifs.z12).into(gifView07);

        GifImageView gifView08 = (GifImageView) dialog.findViewById(R.id.gif08);

        Glide.with(context)
                .load(Gifs.z13).into(gifView08);

        GifImageView gifView09 = (GifImageView) dialog.findViewById(R.id.gif09);

        Glide.with(context)
                .load(Gifs.z14).into(gifView09);

        GifImageView gifView10 = (GifImageView) dialog.findViewById(R.id.gif10);

        Glide.with(context)
                .load(Gifs.z15).into(gifView10);

        GifImageView gifView11 = (GifImageView) dialog.findViewById(R.id.gif11);

        Glide.with(context)
                .load(Gifs.z16).into(gifView11);

        GifImageView gifView12 = (GifImageView) dialog.findViewById(R.id.gif12);

        Glide.with(context)
                .load(Gifs.z20).into(gifView12);

        GifImageView gifView13 = (GifImageView) dialog.findViewById(R.id.gif13);

        Glide.with(context)
                .load(Gifs.z33).into(gifView13);

        GifImageView gifView14 = (GifImageView) dialog.findViewById(R.id.gif14);

        Glide.with(context)
                .load(Gifs.z39).into(gifView14);

        GifImageView gifView15 = (GifImageView) dialog.findViewById(R.id.gif15);

        Glide.with(context)
                .load(Gifs.z45).into(gifView15);

        // Every seconds label is filled with the same fixed text "45"; none of them reads from a
        // timer or from preferences.
        TextView textSecs01 = (TextView) dialog.findViewById(R.id.secs01);
        String secs01 = "45";
        textSecs01.setText(secs01);

        TextView Secs02 = (TextView) dialog.findViewById(R.id.secs02);
        String secs02 = "45";
        Secs02.setText(secs02);

        TextView Secs03 = (TextView) dialog.findViewById(R.id.secs03);
        String secs03 = "45";
        Secs03.setText(secs03);

        TextView Secs04 = (TextView) dialog.findViewById(R.id.secs04);
        String secs04 = "45";
        Secs04.setText(secs04);

        TextView Secs05 = (TextView) dialog.findViewById(R.id.secs05);
        String secs05 = "45";
        Secs05.setText(secs05);

        TextView Secs06 = (TextView) dialog.findViewById(R.id.secs06);
        String secs06 = "45";
        Secs06.setText(secs06);

        TextView Secs07 = (TextView) dialog.findViewById(R.id.secs07);
        String secs07 = "45";
        Secs07.setText(secs07);

        TextView Secs08 = (TextView) dialog.findViewById(R.id.secs08);
        String secs08 = "45";
        Secs08.setText(secs08);

        TextView Secs09 = (TextView) dialog.findViewById(R.id.secs09);
        String secs09 = "45";
        Secs09.setText(secs09);

        TextView Secs10 = (TextView) dialog.findViewById(R.id.secs10);
        String secs10 = "45";
        Secs10.setText(secs10);

        TextView Secs11 = (TextView) dialog.findViewById(R.id.secs11);
        String secs11 = "45";
        Secs11.setText(secs11);

        TextView Secs12 = (TextView) dialog.findViewById(R.id.secs12);
        String secs12 = "45";
        Secs12.setText(secs12);

        TextView Secs13 = (TextView) dialog.findViewById(R.id.secs13);
        String secs13 = "45";
        Secs13.setText(secs13);

        TextView Secs14 = (TextView) dialog.findViewById(R.id.secs14);
        String secs14 = "45";
        Secs14.setText(secs14);

        TextView Secs15 = (TextView) dialog.findViewById(R.id.secs15);
        String secs15 = "45";
        Secs15.setText(secs15);

        // Showing the dialog comes last, so all the text is already in place when it appears. Only
        // the image loads may still be in flight.
        dialog.show();
    }
}
