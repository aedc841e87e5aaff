/*
 * Builds and immediately shows a title-less, cancelable dialog that lists the fifteen exercises of
 * this workout. Everything happens in the constructor: the layout is inflated, the close icon is
 * wired, each row's name text and animated GIF are filled, every duration label is set, and only
 * then is the dialog shown. Row n uses views whose ids end in n (text, gif, secs), so a row's
 * string resource and its Gifs entry must be changed together. The object keeps no state; callers
 * just write `new`, and the Dialog stays on screen until dismissed.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15;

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

public class DialogInfoClases6Nivel1Entreno15 {
    /**
     * The context has to be able to host a window (the caller passes its Activity), because the
     * Dialog attaches to that context's window as soon as it is shown.
     */
    public DialogInfoClases6Nivel1Entreno15(Context context) {
    final Dialog dialog = new Dialog(context);
    // Must come before setContentView, since Android rejects window feature requests once content
    // has been set.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Lets the back key dismiss the dialog as well as the close icon.
    dialog.setCancelable(true);
    // Replaces the default window frame so that only the layout's own background is visible around
    // the list.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
    ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

    buttonCerrar.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    });

        // The order of these fifteen rows must match the GIF rows below, because both lists are
        // indexed only by their position suffix.
        TextView ejercicio1 = dialog.findViewById(R.id.text01);
        ejercicio1.setText(R.string.z01);
        TextView ejercicio2 = dialog.findViewById(R.id.text02);
        ejercicio2.setText(R.string.z02);
        TextView ejercicio3 = dialog.findViewById(R.id.text03);
        ejercicio3.setText(R.string.z63);
        TextView ejercicio4 = dialog.findViewById(R.id.text04);
        ejercicio4.setText(R.string.z07);
        TextView ejercicio5 = dialog.findViewById(R.id.text05);
        ejercicio5.setText(R.string.z28);
        TextView ejercicio6 = dialog.findViewById(R.id.text06);
        ejercicio6.setText(R.string.z11);
        TextView ejercicio7 = dialog.findViewById(R.id.text07);
        ejercicio7.setText(R.string.z15);
        TextView ejercicio8 = dialog.findViewById(R.id.text08);
        ejercicio8.setText(R.string.z78);
        TextView ejercicio9 = dialog.findViewById(R.id.text09);
        // Row 9 repeats the exercise from row 1, and row 13 repeats row 5. The repeats are part of
        // the sequence and are not duplicates to remove.
        ejercicio9.setText(R.string.z01);
        TextView ejercicio10 = dialog.findViewById(R.id.text10);
        ejercicio10.setText(R.string.z38);
        TextView ejercicio11 = dialog.findViewById(R.id.text11);
        ejercicio11.setText(R.string.z22);
        TextView ejercicio12 = dialog.findViewById(R.id.text12);
        ejercicio12.setText(R.string.z73);
        TextView ejercicio13 = dialog.findViewById(R.id.text13);
        ejercicio13.setText(R.string.z28);
        TextView ejercicio14 = dialog.findViewById(R.id.text14);
        ejercicio14.setText(R.string.z32);
        TextView ejercicio15 = dialog.findViewById(R.id.text15);
        ejercicio15.setText(R.string.z102);

     // Glide loads each GIF asynchronously into its view and ties the request to the context's
     // lifecycle, so the rows can appear before their animations arrive.
     GifImageView gifView1 = dialog.findViewById(R.id.gif01);
     Glide.with(context).load(Gifs.z01).into(gifView1);
        GifImageView gifView2 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z02).into(gifView2);
        GifImageView gifView3 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z63).into(gifView3);
        GifImageView gifView4 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z07).into(gifView4);
        GifImageView gifView5 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z28).into(gifView5);
        GifImageView gifView6 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z11).into(gifView6);
        GifImageView gifView7 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z15).into(gifView7);
        GifImageView gifView8 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z78).into(gifView8);
        GifImageView gifView9 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z01).into(gifView9);
        GifImageView gifView10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z38).into(gifView10);
        GifImageView gifView11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z22).into(gifView11);
        GifImageView gifView12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z73).into(gifView12);
        GifImageView gifView13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z28).into(gifView13);
        GifImageView gifView14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z32).into(gifView14);
        GifImageView gifView15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z102).into(gifView15);

    // Every row shows the same literal 35; the value is not read from any timer or preference.
    TextView secs1 = dialog.findViewById(R.id.secs01);
    secs1.setText("35");
    TextView secs2 = dialog.findViewById(R.id.secs02);
    secs2.setText("35");
    TextView secs3 = dialog.findViewById(R.id.secs03);
    secs3.setText("35");
    TextView secs4 = dialog.findViewById(R.id.secs04);
    secs4.setText("35");
    TextView secs5 = dialog.findViewById(R.id.secs05);
    secs5.setText("35");
    TextView secs6 = dialog.findViewById(R.id.secs06);
    secs6.setText("35");
    TextView secs7 = dialog.findViewById(R.id.secs07);
    secs7.setText("35");
    TextView secs8 = dialog.findViewById(R.id.secs08);
    secs8.setText("35");
    TextView secs9 = dialog.findViewById(R.id.secs09);
    secs9.setText("35");
    TextView secs10 = dialog.findViewById(R.id.secs10);
    secs10.setText("35");
    TextView secs11 = dialog.findViewById(R.id.secs11);
    secs11.setText("35");
    TextView secs12 = dialog.findViewById(R.id.secs12);
    secs12.setText("35");
    TextView secs13 = dialog.findViewById(R.id.secs13);
    secs13.setText("35");
    TextView secs14 = dialog.findViewById(R.id.secs14);
    secs14.setText("35");
    TextView secs15 = dialog.findViewById(R.id.secs15);
    secs15.setText("35");

    // Called last so that all text and image requests are in place before the dialog becomes
    // visible.
    dialog.show();
    }
}
