/*
 * Builds and shows a modal list of the fifteen exercises in one workout. Each row pairs a name
 * from string resources, an animated gif loaded with Glide from the matching Gifs constant, and a
 * fixed duration in seconds. All the work happens in the constructor, so creating an instance is
 * what displays the dialog; P10 does this from its info button and keeps no reference.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6;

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
 * Has no fields. The dialog exists only as a local variable captured by the close listener, so
 * nothing outside can update or dismiss it after construction.
 */
public class DialogInfoClases5Nivel2Entreno6 {

    // Shows the list of exercises of this workout with their gifs and durations
    public DialogInfoClases5Nivel2Entreno6( final Context cntxt) {

        // The context must be able to host a window, such as an activity; P10 passes itself.
        Dialog dialog = new Dialog(cntxt);
        // It must be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lets the back key dismiss the dialog as well as buttonCerrar.
        dialog.setCancelable(true);
        // Replaces the default window background with a transparent one, so only what the layout
        // draws is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        // The lookups below rely on cuadro_dialogo_clases_no_equip providing buttonCerrar,
        // text01..text15, gif01..gif15 and secs01..secs15. A missing id makes findViewById return
        // null, and the following cast or call then fails.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog. The caller's state is untouched, so P10 stays paused
                // after this closes.
                dialog.dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.text01)).setText(R.string.z01);
        ((TextView) dialog.findViewById(R.id.text02)).setText(R.string.z02);
        ((TextView) dialog.findViewById(R.id.text03)).setText(R.string.z63);
        ((TextView) dialog.findViewById(R.id.text04)).setText(R.string.z07);
        ((TextView) dialog.findViewById(R.id.text05)).setText(R.string.z28);
        ((TextView) dialog.findViewById(R.id.text06)).setText(R.string.z11);
        ((TextView) dialog.findViewById(R.id.text07)).setText(R.string.z15);
        ((TextView) dialog.findViewById(R.id.text08)).setText(R.string.z78);
        ((TextView) dialog.findViewById(R.id.text09)).setText(R.string.z01);
        ((TextView) dialog.findViewById(R.id.text10)).setText(R.string.z38);
        ((TextView) dialog.findViewById(R.id.text11)).setText(R.string.z22);
        ((TextView) dialog.findViewById(R.id.text12)).setText(R.string.z73);
        ((TextView) dialog.findViewById(R.id.text13)).setText(R.string.z28);
        ((TextView) dialog.findViewById(R.id.text14)).setText(R.string.z32);
        ((TextView) dialog.findViewById(R.id.text15)).setText(R.string.z102);

        // Nothing links a gif view to its text view except this numbering, so row N must load the
        // Gifs constant that matches the string set on textN. For example, row 10 pairs
        // R.string.z38 with Gifs.z38, the exercise P10 runs. Some exercises appear twice (z01 in
        // rows 1 and 9, z28 in rows 5 and 13), so each occurrence has its own view and load.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        // Glide.with(cntxt) ties the request to that context's lifecycle, and the load happens
        // asynchronously after this call returns.
        Glide.with(cntxt)
                .load(Gifs.z01)
                .into(gif01);

        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(cntxt)
                .load(Gifs.z02)
                .into(gif02);

        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(cntxt)
                .load(Gifs.z63)
                .into(gif03);

        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(cntxt)
                .load(Gifs.z07)
                .into(gif04);

        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(cntxt)
                .load(Gifs.z28)
                .into(gif05);

        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(cntxt)
                .load(Gifs.z11)
                .into(gif06);

        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(cntxt)
                .load(Gifs.z15)
                .into(gif07);

        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(cntxt)
                .load(Gifs.z78)
                .into(gif08);

        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(cntxt)
                .load(Gifs.z01)
                .into(gif09);

        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(cntxt)
                .load(Gifs.z38)
                .into(gif10);

        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(cntxt)
                .load(Gifs.z22)
                .into(gif11);

        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(cntxt)
                .load(Gifs.z73)
                .into(gif12);

        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(cntxt)
                .load(Gifs.z28)
                .into(gif13);

        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(cntxt)
                .load(Gifs.z32)
                .into(gif14);

        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(cntxt)
                .load(Gifs.z102)
                .into(gif15);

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

        // The text is in place before show(). The gifs may still be loading and appear once Glide
        // delivers them. Every row lists 40 seconds, the same figure P10 parses into its
        // countdown.
        dialog.show();

    }
}
