/*
 * Builds and at once shows a modal info dialog listing the fifteen exercises of this workout. Each
 * slot gets a name from a string resource, the animation with the same key from Gifs (loaded into
 * a GifImageView by Glide), and a fixed duration label. All the work happens in the constructor,
 * so callers such as P10 just create the object and do not keep it. Slots follow the workout
 * order, and each slot's text, gif and secs views must use the same key.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1;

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
 * Has no fields and no methods besides the constructor; creating an instance is the whole effect.
 */
public class DialogInfoClases4Nivel3Entreno1 {

    /**
     * context should be an Activity, as P10 passes, because showing a Dialog needs the window
     * token an Activity provides and an application context lacks.
     */
    public DialogInfoClases4Nivel3Entreno1(Context context){


        final Dialog dialog = new Dialog(context);
        // The title feature must be requested before setContentView, or the platform throws, so
        // these calls must stay in this order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back key and a tap outside also dismiss the dialog, not only the
        // close image.
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close image only dismisses the dialog; nothing else is held that would need
        // releasing.
        ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        // Slots 01 to 15 are the workout order; slot 09 (z32) and slot 10 (z64) are the same keys
        // P10 uses as its previous and current exercise, so reordering here must match the
        // exercise screens.
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.z37);
        TextView text09 = (TextView) dialog.findViewById(R.id.text09);
        text09.setText(R.string.z32);
        TextView text10 = (TextView) dialog.findViewById(R.id.text10);
        text10.setText(R.string.z64);
        TextView text11 = (TextView) dialog.findViewById(R.id.text11);
        text11.setText(R.string.z33);
        TextView text12 = (TextView) dialog.findViewById(R.id.text12);
        text12.setText(R.string.z55);
        TextView text13 = (TextView) dialog.findViewById(R.id.text13);
        text13.setText(R.string.z49);
        TextView text14 = (TextView) dialog.findViewById(R.id.text14);
        text14.setText(R.string.z43);
        TextView text15 = (TextView) dialog.findViewById(R.id.text15);
        text15.setText(R.string.z75);



        // Each gif slot uses the Gifs constant with the same key as its text slot, e.g. gif10 and
        // text10 both use z64; Glide loads asynchronously, so the dialog can appear before its
        // animations do.
        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context)
                .load(Gifs.z11)
                .into(gif01);

        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z15)
                .into(gif02);

        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z78)
                .into(gif03);

        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z01)
                .into(gif04);

        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z38)
                .into(gif05);

        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z73)
                .into(gif06);

        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z102)
                .into(gif07);

        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z37)
                .into(gif08);

        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.z32)
                .into(gif09);

        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.z64)
                .into(gif10);

        GifImageView gif11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context)
                .load(Gifs.z33)
                .into(gif11);

        GifImageView gif12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context)
                .load(Gifs.z55)
                .into(gif12);

        GifImageView gif13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context)
                .load(Gifs.z49)
                .into(gif13);

        GifImageView gif14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context)
                .load(Gifs.z43)
                .into(gif14);

        GifImageView gif15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context)
                .load(Gifs.z75)
                .into(gif15);



        // Every duration label gets the same literal text "45", set directly rather than from a
        // resource or from any timer value.
        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        secs01.setText("45");
        TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText("45");
        TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("45");
        TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("45");
        TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("45");
        TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("45");
        TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText("45");
        TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("45");
        TextView secs09 = (TextView) dialog.findViewById(R.id.secs09);
        secs09.setText("45");
        TextView secs10 = (TextView) dialog.findViewById(R.id.secs10);
        secs10.setText("45");
        TextView secs11 = (TextView) dialog.findViewById(R.id.secs11);
        secs11.setText("45");
        TextView secs12 = (TextView) dialog.findViewById(R.id.secs12);
        secs12.setText("45");
        TextView secs13 = (TextView) dialog.findViewById(R.id.secs13);
        secs13.setText("45");
        TextView secs14 = (TextView) dialog.findViewById(R.id.secs14);
        secs14.setText("45");
        TextView secs15 = (TextView) dialog.findViewById(R.id.secs15);
        secs15.setText("45");
        // show comes last, after every view is filled, so the dialog opens complete except for
        // gifs still loading.
        dialog.show();

    }
}
