/*
 * Shows a one-off dialog that lists the fifteen exercises of this workout, each row pairing a name
 * string, an animated GIF and a fixed "40" seconds label. Everything is built and shown inside the
 * constructor, and no reference to the dialog escapes. The caller can therefore discard the
 * instance, as P10 does, and the dialog lives until the user closes it. Text and GIF for each row
 * come from the same key, R.string.zNN and Gifs.zNN, so the two lists must stay in step when the
 * routine changes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11;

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

public class DialogInfoClases6Nivel2Entreno11 {
    /**
     * Context must be able to host a window, such as an Activity; P10 passes itself.
     */
    public DialogInfoClases6Nivel2Entreno11(Context context) {
        // Final so the anonymous close listener below can capture it and dismiss it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the system back key or a tap outside also dismisses it, besides the close
        // icon.
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape and corners show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Rows run in workout order. Row 9 (z64) is the exercise P10's back button announces, and
        // row 10 (z65) is the one P10 itself shows, so a reorder here should match the chain of
        // screens. Keys may repeat, as z38 does at rows 3 and 15.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.z63);
        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z33);
        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z38);
        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z39);
        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z43);
        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z49);
        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z52);
        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z55);
        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.z64);
        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.z65);
        TextView text11 = dialog.findViewById(R.id.text11);
        text11.setText(R.string.z74);
        TextView text12 = dialog.findViewById(R.id.text12);
        text12.setText(R.string.z78);
        TextView text13 = dialog.findViewById(R.id.text13);
        text13.setText(R.string.z83);
        TextView text14 = dialog.findViewById(R.id.text14);
        text14.setText(R.string.z32);
        TextView text15 = dialog.findViewById(R.id.text15);
        text15.setText(R.string.z38);
        // Each GIF is loaded by Glide into its row's view, using the same key as the text above so
        // row N's animation matches row N's name.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z63).into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z33).into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z38).into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z39).into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z43).into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z49).into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z52).into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z55).into(gif08);
        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z64).into(gif09);
        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z65).into(gif10);
        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z74).into(gif11);
        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z78).into(gif12);
        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z83).into(gif13);
        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z32).into(gif14);
        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z38).into(gif15);
        // Every row shows the same 40 seconds, the value P10 also parses into its countdown
        // duration.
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
        // Shown only after all views are filled, so the user never sees empty rows.
        dialog.show();
    }
}
