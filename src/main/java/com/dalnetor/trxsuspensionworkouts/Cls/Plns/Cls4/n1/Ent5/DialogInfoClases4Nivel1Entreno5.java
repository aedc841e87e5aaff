/*
 * Builds and shows a cancelable, untitled dialog with a transparent frame that lists fifteen
 * exercise rows, each with a name, an animated gif and a duration label. All work happens in the
 * constructor: it inflates the layout, wires the close button, fills the rows, and shows the
 * dialog last. Row n uses the views whose ids end in the same two digits (text, gif, secs). The
 * name and gif of a row share the same z key, so the two sequences must stay in the same order.
 * Callers only construct it and keep no reference.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent5;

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

public class DialogInfoClases4Nivel1Entreno5
{
    /**
     * The context both hosts the Dialog and is handed to Glide.with, so the gif loads are tied to
     * that context's lifecycle. Dialog windows need a context that can show windows, such as an
     * Activity.
     */
    public DialogInfoClases4Nivel1Entreno5(Context context)
    {
        final Dialog dialog = new Dialog(context);
        // Requesting a window feature has to happen before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key also dismisses the dialog, in the same way as the close button.
        dialog.setCancelable(true);
        // With the default dialog background replaced by a transparent one, only the layout's own
        // drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every findViewById below searches this layout. Any id missing from it returns null and
        // crashes on the following call.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        //boton cerrar
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        //click boton cerrar
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss only closes this dialog and changes no state in the caller.
                dialog.dismiss();
            }
        });

        //nombreEjercicio
        TextView textViewEx1 = (TextView) dialog.findViewById(R.id.text01);
        // The name keys run z11, z15, z78, z01, z38, z73, z102, z37, z32, z64, z33, z55, z49, z43,
        // z75 for rows 1 to 15. The Gifs keys below follow the same sequence.
        textViewEx1.setText(R.string.z11);

        //nombreEjercicio
        TextView textViewEx2 = (TextView) dialog.findViewById(R.id.text02);
        textViewEx2.setText(R.string.z15);

        //nombreEjercicio
        TextView textViewEx3 = (TextView) dialog.findViewById(R.id.text03);
        textViewEx3.setText(R.string.z78);

        //nombreEjercicio
        TextView textViewEx4 = (TextView) dialog.findViewById(R.id.text04);
        textViewEx4.setText(R.string.z01);

        //nombreEjercicio
        TextView textViewEx5 = (TextView) dialog.findViewById(R.id.text05);
        textViewEx5.setText(R.string.z38);

        //nombreEjercicio
        TextView textViewEx6 = (TextView) dialog.findViewById(R.id.text06);
        textViewEx6.setText(R.string.z73);

        //nombreEjercicio
        TextView textViewEx7 = (TextView) dialog.findViewById(R.id.text07);
        textViewEx7.setText(R.string.z102);

        //nombreEjercicio
        TextView textViewEx8 = (TextView) dialog.findViewById(R.id.text08);
        textViewEx8.setText(R.string.z37);

        //nombreEjercicio
        TextView textViewEx9 = (TextView) dialog.findViewById(R.id.text09);
        textViewEx9.setText(R.string.z32);

        //nombreEjercicio
        TextView textViewEx10 = (TextView) dialog.findViewById(R.id.text10);
        textViewEx10.setText(R.string.z64);

        //nombreEjercicio
        TextView textViewEx11 = (TextView) dialog.findViewById(R.id.text11);
        textViewEx11.setText(R.string.z33);

        //nombreEjercicio
        TextView textViewEx12 = (TextView) dialog.findViewById(R.id.text12);
        textViewEx12.setText(R.string.z55);

        //nombreEjercicio
        TextView textViewEx13 = (TextView) dialog.findViewById(R.id.text13);
        textViewEx13.setText(R.string.z49);

        //nombreEjercicio
        TextView textViewEx14 = (TextView) dialog.findViewById(R.id.text14);
        textViewEx14.setText(R.string.z43);

        //nombreEjercicio
        TextView textViewEx15 = (TextView) dialog.findViewById(R.id.text15);
        textViewEx15.setText(R.string.z75);

        // Each gif row loads the Gifs field with the same suffix as the name set on the matching
        // text row. For example, row 1 pairs R.string.z11 with Gifs.z11, so its title and
        // animation match.
        GifImageView gifImageView01 = (GifImageView)  dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z11).into(gifImageView01);

        GifImageView gifImageView02 = (GifImageView)  dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gifImageView02);

        GifImageView gifImageView03 = (GifImageView)  dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(gifImageView03);

        GifImageView gifImageView04 = (GifImageView)  dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(gifImageView04);

        GifImageView gifImageView05 = (GifImageView)  dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(gifImageView05);

        GifImageView gifImageView06 = (GifImageView)  dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(gifImageView06);

        GifImageView gifImageView07 = (GifImageView)  dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(gifImageView07);

        GifImageView gifImageView08 = (GifImageView)  dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(gifImageView08);

        GifImageView gifImageView09 = (GifImageView)  dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z32).into(gifImageView09);

        GifImageView gifImageView10 = (GifImageView)  dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z64).into(gifImageView10);

        GifImageView gifImageView11 = (GifImageView)  dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z33).into(gifImageView11);

        GifImageView gifImageView12 = (GifImageView)  dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z55).into(gifImageView12);

        GifImageView gifImageView13 = (GifImageView)  dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z49).into(gifImageView13);

        GifImageView gifImageView14 = (GifImageView)  dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z43).into(gifImageView14);

        GifImageView gifImageView15 = (GifImageView)  dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z75).into(gifImageView15);

        //duracion
        TextView duracion01 = (TextView) dialog.findViewById(R.id.secs01);
        // The duration is a literal string rather than a resource, and all fifteen rows get the
        // same value. No unit is appended here.
        duracion01.setText("40");

        //duracion
        TextView duracion02 = (TextView) dialog.findViewById(R.id.secs02);
        duracion02.setText("40");

        //duracion
        TextView duracion03 = (TextView) dialog.findViewById(R.id.secs03);
        duracion03.setText("40");

        //duracion
        TextView duracion04 = (TextView) dialog.findViewById(R.id.secs04);
        duracion04.setText("40");

        //duracion
        TextView duracion05 = (TextView) dialog.findViewById(R.id.secs05);
        duracion05.setText("40");

        //duracion
        TextView duracion06 = (TextView) dialog.findViewById(R.id.secs06);
        duracion06.setText("40");

        //duracion
        TextView duracion07 = (TextView) dialog.findViewById(R.id.secs07);
        duracion07.setText("40");

        //duracion
        TextView duracion08 = (TextView) dialog.findViewById(R.id.secs08);
        duracion08.setText("40");

        //duracion
        TextView duracion09 = (TextView) dialog.findViewById(R.id.secs09);
        duracion09.setText("40");

        //duracion
        TextView duracion10 = (TextView) dialog.findViewById(R.id.secs10);
        duracion10.setText("40");

        //duracion
        TextView duracion11 = (TextView) dialog.findViewById(R.id.secs11);
        duracion11.setText("40");

        //duracion
        TextView duracion12 = (TextView) dialog.findViewById(R.id.secs12);
        duracion12.setText("40");

        //duracion
        TextView duracion13 = (TextView) dialog.findViewById(R.id.secs13);
        duracion13.setText("40");

        //duracion
        TextView duracion14 = (TextView) dialog.findViewById(R.id.secs14);
        duracion14.setText("40");

        //duracion
        TextView duracion15 = (TextView) dialog.findViewById(R.id.secs15);
        duracion15.setText("40");



        // show is called last, so the dialog first appears with every name, gif request and
        // duration already set.
        dialog.show();
    }
}
