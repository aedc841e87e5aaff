/*
 * Builds and shows, on construction, a title-less dialog that lists fifteen exercises. Each row
 * pairs a text label and an animated image loaded by Glide with a seconds label fixed at "35". Row
 * n reads the same key from R.string and from Gifs, so labels and images match only while both
 * blocks keep the same order. The close icon dismisses the dialog, and setCancelable(true) also
 * lets back or an outside touch close it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22;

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
 * Holds no fields: constructing an instance is the whole effect, and callers such as P10 discard
 * the object right after new.
 */
public class DialogInfoClases6Nivel2Entreno22 {

    public DialogInfoClases6Nivel2Entreno22(Context context) {

        final Dialog dialog = new Dialog(context);
        // Window features must be requested before setContentView, because the platform throws if
        // a feature is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background leaves the layout's own background as the only visible
        // frame, without the default dialog panel behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // These views are looked up on the dialog rather than an activity, and they only exist
        // once setContentView has inflated the layout. A missing id returns null, and the next
        // call on it then fails.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing is the only action here; nothing is passed back to the caller, so any
                // pause the caller set stays in force.
                dialog.dismiss();

            }
        });

        // Label keys run z63, z28, z37 and so on to z77, and the image block below repeats exactly
        // this order.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.z63);

        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z28);

        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z37);

        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z39);

        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z43);

        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z49);

        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z55);

        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z62);

        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.z70);

        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.z78);

        TextView text11 = dialog.findViewById(R.id.text11);
        text11.setText(R.string.z88);

        TextView text12 = dialog.findViewById(R.id.text12);
        text12.setText(R.string.z93);

        TextView text13 = dialog.findViewById(R.id.text13);
        text13.setText(R.string.z95);

        TextView text14 = dialog.findViewById(R.id.text14);
        text14.setText(R.string.z76);

        TextView text15 = dialog.findViewById(R.id.text15);
        text15.setText(R.string.z77);

        // Glide.with(context) ties each load to that context's lifecycle and fills the view
        // asynchronously, so the dialog can appear before its images arrive.
        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z63).into(gif01);

        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z28).into(gif02);

        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z37).into(gif03);

        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z39).into(gif04);

        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z43).into(gif05);

        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z49).into(gif06);

        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z55).into(gif07);

        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z62).into(gif08);

        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z70).into(gif09);

        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z78).into(gif10);

        GifImageView gif11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z88).into(gif11);

        GifImageView gif12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z93).into(gif12);

        GifImageView gif13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z95).into(gif13);

        GifImageView gif14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z76).into(gif14);

        GifImageView gif15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z77).into(gif15);

        // Every row gets the same literal "35", set as plain text instead of a string resource, so
        // it is not translated.
        TextView info1 = dialog.findViewById(R.id.secs01);
        info1.setText("35");

        TextView info2 = dialog.findViewById(R.id.secs02);
        info2.setText("35");

        TextView info3 = dialog.findViewById(R.id.secs03);
        info3.setText("35");

        TextView info4 = dialog.findViewById(R.id.secs04);
        info4.setText("35");

        TextView info5 = dialog.findViewById(R.id.secs05);
        info5.setText("35");

        TextView info6 = dialog.findViewById(R.id.secs06);
        info6.setText("35");

        TextView info7 = dialog.findViewById(R.id.secs07);
        info7.setText("35");

        TextView info8 = dialog.findViewById(R.id.secs08);
        info8.setText("35");

        TextView info9 = dialog.findViewById(R.id.secs09);
        info9.setText("35");

        TextView info10 = dialog.findViewById(R.id.secs10);
        info10.setText("35");

        TextView info11 = dialog.findViewById(R.id.secs11);
        info11.setText("35");

        TextView info12 = dialog.findViewById(R.id.secs12);
        info12.setText("35");

        TextView info13 = dialog.findViewById(R.id.secs13);
        info13.setText("35");

        TextView info14 = dialog.findViewById(R.id.secs14);
        info14.setText("35");

        TextView info15 = dialog.findViewById(R.id.secs15);
        info15.setText("35");

        // Showing comes last, so every label and image request is already in place when the dialog
        // becomes visible.
        dialog.show();
    }
}
