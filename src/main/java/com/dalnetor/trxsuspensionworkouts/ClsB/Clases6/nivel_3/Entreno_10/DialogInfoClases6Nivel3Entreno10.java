/*
 * Builds and shows at once a dialog that lists the routine's exercises. There are eight rows, each
 * with a label, an animated GIF loaded through Glide and a fixed seconds value of 20. The
 * constructor does all the work, so callers only instantiate it and drop the reference; the
 * dialog's own close button dismisses it. The shared layout offers fifteen exercise rows, and the
 * unused ones are hidden. Labels and GIFs use matching keys in the same order, so each row shows
 * one exercise's name beside its own animation.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_10;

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

public class DialogInfoClases6Nivel3Entreno10 {
    /**
     * context has to be able to host a dialog window, such as the calling activity; Pause_15
     * passes itself.
     */
    public DialogInfoClases6Nivel3Entreno10(final Context context) {

        final Dialog dialog = new Dialog(context);
        // The title feature must be requested before setContentView, or Android throws at runtime.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable lets the back key dismiss the dialog as well as the close button.
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own background set the visible shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Content must be set before any findViewById on the dialog, otherwise the lookups below
        // return null.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



        // Rows 01 to 08 pair a label here with a GIF and a seconds value further down, so changing
        // one exercise means editing the matching text, gif and secs lines together.
        final TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        final TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        final TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        final TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        final TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        final TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        final TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        final TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);


        final GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_11).into(gif01);
        final GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gif02);
        final GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gif03);
        final GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gif04);
        final GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gif05);
        final GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gif06);
        final GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gif07);
        final GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gif08);


        // Durations are literal strings, not computed, and every row shows 20.
        final TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        secs01.setText("20");
        final TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText("20");
        final TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("20");
        final TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("20");
        final TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("20");
        final TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("20");
        final TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText("20");
        final TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("20");


        // All fifteen row containers are looked up but only the last seven are changed; rows 01 to
        // 08 keep whatever visibility the layout gives them.
        final LinearLayout layoutEjer01 = (LinearLayout) dialog.findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = (LinearLayout) dialog.findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = (LinearLayout) dialog.findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = (LinearLayout) dialog.findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = (LinearLayout) dialog.findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = (LinearLayout) dialog.findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = (LinearLayout) dialog.findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = (LinearLayout) dialog.findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09 = (LinearLayout) dialog.findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10 = (LinearLayout) dialog.findViewById(R.id.layoutEjer10);
        final LinearLayout layoutEjer11 = (LinearLayout) dialog.findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = (LinearLayout) dialog.findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = (LinearLayout) dialog.findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = (LinearLayout) dialog.findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = (LinearLayout) dialog.findViewById(R.id.layoutEjer15);

        // GONE rather than INVISIBLE, so rows 09 to 15 take no space and the list ends after the
        // eighth exercise.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Showing comes last so the rows are already filled and trimmed when the dialog appears;
        // the GIFs may still appear later, because Glide loads them asynchronously.
        dialog.show();
    }
}
