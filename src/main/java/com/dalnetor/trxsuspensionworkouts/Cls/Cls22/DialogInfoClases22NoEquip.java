/*
 * Builds and shows, in one constructor call, a floating dialog that lists fifteen exercises, each
 * row made of a name from string resources, an animated gif fetched through Glide and a fixed
 * seconds label. The instance keeps no state once built; the Dialog lives on through its own
 * window and the close icon's listener. P10 creates it when its info button is tapped, after
 * pausing its own countdown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22;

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
 * Holds no fields; constructing it is the whole action, so callers can discard the reference, as
 * P10 does.
 */
public class DialogInfoClases22NoEquip {

    /**
     * The context must be able to host a window, such as an Activity, because the dialog is shown
     * before the constructor returns; it is also the owner of every Glide request below.
     */
    public DialogInfoClases22NoEquip(Context context) {

        final Dialog dialog = new Dialog(context);
        // Removing the title has to come before setContentView, since the platform rejects window
        // feature requests once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and taps outside the dialog dismiss it too, not only the close icon.
        dialog.setCancelable(true);

        // A transparent window background lets only the layout's own drawn shape show, with no
        // default dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // Every findViewById here assumes the id exists in cuadro_dialogo_clases_no_equip; a
        // missing id yields null and the call after it throws.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing only closes the dialog; nothing tells the caller, so a countdown that
                // P10 paused before opening it stays paused.
                dialog.dismiss();
            }
        });

        // Slot n gets the string with the same z-number as the gif loaded into gif n below, e.g.
        // text04 and gif04 both use z62, so reordering a row means changing both lists together.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.z50);
        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z51);
        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z53);
        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z62);
        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z65);
        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z66);
        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z67);
        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z68);
        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.z69);
        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.z71);
        TextView text11 = dialog.findViewById(R.id.text11);
        text11.setText(R.string.z72);
        TextView text12 = dialog.findViewById(R.id.text12);
        text12.setText(R.string.z74);
        TextView text13 = dialog.findViewById(R.id.text13);
        text13.setText(R.string.z76);
        TextView text14 = dialog.findViewById(R.id.text14);
        text14.setText(R.string.z77);
        TextView text15 = dialog.findViewById(R.id.text15);
        text15.setText(R.string.z78);

        // Each load is asynchronous: the dialog can appear before a gif arrives, and each slot
        // fills in as Glide delivers it.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context)
                .load(Gifs.z50)
                .into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z51)
                .into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z53)
                .into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z62)
                .into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z65)
                .into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z66)
                .into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z67)
                .into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z68)
                .into(gif08);
        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.z69)
                .into(gif09);
        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.z71)
                .into(gif10);
        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context)
                .load(Gifs.z72)
                .into(gif11);
        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context)
                .load(Gifs.z74)
                .into(gif12);
        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context)
                .load(Gifs.z76)
                .into(gif13);
        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context)
                .load(Gifs.z77)
                .into(gif14);
        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context)
                .load(Gifs.z78)
                .into(gif15);

        // All fifteen durations are the literal "40"; they are not read from any timer, so a
        // changed exercise length has to be edited here by hand.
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

        // Shown only after every text and gif request is set up, so the user never sees the rows
        // before their texts are assigned.
        dialog.show();

    }
}
