/*
 * Builds and shows a dialog that lists the exercises of this workout class, one row per exercise
 * with its name, an animated preview and a fixed "40" seconds label. All the work happens in the
 * constructor: creating an instance shows the dialog at once, and no reference is kept afterwards.
 * Row n uses a string resource and a Gifs constant with the same z-suffix, so a row's text and
 * animation must be changed together.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11;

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
 * Has no fields or methods besides the constructor, so callers use it only as `new
 * DialogInfoClases11NoEquip(context)`; P10 does this from its class-info button.
 */
public class DialogInfoClases11NoEquip {
    /**
     * The context is used both to create the Dialog and as the Glide request scope, so it should
     * be an Activity that stays alive while the dialog is shown.
     */
    public DialogInfoClases11NoEquip(Context context) {

        final Dialog dialog = new Dialog(context);
        // The title bar is dropped before setContentView, because Android rejects window feature
        // requests after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the rounded or custom shape of the layout show
        // instead of the default dialog frame; setCancelable(true) also lets back or an outside
        // tap dismiss it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView closeButton = (ImageView) dialog.findViewById(R.id.buttonCerrar);


        // The close icon only dismisses the dialog; nothing in the calling screen is resumed here,
        // so callers that paused their timer must resume it themselves.
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The suffixes skip numbers (z01, z02, z03, z07, z08, …, z34): these are the 15 exercises
        // picked for this class, and text01..text15 must exist in the layout or the setText calls
        // fail on a null view.
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        text01.setText(R.string.z01);
        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.z02);
        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.z03);
        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.z07);
        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.z08);
        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.z11);
        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.z15);
        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.z17);
        TextView text09 = (TextView) dialog.findViewById(R.id.text09);
        text09.setText(R.string.z18);
        TextView text10 = (TextView) dialog.findViewById(R.id.text10);
        text10.setText(R.string.z21);
        TextView text11 = (TextView) dialog.findViewById(R.id.text11);
        text11.setText(R.string.z22);
        TextView text12 = (TextView) dialog.findViewById(R.id.text12);
        text12.setText(R.string.z23);
        TextView text13 = (TextView) dialog.findViewById(R.id.text13);
        text13.setText(R.string.z28);
        TextView text14 = (TextView) dialog.findViewById(R.id.text14);
        text14.setText(R.string.z32);
        TextView text15 = (TextView) dialog.findViewById(R.id.text15);
        text15.setText(R.string.z34);


        // Each GIF is loaded asynchronously by Glide into its slot, in the same order as the names
        // above, so gifN shows the exercise named in textN.
        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z01).into(gif01);
        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z02).into(gif02);
        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z03).into(gif03);
        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z07).into(gif04);
        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z08).into(gif05);
        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z11).into(gif06);
        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z15).into(gif07);
        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z17).into(gif08);
        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z18).into(gif09);
        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z21).into(gif10);
        GifImageView gif11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z22).into(gif11);
        GifImageView gif12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z23).into(gif12);
        GifImageView gif13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z28).into(gif13);
        GifImageView gif14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z32).into(gif14);
        GifImageView gif15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z34).into(gif15);


        // Every exercise of this class lasts 40 seconds, the same value P10 uses for its
        // countdown; the labels are plain literals and do not read that timer.
        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = (TextView) dialog.findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = (TextView) dialog.findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 = (TextView) dialog.findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 = (TextView) dialog.findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 = (TextView) dialog.findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 = (TextView) dialog.findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15 = (TextView) dialog.findViewById(R.id.secs15);
        secs15.setText("40");


        // show() comes last so that the dialog appears only after all rows have been filled.
        dialog.show();
    }
}
