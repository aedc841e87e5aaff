/*
 * Builds and shows a close-able dialog that lists fifteen exercises, one row each, with a text
 * from a string resource, an animated gif fetched by Glide and a fixed seconds label. The
 * constructor does all the work: it creates the dialog, sets its window and layout, fills every
 * row and ends with show(). The instance holds no fields, so the dialog lives on only through its
 * own window. Callers create it and drop the reference.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12;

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

public class DialogInfoClases12NoEquip {

    /**
     * Creating the object is enough to display the dialog. The context must be able to host a
     * window; P10 passes itself, an Activity.
     */
    public DialogInfoClases12NoEquip(Context context) {

        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, because window features
        // cannot be requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable lets the back key dismiss the dialog as well as the close icon.
        dialog.setCancelable(true);
        // A transparent window background leaves only the layout's own drawn background visible,
        // for example rounded corners drawn by the layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content has to be set before the findViewById lookups below. Without it they would
        // return null and the first setText or setOnClickListener call would throw.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView dcerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        // The listener captures the final dialog so the close icon can dismiss it. Dismissing is
        // the only cleanup, since nothing else is held.
        dcerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Rows 01 to 15 each take one string key, and row N's key must match the Gifs key used for
        // gif N below. For example, row 07 uses z53 in both places and row 08 uses z62 in both.
        // Reordering one list without the other pairs a text with the wrong animation.
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        text01.setText(R.string.z46);
        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.z47);
        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.z48);
        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.z49);
        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.z50);
        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.z51);
        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.z53);
        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.z62);
        TextView text09 = (TextView) dialog.findViewById(R.id.text09);
        text09.setText(R.string.z65);
        TextView text10 = (TextView) dialog.findViewById(R.id.text10);
        text10.setText(R.string.z66);
        TextView text11 = (TextView) dialog.findViewById(R.id.text11);
        text11.setText(R.string.z67);
        TextView text12 = (TextView) dialog.findViewById(R.id.text12);
        text12.setText(R.string.z68);
        TextView text13 = (TextView) dialog.findViewById(R.id.text13);
        text13.setText(R.string.z69);
        TextView text14 = (TextView) dialog.findViewById(R.id.text14);
        text14.setText(R.string.z70);
        TextView text15 = (TextView) dialog.findViewById(R.id.text15);
        text15.setText(R.string.z71);

        // Glide
        GifImageView gifImageView01 = (GifImageView) dialog.findViewById(R.id.gif01);
        // Glide loads each gif asynchronously into its view and ties the request to the context's
        // lifecycle, so loads for a destroyed Activity are dropped.
        Glide.with(context)
                .load(Gifs.z46)
                .into(gifImageView01);
        GifImageView gifImageView02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z47)
                .into(gifImageView02);
        GifImageView gifImageView03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z48)
                .into(gifImageView03);
        GifImageView gifImageView04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z49)
                .into(gifImageView04);
        GifImageView gifImageView05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z50)
                .into(gifImageView05);
        GifImageView gifImageView06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z51)
                .into(gifImageView06);
        GifImageView gifImageView07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z53)
                .into(gifImageView07);
        GifImageView gifImageView08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z62)
                .into(gifImageView08);
        GifImageView gifImageView09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.z65)
                .into(gifImageView09);
        GifImageView gifImageView10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.z66)
                .into(gifImageView10);
        GifImageView gifImageView11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context)
                .load(Gifs.z67)
                .into(gifImageView11);
        GifImageView gifImageView12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context)
                .load(Gifs.z68)
                .into(gifImageView12);
        GifImageView gifImageView13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context)
                .load(Gifs.z69)
                .into(gifImageView13);
        GifImageView gifImageView14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context)
                .load(Gifs.z70)
                .into(gifImageView14);
        GifImageView gifImageView15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context)
                .load(Gifs.z71)
                .into(gifImageView15);

        // Secs
        TextView secs01 = dialog.findViewById(R.id.secs01);
        // Every row shows the same literal "40", the same number of seconds P10 parses for its
        // countdown. These labels are plain text and do not follow any running timer.
        secs01.setText("40");
        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = dialog.findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 = dialog.findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 = dialog.findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 = dialog.findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 = dialog.findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15 = dialog.findViewById(R.id.secs15);
        secs15.setText("40");

        // show() runs last so the dialog appears with all rows filled. Dismissing it does not
        // touch the caller's state, so a pause the caller set before opening it stays in effect.
        dialog.show();
    }
}
