/*
 * Builds and immediately shows a cancelable, titleless dialog that lists fifteen exercises. Each
 * row gets a name, an animated image and a seconds label. Row n's text and image both use the same
 * key, so text01 and gif01 share z76, and so on. All the work happens in the constructor and no
 * fields are kept. The only later interaction is the close icon, which dismisses the dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18;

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
 * Construct with an Activity context, as P10 does with P10.this. A Dialog needs a window to attach
 * to, and Glide.with(context) ties the image loads to that context.
 */
public class DialogInfoClases18NoEquip {

    public DialogInfoClases18NoEquip(Context context) {

        // Declared final so the anonymous close listener below can capture it and call dismiss().
        final Dialog dialog = new Dialog(context);
        // Android requires requestWindowFeature to run before setContentView. Moving it after the
        // layout is set throws at runtime.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // Besides this icon, setCancelable(true) lets back or an outside touch close the dialog
        // too.
        ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Each findViewById must match an id in cuadro_dialogo_clases_no_equip. A missing id
        // returns null, and the next setText then throws. Keep the keys here paired with the gif
        // keys below, or a row's name and animation will disagree.
        TextView text01= dialog.findViewById(R.id.text01);
        text01.setText(R.string.z76);
        TextView text02= dialog.findViewById(R.id.text02);
        text02.setText(R.string.z77);
        TextView text03= dialog.findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04= dialog.findViewById(R.id.text04);
        text04.setText(R.string.z79);
        TextView text05= dialog.findViewById(R.id.text05);
        text05.setText(R.string.z81);
        TextView text06= dialog.findViewById(R.id.text06);
        text06.setText(R.string.z82);
        TextView text07= dialog.findViewById(R.id.text07);
        text07.setText(R.string.z84);
        TextView text08= dialog.findViewById(R.id.text08);
        text08.setText(R.string.z85);
        TextView text09= dialog.findViewById(R.id.text09);
        text09.setText(R.string.z87);
        TextView text10= dialog.findViewById(R.id.text10);
        text10.setText(R.string.z90);
        TextView text11= dialog.findViewById(R.id.text11);
        text11.setText(R.string.z02);
        TextView text12= dialog.findViewById(R.id.text12);
        text12.setText(R.string.z03);
        TextView text13= dialog.findViewById(R.id.text13);
        text13.setText(R.string.z08);
        TextView text14= dialog.findViewById(R.id.text14);
        text14.setText(R.string.z15);
        TextView text15= dialog.findViewById(R.id.text15);
        text15.setText(R.string.z22);

        // Each Gifs field is loaded by Glide into the matching GifImageView asynchronously. The
        // dialog can therefore appear before every animation has arrived.
        GifImageView gifImageView01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z76).into(gifImageView01);
        GifImageView gifImageView02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z77).into(gifImageView02);
        GifImageView gifImageView03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(gifImageView03);
        GifImageView gifImageView04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z79).into(gifImageView04);
        GifImageView gifImageView05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z81).into(gifImageView05);
        GifImageView gifImageView06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z82).into(gifImageView06);
        GifImageView gifImageView07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z84).into(gifImageView07);
        GifImageView gifImageView08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z85).into(gifImageView08);
        GifImageView gifImageView09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z87).into(gifImageView09);
        GifImageView gifImageView10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z90).into(gifImageView10);
        GifImageView gifImageView11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z02).into(gifImageView11);
        GifImageView gifImageView12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z03).into(gifImageView12);
        GifImageView gifImageView13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z08).into(gifImageView13);
        GifImageView gifImageView14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z15).into(gifImageView14);
        GifImageView gifImageView15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z22).into(gifImageView15);

        // These labels are literal text, the same "50" on every row. Nothing here reads a timer,
        // so changing any duration elsewhere leaves them unchanged.
        TextView secs01= dialog.findViewById(R.id.secs01);
        secs01.setText("50");
        TextView secs02= dialog.findViewById(R.id.secs02);
        secs02.setText("50");
        TextView secs03= dialog.findViewById(R.id.secs03);
        secs03.setText("50");
        TextView secs04= dialog.findViewById(R.id.secs04);
        secs04.setText("50");
        TextView secs05= dialog.findViewById(R.id.secs05);
        secs05.setText("50");
        TextView secs06= dialog.findViewById(R.id.secs06);
        secs06.setText("50");
        TextView secs07= dialog.findViewById(R.id.secs07);
        secs07.setText("50");
        TextView secs08= dialog.findViewById(R.id.secs08);
        secs08.setText("50");
        TextView secs09= dialog.findViewById(R.id.secs09);
        secs09.setText("50");
        TextView secs10= dialog.findViewById(R.id.secs10);
        secs10.setText("50");
        TextView secs11= dialog.findViewById(R.id.secs11);
        secs11.setText("50");
        TextView secs12= dialog.findViewById(R.id.secs12);
        secs12.setText("50");
        TextView secs13= dialog.findViewById(R.id.secs13);
        secs13.setText("50");
        TextView secs14= dialog.findViewById(R.id.secs14);
        secs14.setText("50");
        TextView secs15= dialog.findViewById(R.id.secs15);
        secs15.setText("50");


        // Shown only after every row is filled, so the dialog never appears half-populated; only
        // the image loads may still be pending.
        dialog.show();
    }
}
