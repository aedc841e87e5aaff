/*
 * Builds and shows a modal info dialog listing the eight exercises of one workout. Each row pairs
 * a string resource name with its animated image, loaded through Glide, and a fixed 35-second
 * duration. The layout offers fifteen rows, and rows nine through fifteen are hidden so only the
 * filled ones appear. All the work happens in the constructor, which ends by showing the dialog,
 * so creating an instance is the whole call and no reference needs to be kept.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/**
 * The class has no fields. The dialog is a local that stays alive while shown, held by the window
 * and by the close listener that captures it.
 */
public class DialogInfoClases3Nivel2 {
    public DialogInfoClases3Nivel2(Context context) {

        // The title feature is requested before setContentView, as the window requires, and the
        // transparent background leaves only the layout's own shape visible. Being cancelable lets
        // back or an outside tap dismiss it as well as the close icon.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Rows match by number: textNN, gifNN and secsNN with the same suffix describe one
        // exercise, so the order of the string resources here must follow the order of the Gifs
        // entries below.
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        TextView text08 = (TextView) dialog.findViewById(R.id.text08);

        text01.setText(R.string.trx_11);
        text02.setText(R.string.trx_15);
        text03.setText(R.string.trx_02);
        text04.setText(R.string.trx_01);
        text05.setText(R.string.trx_03);
        text06.setText(R.string.trx_04);
        text07.setText(R.string.trx_05);
        text08.setText(R.string.trx_06);

        final GifImageView gifImage01 = (GifImageView) dialog.findViewById(R.id.gif01);
        // Each Glide request is tied to the passed context and loads the Gifs value for the same
        // exercise as the text row with that number; for example, gif01 gets Gifs.trx_11 to match
        // text01's trx_11.
        Glide.with(context)
                .load(Gifs.trx_11)
                .into(gifImage01);
        final GifImageView gifImage02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.trx_15)
                .into(gifImage02);
        final GifImageView gifImage03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.trx_02)
                .into(gifImage03);
        final GifImageView gifImage04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.trx_01)
                .into(gifImage04);
        final GifImageView gifImage05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.trx_03)
                .into(gifImage05);
        final GifImageView gifImage06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.trx_04)
                .into(gifImage06);
        final GifImageView gifImage07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.trx_05)
                .into(gifImage07);
        final GifImageView gifImage08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.trx_06)
                .into(gifImage08);

        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);

        // One value is shared by all eight rows, so every exercise in this list shows 35 seconds.
        int secs = 35;
        secs01.setText(String.valueOf(secs));
        secs02.setText(String.valueOf(secs));
        secs03.setText(String.valueOf(secs));
        secs04.setText(String.valueOf(secs));
        secs05.setText(String.valueOf(secs));
        secs06.setText(String.valueOf(secs));
        secs07.setText(String.valueOf(secs));
        secs08.setText(String.valueOf(secs));

        // The layout has fifteen row containers, but only rows one to eight received data above.
        LinearLayout layoutEjer01 = (LinearLayout) dialog.findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = (LinearLayout) dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout) dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout) dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout) dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout) dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout) dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout) dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = (LinearLayout) dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = (LinearLayout) dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = (LinearLayout) dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = (LinearLayout) dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = (LinearLayout) dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = (LinearLayout) dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = (LinearLayout) dialog.findViewById(R.id.layoutEjer15);

        // GONE rather than INVISIBLE takes the unused rows out of the layout, so they leave no
        // blank space below the eighth row.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        // The dialog is shown only after every row is filled, so it never appears with empty
        // fields.
        dialog.show();

    }
}
