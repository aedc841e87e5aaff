/*
 * Builds and shows a cancellable, untitled dialog that lists fifteen exercises, each row getting a
 * title string, an animated GIF loaded with Glide and a fixed "40" seconds label. All the work
 * happens in the constructor, so creating the object is what shows the dialog, and the close icon
 * dismisses it. Rows are filled in the same trx order for titles and GIFs, so row N always shows
 * the name and the animation for the same key.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1;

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
 * Keeps no fields: the dialog lives only in the constructor's local variable and the close
 * listener, so callers create it with new and drop the reference, as Pause_10 does.
 */
public class DialogInfoClases6Nivel3Entreno1 {

    /**
     * The context must be able to host a window, such as the Activity that Pause_10 passes,
     * because the Dialog is built from it and shown before this constructor returns.
     */
    public DialogInfoClases6Nivel3Entreno1(Context context){

        final Dialog dialog = new Dialog(context);
        // Android requires window features to be requested before setContentView, and it throws if
        // this call comes later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every lookup below expects this layout to hold buttonCerrar plus text01 to text15, gif01
        // to gif15 and secs01 to secs15; an id that is not there returns null, and the following
        // call then throws a NullPointerException.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The icon only dismisses the dialog; setCancelable(true) also lets the back key or a
        // touch outside the dialog close it.
        ImageView close = dialog.findViewById(R.id.buttonCerrar);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.text01)).setText(R.string.trx_11);
        ((TextView) dialog.findViewById(R.id.text02)).setText(R.string.trx_15);
        ((TextView) dialog.findViewById(R.id.text03)).setText(R.string.trx_02);
        ((TextView) dialog.findViewById(R.id.text04)).setText(R.string.trx_01);
        ((TextView) dialog.findViewById(R.id.text05)).setText(R.string.trx_03);
        ((TextView) dialog.findViewById(R.id.text06)).setText(R.string.trx_04);
        ((TextView) dialog.findViewById(R.id.text07)).setText(R.string.trx_05);
        ((TextView) dialog.findViewById(R.id.text08)).setText(R.string.trx_06);
        ((TextView) dialog.findViewById(R.id.text09)).setText(R.string.trx_07);
        ((TextView) dialog.findViewById(R.id.text10)).setText(R.string.trx_08);
        ((TextView) dialog.findViewById(R.id.text11)).setText(R.string.trx_09);
        ((TextView) dialog.findViewById(R.id.text12)).setText(R.string.trx_10);
        ((TextView) dialog.findViewById(R.id.text13)).setText(R.string.trx_12);
        ((TextView) dialog.findViewById(R.id.text14)).setText(R.string.trx_13);
        ((TextView) dialog.findViewById(R.id.text15)).setText(R.string.trx_14);
        // Each gifNN gets the same trx key as textNN above; for example, row 2 pairs the trx_15
        // title with Gifs.trx_15. Reordering one list without the other would mismatch names and
        // animations. Glide.with(context) ties each load to that context's lifecycle.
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

        // Called last so the dialog appears already filled. Every secsNN label gets "40", the same
        // value Pause_10 parses as its countdown length in seconds.
        dialog.show();

    }
}
