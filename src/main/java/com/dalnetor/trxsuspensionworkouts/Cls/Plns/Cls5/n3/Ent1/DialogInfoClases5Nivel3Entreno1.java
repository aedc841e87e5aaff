/*
 * Builds and immediately shows a modal dialog listing fifteen exercises, each row being a name, an
 * animated GIF and a seconds label from the cuadro_dialogo_clases_no_equip layout. Creating the
 * object is the whole operation: the constructor inflates the layout, wires the close button, then
 * fills the rows in three passes (names, GIFs, seconds) and finally calls show. Row N uses the
 * same z key in every pass, so R.string.zXX and Gifs.zXX stay paired; reordering one pass without
 * the others would mismatch names and animations. Nothing outlives the dialog, which closes
 * through its close button or, being cancelable, the back key.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent1;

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

public class DialogInfoClases5Nivel3Entreno1 {

    /**
     * Callers only construct an instance: the dialog is built and shown inside the constructor, so
     * the returned object is never needed afterwards.
     */
    public DialogInfoClases5Nivel3Entreno1(final Context context) {//NOPMD//NOPMD
        final Dialog dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background removes the default dialog frame, so only the
        // backgrounds drawn by the layout itself are visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        final ImageView buttonCerrar;
        // Every id looked up in this constructor must exist in the inflated layout; a missing one
        // yields null and the call right after it throws.
        buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only dismisses the dialog and notifies nobody, so a caller that paused
                // its own work before opening it has to resume that work by other means.
                dialog.dismiss();
            }
        });

        TextView text01;
        // Row names in display order: row 1 gets z11, row 2 z15, and so on to row 15 with z75; the
        // GIF pass below follows exactly the same key order.
        text01 =(TextView)dialog.findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02;
        text02 =(TextView)dialog.findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03;
        text03 =(TextView)dialog.findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04;
        text04 =(TextView)dialog.findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05;
        text05 =(TextView)dialog.findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06;
        text06 =(TextView)dialog.findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07;
        text07 =(TextView)dialog.findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08;
        text08 =(TextView)dialog.findViewById(R.id.text08);
        text08.setText(R.string.z37);
        TextView text09;
        text09 =(TextView)dialog.findViewById(R.id.text09);
        text09.setText(R.string.z32);
        TextView text10;
        text10 =(TextView)dialog.findViewById(R.id.text10);
        text10.setText(R.string.z64);
        TextView text11;
        text11 =(TextView)dialog.findViewById(R.id.text11);
        text11.setText(R.string.z33);
        TextView text12;
        text12 =(TextView)dialog.findViewById(R.id.text12);
        text12.setText(R.string.z55);
        TextView text13;
        text13 =(TextView)dialog.findViewById(R.id.text13);
        text13.setText(R.string.z49);
        TextView text14;
        text14 =(TextView)dialog.findViewById(R.id.text14);
        text14.setText(R.string.z43);
        TextView text15;
        text15 =(TextView)dialog.findViewById(R.id.text15);
        text15.setText(R.string.z75);

        GifImageView gifView01;
        gifView01 = dialog.findViewById(R.id.gif01);
        // The generic findViewById needs no cast here; Glide loads each Gifs constant
        // asynchronously, so rows can appear before their animations arrive.
        Glide.with(context).load(Gifs.z11).into(gifView01);
        GifImageView gifView02;
        gifView02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gifView02);
        GifImageView gifView03;
        gifView03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(gifView03);
        GifImageView gifView04;
        gifView04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(gifView04);
        GifImageView gifView05;
        gifView05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(gifView05);
        GifImageView gifView06;
        gifView06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(gifView06);
        GifImageView gifView07;
        gifView07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(gifView07);
        GifImageView gifView08;
        gifView08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(gifView08);
        GifImageView gifView09;
        gifView09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z32).into(gifView09);
        GifImageView gifView10;
        gifView10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z64).into(gifView10);
        GifImageView gifView11;
        gifView11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z33).into(gifView11);
        GifImageView gifView12;
        gifView12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z55).into(gifView12);
        GifImageView gifView13;
        gifView13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z49).into(gifView13);
        GifImageView gifView14;
        gifView14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z43).into(gifView14);
        GifImageView gifView15;
        gifView15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z75).into(gifView15);

        TextView secs01;
        secs01 =(TextView)dialog.findViewById(R.id.secs01);
        // Every row shows the same literal seconds value; it is plain text, not a resource, and
        // nothing in this class ties it to a timer.
        secs01.setText("45");
        TextView secs02;
        secs02 =(TextView)dialog.findViewById(R.id.secs02);
        secs02.setText("45");
        TextView secs03;
        secs03 =(TextView)dialog.findViewById(R.id.secs03);
        secs03.setText("45");
        TextView secs04;
        secs04 =(TextView)dialog.findViewById(R.id.secs04);
        secs04.setText("45");
        TextView secs05;
        secs05 =(TextView)dialog.findViewById(R.id.secs05);
        secs05.setText("45");
        TextView secs06;
        secs06 =(TextView)dialog.findViewById(R.id.secs06);
        secs06.setText("45");
        TextView secs07;
        secs07 =(TextView)dialog.findViewById(R.id.secs07);
        secs07.setText("45");
        TextView secs08;
        secs08 =(TextView)dialog.findViewById(R.id.secs08);
        secs08.setText("45");
        TextView secs09;
        secs09 =(TextView)dialog.findViewById(R.id.secs09);
        secs09.setText("45");
        TextView secs10;
        secs10 =(TextView)dialog.findViewById(R.id.secs10);
        secs10.setText("45");
        TextView secs11;
        secs11 =(TextView)dialog.findViewById(R.id.secs11);
        secs11.setText("45");
        TextView secs12;
        secs12 =(TextView)dialog.findViewById(R.id.secs12);
        secs12.setText("45");
        TextView secs13;
        secs13 =(TextView)dialog.findViewById(R.id.secs13);
        secs13.setText("45");
        TextView secs14;
        secs14 =(TextView)dialog.findViewById(R.id.secs14);
        secs14.setText("45");
        TextView secs15;
        secs15 =(TextView)dialog.findViewById(R.id.secs15);
        secs15.setText("45");

        // show comes last so the dialog opens with all text already set; GIF loads may still
        // complete after it is visible.
        dialog.show();
    }

}
