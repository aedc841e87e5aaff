/*
 * Builds and shows, from its constructor alone, a dialog listing fifteen exercises, each row
 * pairing a title, an animated gif and a seconds label. The dialog has no title bar, can be closed
 * with back, is drawn on a transparent background and is filled from a fixed layout; the X button
 * dismisses it. Row n uses the views textNN, gifNN and secsNN together with one z key for both its
 * string resource and its Gifs entry, so all three must be kept in step when a row changes. No
 * reference is kept after construction: callers create it and drop it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24;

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
 * Has no fields and no members besides the constructor, so creating an instance is the whole
 * action, as in new DialogInfoClases24NoEquip(P10.this).
 */
public class DialogInfoClases24NoEquip {

    //Crear dialogo ver info
    public DialogInfoClases24NoEquip(Context ctx) {

        // Final because the anonymous close listener below captures it in order to dismiss it.
        final Dialog dialog = new Dialog(ctx);
        //Sin titulo superior del dialogo
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Poder cerrar con atras
        dialog.setCancelable(true);
        //Fondo transparente
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //Asignar xml
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        //Boton X cerrar ventana
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        //////////////////////CERRAR//////////////////////////////////////////
        //Clic x cerrar
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog and resumes nothing in the calling screen, so a workout
                // paused to open it stays paused until that screen's own continue button is
                // pressed.
                dialog.dismiss();
            }
        });

        ///Titulares////////////////////////////////////
        //Titulo tipo
        TextView t01 = (TextView) dialog.findViewById(R.id.text01);
        // Row titles: each textNN gets the string resource whose z key matches the gif loaded into
        // gifNN below, so row 1 uses z37 and row 15 uses z105.
        t01.setText(R.string.z37);
        TextView t02 = (TextView) dialog.findViewById(R.id.text02);
        t02.setText(R.string.z40);
        TextView t03 = (TextView) dialog.findViewById(R.id.text03);
        t03.setText(R.string.z49);
        TextView t04 = (TextView) dialog.findViewById(R.id.text04);
        t04.setText(R.string.z50);
        TextView t05 = (TextView) dialog.findViewById(R.id.text05);
        t05.setText(R.string.z54);
        TextView t06 = (TextView) dialog.findViewById(R.id.text06);
        t06.setText(R.string.z55);
        TextView t07 = (TextView) dialog.findViewById(R.id.text07);
        t07.setText(R.string.z56);
        TextView t08 = (TextView) dialog.findViewById(R.id.text08);
        t08.setText(R.string.z59);
        TextView t09 = (TextView) dialog.findViewById(R.id.text09);
        t09.setText(R.string.z75);
        TextView t10 = (TextView) dialog.findViewById(R.id.text10);
        t10.setText(R.string.z80);
        TextView t11 = (TextView) dialog.findViewById(R.id.text11);
        t11.setText(R.string.z88);
        TextView t12 = (TextView) dialog.findViewById(R.id.text12);
        t12.setText(R.string.z89);
        TextView t13 = (TextView) dialog.findViewById(R.id.text13);
        t13.setText(R.string.z91);
        TextView t14 = (TextView) dialog.findViewById(R.id.text14);
        t14.setText(R.string.z101);
        TextView t15 = (TextView) dialog.findViewById(R.id.text15);
        t15.setText(R.string.z105);

        //Gif de cada ejercicio
        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        // Glide loads each Gifs entry asynchronously into its view, using the dialog's context;
        // the rows follow the same z order as the titles above.
        Glide.with(ctx).load(Gifs.z37).into(gif01);
        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(ctx).load(Gifs.z40).into(gif02);
        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(ctx).load(Gifs.z49).into(gif03);
        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(ctx).load(Gifs.z50).into(gif04);
        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(ctx).load(Gifs.z54).into(gif05);
        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(ctx).load(Gifs.z55).into(gif06);
        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(ctx).load(Gifs.z56).into(gif07);
        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(ctx).load(Gifs.z59).into(gif08);
        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(ctx).load(Gifs.z75).into(gif09);
        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(ctx).load(Gifs.z80).into(gif10);
        GifImageView gif11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(ctx).load(Gifs.z88).into(gif11);
        GifImageView gif12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(ctx).load(Gifs.z89).into(gif12);
        GifImageView gif13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(ctx).load(Gifs.z91).into(gif13);
        GifImageView gif14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(ctx).load(Gifs.z101).into(gif14);
        GifImageView gif15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(ctx).load(Gifs.z105).into(gif15);

        //Publicar segundos///////////////////////////////////////////
        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        // The seconds are literal text set row by row and are read from no timer, so changing how
        // long a screen actually counts does not change what these labels show.
        secs01.setText("40");
        TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = (TextView) dialog.findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = (TextView) dialog.findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 = (TextView) dialog.findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 = (TextView) dialog.findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 = (TextView) dialog.findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 = (TextView) dialog.findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15 = (TextView) dialog.findViewById(R.id.secs15);
        secs15.setText("40");

        // Shown last, after every view is filled, so the dialog never appears with empty rows; the
        // lookups above already work before this because setContentView has inflated the layout.
        dialog.show();

    }

}
