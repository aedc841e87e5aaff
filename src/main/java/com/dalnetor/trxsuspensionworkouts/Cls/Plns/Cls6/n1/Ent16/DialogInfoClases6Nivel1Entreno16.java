/*
 * Builds and shows, entirely from its constructor, a borderless dialog that lists fifteen
 * exercises of one workout. Each row pairs a text resource with an animated image, loaded through
 * Glide from the Gifs constant of the same name, and a seconds label fixed at "40". The caller
 * keeps no reference to the instance. The dialog closes through its close button or, because it is
 * cancelable, through back or an outside touch. P10 opens it from its info button after setting
 * its own pause flag, so the workout timer stops while the list is read.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16;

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

public class DialogInfoClases6Nivel1Entreno16 {

    /**
     * Every view id looked up below must exist in cuadro_dialogo_clases_no_equip.
     * Dialog.findViewById returns null for a missing id, and the following setText or load call
     * would then throw a NullPointerException.
     */
    public DialogInfoClases6Nivel1Entreno16(Context context) {

        final Dialog dialog = new Dialog(context);
        // The title has to be removed before setContentView, because Android rejects window
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shapes and corners show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // Configurar componentes del diálogo

        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing only closes the dialog. In P10 the countdown stays stopped until its
                // continue button starts a new timer.
                dialog.dismiss();
            }
        });

        // The rows follow the order of the workout sequence. The tenth key, z64, is the exercise
        // P10 shows, and the ninth, z32, is the name its back button speaks.
        TextView textView01 = (TextView) dialog.findViewById(R.id.text01);
        textView01.setText(R.string.z11);

        TextView textView02 = (TextView) dialog.findViewById(R.id.text02);
        textView02.setText(R.string.z15);

        TextView textView03 = (TextView) dialog.findViewById(R.id.text03);
        textView03.setText(R.string.z78);

        TextView textView04 = (TextView) dialog.findViewById(R.id.text04);
        textView04.setText(R.string.z01);

        TextView textView05 = (TextView) dialog.findViewById(R.id.text05);
        textView05.setText(R.string.z38);

        TextView textView06 = (TextView) dialog.findViewById(R.id.text06);
        textView06.setText(R.string.z73);

        TextView textView07 = (TextView) dialog.findViewById(R.id.text07);
        textView07.setText(R.string.z102);

        TextView textView08 = (TextView) dialog.findViewById(R.id.text08);
        textView08.setText(R.string.z37);

        TextView textView09 = (TextView) dialog.findViewById(R.id.text09);
        textView09.setText(R.string.z32);

        TextView textView10 = (TextView) dialog.findViewById(R.id.text10);
        textView10.setText(R.string.z64);

        TextView textView11 = (TextView) dialog.findViewById(R.id.text11);
        textView11.setText(R.string.z33);

        TextView textView12 = (TextView) dialog.findViewById(R.id.text12);
        textView12.setText(R.string.z55);

        TextView textView13 = (TextView) dialog.findViewById(R.id.text13);
        textView13.setText(R.string.z49);

        TextView textView14 = (TextView) dialog.findViewById(R.id.text14);
        textView14.setText(R.string.z43);

        TextView textView15 = (TextView) dialog.findViewById(R.id.text15);
        textView15.setText(R.string.z75);

        //Gif///

        GifImageView gif_imageView;
        gif_imageView = (GifImageView) dialog.findViewById(R.id.gif01);
        // Each image view gets the Gifs constant named like its row's string (text01 and gif01
        // both use z11, text10 and gif10 both use z64). Reordering one list without the other
        // breaks that pairing. Glide.with(context) ties each load to the lifecycle of the given
        // context.
        Glide.with(context).load(Gifs.z11).into(gif_imageView);

        GifImageView gif_imageView2;
        gif_imageView2 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gif_imageView2);

        GifImageView gif_imageView3;
        gif_imageView3 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(gif_imageView3);

        GifImageView gif_imageView4;
        gif_imageView4 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(gif_imageView4);

        GifImageView gif_imageView5;
        gif_imageView5 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(gif_imageView5);

        GifImageView gif_imageView6;
        gif_imageView6 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(gif_imageView6);

        GifImageView gif_imageView7;
        gif_imageView7 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(gif_imageView7);

        GifImageView gif_imageView8;
        gif_imageView8 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(gif_imageView8);

        GifImageView gif_imageView9;
        gif_imageView9 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z32).into(gif_imageView9);

        GifImageView gif_imageView10;
        gif_imageView10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z64).into(gif_imageView10);

        GifImageView gif_imageView11;
        gif_imageView11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z33).into(gif_imageView11);

        GifImageView gif_imageView12;
        gif_imageView12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z55).into(gif_imageView12);

        GifImageView gif_imageView13;
        gif_imageView13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z49).into(gif_imageView13);

        GifImageView gif_imageView14;
        gif_imageView14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z43).into(gif_imageView14);

        GifImageView gif_imageView15;
        gif_imageView15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z75).into(gif_imageView15);

        ///Especificar-Times///

        TextView seconds01 = (TextView) dialog.findViewById(R.id.secs01);
        // Every row shows 40 seconds, the same value P10 parses into its countdown duration. These
        // labels are display text only; no timer reads them back.
        seconds01.setText("40");

        TextView seconds02 = (TextView) dialog.findViewById(R.id.secs02);
        seconds02.setText("40");

        TextView seconds03 = (TextView) dialog.findViewById(R.id.secs03);
        seconds03.setText("40");

        TextView seconds04 = (TextView) dialog.findViewById(R.id.secs04);
        seconds04.setText("40");

        TextView seconds05 = (TextView) dialog.findViewById(R.id.secs05);
        seconds05.setText("40");

        TextView seconds06 = (TextView) dialog.findViewById(R.id.secs06);
        seconds06.setText("40");

        TextView seconds07 = (TextView) dialog.findViewById(R.id.secs07);
        seconds07.setText("40");

        TextView seconds08 = (TextView) dialog.findViewById(R.id.secs08);
        seconds08.setText("40");

        TextView seconds09 = (TextView) dialog.findViewById(R.id.secs09);
        seconds09.setText("40");

        TextView seconds10 = (TextView) dialog.findViewById(R.id.secs10);
        seconds10.setText("40");

        TextView seconds11 = (TextView) dialog.findViewById(R.id.secs11);
        seconds11.setText("40");

        TextView seconds12 = (TextView) dialog.findViewById(R.id.secs12);
        seconds12.setText("40");

        TextView seconds13 = (TextView) dialog.findViewById(R.id.secs13);
        seconds13.setText("40");

        TextView seconds14 = (TextView) dialog.findViewById(R.id.secs14);
        seconds14.setText("40");

        TextView seconds15 = (TextView) dialog.findViewById(R.id.secs15);
        seconds15.setText("40");





        // show() comes last, so every row is filled before the dialog becomes visible.
        dialog.show();
    }
}
