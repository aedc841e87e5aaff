/*
 * Shows a dialog that lists fifteen exercise rows, each filled with a text string, an animated
 * image loaded through Glide and the fixed value "35". The constructor does everything: it
 * configures the dialog, inflates cuadro_dialogo_clases_no_equip, fills rows 01 to 15 and then
 * shows it, keeping no reference. The rows follow the key order 11, 15, 02, 01, then 03 to 10,
 * then 12, 13, 14, rather than numeric order. For any row number, the text and the image use the
 * same key.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1;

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

public class DialogInfoClases1Nivel1 {

    public DialogInfoClases1Nivel1 (final Context context) {

        final Dialog dialog = new Dialog(context);
        // As in the level dialog, the no-title feature must be requested before setContentView or
        // Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent background drops the default dialog frame, so only the layout's own drawn
        // area shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);


        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        // This button is the only explicit dismissal in the code. setCancelable(true) above also
        // lets the back key close the dialog.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // Row 01 is bound to key trx_11 and row 02 to trx_15. When reordering rows, change the
        // string here and the matching Gifs field in the image block together, so that each row's
        // caption and animation stay paired.
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        text01.setText(R.string.trx_11);

        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);

        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);

        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);

        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_03);

        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);

        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);

        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);

        TextView text09 = (TextView) dialog.findViewById(R.id.text09);
        text09.setText(R.string.trx_07);

        TextView text10 = (TextView) dialog.findViewById(R.id.text10);
        text10.setText(R.string.trx_08);

        TextView text11 = (TextView) dialog.findViewById(R.id.text11);
        text11.setText(R.string.trx_09);

        TextView text12 = (TextView) dialog.findViewById(R.id.text12);
        text12.setText(R.string.trx_10);

        TextView text13 = (TextView) dialog.findViewById(R.id.text13);
        // After trx_10 the sequence resumes at trx_12, because trx_11 was already used for row 01.
        text13.setText(R.string.trx_12);

        TextView text14 = (TextView) dialog.findViewById(R.id.text14);
        text14.setText(R.string.trx_13);

        TextView text15 = (TextView) dialog.findViewById(R.id.text15);
        text15.setText(R.string.trx_14);

        //----------CARGAR LOS GIFS---------------//

        GifImageView GIFView01 = (GifImageView) dialog.findViewById(R.id.gif01);
        // Glide.with(context) ties the request to the context's lifecycle, so loads are cleared
        // when that activity is destroyed. Loading is asynchronous, so a row can appear before its
        // animation arrives.
        Glide.with(context).load(Gifs.trx_11).into(GIFView01);

        GifImageView GIFView02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(GIFView02);

        GifImageView GIFView03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(GIFView03);

        GifImageView GIFView04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(GIFView04);

        GifImageView GIFView05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(GIFView05);

        GifImageView GIFView06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(GIFView06);

        GifImageView GIFView07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(GIFView07);

        GifImageView GIFView08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(GIFView08);

        GifImageView GIFView09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_07).into(GIFView09);

        GifImageView GIFView10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_08).into(GIFView10);

        GifImageView GIFView11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.trx_09).into(GIFView11);

        GifImageView GIFView12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.trx_10).into(GIFView12);

        GifImageView GIFView13 = (GifImageView) dialog.findViewById(R.id.gif13);
        // Rows 13 to 15 take trx_12, trx_13 and trx_14, which mirrors the text block so each row
        // keeps its caption paired with its image.
        Glide.with(context).load(Gifs.trx_12).into(GIFView13);

        GifImageView GIFView14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.trx_13).into(GIFView14);

        GifImageView GIFView15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.trx_14).into(GIFView15);



        // Every row gets the same literal "35" as a String. setText with a String displays it as
        // written, whereas passing the int 35 would be looked up as a string resource id and fail.
        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        secs01.setText("35");

        TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText("35");

        TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("35");

        TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("35");

        TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("35");

        TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("35");

        TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText("35");

        TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("35");

        TextView secs09 = (TextView) dialog.findViewById(R.id.secs09);
        secs09.setText("35");

        TextView secs10 = (TextView) dialog.findViewById(R.id.secs10);
        secs10.setText("35");

        TextView secs11 = (TextView) dialog.findViewById(R.id.secs11);
        secs11.setText("35");

        TextView secs12 = (TextView) dialog.findViewById(R.id.secs12);
        secs12.setText("35");

        TextView secs13 = (TextView) dialog.findViewById(R.id.secs13);
        secs13.setText("35");

        TextView secs14 = (TextView) dialog.findViewById(R.id.secs14);
        secs14.setText("35");

        TextView secs15 = (TextView) dialog.findViewById(R.id.secs15);
        secs15.setText("35");



        // show() is called last so the dialog opens with all fifteen rows of text already set. The
        // Glide images may still finish loading after it is visible.
        dialog.show();

    }
}
