/*
 * Builds and shows a dismissible dialog that lists fifteen exercises, each as a row with a name
 * text, an animated GIF and a duration label. The constructor does all of the work and shows the
 * dialog. The created object keeps no state, so callers only need to construct it. Row n is filled
 * from the same key (z20, z24 … z70) in both R.string and Gifs, so each row's name and animation
 * match. Every row shows 40 seconds, the same length that P10 counts down.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

public class DC1ActM4 {

    /**
     * Needs a Context that can host a Dialog, such as the calling Activity, because the dialog
     * window is attached to it and Glide loads are tied to it.
     */
    public  DC1ActM4(final Context context) {
        final Dialog dialog = new Dialog(context);
        // The title bar has to be removed before setContentView. The transparent window background
        // then lets only the layout's own drawn shape show around the content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The layout must contain buttonCerrar, text01–text15, gif01–gif15 and secs01–secs15.
        // Otherwise findViewById returns null and the next call on that view throws.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

        // The close icon only dismisses the dialog. Because setCancelable(true) is also set,
        // tapping outside the dialog or pressing back closes it too.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The keys listed here are not consecutive: z20, z24–z27, z29–z31, z35, z36, z39, z45–z47,
        // z70. To add or reorder a row, change the text, gif and secs lines for that index
        // together.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.z20);
        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z24);
        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z25);
        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z26);
        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z27);
        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z29);
        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z30);
        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z31);
        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.z35);
        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.z36);
        TextView text11 = dialog.findViewById(R.id.text11);
        text11.setText(R.string.z39);
        TextView text12 = dialog.findViewById(R.id.text12);
        text12.setText(R.string.z45);
        TextView text13 = dialog.findViewById(R.id.text13);
        text13.setText(R.string.z46);
        TextView text14 = dialog.findViewById(R.id.text14);
        text14.setText(R.string.z47);
        TextView text15 = dialog.findViewById(R.id.text15);
        text15.setText(R.string.z70);

        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        // Glide loads each GIF asynchronously into its view, so rows can appear before their
        // animations.
        Glide.with(context).load(Gifs.z20).into(gif01);

        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z24).into(gif02);

        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z25).into(gif03);

        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z26).into(gif04);

        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z27).into(gif05);

        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z29).into(gif06);

        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z30).into(gif07);

        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z31).into(gif08);

        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z35).into(gif09);

        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z36).into(gif10);

        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z39).into(gif11);

        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z45).into(gif12);

        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z46).into(gif13);

        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z47).into(gif14);

        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z70).into(gif15);

        // The seconds are fixed string literals rather than computed values. Changing an exercise
        // length means editing each label here as well as the timer in that exercise's screen.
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

        // The dialog is shown only after every view is filled, so it never appears half-populated.
        dialog.show();
    }
}
