/*
 * Builds and shows a one-off info dialog that lists the fifteen exercises of this routine, each
 * row being a title string, an animated GIF and a fixed "45" seconds label. All the work happens
 * in the constructor: it inflates the layout, fills rows 1 to 15 from matching text, gif and secs
 * ids, and shows the dialog. Each row pairs R.string and Gifs entries with the same trx key, so
 * the text and animation always match. Pause_10 opens it from its info button and keeps no
 * reference to it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1;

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
 * The object holds no state; creating it is what shows the dialog, so callers may discard the
 * instance.
 */
public class DialogInfoClases5Nivel3Entreno1 {

    /**
     * context must be able to host a window (an Activity such as Pause_10), and Glide also binds
     * its loads to it.
     */
    public DialogInfoClases5Nivel3Entreno1(final Context context) {
        final Dialog dialog = new Dialog(context);

        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own drawn shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close icon is the only explicit way out; setCancelable(true) above also lets the
        // back key cancel it.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }}
        );

        // The row order here sets the list order: trx_11, trx_15, trx_02, trx_01, then trx_03 to
        // trx_10, then trx_12 to trx_14. Row 10 is trx_08, the exercise Pause_10 announces, and
        // row 9 is trx_07, the one its left arrow announces. If a textNN id is missing from the
        // layout, findViewById returns null and setText throws.
        TextView text1 = dialog.findViewById(R.id.text01);
        text1.setText(R.string.trx_11);
        TextView text2 = dialog.findViewById(R.id.text02);
        text2.setText(R.string.trx_15);
        TextView text3 = dialog.findViewById(R.id.text03);
        text3.setText(R.string.trx_02);
        TextView text4 = dialog.findViewById(R.id.text04);
        text4.setText(R.string.trx_01);
        TextView text5 = dialog.findViewById(R.id.text05);
        text5.setText(R.string.trx_03);
        TextView text6 = dialog.findViewById(R.id.text06);
        text6.setText(R.string.trx_04);
        TextView text7 = dialog.findViewById(R.id.text07);
        text7.setText(R.string.trx_05);
        TextView text8 = dialog.findViewById(R.id.text08);
        text8.setText(R.string.trx_06);
        TextView text9 = dialog.findViewById(R.id.text09);
        text9.setText(R.string.trx_07);
        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.trx_08);
        TextView text11 = dialog.findViewById(R.id.text11);
        text11.setText(R.string.trx_09);
        TextView text12 = dialog.findViewById(R.id.text12);
        text12.setText(R.string.trx_10);
        TextView text13 = dialog.findViewById(R.id.text13);
        text13.setText(R.string.trx_12);
        TextView text14 = dialog.findViewById(R.id.text14);
        text14.setText(R.string.trx_13);
        TextView text15 = dialog.findViewById(R.id.text15);
        text15.setText(R.string.trx_14);

        // Each GIF row uses the same trx key as the text row with the same number, so reordering
        // one block requires reordering the other.
        GifImageView image1 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_11).into(image1);

        GifImageView image2 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(image2);

        GifImageView image3 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(image3);

        GifImageView image4 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(image4);

        GifImageView image5 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(image5);

        GifImageView image6 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(image6);

        GifImageView image7 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(image7);

        GifImageView image8 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(image8);

        GifImageView image9 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_07).into(image9);

        GifImageView image10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_08).into(image10);

        GifImageView image11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.trx_09).into(image11);

        GifImageView image12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.trx_10).into(image12);

        GifImageView image13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.trx_12).into(image13);

        GifImageView image14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.trx_13).into(image14);

        GifImageView image15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.trx_14).into(image15);


        // Every row shows the same hard-coded "45"; these labels are text only and do not drive
        // any timer.
        TextView secs1 = dialog.findViewById(R.id.secs01);
        secs1.setText("45");
        TextView secs2 = dialog.findViewById(R.id.secs02);
        secs2.setText("45");
        TextView secs3 = dialog.findViewById(R.id.secs03);
        secs3.setText("45");
        TextView secs4 = dialog.findViewById(R.id.secs04);
        secs4.setText("45");
        TextView secs5 = dialog.findViewById(R.id.secs05);
        secs5.setText("45");
        TextView secs6 = dialog.findViewById(R.id.secs06);
        secs6.setText("45");
        TextView secs7 = dialog.findViewById(R.id.secs07);
        secs7.setText("45");
        TextView secs8 = dialog.findViewById(R.id.secs08);
        secs8.setText("45");
        TextView secs9 = dialog.findViewById(R.id.secs09);
        secs9.setText("45");
        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText("45");
        TextView secs11 = dialog.findViewById(R.id.secs11);
        secs11.setText("45");
        TextView secs12 = dialog.findViewById(R.id.secs12);
        secs12.setText("45");
        TextView secs13 = dialog.findViewById(R.id.secs13);
        secs13.setText("45");
        TextView secs14 = dialog.findViewById(R.id.secs14);
        secs14.setText("45");
        TextView secs15 = dialog.findViewById(R.id.secs15);
        secs15.setText("45");

        // show() is the last step, so the dialog appears already filled rather than filling in
        // while visible.
        dialog.show();
    }

}
