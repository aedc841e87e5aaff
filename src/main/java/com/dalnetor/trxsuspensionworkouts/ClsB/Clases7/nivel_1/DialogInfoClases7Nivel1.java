/*
 * Shows an information dialog with fifteen exercise rows, each made of a text label, an animated
 * image loaded through Glide, and a seconds label. Everything runs in the constructor in a fixed
 * order: it configures the window, inflates cuadro_dialogo_clases_no_equip, wires the close icon,
 * fills rows 01 to 15 and finally calls show(). No fields are kept, so after the constructor
 * returns only the close listener and the pending Glide requests refer to the dialog.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogInfoClases7Nivel1 {

    /**
     * The same context serves both to create the dialog and to start every Glide load. With an
     * Activity context, Glide ties those loads to that activity's lifecycle.
     */
    public DialogInfoClases7Nivel1(final Context context) {
        final Dialog dialog = new Dialog(context);

        //Sin título
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Cierra el cuadro de dialogo con el touch
        dialog.setCancelable(true);

        //Sin fondo
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable((android.graphics.Color.TRANSPARENT)));

        //Cargando el layout al cuadro de dialogo
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        //Operaciones
        ImageView boton = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        // Besides this icon, setCancelable(true) also lets the back key cancel the dialog.
        boton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Rows are matched purely by id suffix 01 to 15, so every id must exist in the layout, or
        // setText throws on a null view. setText(int) looks up a string resource rather than
        // showing the number.
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        text01.setText(R.string.trx_01);

        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_01);

        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_01);

        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);

        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_01);

        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_01);

        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_01);

        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_01);

        TextView text09 = (TextView) dialog.findViewById(R.id.text09);
        text09.setText(R.string.trx_01);

        TextView text10 = (TextView) dialog.findViewById(R.id.text10);
        text10.setText(R.string.trx_01);

        TextView text11 = (TextView) dialog.findViewById(R.id.text11);
        text11.setText(R.string.trx_01);

        TextView text12 = (TextView) dialog.findViewById(R.id.text12);
        text12.setText(R.string.trx_01);

        TextView text13 = (TextView) dialog.findViewById(R.id.text13);
        text13.setText(R.string.trx_01);

        TextView text14 = (TextView) dialog.findViewById(R.id.text14);
        text14.setText(R.string.trx_01);

        TextView text15 = (TextView) dialog.findViewById(R.id.text15);
        text15.setText(R.string.trx_01);

        // Each Glide request loads Gifs.trx_01 asynchronously, so the images may appear only after
        // show() has already displayed the dialog.
        GifImageView gif01 = (GifImageView)dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_01).into(gif01);

        GifImageView gif02 = (GifImageView)dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_01).into(gif02);

        GifImageView gif03 = (GifImageView)dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_01).into(gif03);

        GifImageView gif04 = (GifImageView)dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gif04);

        GifImageView gif05 = (GifImageView)dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_01).into(gif05);

        GifImageView gif06 = (GifImageView)dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_01).into(gif06);

        GifImageView gif07 = (GifImageView)dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_01).into(gif07);

        GifImageView gif08 = (GifImageView)dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_01).into(gif08);

        GifImageView gif09 = (GifImageView)dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_01).into(gif09);

        GifImageView gif10 = (GifImageView)dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_01).into(gif10);

        GifImageView gif11 = (GifImageView)dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.trx_01).into(gif11);

        GifImageView gif12 = (GifImageView)dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.trx_01).into(gif12);

        GifImageView gif13 = (GifImageView)dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.trx_01).into(gif13);

        GifImageView gif14 = (GifImageView)dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.trx_01).into(gif14);

        // The fifteenth image closes the image set. Adding a row needs a new id in the layout and
        // a matching block here, with the same done for its text and seconds labels.
        GifImageView gif15 = (GifImageView)dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.trx_01).into(gif15);

        // Segundos
        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        // The seconds are passed as a literal CharSequence and shown as written, so for example
        // every row displays 35 exactly, with no resource or formatting step involved.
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

        // Last seconds label. The three groups of fifteen are filled one after another, but each
        // row is complete only once all three groups have run.
        TextView secs15 = (TextView) dialog.findViewById(R.id.secs15);
        secs15.setText("35");


        //Mostrando el dialog
        dialog.show();

    }
}
