/*
 * Builds and immediately shows a borderless, cancelable dialog that lists the fifteen exercises of
 * one workout, all from a single constructor call, so creating the object is enough to display it
 * and no reference needs to be kept. Each row i pairs a title string, a GIF loaded by Glide from
 * the matching Gifs constant and a fixed duration text. The layout must hold views text01 to
 * text15, gif01 to gif15, secs01 to secs15 and buttonCerrar, or findViewById returns null and the
 * next call throws.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent6;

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
 * Has no fields: all state lives in the local Dialog, which the close listener reaches through the
 * final variable it captures.
 */
public class DialogInfoClases6Nivel1Entreno6 {

    /**
     * The context both hosts the dialog window and scopes every Glide request, so it should be an
     * Activity that is still alive when the dialog is built.
     */
    public DialogInfoClases6Nivel1Entreno6(Context context) {
        final Dialog dialog = new Dialog(context);
        // This must run before setContentView, because Android throws if a window feature is
        // requested after content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shapes and margins show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView imgCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        // Besides this button, setCancelable(true) lets the back key close the dialog too.
        imgCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Rows follow workout order, and an exercise may appear more than once: rows 1 and 9 both
        // use z01, and rows 5 and 13 both use z28.
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        // When changing an exercise, edit its string here and its Gifs constant in the block below
        // together, since the two are set in separate blocks matched only by row number.
        text01.setText(R.string.z01);
        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.z02);
        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.z63);
        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.z07);
        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.z28);
        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.z11);
        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.z15);
        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.z78);
        TextView text09 = (TextView) dialog.findViewById(R.id.text09);
        text09.setText(R.string.z01);
        TextView text10 = (TextView) dialog.findViewById(R.id.text10);
        text10.setText(R.string.z38);
        TextView text11 = (TextView) dialog.findViewById(R.id.text11);
        text11.setText(R.string.z22);
        TextView text12 = (TextView) dialog.findViewById(R.id.text12);
        text12.setText(R.string.z73);
        TextView text13 = (TextView) dialog.findViewById(R.id.text13);
        text13.setText(R.string.z28);
        TextView text14 = (TextView) dialog.findViewById(R.id.text14);
        text14.setText(R.string.z32);
        TextView text15 = (TextView) dialog.findViewById(R.id.text15);
        text15.setText(R.string.z102);

        // Each load is asynchronous, so the dialog can appear before all fifteen animations are
        // ready, and each GIF fills in as its own request finishes.
        GifImageView gifImageView01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z01).into(gifImageView01);
        GifImageView gifImageView02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z02).into(gifImageView02);
        GifImageView gifImageView03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z63).into(gifImageView03);
        GifImageView gifImageView04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z07).into(gifImageView04);
        GifImageView gifImageView05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z28).into(gifImageView05);
        GifImageView gifImageView06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z11).into(gifImageView06);
        GifImageView gifImageView07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z15).into(gifImageView07);
        GifImageView gifImageView08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z78).into(gifImageView08);
        GifImageView gifImageView09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z01).into(gifImageView09);
        GifImageView gifImageView10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z38).into(gifImageView10);
        GifImageView gifImageView11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z22).into(gifImageView11);
        GifImageView gifImageView12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z73).into(gifImageView12);
        GifImageView gifImageView13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z28).into(gifImageView13);
        GifImageView gifImageView14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z32).into(gifImageView14);
        GifImageView gifImageView15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z102).into(gifImageView15);

        // Every row gets the same literal "35" rather than a string resource, with no unit added
        // by the code, so a different duration for one exercise means editing that single line.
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

        // Showing comes last so that all texts are already set when the dialog appears; only the
        // Glide loads may still be pending at that point.
        dialog.show();
    }
}
