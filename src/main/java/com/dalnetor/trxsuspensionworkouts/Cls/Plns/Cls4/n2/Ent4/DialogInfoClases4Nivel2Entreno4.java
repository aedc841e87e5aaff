/*
 * Builds and immediately shows a cancellable, title-less dialog that lists the eight exercises of
 * one workout. Each row gets a name string, an animated GIF loaded with Glide and a fixed "20"
 * seconds label. The shared layout has fifteen rows, so rows nine to fifteen are hidden. The
 * object keeps no state after the constructor returns; the dialog lives on through the window
 * system until dismissed.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/**
 * Constructing an instance is the whole use: callers write `new
 * DialogInfoClases4Nivel2Entreno4(context)` and discard the result, because showing the dialog
 * happens inside the constructor.
 */
public class DialogInfoClases4Nivel2Entreno4 {

    public DialogInfoClases4Nivel2Entreno4(Context context) {
        // Declared final so the anonymous close listener below can capture it and call dismiss on
        // this exact dialog.
        final Dialog dialog = new Dialog(context);

        // Android requires requestWindowFeature to run before setContentView, so these calls must
        // stay in this order; the transparent window background lets the layout's own shape show
        // instead of the default dialog frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Row n pairs text0n with gif0n, and both are filled from entries with the same name (z63,
        // z33, z38, z39, z43, z49, z52, z55 in that order), so changing or reordering an exercise
        // means editing the matching text line and GIF line together.
        TextView ejercicios1 = (TextView) dialog.findViewById(R.id.text01);
        ejercicios1.setText(R.string.z63);

        TextView ejercicios2 = (TextView) dialog.findViewById(R.id.text02);
        ejercicios2.setText(R.string.z33);

        TextView ejercicios3 = (TextView) dialog.findViewById(R.id.text03);
        ejercicios3.setText(R.string.z38);

        TextView ejercicios4 = (TextView) dialog.findViewById(R.id.text04);
        ejercicios4.setText(R.string.z39);

        TextView ejercicios5 = (TextView) dialog.findViewById(R.id.text05);
        ejercicios5.setText(R.string.z43);

        TextView ejercicios6 = (TextView) dialog.findViewById(R.id.text06);
        ejercicios6.setText(R.string.z49);

        TextView ejercicios7 = (TextView) dialog.findViewById(R.id.text07);
        ejercicios7.setText(R.string.z52);

        TextView ejercicios8 = (TextView) dialog.findViewById(R.id.text08);
        ejercicios8.setText(R.string.z55);


        // Glide.with(context) ties each load to the given context's lifecycle, and the images load
        // asynchronously, so the dialog can appear before the GIFs finish arriving.
        GifImageView gifImageView1 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z63).into(gifImageView1);

        GifImageView gifImageView2 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z33).into(gifImageView2);

        GifImageView gifImageView3 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z38).into(gifImageView3);

        GifImageView gifImageView4 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z39).into(gifImageView4);

        GifImageView gifImageView5 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z43).into(gifImageView5);

        GifImageView gifImageView6 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z49).into(gifImageView6);

        GifImageView gifImageView7 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z52).into(gifImageView7);

        GifImageView gifImageView8 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z55).into(gifImageView8);


        // Every row gets the same literal "20" rather than a string resource, so the label is
        // neither translated nor taken from any per-exercise timing value.
        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        secs01.setText("20");

        TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText("20");

        TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("20");

        TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("20");

        TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("20");

        TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("20");

        TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText("20");

        TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("20");


        // The layout always provides fifteen row containers, but this workout fills only the first
        // eight. To add an exercise, fill its text and GIF views and remove that row's GONE line.
        LinearLayout layoutEjer1 = (LinearLayout) dialog.findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer2 = (LinearLayout) dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer3 = (LinearLayout) dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer4 = (LinearLayout) dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer5 = (LinearLayout) dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer6 = (LinearLayout) dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer7 = (LinearLayout) dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer8 = (LinearLayout) dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer9 = (LinearLayout) dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = (LinearLayout) dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = (LinearLayout) dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = (LinearLayout) dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = (LinearLayout) dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = (LinearLayout) dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = (LinearLayout) dialog.findViewById(R.id.layoutEjer15);

        // GONE rather than INVISIBLE, so the unused rows also take no space and the list ends
        // after the eighth exercise.
        layoutEjer9.setVisibility(View.GONE);

        layoutEjer10.setVisibility(View.GONE);

        layoutEjer11.setVisibility(View.GONE);

        layoutEjer12.setVisibility(View.GONE);

        layoutEjer13.setVisibility(View.GONE);

        layoutEjer14.setVisibility(View.GONE);

        layoutEjer15.setVisibility(View.GONE);
        // Called last, so every text and visibility change is already in place when the dialog
        // first draws.
        dialog.show();
    }
}
