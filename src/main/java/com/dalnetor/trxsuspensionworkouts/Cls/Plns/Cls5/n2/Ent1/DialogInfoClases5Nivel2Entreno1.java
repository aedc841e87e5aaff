/*
 * Builds and immediately shows a modal list of the fifteen exercises in this workout, each row
 * pairing a name string, an animated preview and a fixed duration. The constructor is the whole
 * API: it inflates the layout, fills rows 1 to 15 in the same order for names, GIFs and seconds,
 * and then calls show() itself, keeping no reference afterwards. P10 opens it from its info button
 * after pausing its own timer, and rows nine and ten (z32, z64) are the exercises P10 names as
 * previous and current.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1;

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

public class DialogInfoClases5Nivel2Entreno1 {
    public DialogInfoClases5Nivel2Entreno1(Context context){
        // The dialog is final so the close button's anonymous listener can capture it;
        // setCancelable(true) also lets the back key dismiss it.
        final Dialog dialog = new Dialog(context);
        // requestWindowFeature has to run before setContentView, so the untitled window is
        // requested first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // Each lookup assumes the layout defines the id; a missing one returns null, and the next
        // call throws before show() is reached, so the dialog would never appear.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Exercise names
        TextView t1 = dialog.findViewById(R.id.text01);
        // Rows are filled in workout order, and the six TextView variables are reused in turns, so
        // only the R.id tells which row is being set; each string id here must stay paired with
        // the Gifs constant of the same name in the GIF block.
        t1.setText(R.string.z11);
        TextView t2 = dialog.findViewById(R.id.text02);
        t2.setText(R.string.z15);
        TextView t3 = dialog.findViewById(R.id.text03);
        t3.setText(R.string.z78);
        TextView t4 = dialog.findViewById(R.id.text04);
        t4.setText(R.string.z01);
        TextView t5 = dialog.findViewById(R.id.text05);
        t5.setText(R.string.z38);
        TextView t6 = dialog.findViewById(R.id.text06);
        t6.setText(R.string.z73);
        t1 = dialog.findViewById(R.id.text07);
        t1.setText(R.string.z102);
        t2 = dialog.findViewById(R.id.text08);
        t2.setText(R.string.z37);
        t3 = dialog.findViewById(R.id.text09);
        t3.setText(R.string.z32);
        t4 = dialog.findViewById(R.id.text10);
        t4.setText(R.string.z64);
        t5 = dialog.findViewById(R.id.text11);
        t5.setText(R.string.z33);
        t6 = dialog.findViewById(R.id.text12);
        t6.setText(R.string.z55);
        t1 = dialog.findViewById(R.id.text13);
        t1.setText(R.string.z49);
        t2 = dialog.findViewById(R.id.text14);
        t2.setText(R.string.z43);
        t3 = dialog.findViewById(R.id.text15);
        t3.setText(R.string.z75);

        // GIFs
        GifImageView gifImageView = dialog.findViewById(R.id.gif01);
        // Glide loads each preview asynchronously and ties the request to the passed context's
        // lifecycle, so a row can appear before its animation arrives.
        Glide.with(context)
                .load(Gifs.z11)
                .into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z15)
                .into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z78)
                .into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z01)
                .into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z38)
                .into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z73)
                .into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z102)
                .into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z37)
                .into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.z32)
                .into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.z64)
                .into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif11);
        Glide.with(context)
                .load(Gifs.z33)
                .into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif12);
        Glide.with(context)
                .load(Gifs.z55)
                .into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif13);
        Glide.with(context)
                .load(Gifs.z49)
                .into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif14);
        Glide.with(context)
                .load(Gifs.z43)
                .into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif15);
        Glide.with(context)
                .load(Gifs.z75)
                .into(gifImageView);

        // Every row shows the same literal 40, which matches the 40-second duration P10 parses for
        // its timer; here it is display text only and drives no countdown.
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

        // show() comes last so the dialog appears only after all rows are populated.
        dialog.show();
    }
}
