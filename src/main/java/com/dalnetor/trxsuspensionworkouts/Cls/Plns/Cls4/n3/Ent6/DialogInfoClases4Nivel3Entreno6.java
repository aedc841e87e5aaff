/*
 * Builds and shows a pop-up listing the fifteen exercises of one workout, each row with a name, an
 * animated GIF and a fixed "40" seconds label. Each call to the constructor makes a new Dialog,
 * fills every row from matching pairs of string resources and Gifs constants, and shows it at
 * once. The tenth row carries the z64 name and GIF that P10 plays, and the ninth the z32 name that
 * P10 speaks when going back. No reference to the dialog is kept, so the dialog alone decides when
 * it goes away.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent6;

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

public class DialogInfoClases4Nivel3Entreno6 {
    /**
     * Callers write `new DialogInfoClases4Nivel3Entreno6(ctx)` only for this side effect. The
     * dialog closes through the close icon or, since it is cancelable, the back key; nothing here
     * resumes the caller's paused state.
     */
    public DialogInfoClases4Nivel3Entreno6(Context ctx){
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout draw its own shape instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must define buttonCerrar and the ids text01–text15, gif01–gif15 and
        // secs01–secs15. A missing id makes findViewById return null and the chained call throws.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView closeButton = (ImageView)dialog.findViewById(R.id.buttonCerrar);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.text01)).setText(R.string.z11);
        ((TextView) dialog.findViewById(R.id.text02)).setText(R.string.z15);
        ((TextView) dialog.findViewById(R.id.text03)).setText(R.string.z78);
        ((TextView) dialog.findViewById(R.id.text04)).setText(R.string.z01);
        ((TextView) dialog.findViewById(R.id.text05)).setText(R.string.z38);
        ((TextView) dialog.findViewById(R.id.text06)).setText(R.string.z73);
        ((TextView) dialog.findViewById(R.id.text07)).setText(R.string.z102);
        ((TextView) dialog.findViewById(R.id.text08)).setText(R.string.z37);
        ((TextView) dialog.findViewById(R.id.text09)).setText(R.string.z32);
        ((TextView) dialog.findViewById(R.id.text10)).setText(R.string.z64);
        ((TextView) dialog.findViewById(R.id.text11)).setText(R.string.z33);
        ((TextView) dialog.findViewById(R.id.text12)).setText(R.string.z55);
        ((TextView) dialog.findViewById(R.id.text13)).setText(R.string.z49);
        ((TextView) dialog.findViewById(R.id.text14)).setText(R.string.z43);
        ((TextView) dialog.findViewById(R.id.text15)).setText(R.string.z75);

        // Glide loads each GIF asynchronously into its view, bound to ctx's lifecycle, so the
        // dialog can appear before the animations arrive.
        GifImageView gif01 = (GifImageView)dialog.findViewById(R.id.gif01);
        Glide.with(ctx).load(Gifs.z11).into(gif01);
        GifImageView gif02 = (GifImageView)dialog.findViewById(R.id.gif02);
        Glide.with(ctx).load(Gifs.z15).into(gif02);
        GifImageView gif03 = (GifImageView)dialog.findViewById(R.id.gif03);
        Glide.with(ctx).load(Gifs.z78).into(gif03);
        GifImageView gif04 = (GifImageView)dialog.findViewById(R.id.gif04);
        Glide.with(ctx).load(Gifs.z01).into(gif04);
        GifImageView gif05 = (GifImageView)dialog.findViewById(R.id.gif05);
        Glide.with(ctx).load(Gifs.z38).into(gif05);
        GifImageView gif06 = (GifImageView)dialog.findViewById(R.id.gif06);
        Glide.with(ctx).load(Gifs.z73).into(gif06);
        GifImageView gif07 = (GifImageView)dialog.findViewById(R.id.gif07);
        Glide.with(ctx).load(Gifs.z102).into(gif07);
        GifImageView gif08 = (GifImageView)dialog.findViewById(R.id.gif08);
        Glide.with(ctx).load(Gifs.z37).into(gif08);
        GifImageView gif09 = (GifImageView)dialog.findViewById(R.id.gif09);
        Glide.with(ctx).load(Gifs.z32).into(gif09);
        GifImageView gif10 = (GifImageView)dialog.findViewById(R.id.gif10);
        Glide.with(ctx).load(Gifs.z64).into(gif10);
        GifImageView gif11 = (GifImageView)dialog.findViewById(R.id.gif11);
        Glide.with(ctx).load(Gifs.z33).into(gif11);
        GifImageView gif12 = (GifImageView)dialog.findViewById(R.id.gif12);
        Glide.with(ctx).load(Gifs.z55).into(gif12);
        GifImageView gif13 = (GifImageView)dialog.findViewById(R.id.gif13);
        Glide.with(ctx).load(Gifs.z49).into(gif13);
        GifImageView gif14 = (GifImageView)dialog.findViewById(R.id.gif14);
        Glide.with(ctx).load(Gifs.z43).into(gif14);
        GifImageView gif15 = (GifImageView)dialog.findViewById(R.id.gif15);
        Glide.with(ctx).load(Gifs.z75).into(gif15);

        ((TextView) dialog.findViewById(R.id.secs01)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs02)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs03)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs04)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs05)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs06)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs07)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs08)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs09)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs10)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs11)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs12)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs13)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs14)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs15)).setText("40");

        // show() comes last so the dialog first appears with every row already filled.
        dialog.show();
    }
}
