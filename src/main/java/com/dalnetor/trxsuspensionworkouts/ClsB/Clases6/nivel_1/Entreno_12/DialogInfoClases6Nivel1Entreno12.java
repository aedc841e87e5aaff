/*
 * Builds and immediately shows a modal list of fifteen exercise rows, each pairing a text label,
 * an animated image loaded from the Gifs constants and a seconds label. The constructor does all
 * the work, so a caller only instantiates the class and need not keep the reference. The dialog
 * stays up until the close icon, a back press or an outside tap dismisses it. Row order is set by
 * the code, not by the numeric suffix of the resources, and the same suffix feeds a row's text and
 * its image so both halves match.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12;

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

public class DialogInfoClases6Nivel1Entreno12 {
    /**
     * The context must be able to host a window, such as an activity, because the dialog is
     * created from it and Glide ties each image load to its lifecycle.
     */
    public DialogInfoClases6Nivel1Entreno12(final Context context) {
        final Dialog dialog = new Dialog(context);
        // The title feature must be removed before setContentView, since Android rejects window
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background hides the default dialog frame so only the layout's own
        // drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must contain every id looked up below (buttonCerrar, text01 to text15, gif01
        // to gif15, secs01 to secs15); a missing one makes findViewById return null and the next
        // call throw.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView btnCerrar = dialog.findViewById(R.id.buttonCerrar);
        // Dismissing is the only action, and the dialog hands no result back to the caller.
        btnCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Rows are filled in display order: the first row shows trx_11 and the fourth shows
        // trx_01, so a reorder must move each text line together with its gif line below.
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

        // Each gif slot loads the Gifs entry matching the text row of the same number, e.g. text02
        // and gif02 both use trx_15.
        GifImageView gifImageView01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_11).into(gifImageView01);

        GifImageView gifImageView02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gifImageView02);

        GifImageView gifImageView03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gifImageView03);

        GifImageView gifImageView04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gifImageView04);

        GifImageView gifImageView05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gifImageView05);

        GifImageView gifImageView06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gifImageView06);

        GifImageView gifImageView07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gifImageView07);

        GifImageView gifImageView08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gifImageView08);

        GifImageView gifImageView09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_07).into(gifImageView09);

        GifImageView gifImageView10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_08).into(gifImageView10);

        GifImageView gifImageView11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.trx_09).into(gifImageView11);

        GifImageView gifImageView12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.trx_10).into(gifImageView12);

        GifImageView gifImageView13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.trx_12).into(gifImageView13);

        GifImageView gifImageView14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.trx_13).into(gifImageView14);

        GifImageView gifImageView15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.trx_14).into(gifImageView15);

        // Every row gets the literal "35" as its seconds value; it is display text only and drives
        // no timer here.
        TextView uno = dialog.findViewById(R.id.secs01);
        uno.setText("35");
        TextView dos = dialog.findViewById(R.id.secs02);
        dos.setText("35");
        TextView tres = dialog.findViewById(R.id.secs03);
        tres.setText("35");
        TextView cuatro = dialog.findViewById(R.id.secs04);
        cuatro.setText("35");
        TextView cinco = dialog.findViewById(R.id.secs05);
        cinco.setText("35");
        TextView seis = dialog.findViewById(R.id.secs06);
        seis.setText("35");
        TextView siete = dialog.findViewById(R.id.secs07);
        siete.setText("35");
        TextView ocho = dialog.findViewById(R.id.secs08);
        ocho.setText("35");
        TextView nueve = dialog.findViewById(R.id.secs09);
        nueve.setText("35");
        TextView diez = dialog.findViewById(R.id.secs10);
        diez.setText("35");
        TextView once = dialog.findViewById(R.id.secs11);
        once.setText("35");
        TextView doce = dialog.findViewById(R.id.secs12);
        doce.setText("35");
        TextView trece = dialog.findViewById(R.id.secs13);
        trece.setText("35");
        TextView catorce = dialog.findViewById(R.id.secs14);
        catorce.setText("35");
        TextView quince = dialog.findViewById(R.id.secs15);
        quince.setText("35");

        // Showing comes last so the dialog appears already filled; Glide may still be finishing
        // the image loads after this.
        dialog.show();
    }
}
