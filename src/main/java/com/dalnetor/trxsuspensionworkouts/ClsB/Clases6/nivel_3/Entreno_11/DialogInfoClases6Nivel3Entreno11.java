/*
 * Builds and shows a dialog listing the fifteen exercises of this workout, each row with a name,
 * an animated GIF and a seconds label. The constructor does all the work: it inflates the layout,
 * wires the close icon to dismiss, fills the rows in order and then shows the dialog. Creating an
 * instance is therefore enough to display it, and no reference needs to be kept. Row N's text, gif
 * and secs views are filled from the same exercise key, so the three lists must stay in the same
 * order when rows are added or changed.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11;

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

public class DialogInfoClases6Nivel3Entreno11 {

    /**
     * The context must be able to host a window, such as an Activity, because a Dialog is created
     * on it; Pause_10 passes itself. Glide.with(context) also ties each GIF load to that context.
     */
    public DialogInfoClases6Nivel3Entreno11(Context context) {
        // Declared final so the close listener below can capture it and dismiss it.
        final Dialog dialog = new Dialog(context);
        // No title bar and a transparent window background leave the layout's own background as
        // all that is drawn. setCancelable(true) lets back or an outside tap close the dialog as
        // well as the close icon.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content view must be set before the lookups below; without it findViewById finds
        // nothing and the setText and listener calls fail.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Each id text01 to text15 must exist in cuadro_dialogo_clases_no_equip, or the matching
        // setText call throws.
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

        // The order of keys here is the row order of the list. trx_03 is used twice, at row 3 and
        // row 15, so the same exercise appears at both positions.
        text01.setText(R.string.trx_17);
        text02.setText(R.string.trx_09);
        text03.setText(R.string.trx_03);
        text04.setText(R.string.trx_18);
        text05.setText(R.string.trx_13);
        text06.setText(R.string.trx_12);
        text07.setText(R.string.trx_19);
        text08.setText(R.string.trx_10);
        text09.setText(R.string.trx_08);
        text10.setText(R.string.trx_23);
        text11.setText(R.string.trx_21);
        text12.setText(R.string.trx_02);
        text13.setText(R.string.trx_24);
        text14.setText(R.string.trx_07);
        text15.setText(R.string.trx_03);

        // Each GIF uses the same key as the text in its row. Glide loads asynchronously, so the
        // dialog can appear before the animations arrive.
        GifImageView gifImageView01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_17).into(gifImageView01);
        GifImageView gifImageView02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_09).into(gifImageView02);
        GifImageView gifImageView03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_03).into(gifImageView03);
        GifImageView gifImageView04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_18).into(gifImageView04);
        GifImageView gifImageView05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_13).into(gifImageView05);
        GifImageView gifImageView06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_12).into(gifImageView06);
        GifImageView gifImageView07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_19).into(gifImageView07);
        GifImageView gifImageView08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_10).into(gifImageView08);
        GifImageView gifImageView09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_08).into(gifImageView09);
        GifImageView gifImageView10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_23).into(gifImageView10);
        GifImageView gifImageView11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.trx_21).into(gifImageView11);
        GifImageView gifImageView12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.trx_02).into(gifImageView12);
        GifImageView gifImageView13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.trx_24).into(gifImageView13);
        GifImageView gifImageView14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.trx_07).into(gifImageView14);
        GifImageView gifImageView15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.trx_03).into(gifImageView15);

        // Seconds labels for rows 01 to 15. Every one shows a fixed 40, the same value
        // Pause_10 uses for its countdown.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        TextView secs02 = dialog.findViewById(R.id.secs02);
        TextView secs03 = dialog.findViewById(R.id.secs03);
        TextView secs04 = dialog.findViewById(R.id.secs04);
        TextView secs05 = dialog.findViewById(R.id.secs05);
        TextView secs06 = dialog.findViewById(R.id.secs06);
        TextView secs07 = dialog.findViewById(R.id.secs07);
        TextView secs08 = dialog.findViewById(R.id.secs08);
        TextView secs09 = dialog.findViewById(R.id.secs09);
        TextView secs10 = dialog.findViewById(R.id.secs10);
        TextView secs11 = dialog.findViewById(R.id.secs11);
        TextView secs12 = dialog.findViewById(R.id.secs12);
        TextView secs13 = dialog.findViewById(R.id.secs13);
        TextView secs14 = dialog.findViewById(R.id.secs14);

        // These are literal strings, not read from Pause_10's duration, so changing one does not
        // change the other.
        secs01.setText("40");
        secs02.setText("40");
        secs03.setText("40");
        secs04.setText("40");
        secs05.setText("40");
        secs06.setText("40");
        secs07.setText("40");
        secs08.setText("40");
        secs09.setText("40");
        secs10.setText("40");
        secs11.setText("40");
        secs12.setText("40");
        secs13.setText("40");
        secs14.setText("40");
        ((TextView) dialog.findViewById(R.id.secs15)).setText("40");
        // Shown only after every row has been filled.
        dialog.show();

    }
}
