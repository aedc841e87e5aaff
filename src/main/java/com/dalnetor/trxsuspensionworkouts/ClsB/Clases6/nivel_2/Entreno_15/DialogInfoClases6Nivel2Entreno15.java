/*
 * Builds and shows a title-less dialog that lists the fifteen exercises of this workout, all from
 * the constructor. For each numbered row it puts an exercise name string into textNN, loads the
 * matching animated GIF from Gifs into gifNN with Glide, and writes a fixed duration into secsNN.
 * The caller only passes a Context and uses `new`. No reference to the dialog is kept outside the
 * close listener, which dismisses it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15;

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
 * Holds no state. Each instance exists only to build one dialog, so callers such as the pause
 * screen discard the object right after construction.
 */
public class DialogInfoClases6Nivel2Entreno15 {

    public DialogInfoClases6Nivel2Entreno15(final Context c) {

        // The dialog is a local captured by the close listener. Apart from the cancelable back
        // gesture, that listener is the only way it is dismissed.
        final Dialog dialog = new Dialog(c);
        // The title feature must be requested before setContentView below, because window features
        // cannot be changed once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background removes the default dialog frame, so only the drawn
        // shape of the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView boton_cerrar = dialog.findViewById(R.id.buttonCerrar);
        boton_cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Row N uses textNN, gifNN and secsNN with the same N, and the string key in row N must
        // match the Gifs key in row N. Exercises repeat across rows: trx_01 appears in rows 1 and
        // 9, trx_02 in rows 2 and 8, and trx_20 and trx_07 twice each.
        TextView eT01 = dialog.findViewById(R.id.text01);
        eT01.setText(R.string.trx_01);
        TextView eT02 = dialog.findViewById(R.id.text02);
        eT02.setText(R.string.trx_02);
        TextView eT03 = dialog.findViewById(R.id.text03);
        eT03.setText(R.string.trx_17);
        TextView eT04 = dialog.findViewById(R.id.text04);
        eT04.setText(R.string.trx_07);
        TextView eT05 = dialog.findViewById(R.id.text05);
        eT05.setText(R.string.trx_20);
        TextView eT06 = dialog.findViewById(R.id.text06);
        eT06.setText(R.string.trx_11);
        TextView eT07 = dialog.findViewById(R.id.text07);
        eT07.setText(R.string.trx_15);
        TextView eT08 = dialog.findViewById(R.id.text08);
        eT08.setText(R.string.trx_02);
        TextView eT09 = dialog.findViewById(R.id.text09);
        eT09.setText(R.string.trx_01);
        // Row 10, trx_03, is the exercise that the tenth pause screen shows and announces as the
        // next one.
        TextView eT10 = dialog.findViewById(R.id.text10);
        eT10.setText(R.string.trx_03);
        TextView eT11 = dialog.findViewById(R.id.text11);
        eT11.setText(R.string.trx_22);
        TextView eT12 = dialog.findViewById(R.id.text12);
        eT12.setText(R.string.trx_04);
        TextView eT13 = dialog.findViewById(R.id.text13);
        eT13.setText(R.string.trx_20);
        TextView eT14 = dialog.findViewById(R.id.text14);
        eT14.setText(R.string.trx_07);
        TextView eT15 = dialog.findViewById(R.id.text15);
        eT15.setText(R.string.trx_05);

        // Each Glide request is tied to Context c, so the loads follow that context's lifecycle.
        // gif01 to gif15 mirror the text rows above one for one.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(c).load(Gifs.trx_01).into(gif01);

        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(c).load(Gifs.trx_02).into(gif02);

        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(c).load(Gifs.trx_17).into(gif03);

        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(c).load(Gifs.trx_07).into(gif04);

        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(c).load(Gifs.trx_20).into(gif05);

        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(c).load(Gifs.trx_11).into(gif06);

        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(c).load(Gifs.trx_15).into(gif07);

        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(c).load(Gifs.trx_02).into(gif08);

        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(c).load(Gifs.trx_01).into(gif09);

        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(c).load(Gifs.trx_03).into(gif10);

        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(c).load(Gifs.trx_22).into(gif11);

        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(c).load(Gifs.trx_04).into(gif12);

        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(c).load(Gifs.trx_20).into(gif13);

        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(c).load(Gifs.trx_07).into(gif14);

        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(c).load(Gifs.trx_05).into(gif15);

        // Durations are literal strings rather than formatted numbers. Every row shows 40,
        // matching the 40 seconds the pause screen counts down.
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


        // show() comes last so the dialog appears with every row already filled.
        dialog.show();

    }
}
