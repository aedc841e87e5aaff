/*
 * Builds and immediately shows an untitled dialog with a transparent window background that lists
 * fifteen exercises, each row pairing a string resource, an animated GIF and a fixed seconds
 * label. Everything happens in the constructor: it inflates the layout, wires the close image to
 * dismiss, fills the text, GIF and seconds views row by row, then calls show(). The object keeps
 * no state after the constructor returns, so creating an instance is the whole call. P10 does this
 * from its info button after pausing its own countdown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent5;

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

public class DialogInfoClases6Nivel1Entreno5 {

    /**
     * The context is used both to build the Dialog and to start the Glide loads, so it must be one
     * that can display a dialog window; P10 passes itself.
     */
    public DialogInfoClases6Nivel1Entreno5(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back key also closes the dialog, not only the close image.
        dialog.setCancelable(true);
        // Fully transparent, so only the layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content view must be set before any findViewById below, because lookups search this
        // inflated layout. The ids text01–text15, gif01–gif15 and secs01–secs15 must all exist in
        // it, or the casts and setText calls below fail on a null view.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing is the only action here; the caller's paused state is left as it was,
                // so the exercise screen stays paused until its own continue control is used.
                dialog.dismiss();
            }
        });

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


        // Rows are positional: gifNN loads the same Gifs key as the textNN string above (row 1
        // uses z11 for both, row 10 uses z64). Reordering one list without the other mismatches
        // names and animations.
        final GifImageView gifImageView01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z11).into(gifImageView01);
        final GifImageView gifImageView02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gifImageView02);
        final GifImageView gifImageView03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(gifImageView03);
        final GifImageView gifImageView04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(gifImageView04);
        final GifImageView gifImageView05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(gifImageView05);
        final GifImageView gifImageView06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(gifImageView06);
        final GifImageView gifImageView07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(gifImageView07);
        final GifImageView gifImageView08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(gifImageView08);
        final GifImageView gifImageView09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z32).into(gifImageView09);
        final GifImageView gifImageView10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z64).into(gifImageView10);
        final GifImageView gifImageView11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z33).into(gifImageView11);
        final GifImageView gifImageView12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z55).into(gifImageView12);
        final GifImageView gifImageView13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z49).into(gifImageView13);
        final GifImageView gifImageView14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z43).into(gifImageView14);
        final GifImageView gifImageView15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z75).into(gifImageView15);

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

        // Shown last, so the dialog appears already populated; the Glide loads started above
        // complete asynchronously and may fill in after it is on screen.
        dialog.show();
    }
}
