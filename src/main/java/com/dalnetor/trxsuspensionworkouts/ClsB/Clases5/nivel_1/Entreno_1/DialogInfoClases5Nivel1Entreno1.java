/*
 * Builds and shows an information dialog for one workout, listing 15 exercises, each as a row with
 * a text label, an animated image and a time label. The constructor does everything: it inflates
 * the layout, wires the close icon, then fills the rows in three passes (labels, images, times)
 * before showing the dialog. Row n in each pass must use the same trx_ key, both for the string
 * resource and for the Gifs field, or a row's label and animation will disagree. The order is not
 * the natural key order: rows 1 and 2 use trx_11 and trx_15, rows 3 and 4 use trx_02 and trx_01,
 * and rows 5 to 15 use the remaining keys in order.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_1;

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

public class DialogInfoClases5Nivel1Entreno1 {


    public DialogInfoClases5Nivel1Entreno1(Context context)
    {

        // No reference to the dialog is kept outside this constructor; the close listener captures
        // it to dismiss it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must define buttonCerrar plus text01 to text15, gif01 to gif15 and secs01 to
        // secs15; any missing id gives null and a crash on the first call made on it.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView button_cerrar_pp = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        button_cerrar_pp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        // Labels are bound in row order; the text set on each is fixed below and never changes
        // while the dialog is open.
        TextView text_01 = dialog.findViewById(R.id.text01);
        TextView text_02 = dialog.findViewById(R.id.text02);
        TextView text_03 = dialog.findViewById(R.id.text03);
        TextView text_04 = dialog.findViewById(R.id.text04);
        TextView text_05 = dialog.findViewById(R.id.text05);
        TextView text_06 = dialog.findViewById(R.id.text06);
        TextView text_07 = dialog.findViewById(R.id.text07);
        TextView text_08 = dialog.findViewById(R.id.text08);
        TextView text_09 = dialog.findViewById(R.id.text09);
        TextView text_10 = dialog.findViewById(R.id.text10);
        TextView text_11 = dialog.findViewById(R.id.text11);
        TextView text_12 = dialog.findViewById(R.id.text12);
        TextView text_13 = dialog.findViewById(R.id.text13);
        TextView text_14 = dialog.findViewById(R.id.text14);
        TextView text_15 = dialog.findViewById(R.id.text15);



            // EJ 1
            text_01.setText(R.string.trx_11);
            // EJ 2
            text_02.setText(R.string.trx_15);

            // EJ 3
            text_03.setText(R.string.trx_02);

            // EJ 4
            text_04.setText(R.string.trx_01);

            // EJ 5
            text_05.setText(R.string.trx_03);

            // EJ 6
            text_06.setText(R.string.trx_04);

            // EJ 7
            text_07.setText(R.string.trx_05);

            // EJ 8
            text_08.setText(R.string.trx_06);

            // EJ 9
            text_09.setText(R.string.trx_07);

            // EJ 10
            text_10.setText(R.string.trx_08);

            // EJ 11
            text_11.setText(R.string.trx_09);

            // EJ 12
            text_12.setText(R.string.trx_10);

            // EJ 13
            text_13.setText(R.string.trx_12);

            // EJ 14
            text_14.setText(R.string.trx_13);

            // EJ 15
            text_15.setText(R.string.trx_14);





        // The image views are declared together, then each one is looked up and loaded in the same
        // step.
        GifImageView gif_01,gif_02,gif_03,gif_04,gif_05,gif_06,gif_07,gif_08
                ,gif_09,gif_10,gif_11,gif_12,gif_13,gif_14,gif_15;

        gif_01 = dialog.findViewById(R.id.gif01);
        // Glide.with(context) ties each image load to that context's lifecycle, so loads stop if
        // the owning screen is destroyed. Each Gifs field must match the string key used for the
        // same row above.
        Glide.with(context).load(Gifs.trx_11).into(gif_01);

        gif_02 = dialog.findViewById(R.id.gif02);
        // Row 2 uses trx_15, the same as its label, and not trx_02.
        Glide.with(context).load(Gifs.trx_15).into(gif_02);

        gif_03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gif_03);

        gif_04 = dialog.findViewById(R.id.gif04);
        // Rows 3 and 4 are loaded in swapped key order (trx_02, then trx_01), matching their
        // labels.
        Glide.with(context).load(Gifs.trx_01).into(gif_04);

        gif_05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gif_05);

        gif_06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gif_06);

        gif_07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gif_07);

        gif_08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gif_08);

        gif_09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_07).into(gif_09);

        gif_10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_08).into(gif_10);

        gif_11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.trx_09).into(gif_11);

        gif_12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.trx_10).into(gif_12);

        gif_13 = dialog.findViewById(R.id.gif13);
        // Row 13 continues with trx_12 because trx_11 was already used in row 1.
        Glide.with(context).load(Gifs.trx_12).into(gif_13);

        gif_14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.trx_13).into(gif_14);

        gif_15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.trx_14).into(gif_15);



        // A third set of labels, one per row, with ids secs01 to secs15.
        TextView time_01 = dialog.findViewById(R.id.secs01);
        TextView time_02 = dialog.findViewById(R.id.secs02);
        TextView time_03 = dialog.findViewById(R.id.secs03);
        TextView time_04 = dialog.findViewById(R.id.secs04);
        TextView time_05 = dialog.findViewById(R.id.secs05);
        TextView time_06 = dialog.findViewById(R.id.secs06);
        TextView time_07 = dialog.findViewById(R.id.secs07);
        TextView time_08 = dialog.findViewById(R.id.secs08);
        TextView time_09 = dialog.findViewById(R.id.secs09);
        TextView time_10 = dialog.findViewById(R.id.secs10);
        TextView time_11 = dialog.findViewById(R.id.secs11);
        TextView time_12 = dialog.findViewById(R.id.secs12);
        TextView time_13 = dialog.findViewById(R.id.secs13);
        TextView time_14 = dialog.findViewById(R.id.secs14);
        TextView time_15 = dialog.findViewById(R.id.secs15);

        // Every row gets the same literal text, so changing the value for one exercise means
        // editing only that row's line.
        time_01.setText("35");
        time_02.setText("35");
        time_03.setText("35");
        time_04.setText("35");
        time_05.setText("35");
        time_06.setText("35");
        time_07.setText("35");
        time_08.setText("35");
        time_09.setText("35");
        time_10.setText("35");
        time_11.setText("35");
        time_12.setText("35");
        time_13.setText("35");
        time_14.setText("35");
        time_15.setText("35");

        // The dialog is shown last, after all text, image loads and times have been set. The
        // images may still appear afterward, since Glide loads them asynchronously.
        dialog.show();


    }


}
