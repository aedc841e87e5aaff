/*
 * Builds and shows a modal dialog that lists the fifteen exercises of this workout. Each row pairs
 * a name from string resources with an animated GIF loaded through Glide and a fixed "40" seconds
 * label. All the work happens in the constructor, so a caller only has to create the object with a
 * context. No reference needs to be kept, because the close button dismisses the dialog itself.
 * Row N of the text views and row N of the GIF views use the same trx key, so both lists must
 * change together when the exercise order changes.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12;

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
 * Holds no fields; the Dialog exists only as a local that the close listener captures.
 */
public class DialogInfoClases6Nivel2Entreno12 {

    /**
     * The context must be able to host a window, such as an activity; Pause_10 passes itself.
     * Views are looked up only after setContentView, because findViewById on the dialog finds
     * nothing before the layout is inflated.
     */
    public DialogInfoClases6Nivel2Entreno12(Context context) {

        Dialog dialog = new Dialog(context);
        // Window features must be requested before setContentView; requesting one after the
        // content is added throws an AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must contain every id used below (buttonCerrar, text01 to text15, gif01 to
        // gif15, secs01 to secs15). A missing id returns null, and the matching setText or into
        // call then throws a NullPointerException.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);


        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        // The listener captures the effectively final local dialog, so it dismisses exactly this
        // instance.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The rows are not in numeric order: positions 1 and 2 show trx_11 and trx_15, then come
        // trx_02, trx_01, trx_03 to trx_10, and finally trx_12 to trx_14, matching the GIF rows
        // below.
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

        // Carga un archivo GIF en el {ImageView}
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        // Glide.with(context) ties each load to the context's lifecycle, so Glide drops pending
        // loads when the hosting activity is destroyed.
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

        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.trx_09).into(gif11);

        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.trx_10).into(gif12);

        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.trx_12).into(gif13);

        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.trx_13).into(gif14);

        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.trx_14).into(gif15);


        TextView secs01 = dialog.findViewById(R.id.secs01);
        // Every row gets the same literal duration text, set as a plain string rather than a
        // resource.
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


        // The dialog is shown only after every row is filled; the GIFs may still finish loading
        // asynchronously after it appears.
        dialog.show();

    }

}
