/*
 * Builds and immediately shows a title-less dialog that lists the fifteen exercises of this
 * workout, each row pairing a text label, an animated GIF and a seconds value. All the work
 * happens in the constructor, so callers just create an instance with a Context and drop the
 * reference.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12;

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
 * Holds no state; creating an instance is the whole effect, and the dialog lives on only through
 * its window and the close listener.
 */
public class DialogInfoClases6Nivel3Entreno12 {

    public DialogInfoClases6Nivel3Entreno12(final Context c) {
        // Declared final so the anonymous close listener below can capture and dismiss it.
        final Dialog dialog = new Dialog(c);
        // Window features must be requested before setContentView, so this has to stay above the
        // layout call or Android throws when the feature is requested.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // The transparent window background hides the default dialog frame, so only what the
        // layout draws itself is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must contain every id looked up below (buttonCerrar, text01–text15,
        // gif01–gif15, secs01–secs15); a missing id returns null and the call that follows throws
        // NullPointerException.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        // The close icon dismisses the dialog; setCancelable(true) above also lets the back key
        // close it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ////////////////////////////STRINGS//////////////////////////////////
        //TEXTOS

        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        // Row n's text here and its GIF in the image block use the same exercise key in the same
        // order (11, 15, 02, 01, 03 to 10, 12, 13, 14), so a reordering must be made in both
        // blocks together or labels and animations drift apart.
        text01.setText(R.string.trx_11);
        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);
        TextView text09 = (TextView) dialog.findViewById(R.id.text09);
        text09.setText(R.string.trx_07);
        TextView text10 = (TextView) dialog.findViewById(R.id.text10);
        text10.setText(R.string.trx_08);
        TextView text11 = (TextView) dialog.findViewById(R.id.text11);
        text11.setText(R.string.trx_09);
        TextView text12 = (TextView) dialog.findViewById(R.id.text12);
        text12.setText(R.string.trx_10);
        TextView text13 = (TextView) dialog.findViewById(R.id.text13);
        text13.setText(R.string.trx_12);
        TextView text14 = (TextView) dialog.findViewById(R.id.text14);
        text14.setText(R.string.trx_13);
        TextView text15 = (TextView) dialog.findViewById(R.id.text15);
        text15.setText(R.string.trx_14);

        /////////////////////////////IMAGENES///////////////////////////////////
        //IMAGENES

        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        // Glide loads asynchronously and ties the request to the lifecycle of c, so the dialog can
        // appear before its GIFs do.
        Glide.with(c).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(c).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(c).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(c).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(c).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(c).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(c).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(c).load(Gifs.trx_06).into(gif08);
        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(c).load(Gifs.trx_07).into(gif09);
        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(c).load(Gifs.trx_08).into(gif10);
        GifImageView gif11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(c).load(Gifs.trx_09).into(gif11);
        GifImageView gif12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(c).load(Gifs.trx_10).into(gif12);
        GifImageView gif13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(c).load(Gifs.trx_12).into(gif13);
        GifImageView gif14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(c).load(Gifs.trx_13).into(gif14);
        GifImageView gif15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(c).load(Gifs.trx_14).into(gif15);

        /////////////////////////////CRONOMETROS///////////////////////////////////
        //CRONOMETROS

        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        // Each row only displays the same literal seconds text; nothing in this dialog counts
        // down.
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

        // Called last so every view is filled before display; Dialog.show needs c to be an
        // Activity, since an application context has no window token.
        dialog.show();

    }

}
