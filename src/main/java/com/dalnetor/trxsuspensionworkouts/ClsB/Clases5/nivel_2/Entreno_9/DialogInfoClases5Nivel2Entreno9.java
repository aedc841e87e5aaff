/*
 * Shows a pop-up listing this routine's ten exercises: each row gets a name from a string
 * resource, an animated GIF loaded by Glide, and a fixed duration of 40 seconds. Everything
 * happens in the constructor, which builds, fills and shows the dialog, so callers only write `new
 * DialogInfoClases5Nivel2Entreno9(context)` and keep no reference. The shared layout has fifteen
 * exercise rows, so rows eleven to fifteen are hidden. Rows are filled in the same order as the
 * `R.string` and `Gifs` keys they use, so row n's text and GIF always name the same exercise.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9;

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

public class DialogInfoClases5Nivel2Entreno9 {

    public DialogInfoClases5Nivel2Entreno9(Context context){

        final Dialog dialog = new Dialog(context);
        // The title bar is removed and the window background made transparent, so only the
        // layout's own drawing shows around its content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        // The close icon is the only built-in way out besides back or an outside tap, since the
        // dialog is cancelable.
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Rows are ordered trx_11, trx_15, then trx_02, trx_01 and trx_03 to trx_08; row 10
        // (trx_08) is the exercise that Pause_15 leads into.
        TextView text_01 = dialog.findViewById(R.id.text01);
        text_01.setText(R.string.trx_11);

        TextView text_02 = dialog.findViewById(R.id.text02);
        text_02.setText(R.string.trx_15);

        TextView text_03 = dialog.findViewById(R.id.text03);
        text_03.setText(R.string.trx_02);

        TextView text_04 = dialog.findViewById(R.id.text04);
        text_04.setText(R.string.trx_01);

        TextView text_05 = dialog.findViewById(R.id.text05);
        text_05.setText(R.string.trx_03);

        TextView text_06 = dialog.findViewById(R.id.text06);
        text_06.setText(R.string.trx_04);

        TextView text_07 = dialog.findViewById(R.id.text07);
        text_07.setText(R.string.trx_05);

        TextView text_08 = dialog.findViewById(R.id.text08);
        text_08.setText(R.string.trx_06);

        TextView text_09 = dialog.findViewById(R.id.text09);
        text_09.setText(R.string.trx_07);

        TextView text_10 = dialog.findViewById(R.id.text10);
        text_10.setText(R.string.trx_08);

        // Each GIF uses the same `Gifs` key as its row's string, so reordering rows means changing
        // both lists together.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_11).into(gif01);

        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gif02);

        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gif03);

        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gif04);

        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gif05);

        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gif06);

        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gif07);

        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gif08);

        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_07).into(gif09);

        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_08).into(gif10);

        // Each exercise shows the same 40 seconds; the value is plain display text and is not tied
        // to any timer.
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

        LinearLayout layoutEjer01 = dialog.findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = dialog.findViewById(R.id.layoutEjer15);

        // Only ten exercises are used, so the five extra slots of the shared layout are hidden.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // The dialog is shown only after every view is filled, so it never appears half built.
        dialog.show();

    }
}
