/*
 * Builds and shows an information dialog that lists fifteen exercise rows. Each row gets a name
 * from a string resource, an animated GIF loaded with Glide and a seconds label. The constructor
 * does all of the work: it configures the window, inflates the layout, fills every row and then
 * shows the dialog. Callers only create the object, as in new
 * DialogInfoClases5Nivel1Entreno6(activity), and don't keep it, because the dialog stays reachable
 * through the window system and through the close listener.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6;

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

public class DialogInfoClases5Nivel1Entreno6 {

    public DialogInfoClases5Nivel1Entreno6(Context context) {

        // The title feature is requested before setContentView because Android requires window
        // features to be set before content is added, and it throws otherwise.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background removes the default dialog frame, so only the background
        // drawn by the inflated layout shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close image is the explicit way out; setCancelable(true) also lets back or an
        // outside touch dismiss the dialog.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Rows run from 01 to 15 in workout order, and some exercises repeat: trx_01 at 1 and 9,
        // trx_02 at 2 and 8, trx_07 at 4 and 14, trx_20 at 5 and 13. Each lookup depends on
        // setContentView above; without it the views would be null.
        TextView textView01 = dialog.findViewById(R.id.text01);
        textView01.setText(R.string.trx_01);
        TextView textView02 = dialog.findViewById(R.id.text02);
        textView02.setText(R.string.trx_02);
        TextView textView03 = dialog.findViewById(R.id.text03);
        textView03.setText(R.string.trx_17);
        TextView textView04 = dialog.findViewById(R.id.text04);
        textView04.setText(R.string.trx_07);
        TextView textView05 = dialog.findViewById(R.id.text05);
        textView05.setText(R.string.trx_20);
        TextView textView06 = dialog.findViewById(R.id.text06);
        textView06.setText(R.string.trx_11);
        TextView textView07 = dialog.findViewById(R.id.text07);
        textView07.setText(R.string.trx_15);
        TextView textView08 = dialog.findViewById(R.id.text08);
        textView08.setText(R.string.trx_02);
        TextView textView09 = dialog.findViewById(R.id.text09);
        textView09.setText(R.string.trx_01);
        TextView textView10 = dialog.findViewById(R.id.text10);
        textView10.setText(R.string.trx_03);
        TextView textView11 = dialog.findViewById(R.id.text11);
        textView11.setText(R.string.trx_22);
        TextView textView12 = dialog.findViewById(R.id.text12);
        textView12.setText(R.string.trx_04);
        TextView textView13 = dialog.findViewById(R.id.text13);
        textView13.setText(R.string.trx_20);
        TextView textView14 = dialog.findViewById(R.id.text14);
        textView14.setText(R.string.trx_07);
        TextView textView15 = dialog.findViewById(R.id.text15);
        textView15.setText(R.string.trx_05);

        // Each gifNN loads the Gifs constant with the same key as textNN, so when a row changes,
        // both its name and its GIF must be edited together.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_01).into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_02).into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_17).into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_07).into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_20).into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_11).into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_15).into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_02).into(gif08);
        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_01).into(gif09);
        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_03).into(gif10);
        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.trx_22).into(gif11);
        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.trx_04).into(gif12);
        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.trx_20).into(gif13);
        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.trx_07).into(gif14);
        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.trx_05).into(gif15);

        // Every row shows the literal text "35" rather than a resource value, so these labels are
        // not localized and are not linked to any timer.
        TextView textViewSecs01 = dialog.findViewById(R.id.secs01);
        textViewSecs01.setText("35");
        TextView textViewSecs02 = dialog.findViewById(R.id.secs02);
        textViewSecs02.setText("35");
        TextView textViewSecs03 = dialog.findViewById(R.id.secs03);
        textViewSecs03.setText("35");
        TextView textViewSecs04 = dialog.findViewById(R.id.secs04);
        textViewSecs04.setText("35");
        TextView textViewSecs05 = dialog.findViewById(R.id.secs05);
        textViewSecs05.setText("35");
        TextView textViewSecs06 = dialog.findViewById(R.id.secs06);
        textViewSecs06.setText("35");
        TextView textViewSecs07 = dialog.findViewById(R.id.secs07);
        textViewSecs07.setText("35");
        TextView textViewSecs08 = dialog.findViewById(R.id.secs08);
        textViewSecs08.setText("35");
        TextView textViewSecs09 = dialog.findViewById(R.id.secs09);
        textViewSecs09.setText("35");
        TextView textViewSecs10 = dialog.findViewById(R.id.secs10);
        textViewSecs10.setText("35");
        TextView textViewSecs11 = dialog.findViewById(R.id.secs11);
        textViewSecs11.setText("35");
        TextView textViewSecs12 = dialog.findViewById(R.id.secs12);
        textViewSecs12.setText("35");
        TextView textViewSecs13 = dialog.findViewById(R.id.secs13);
        textViewSecs13.setText("35");
        TextView textViewSecs14 = dialog.findViewById(R.id.secs14);
        textViewSecs14.setText("35");
        TextView textViewSecs15 = dialog.findViewById(R.id.secs15);
        textViewSecs15.setText("35");

        // The dialog is shown only after every view has been filled, so it never appears partly
        // populated.
        dialog.show();
    }
}
