/*
 * Builds and shows a popup with fifteen rows, each filled with a text, an animated GIF and a
 * seconds value. The popup is a title-less, cancelable Dialog with a transparent window
 * background, inflated from a layout. Text views text01–text15 each get one z-series string,
 * gif01–gif15 each load the Gifs field with the same key as the text at that position, and
 * secs01–secs15 all show "50". All work happens in the constructor, and the object keeps no
 * reference to the dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3;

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
 * The class has no fields and no members besides its constructor, so constructing an instance is
 * what builds and shows the dialog.
 */
public class DialogInfoClases7Nivel3 {

    /**
     * The context has to be one that can host a window, such as an Activity, because a Dialog
     * cannot be shown from an application context; P10 passes itself.
     */
    public DialogInfoClases7Nivel3(Context context) {

        final Dialog dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView adds content, otherwise the
        // framework throws, so these calls have to stay in this order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background removes the default dialog frame, so only what the
        // inflated layout draws is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);


        // The close button is the only control wired here and only dismisses the dialog; a caller
        // that paused itself before opening it, as P10 does, stays paused.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The strings come from the same z-series P10 uses for exercise names: P10's current name
        // z63 sits here at text10, and its previous name z88 at text09.
        TextView tituloRutina = dialog.findViewById(R.id.text01);
        tituloRutina.setText(R.string.z02);

        TextView descripcionRutia = dialog.findViewById(R.id.text02);
        descripcionRutia.setText(R.string.z15);

        TextView tituloRutina2 = dialog.findViewById(R.id.text03);
        tituloRutina2.setText(R.string.z52);

        TextView descripcionRutia2 = dialog.findViewById(R.id.text04);
        descripcionRutia2.setText(R.string.z44);

        TextView tituloRutina3 = dialog.findViewById(R.id.text05);
        tituloRutina3.setText(R.string.z23);

        TextView descripcionRutia3 = dialog.findViewById(R.id.text06);
        descripcionRutia3.setText(R.string.z38);

        TextView tituloRutina4 = dialog.findViewById(R.id.text07);
        tituloRutina4.setText(R.string.z78);

        TextView descripcionRutia4 = dialog.findViewById(R.id.text08);
        descripcionRutia4.setText(R.string.z93);

        TextView tituloRutina5 = dialog.findViewById(R.id.text09);
        tituloRutina5.setText(R.string.z88);

        TextView descripcionRutia5 = dialog.findViewById(R.id.text10);
        descripcionRutia5.setText(R.string.z63);

        TextView tituloRutina6 = dialog.findViewById(R.id.text11);
        tituloRutina6.setText(R.string.z45);

        TextView descripcionRutia6 = dialog.findViewById(R.id.text12);
        descripcionRutia6.setText(R.string.z55);

        TextView tituloRutina7 = dialog.findViewById(R.id.text13);
        tituloRutina7.setText(R.string.z39);

        TextView descripcionRutia7 = dialog.findViewById(R.id.text14);
        descripcionRutia7.setText(R.string.z75);

        TextView tituloRutina8 = dialog.findViewById(R.id.text15);
        tituloRutina8.setText(R.string.z49);


        // Glide loads each animation asynchronously, so the views may still be empty when the
        // dialog first appears; the Gifs fields are passed straight in as load sources, as P10
        // does for its single GIF.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context)
                .load(Gifs.z02)
                .into(gif01);

        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z15)
                .into(gif02);

        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z52)
                .into(gif03);

        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z44)
                .into(gif04);

        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z23)
                .into(gif05);

        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z38)
                .into(gif06);

        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z78)
                .into(gif07);

        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z93)
                .into(gif08);

        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.z88)
                .into(gif09);

        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.z63)
                .into(gif10);

        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context)
                .load(Gifs.z45)
                .into(gif11);

        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context)
                .load(Gifs.z55)
                .into(gif12);

        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context)
                .load(Gifs.z39)
                .into(gif13);

        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context)
                .load(Gifs.z75)
                .into(gif14);

        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context)
                .load(Gifs.z49)
                .into(gif15);

        // Every seconds field shows the literal "50", which is also the value P10 parses as its
        // countdown length in seconds; the two are separate literals, so editing one does not
        // change the other.
        TextView reps01 = dialog.findViewById(R.id.secs01);
        reps01.setText("50");

        TextView reps02 = dialog.findViewById(R.id.secs02);
        reps02.setText("50");

        TextView reps03 = dialog.findViewById(R.id.secs03);
        reps03.setText("50");

        TextView reps04 = dialog.findViewById(R.id.secs04);
        reps04.setText("50");

        TextView reps05 = dialog.findViewById(R.id.secs05);
        reps05.setText("50");

        TextView reps06 = dialog.findViewById(R.id.secs06);
        reps06.setText("50");

        TextView reps07 = dialog.findViewById(R.id.secs07);
        reps07.setText("50");

        TextView reps08 = dialog.findViewById(R.id.secs08);
        reps08.setText("50");

        TextView reps09 = dialog.findViewById(R.id.secs09);
        reps09.setText("50");

        TextView reps10 = dialog.findViewById(R.id.secs10);
        reps10.setText("50");

        TextView reps11 = dialog.findViewById(R.id.secs11);
        reps11.setText("50");

        TextView reps12 = dialog.findViewById(R.id.secs12);
        reps12.setText("50");

        TextView reps13 = dialog.findViewById(R.id.secs13);
        reps13.setText("50");

        TextView reps14 = dialog.findViewById(R.id.secs14);
        reps14.setText("50");

        TextView reps15 = dialog.findViewById(R.id.secs15);
        reps15.setText("50");


        // show() is called only after every text, GIF request and seconds value is set, so the
        // dialog never appears half filled, although GIF frames may arrive later.
        dialog.show();


    }
}
