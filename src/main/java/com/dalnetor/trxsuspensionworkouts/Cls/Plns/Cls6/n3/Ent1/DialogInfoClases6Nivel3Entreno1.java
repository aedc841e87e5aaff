/*
 * Builds and shows, entirely from its constructor, a dialog listing the fifteen exercises of this
 * workout. Each row pairs a string-resource label, a GIF loaded with Glide and a fixed "40"
 * seconds label. Texts and GIFs are filled in the same key order, so row N's label and animation
 * always use the same z key. Callers only construct the object; it keeps no state and returns
 * nothing.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent1;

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

/**
 * Has no fields; creating an instance opens the dialog, which is how P10's info button uses it.
 */
public class DialogInfoClases6Nivel3Entreno1
{

    //DIALOG INFO DESCRIPCION RUTINA

    public DialogInfoClases6Nivel3Entreno1(Context context)
    {

        // Final so the anonymous close listener can capture it and dismiss it.
        final Dialog dialog = new Dialog(context);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back key also dismisses the dialog, not only the close icon.
        dialog.setCancelable(true);
        // Clears the default window background so only what the layout draws is visible around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Every findViewById below searches this layout, so each id used must exist in it or the
        // following call fails on null.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });



        //Textos de los ejercicios *********************************************************************************************************************************************

        TextView text01 = dialog.findViewById(R.id.text01);
        // The row order matches the GIF and seconds sections; row 9 (z32) and row 10 (z64) are the
        // previous and current exercises that P10 names.
        text01.setText(R.string.z11);

        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z15);

        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z78);

        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z01);

        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z38);

        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z73);

        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z102);

        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z37);

        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.z32);

        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.z64);

        TextView text11 = dialog.findViewById(R.id.text11);
        text11.setText(R.string.z33);

        TextView text12 = dialog.findViewById(R.id.text12);
        text12.setText(R.string.z55);

        TextView text13 = dialog.findViewById(R.id.text13);
        text13.setText(R.string.z49);

        TextView text14 = dialog.findViewById(R.id.text14);
        text14.setText(R.string.z43);

        TextView text15 = dialog.findViewById(R.id.text15);
        text15.setText(R.string.z75);

         //GIFS ****************************************************************************************************************************************************************


        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        // Glide is bound to the caller's context, so the load follows that context's lifecycle
        // rather than the dialog's.
        Glide.with(context).load(Gifs.z11).into(gif01);

        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gif02);

        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(gif03);

        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(gif04);

        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(gif05);

        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(gif06);

        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(gif07);

        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(gif08);

        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z32).into(gif09);

        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z64).into(gif10);

        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z33).into(gif11);

        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z55).into(gif12);

        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z49).into(gif13);

        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z43).into(gif14);

        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z75).into(gif15);


        //TEXTOS TIEMPOS *************************************************************************************************************************************************************

        TextView textSecs01 = dialog.findViewById(R.id.secs01);
        // Every row shows the same 40, which matches the 40 seconds P10 parses as its countdown
        // duration.
        textSecs01.setText("40");

        TextView textSecs02 = dialog.findViewById(R.id.secs02);
        textSecs02.setText("40");

        TextView textSecs03 = dialog.findViewById(R.id.secs03);
        textSecs03.setText("40");

        TextView textSecs04 = dialog.findViewById(R.id.secs04);
        textSecs04.setText("40");

        TextView textSecs05 = dialog.findViewById(R.id.secs05);
        textSecs05.setText("40");

        TextView textSecs06 = dialog.findViewById(R.id.secs06);
        textSecs06.setText("40");

        TextView textSecs07 = dialog.findViewById(R.id.secs07);
        textSecs07.setText("40");

        TextView textSecs08 = dialog.findViewById(R.id.secs08);
        textSecs08.setText("40");

        TextView textSecs09 = dialog.findViewById(R.id.secs09);
        textSecs09.setText("40");

        TextView textSecs10 = dialog.findViewById(R.id.secs10);
        textSecs10.setText("40");

        TextView textSecs11 = dialog.findViewById(R.id.secs11);
        textSecs11.setText("40");

        TextView textSecs12 = dialog.findViewById(R.id.secs12);
        textSecs12.setText("40");

        TextView textSecs13 = dialog.findViewById(R.id.secs13);
        textSecs13.setText("40");

        TextView textSecs14 = dialog.findViewById(R.id.secs14);
        textSecs14.setText("40");

        TextView textSecs15 = dialog.findViewById(R.id.secs15);
        textSecs15.setText("40");



        // Shown only after all fifteen rows are filled, so the dialog never appears partly
        // populated.
        dialog.show();
    }

}
