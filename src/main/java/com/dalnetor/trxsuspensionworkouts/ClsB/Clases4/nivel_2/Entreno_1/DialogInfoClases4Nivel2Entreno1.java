/*
 * Builds and immediately shows a dialog that lists the fifteen exercises of this workout. Each row
 * gets a text label, an animated image loaded through Glide, and a fixed "40" seconds value. The
 * text and image of a row use the same exercise key, in the order trx_11, trx_15, trx_02, trx_01
 * and then trx_03 to trx_14 without trx_11. All the work happens in the constructor, so creating
 * an instance is enough to display the dialog and the caller needs no reference to it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_1;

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

public class DialogInfoClases4Nivel2Entreno1 {

    /**
     * The activity context is used both to build the Dialog and as the Glide lifecycle owner for
     * every image load below.
     */
    public DialogInfoClases4Nivel2Entreno1(Context activity) {
        final Dialog dialog = new Dialog(activity);
        // The title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A cancelable dialog also closes on the back key or an outside tap, not only through
        // buttonCerrar.
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape and corners show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // Every findViewById here depends on setContentView having run first; otherwise these
        // lookups find no view.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // Row n's label, image and seconds all take their ids from the number n, and each label's
        // string key matches the Gifs key used for the same row's image below.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);
        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.trx_07);
        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.trx_08);
        TextView text11 = dialog.findViewById(R.id.text11);
        text11.setText(R.string.trx_09);
        TextView text12 = dialog.findViewById(R.id.text12);
        text12.setText(R.string.trx_10);
        TextView text13 = dialog.findViewById(R.id.text13);
        text13.setText(R.string.trx_12);
        TextView text14 = dialog.findViewById(R.id.text14);
        text14.setText(R.string.trx_13);
        TextView text15 = dialog.findViewById(R.id.text15);
        text15.setText(R.string.trx_14);

        // Each Glide request is tied to the context's lifecycle, so loads for rows that are still
        // pending stop with it.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(activity).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(activity).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(activity).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(activity).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(activity).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(activity).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(activity).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(activity).load(Gifs.trx_06).into(gif08);
        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(activity).load(Gifs.trx_07).into(gif09);
        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(activity).load(Gifs.trx_08).into(gif10);
        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(activity).load(Gifs.trx_09).into(gif11);
        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(activity).load(Gifs.trx_10).into(gif12);
        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(activity).load(Gifs.trx_12).into(gif13);
        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(activity).load(Gifs.trx_13).into(gif14);
        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(activity).load(Gifs.trx_14).into(gif15);

        // All fifteen rows show the same 40-second value that the pause screen also counts down
        // from.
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

        // show() is the last step so the dialog appears with every row already filled in.
        dialog.show();
    }
}
