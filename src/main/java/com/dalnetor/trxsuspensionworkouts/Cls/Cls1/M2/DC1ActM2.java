/*
 * Builds and shows a popup listing the fifteen exercises of this routine, all inside the
 * constructor, so `new DC1ActM2(context)` is the whole usage and no reference to the dialog is
 * kept. Each numbered row n is filled three ways: textNN gets the exercise name string, gifNN gets
 * the matching animation from `Gifs` loaded by Glide, and secsNN gets a fixed seconds label. Some
 * exercises appear twice: z18 and z34 fill rows 1–2 and again 14–15, and z56 fills rows 3 and 9.
 * The dialog is shown only after every row is filled.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2;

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
 * Has no fields or methods; after the constructor returns, the dialog stays reachable only through
 * the window system and its own close listener.
 */
public class DC1ActM2 {

    public DC1ActM2(Context context) {

        final Dialog dialog = new Dialog(context);
        // The no-title feature must be requested before `setContentView`, because Android rejects
        // window feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background replaces the default dialog frame, so only what the
        // layout itself draws is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // `dialog` is final so this anonymous listener can capture it. Tapping the close icon or,
        // because the dialog is cancelable, tapping outside or pressing back dismisses it.
        ImageView bt_close = dialog.findViewById(R.id.buttonCerrar);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Row numbers must stay aligned across text, gif and secs ids, or a name would sit beside
        // another exercise's animation. `findViewById` returns null when the layout lacks an id,
        // and the next `setText` would then throw.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.z18);

        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z34);

        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z56);

        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z59);

        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z86);

        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z100);

        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z101);

        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z08);

        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.z56);

        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.z52);

        TextView text11 = dialog.findViewById(R.id.text11);
        text11.setText(R.string.z93);

        TextView text12 = dialog.findViewById(R.id.text12);
        text12.setText(R.string.z44);

        TextView text13 = dialog.findViewById(R.id.text13);
        text13.setText(R.string.z48);

        TextView text14 = dialog.findViewById(R.id.text14);
        text14.setText(R.string.z18);

        TextView text15 = dialog.findViewById(R.id.text15);
        text15.setText(R.string.z34);

        // Glide loads each animation asynchronously, so the dialog can appear before the images
        // arrive. `Glide.with(context)` ties each request to that context's lifecycle.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context)
                .load(Gifs.z18)
                .into(gif01);

        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z34)
                .into(gif02);

        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z56)
                .into(gif03);

        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z59)
                .into(gif04);

        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z86)
                .into(gif05);

        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z100)
                .into(gif06);

        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z101)
                .into(gif07);

        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z08)
                .into(gif08);

        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.z56)
                .into(gif09);

        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.z52)
                .into(gif10);

        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context)
                .load(Gifs.z93)
                .into(gif11);

        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context)
                .load(Gifs.z44)
                .into(gif12);

        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context)
                .load(Gifs.z48)
                .into(gif13);

        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context)
                .load(Gifs.z18)
                .into(gif14);

        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context)
                .load(Gifs.z34)
                .into(gif15);

        // Every row shows the literal "40", the same number P10 parses as its duration in seconds.
        // The two are not linked, so changing a timing in one place leaves the other unchanged.
        TextView secs01 = dialog.findViewById(R.id.secs01);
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

        // Showing comes last so the dialog never appears with half-filled rows.
        dialog.show();
    }
}
