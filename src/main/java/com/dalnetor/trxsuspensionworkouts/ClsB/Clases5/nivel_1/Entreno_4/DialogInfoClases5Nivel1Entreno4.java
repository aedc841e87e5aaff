/*
 * Builds and immediately shows a dialog that lists a workout's exercises, one row per index 01–15.
 * Each row gets a string label, an animated gif loaded by Glide and a seconds value, and then rows
 * 9–15 are hidden, so only rows 1–8 appear. All work happens in the constructor, so callers just
 * write `new DialogInfoClases5Nivel1Entreno4(context)` and keep no reference; Pause_15 does this
 * from its info button. The dialog closes through its close icon or the back key.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4;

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

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class DialogInfoClases5Nivel1Entreno4 {

    // The context both hosts the Dialog window and scopes the Glide loads, so it must be one that
    // can show a window, such as a running Activity.
    public DialogInfoClases5Nivel1Entreno4(final Context context) {
        final Dialog dialog = new Dialog(context);
        // Window features have to be requested before setContentView adds content, which is why
        // this call comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // The transparent window background removes the default dialog frame, so only the layout's
        // own drawn shape is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every id looked up below must exist in this layout. If one is missing, findViewById
        // returns null and the following setText, into or setVisibility call throws.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);


        // Dismissing only closes the dialog. It does not touch the caller's pause state, so a
        // paused countdown stays paused.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Row N uses one trx key for both its text and its gif. The key order (trx_17, trx_09,
        // trx_03, trx_18, ...) is not numeric, so reordering one block without the matching block
        // mixes up the labels and animations. The workout has eight rows; rows 9-15 are hidden.
        TextView textView01 = dialog.findViewById(R.id.text01);
        textView01.setText(R.string.trx_17);
        TextView textView02 = dialog.findViewById(R.id.text02);
        textView02.setText(R.string.trx_09);
        TextView textView03 = dialog.findViewById(R.id.text03);
        textView03.setText(R.string.trx_03);
        TextView textView04 = dialog.findViewById(R.id.text04);
        textView04.setText(R.string.trx_18);
        TextView textView05 = dialog.findViewById(R.id.text05);
        textView05.setText(R.string.trx_13);
        TextView textView06 = dialog.findViewById(R.id.text06);
        textView06.setText(R.string.trx_12);
        TextView textView07 = dialog.findViewById(R.id.text07);
        textView07.setText(R.string.trx_19);
        TextView textView08 = dialog.findViewById(R.id.text08);
        textView08.setText(R.string.trx_10);
        // Rows 9–15 are still filled with labels, but their containers are hidden by the loop at
        // the end, so these texts never show.
        TextView textView09 = dialog.findViewById(R.id.text09);
        textView09.setText(R.string.trx_07);
        TextView textView10 = dialog.findViewById(R.id.text10);
        textView10.setText(R.string.trx_08);
        TextView textView11 = dialog.findViewById(R.id.text11);
        textView11.setText(R.string.trx_09);
        TextView textView12 = dialog.findViewById(R.id.text12);
        textView12.setText(R.string.trx_10);
        TextView textView13 = dialog.findViewById(R.id.text13);
        textView13.setText(R.string.trx_12);
        TextView textView14 = dialog.findViewById(R.id.text14);
        textView14.setText(R.string.trx_13);
        TextView textView15 = dialog.findViewById(R.id.text15);
        textView15.setText(R.string.trx_14);

        // Glide loads each gif asynchronously, so the dialog can appear before its animations
        // arrive. Each gif key must stay equal to the string key of the same row.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide
                .with(context)
                .load(Gifs.trx_17)
                .into(gif01);

        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide
                .with(context)
                .load(Gifs.trx_09)
                .into(gif02);

        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide
                .with(context)
                .load(Gifs.trx_03)
                .into(gif03);

        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide
                .with(context)
                .load(Gifs.trx_18)
                .into(gif04);

        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide
                .with(context)
                .load(Gifs.trx_13)
                .into(gif05);

        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide
                .with(context)
                .load(Gifs.trx_12)
                .into(gif06);

        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide
                .with(context)
                .load(Gifs.trx_19)
                .into(gif07);

        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide
                .with(context)
                .load(Gifs.trx_10)
                .into(gif08);

        // From here on the gifs belong to rows 9–15, which sit inside the containers hidden below.
        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide
                .with(context)
                .load(Gifs.trx_07)
                .into(gif09);

        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide
                .with(context)
                .load(Gifs.trx_08)
                .into(gif10);

        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide
                .with(context)
                .load(Gifs.trx_09)
                .into(gif11);

        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide
                .with(context)
                .load(Gifs.trx_10)
                .into(gif12);

        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide
                .with(context)
                .load(Gifs.trx_12)
                .into(gif13);

        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide
                .with(context)
                .load(Gifs.trx_13)
                .into(gif14);

        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide
                .with(context)
                .load(Gifs.trx_14)
                .into(gif15);

        // The eight rows show the workout's fixed value of 20.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        // String.valueOf is required here. setText(int) would treat 20 as a string resource id and
        // fail at runtime instead of printing the number.
        secs01.setText(String.valueOf(20));
        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText(String.valueOf(20));
        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText(String.valueOf(20));
        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText(String.valueOf(20));
        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText(String.valueOf(20));
        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText(String.valueOf(20));
        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText(String.valueOf(20));
        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText(String.valueOf(20));
        // Rows 9–15 get 40, but these values never reach the screen because their rows are hidden.
        TextView secs09 = dialog.findViewById(R.id.secs09);
        secs09.setText(String.valueOf(40));
        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText(String.valueOf(40));
        TextView secs11 = dialog.findViewById(R.id.secs11);
        secs11.setText(String.valueOf(40));
        TextView secs12 = dialog.findViewById(R.id.secs12);
        secs12.setText(String.valueOf(40));
        TextView secs13 = dialog.findViewById(R.id.secs13);
        secs13.setText(String.valueOf(40));
        TextView secs14 = dialog.findViewById(R.id.secs14);
        secs14.setText(String.valueOf(40));
        TextView secs15 = dialog.findViewById(R.id.secs15);
        secs15.setText(String.valueOf(40));
        // GONE removes each container from layout, so the dialog shrinks to eight rows without
        // leaving blank space. To show more rows, drop their ids from this array and check that
        // their label, gif and seconds blocks agree.
        for (int row : new int[]{R.id.layoutEjer09, R.id.layoutEjer10, R.id.layoutEjer11, R.id.layoutEjer12,
                R.id.layoutEjer13, R.id.layoutEjer14, R.id.layoutEjer15}) {
            dialog.findViewById(row).setVisibility(View.GONE);
        }

        // Shown last, so every row is filled before the dialog becomes visible.
        dialog.show();
    }
}
