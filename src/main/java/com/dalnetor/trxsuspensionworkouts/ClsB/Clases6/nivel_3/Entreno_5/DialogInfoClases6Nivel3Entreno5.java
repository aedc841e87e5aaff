/*
 * Builds and immediately shows a title-less dialog that lists the fifteen exercises of this
 * workout, each row with a name string, a gif loaded through Glide and a seconds label. All the
 * work happens in the constructor, so creating an instance is enough to display the dialog, and no
 * reference to it is kept. The name and the gif of each row are set from the same key, so row n's
 * text and animation always match. The close image only dismisses the dialog and tells the caller
 * nothing.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5;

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
 * Has no fields or methods besides the constructor, so callers use it only for the side effect of
 * constructing it.
 */
public class DialogInfoClases6Nivel3Entreno5 {

    /**
     * Pause_10 stops its gif and sets its pause flag before calling this, so dismissing the dialog
     * leaves that screen's countdown held until its own resume control is pressed.
     */
    public DialogInfoClases6Nivel3Entreno5(Context context) {

        //inicializar el cuadro de dialogo
        final Dialog dialog = new Dialog(context);
        // The window feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        // A transparent window background lets only the shape drawn by the layout show, without
        // the default dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This layout must define every id looked up below, namely text01 to text15, gif01 to
        // gif15, secs01 to secs15 and buttonCerrar; a missing one makes findViewById return null
        // and the following setText or into call fail.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The rows follow the exercise order trx_11, trx_15, trx_02, trx_01, then trx_03 to
        // trx_10, then trx_12 to trx_14, so reordering a row means changing both its text line and
        // its gif line.
        TextView name01 = (TextView) dialog.findViewById(R.id.text01);
        name01.setText(R.string.trx_11);

        TextView name02 = (TextView) dialog.findViewById(R.id.text02);
        name02.setText(R.string.trx_15);

        TextView name03 = (TextView) dialog.findViewById(R.id.text03);
        name03.setText(R.string.trx_02);

        TextView name04 = (TextView) dialog.findViewById(R.id.text04);
        name04.setText(R.string.trx_01);

        TextView name05 = (TextView) dialog.findViewById(R.id.text05);
        name05.setText(R.string.trx_03);

        TextView name06 = (TextView) dialog.findViewById(R.id.text06);
        name06.setText(R.string.trx_04);

        TextView name07 = (TextView) dialog.findViewById(R.id.text07);
        name07.setText(R.string.trx_05);

        TextView name08 = (TextView) dialog.findViewById(R.id.text08);
        name08.setText(R.string.trx_06);

        TextView name09 = (TextView) dialog.findViewById(R.id.text09);
        name09.setText(R.string.trx_07);

        TextView name10 = (TextView) dialog.findViewById(R.id.text10);
        name10.setText(R.string.trx_08);

        TextView name11 = (TextView) dialog.findViewById(R.id.text11);
        name11.setText(R.string.trx_09);

        TextView name12 = (TextView) dialog.findViewById(R.id.text12);
        name12.setText(R.string.trx_10);

        TextView name13 = (TextView) dialog.findViewById(R.id.text13);
        name13.setText(R.string.trx_12);

        TextView name14 = (TextView) dialog.findViewById(R.id.text14);
        name14.setText(R.string.trx_13);

        TextView name15 = (TextView) dialog.findViewById(R.id.text15);
        name15.setText(R.string.trx_14);

        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        // Glide.with(context) ties each load to the lifecycle of the context passed in, which is
        // the calling activity.
        Glide.with(context).load(Gifs.trx_11).into(gif01);

        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gif02);

        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gif03);

        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gif04);

        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gif05);

        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gif06);

        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gif07);

        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gif08);

        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_07).into(gif09);

        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_08).into(gif10);

        GifImageView gif11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.trx_09).into(gif11);

        GifImageView gif12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.trx_10).into(gif12);

        GifImageView gif13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.trx_12).into(gif13);

        GifImageView gif14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.trx_13).into(gif14);

        GifImageView gif15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.trx_14).into(gif15);

        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        // Every exercise's duration is written as the literal text "45" rather than coming from a
        // resource or from the caller, so a change here does not change any timer elsewhere.
        secs01.setText("45");

        TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText("45");

        TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("45");

        TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("45");

        TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("45");

        TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("45");

        TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText("45");

        TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("45");

        TextView secs09 = (TextView) dialog.findViewById(R.id.secs09);
        secs09.setText("45");

        TextView secs10 = (TextView) dialog.findViewById(R.id.secs10);
        secs10.setText("45");

        TextView secs11 = (TextView) dialog.findViewById(R.id.secs11);
        secs11.setText("45");

        TextView secs12 = (TextView) dialog.findViewById(R.id.secs12);
        secs12.setText("45");

        TextView secs13 = (TextView) dialog.findViewById(R.id.secs13);
        secs13.setText("45");

        TextView secs14 = (TextView) dialog.findViewById(R.id.secs14);
        secs14.setText("45");

        TextView secs15 = (TextView) dialog.findViewById(R.id.secs15);
        secs15.setText("45");

        // The dialog is shown only after all forty-five views are filled, so it never appears with
        // placeholder content.
        dialog.show();
    }
}
