/*
 * Builds and shows a modal dialog that lists fifteen exercise rows, each filled with a text label,
 * an animated image and a seconds value. Everything happens inside the constructor, so creating an
 * instance is enough to show the dialog. The caller keeps no reference to it. Every row gets the
 * same string resource, the same image source and the same literal "40". Closing works through the
 * close icon or, because the dialog is cancelable, through back or an outside tap.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2;

import android.annotation.SuppressLint;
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
 * Has no fields or methods; the constructor does all the work and leaves the dialog owned by the
 * window system once shown.
 */
public class DialogInfoClases7Nivel2 {

    @SuppressLint("SetTextI18n")
    public DialogInfoClases7Nivel2(Context context) {

        // Declared final so the anonymous click listener below can capture it and dismiss it.
        final Dialog dialog = new Dialog(context);
        // Must be requested before setContentView; Android rejects window features once content
        // has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own background and shape define what
        // the dialog looks like.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        // Lookups run against the dialog's view tree, not the activity's, so every id must exist
        // in the dialog layout or the next call throws on null.
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ////// Text ////////////

TextView text_01 = dialog.findViewById(R.id.text01);
// All fifteen rows share the trx_01 string resource, so changing one row's label means giving it
// its own resource id here.
text_01.setText(R.string.trx_01);
TextView text_02 = dialog.findViewById(R.id.text02);
text_02.setText(R.string.trx_01);
TextView text_03 = dialog.findViewById(R.id.text03);
text_03.setText(R.string.trx_01);
TextView text_04 = dialog.findViewById(R.id.text04);
text_04.setText(R.string.trx_01);
TextView text_05 = dialog.findViewById(R.id.text05);
text_05.setText(R.string.trx_01);
TextView text_06 = dialog.findViewById(R.id.text06);
text_06.setText(R.string.trx_01);
TextView text_07 = dialog.findViewById(R.id.text07);
text_07.setText(R.string.trx_01);
TextView text_08 = dialog.findViewById(R.id.text08);
text_08.setText(R.string.trx_01);
TextView text_09 = dialog.findViewById(R.id.text09);
text_09.setText(R.string.trx_01);
TextView text_10 = dialog.findViewById(R.id.text10);
text_10.setText(R.string.trx_01);
TextView text_11 = dialog.findViewById(R.id.text11);
text_11.setText(R.string.trx_01);
TextView text_12 = dialog.findViewById(R.id.text12);
text_12.setText(R.string.trx_01);
TextView text_13 = dialog.findViewById(R.id.text13);
text_13.setText(R.string.trx_01);
TextView text_14 = dialog.findViewById(R.id.text14);
text_14.setText(R.string.trx_01);
TextView text_15 = dialog.findViewById(R.id.text15);
text_15.setText(R.string.trx_01);

        ////// Gif ////////////
        
GifImageView gif_01 = dialog.findViewById(R.id.gif01);
// Glide loads asynchronously and binds the request to the passed context, so the image may appear
// after the dialog is already visible.
Glide.with(context)
        .load(Gifs.trx_01)
        .into(gif_01);
GifImageView gif_02 = dialog.findViewById(R.id.gif02);
Glide.with(context)
        .load(Gifs.trx_01)
        .into(gif_02);
GifImageView gif_03 = dialog.findViewById(R.id.gif03);
Glide.with(context)
        .load(Gifs.trx_01)
        .into(gif_03);
GifImageView gif_04 = dialog.findViewById(R.id.gif04);
Glide.with(context)
        .load(Gifs.trx_01)
        .into(gif_04);
GifImageView gif_05 = dialog.findViewById(R.id.gif05);
Glide.with(context)
        .load(Gifs.trx_01)
        .into(gif_05);
GifImageView gif_06 = dialog.findViewById(R.id.gif06);
Glide.with(context)
        .load(Gifs.trx_01)
        .into(gif_06);
GifImageView gif_07 = dialog.findViewById(R.id.gif07);
Glide.with(context)
        .load(Gifs.trx_01)
        .into(gif_07);
GifImageView gif_08 = dialog.findViewById(R.id.gif08);
Glide.with(context)
        .load(Gifs.trx_01)
        .into(gif_08);
GifImageView gif_09 = dialog.findViewById(R.id.gif09);
Glide.with(context)
        .load(Gifs.trx_01)
        .into(gif_09);
GifImageView gif_10 = dialog.findViewById(R.id.gif10);
Glide.with(context)
        .load(Gifs.trx_01)
        .into(gif_10);
GifImageView gif_11 = dialog.findViewById(R.id.gif11);
Glide.with(context)
        .load(Gifs.trx_01)
        .into(gif_11);
GifImageView gif_12 = dialog.findViewById(R.id.gif12);
Glide.with(context)
        .load(Gifs.trx_01)
        .into(gif_12);
GifImageView gif_13 = dialog.findViewById(R.id.gif13);
Glide.with(context)
        .load(Gifs.trx_01)
        .into(gif_13);
GifImageView gif_14 = dialog.findViewById(R.id.gif14);
Glide.with(context)
        .load(Gifs.trx_01)
        .into(gif_14);
GifImageView gif_15 = dialog.findViewById(R.id.gif15);
Glide.with(context)
        .load(Gifs.trx_01)
        .into(gif_15);

        ////// Secs ////////////
TextView secs_01 = dialog.findViewById(R.id.secs01);
// Literal text is what the SetTextI18n suppression on the constructor covers; each row shows 40 as
// its seconds value.
secs_01.setText("40");
TextView secs_02 = dialog.findViewById(R.id.secs02);
secs_02.setText("40");
TextView secs_03 = dialog.findViewById(R.id.secs03);
secs_03.setText("40");
TextView secs_04 = dialog.findViewById(R.id.secs04);
secs_04.setText("40");
TextView secs_05 = dialog.findViewById(R.id.secs05);
secs_05.setText("40");
TextView secs_06 = dialog.findViewById(R.id.secs06);
secs_06.setText("40");
TextView secs_07 = dialog.findViewById(R.id.secs07);
secs_07.setText("40");
TextView secs_08 = dialog.findViewById(R.id.secs08);
secs_08.setText("40");
TextView secs_09 = dialog.findViewById(R.id.secs09);
secs_09.setText("40");
TextView secs_10 = dialog.findViewById(R.id.secs10);
secs_10.setText("40");
TextView secs_11 = dialog.findViewById(R.id.secs11);
secs_11.setText("40");
TextView secs_12 = dialog.findViewById(R.id.secs12);
secs_12.setText("40");
TextView secs_13 = dialog.findViewById(R.id.secs13);
secs_13.setText("40");
TextView secs_14 = dialog.findViewById(R.id.secs14);
secs_14.setText("40");
TextView secs_15 = dialog.findViewById(R.id.secs15);
secs_15.setText("40");


        // Called last, so the user never sees the rows while they are still being filled.
        dialog.show();
        }

}
