/*
 * Builds and shows a cancelable popup that lists fifteen exercises, each as a row with a name, an
 * animated gif and a fixed "40" seconds label. The constructor does all the work. It inflates the
 * layout, fills each textNN and gifNN slot from the string resource and Gifs entry that share the
 * same z suffix, fills the secsNN labels, and then shows the dialog. Callers only construct it and
 * keep no reference, because the close icon dismisses the dialog through the captured local.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21;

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

public class DialogInfoClases21NoEquip {

    /**
     * Needs a Context that can host a window, such as an Activity; P10 passes itself. The window
     * feature is requested and the content view set before any findViewById, because the views
     * exist only after the layout is inflated.
     */
    public DialogInfoClases21NoEquip(final Context ctx) {

        // Establecemos las caracteristicas basicas del cuadro de dialogo
        final Dialog dialog = new Dialog(ctx);
        // Removing the title bar has to happen before setContentView; Android throws if a feature
        // is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Being cancelable lets the back key dismiss the dialog as well as the close icon.
        dialog.setCancelable(true);
        // A transparent window background means only the layout's own drawing is visible, without
        // the default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // Cuando se pulse el boton cerrar
        ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
        // The listener captures the final local dialog, which is why it is declared final.
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Row numbers and string numbers differ: row 01 shows z08 and row 15 shows z31, and
        // suffixes such as z11 are skipped. Each textNN must use the same z suffix as the gifNN
        // with the same NN below, or names and animations fall out of step.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.z08);
        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z09);
        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z10);
        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z12);
        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z13);
        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z14);
        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z16);
        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z20);
        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.z24);
        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.z25);
        TextView text11 = dialog.findViewById(R.id.text11);
        text11.setText(R.string.z26);
        TextView text12 = dialog.findViewById(R.id.text12);
        text12.setText(R.string.z27);
        TextView text13 = dialog.findViewById(R.id.text13);
        text13.setText(R.string.z29);
        TextView text14 = dialog.findViewById(R.id.text14);
        text14.setText(R.string.z30);
        TextView text15 = dialog.findViewById(R.id.text15);
        text15.setText(R.string.z31);

        // Glide.with(ctx) ties each load to the lifecycle of the given context. Each Gifs field is
        // passed straight to load; P10 stores Gifs.z25 in a String, so these are String sources.
        GifImageView imageView = dialog.findViewById(R.id.gif01);
        Glide.with(ctx)
                .load(Gifs.z08)
                .into(imageView);
        GifImageView imageView2 = dialog.findViewById(R.id.gif02);
        Glide.with(ctx)
                .load(Gifs.z09)
                .into(imageView2);
        GifImageView imageView3 = dialog.findViewById(R.id.gif03);
        Glide.with(ctx)
                .load(Gifs.z10)
                .into(imageView3);
        GifImageView imageView4 = dialog.findViewById(R.id.gif04);
        Glide.with(ctx)
                .load(Gifs.z12)
                .into(imageView4);
        GifImageView imageView5 = dialog.findViewById(R.id.gif05);
        Glide.with(ctx)
                .load(Gifs.z13)
                .into(imageView5);
        GifImageView imageView6 = dialog.findViewById(R.id.gif06);
        Glide.with(ctx)
                .load(Gifs.z14)
                .into(imageView6);
        GifImageView imageView7 = dialog.findViewById(R.id.gif07);
        Glide.with(ctx)
                .load(Gifs.z16)
                .into(imageView7);
        GifImageView imageView8 = dialog.findViewById(R.id.gif08);
        Glide.with(ctx)
                .load(Gifs.z20)
                .into(imageView8);
        GifImageView imageView9 = dialog.findViewById(R.id.gif09);
        Glide.with(ctx)
                .load(Gifs.z24)
                .into(imageView9);
        GifImageView imageView10 = dialog.findViewById(R.id.gif10);
        Glide.with(ctx)
                .load(Gifs.z25)
                .into(imageView10);
        GifImageView imageView11 = dialog.findViewById(R.id.gif11);
        Glide.with(ctx)
                .load(Gifs.z26)
                .into(imageView11);
        GifImageView imageView12 = dialog.findViewById(R.id.gif12);
        Glide.with(ctx)
                .load(Gifs.z27)
                .into(imageView12);
        GifImageView imageView13 = dialog.findViewById(R.id.gif13);
        Glide.with(ctx)
                .load(Gifs.z29)
                .into(imageView13);
        GifImageView imageView14 = dialog.findViewById(R.id.gif14);
        Glide.with(ctx)
                .load(Gifs.z30)
                .into(imageView14);
        GifImageView imageView15 = dialog.findViewById(R.id.gif15);
        Glide.with(ctx)
                .load(Gifs.z31)
                .into(imageView15);

        // Every row gets the same literal "40". Here it is display text only and drives no timer.
        TextView s1 = dialog.findViewById(R.id.secs01);
        s1.setText("40");
        TextView s2 = dialog.findViewById(R.id.secs02);
        s2.setText("40");
        TextView s3 = dialog.findViewById(R.id.secs03);
        s3.setText("40");
        TextView s4 = dialog.findViewById(R.id.secs04);
        s4.setText("40");
        TextView s5 = dialog.findViewById(R.id.secs05);
        s5.setText("40");
        TextView s6 = dialog.findViewById(R.id.secs06);
        s6.setText("40");
        TextView s7 = dialog.findViewById(R.id.secs07);
        s7.setText("40");
        TextView s8 = dialog.findViewById(R.id.secs08);
        s8.setText("40");
        TextView s9 = dialog.findViewById(R.id.secs09);
        s9.setText("40");
        TextView s10 = dialog.findViewById(R.id.secs10);
        s10.setText("40");
        TextView s11 = dialog.findViewById(R.id.secs11);
        s11.setText("40");
        TextView s12 = dialog.findViewById(R.id.secs12);
        s12.setText("40");
        TextView s13 = dialog.findViewById(R.id.secs13);
        s13.setText("40");
        TextView s14 = dialog.findViewById(R.id.secs14);
        s14.setText("40");
        TextView s15 = dialog.findViewById(R.id.secs15);
        s15.setText("40");

        // The dialog is shown only after all fifteen rows are filled, so it never appears with
        // empty slots.
        dialog.show();

    }
}
