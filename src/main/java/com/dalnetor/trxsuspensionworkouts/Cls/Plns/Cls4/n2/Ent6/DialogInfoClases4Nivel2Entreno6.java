/*
 * Builds and shows a cancelable, title-less dialog that lists the fifteen exercises of one
 * workout. All the work happens in the constructor. Each row n gets a name string, an animated GIF
 * loaded with Glide, and the same seconds label. The close icon dismisses the dialog. Creating the
 * object opens the dialog, and the object keeps no state afterwards.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent6;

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
 * Has no fields, so callers use it only for what its constructor does, as in new
 * DialogInfoClases4Nivel2Entreno6(activity).
 */
public class DialogInfoClases4Nivel2Entreno6 {

    /**
     * c must be able to host a dialog window, such as an Activity. Glide is bound to the same
     * context, so the image loads follow that context's lifecycle.
     */
    public DialogInfoClases4Nivel2Entreno6(Context c) {

        final Dialog dialog = new Dialog(c);
        // requestWindowFeature must run before setContentView, or Android throws when the feature
        // is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background replaces the default dialog frame, so only the layout's
        // own drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must define buttonCerrar, text01..text15, gif01..gif15 and secs01..secs15. If
        // an id is missing, findViewById returns null and the following call throws a
        // NullPointerException.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);


        // dialog is declared final so the anonymous listener below can capture it.
        final ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Row n pairs text n with a name resource, and gif n below must use the same key. For
        // example, row 3 uses z78 both here and for gif03; if one side changes alone, a row shows
        // one exercise's name with another's animation.
        TextView text01 = (TextView)dialog.findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 = (TextView)dialog.findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = (TextView)dialog.findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04 = (TextView)dialog.findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05 = (TextView)dialog.findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = (TextView)dialog.findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07 = (TextView)dialog.findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = (TextView)dialog.findViewById(R.id.text08);
        text08.setText(R.string.z37);
        TextView text09 = (TextView)dialog.findViewById(R.id.text09);
        text09.setText(R.string.z32);
        TextView text10 = (TextView)dialog.findViewById(R.id.text10);
        text10.setText(R.string.z64);
        TextView text11 = (TextView)dialog.findViewById(R.id.text11);
        text11.setText(R.string.z33);
        TextView text12 = (TextView)dialog.findViewById(R.id.text12);
        text12.setText(R.string.z55);
        TextView text13 = (TextView)dialog.findViewById(R.id.text13);
        text13.setText(R.string.z49);
        TextView text14 = (TextView)dialog.findViewById(R.id.text14);
        text14.setText(R.string.z43);
        TextView text15 = (TextView)dialog.findViewById(R.id.text15);
        text15.setText(R.string.z75);

        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        // Glide loads asynchronously, so the dialog can appear before the GIFs have arrived.
        Glide.with(c).load(Gifs.z11).into(gif01);
        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(c).load(Gifs.z15).into(gif02);
        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(c).load(Gifs.z78).into(gif03);
        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(c).load(Gifs.z01).into(gif04);
        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(c).load(Gifs.z38).into(gif05);
        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(c).load(Gifs.z73).into(gif06);
        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(c).load(Gifs.z102).into(gif07);
        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(c).load(Gifs.z37).into(gif08);
        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(c).load(Gifs.z32).into(gif09);
        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(c).load(Gifs.z64).into(gif10);
        GifImageView gif11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(c).load(Gifs.z33).into(gif11);
        GifImageView gif12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(c).load(Gifs.z55).into(gif12);
        GifImageView gif13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(c).load(Gifs.z49).into(gif13);
        GifImageView gif14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(c).load(Gifs.z43).into(gif14);
        GifImageView gif15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(c).load(Gifs.z75).into(gif15);


        // Kept as a String on purpose: passing the int 40 to setText would be read as a string
        // resource id and throw Resources.NotFoundException.
        String time = "40";

        TextView secs = (TextView)dialog.findViewById(R.id.secs01);
        secs.setText(time);
        TextView secs2 = (TextView)dialog.findViewById(R.id.secs02);
        secs2.setText(time);
        TextView secs3 = (TextView)dialog.findViewById(R.id.secs03);
        secs3.setText(time);
        TextView secs4 = (TextView)dialog.findViewById(R.id.secs04);
        secs4.setText(time);
        TextView secs5 = (TextView)dialog.findViewById(R.id.secs05);
        secs5.setText(time);
        TextView secs6 = (TextView)dialog.findViewById(R.id.secs06);
        secs6.setText(time);
        TextView secs7 = (TextView)dialog.findViewById(R.id.secs07);
        secs7.setText(time);
        TextView secs8 = (TextView)dialog.findViewById(R.id.secs08);
        secs8.setText(time);
        TextView secs9 = (TextView)dialog.findViewById(R.id.secs09);
        secs9.setText(time);
        TextView secs10 = (TextView)dialog.findViewById(R.id.secs10);
        secs10.setText(time);
        TextView secs11 = (TextView)dialog.findViewById(R.id.secs11);
        secs11.setText(time);
        TextView secs12 = (TextView)dialog.findViewById(R.id.secs12);
        secs12.setText(time);
        TextView secs13 = (TextView)dialog.findViewById(R.id.secs13);
        secs13.setText(time);
        TextView secs14 = (TextView)dialog.findViewById(R.id.secs14);
        secs14.setText(time);
        TextView secs15 = (TextView)dialog.findViewById(R.id.secs15);
        secs15.setText(time);



        // The dialog is shown last, so every view is filled in before the first draw.
        dialog.show();
    }
}
