/*
 * Builds and immediately shows a cancellable, untitled dialog that lists the fifteen rows of this
 * workout. Each row gets an exercise name, an animated GIF and a fixed duration label. Row N's
 * text and GIF use the same trx key, so the name always matches its animation. Some exercises
 * appear more than once, such as trx_01 in rows 1 and 9 and trx_20 in rows 5 and 13. All work
 * happens in the constructor, so creating an instance is enough to display the dialog, and the
 * caller needs no reference to it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6;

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
 * Has no fields and no methods besides the constructor, so its only effect is the dialog that the
 * constructor shows.
 */
public class DialogInfoClases6Nivel1Entreno6 {

    /**
     * The context must be able to host a Dialog window, and Glide also uses it to scope the GIF
     * loads; the pause screen passes its own activity here.
     */
    public DialogInfoClases6Nivel1Entreno6(final Context context) {
        final Dialog dialog = new Dialog(context);
        // Android requires window features to be requested before content is set, so this call has
        // to stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // View lookups only succeed after setContentView, because every id here belongs to the
        // inflated dialog layout.
        ImageView Cerrar = dialog.findViewById(R.id.buttonCerrar);

        Cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing only closes the dialog; the caller's paused state is left as it was.
                dialog.dismiss();
            }
        });

        // TEXTOS
        ((TextView) dialog.findViewById(R.id.text01)).setText(R.string.trx_01);
        ((TextView) dialog.findViewById(R.id.text02)).setText(R.string.trx_02);
        ((TextView) dialog.findViewById(R.id.text03)).setText(R.string.trx_17);
        ((TextView) dialog.findViewById(R.id.text04)).setText(R.string.trx_07);
        ((TextView) dialog.findViewById(R.id.text05)).setText(R.string.trx_20);
        ((TextView) dialog.findViewById(R.id.text06)).setText(R.string.trx_11);
        ((TextView) dialog.findViewById(R.id.text07)).setText(R.string.trx_15);
        ((TextView) dialog.findViewById(R.id.text08)).setText(R.string.trx_02);
        ((TextView) dialog.findViewById(R.id.text09)).setText(R.string.trx_01);
        ((TextView) dialog.findViewById(R.id.text10)).setText(R.string.trx_03);
        ((TextView) dialog.findViewById(R.id.text11)).setText(R.string.trx_22);
        ((TextView) dialog.findViewById(R.id.text12)).setText(R.string.trx_04);
        ((TextView) dialog.findViewById(R.id.text13)).setText(R.string.trx_20);
        ((TextView) dialog.findViewById(R.id.text14)).setText(R.string.trx_07);
        ((TextView) dialog.findViewById(R.id.text15)).setText(R.string.trx_05);

        // GIFS
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        // Each GIF is loaded by the string held in the matching Gifs field. For example, row 3
        // shows the trx_17 text with Gifs.trx_17, so a change to one row must update both its
        // setText line and this load.
        Glide.with(context).load(Gifs.trx_01).into(gif01);

        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_02).into(gif02);

        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_17).into(gif03);

        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_07).into(gif04);

        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_20).into(gif05);

        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_11).into(gif06);

        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_15).into(gif07);

        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_02).into(gif08);

        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_01).into(gif09);

        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_03).into(gif10);

        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.trx_22).into(gif11);

        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.trx_04).into(gif12);

        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.trx_20).into(gif13);

        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.trx_07).into(gif14);

        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.trx_05).into(gif15);

        // SEGUNDOS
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

        // Shown last, so the dialog appears with every row already filled in.
        dialog.show();
    }
}
