/*
 * Builds and shows a dialog listing the fifteen steps of a routine, all from its constructor. Each
 * row pairs a name from the string resources with an animated GIF that Glide loads from a Gifs
 * constant, plus a seconds label. The dialog shows itself as soon as the object is constructed, so
 * callers only use `new` and keep no reference. The close image is the only control wired here.
 * Row N uses the same key for its text and its GIF, so the two lists must be edited together to
 * stay in step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent6;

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
 * Has no fields, and all work happens in the constructor. The Dialog outlives the constructor only
 * through the close listener's closure.
 */
public class DialogInfoClases5Nivel1Entreno6 {
    public DialogInfoClases5Nivel1Entreno6(final Context context) {
        // The context must be able to host a window, such as an Activity; P10 passes itself.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout draw its own shape without the default
        // dialog frame behind it. setCancelable(true) above also lets back or a tap outside close
        // it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ((ImageView) dialog.findViewById(R.id.buttonCerrar)).setOnClickListener(new View.OnClickListener() {
            // Dismissing only closes the dialog. A caller that paused itself before opening it
            // resumes through its own controls.
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.text01)).setText(R.string.z01);
        ((TextView) dialog.findViewById(R.id.text02)).setText(R.string.z02);
        ((TextView) dialog.findViewById(R.id.text03)).setText(R.string.z63);
        ((TextView) dialog.findViewById(R.id.text04)).setText(R.string.z07);
        ((TextView) dialog.findViewById(R.id.text05)).setText(R.string.z28);
        ((TextView) dialog.findViewById(R.id.text06)).setText(R.string.z11);
        ((TextView) dialog.findViewById(R.id.text07)).setText(R.string.z15);
        ((TextView) dialog.findViewById(R.id.text08)).setText(R.string.z78);
        ((TextView) dialog.findViewById(R.id.text09)).setText(R.string.z01);
        ((TextView) dialog.findViewById(R.id.text10)).setText(R.string.z38);
        ((TextView) dialog.findViewById(R.id.text11)).setText(R.string.z22);
        ((TextView) dialog.findViewById(R.id.text12)).setText(R.string.z73);
        ((TextView) dialog.findViewById(R.id.text13)).setText(R.string.z28);
        ((TextView) dialog.findViewById(R.id.text14)).setText(R.string.z32);
        ((TextView) dialog.findViewById(R.id.text15)).setText(R.string.z102);

       // Each gifNN view gets the same Gifs key as textNN above; for example, row 3 uses z63 in
       // both. Rows 1 and 9 both use z01, and rows 5 and 13 both use z28, so an entry can appear
       // twice in the list.
       GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z01).into(gif01);
        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z02).into(gif02);
        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z63).into(gif03);
        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z07).into(gif04);
        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z28).into(gif05);
        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z11).into(gif06);
        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z15).into(gif07);
        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z78).into(gif08);
        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z01).into(gif09);
        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z38).into(gif10);
        GifImageView gif11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z22).into(gif11);
        GifImageView gif12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z73).into(gif12);
        GifImageView gif13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z28).into(gif13);
        GifImageView gif14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z32).into(gif14);
        GifImageView gif15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z102).into(gif15);

        // One value feeds all fifteen secs labels, so every row shows 35 and changing it here
        // updates them all at once.
        String segundos = "35";
        ((TextView) dialog.findViewById(R.id.secs01)).setText(segundos);
        ((TextView) dialog.findViewById(R.id.secs02)).setText(segundos);
        ((TextView) dialog.findViewById(R.id.secs03)).setText(segundos);
        ((TextView) dialog.findViewById(R.id.secs04)).setText(segundos);
        ((TextView) dialog.findViewById(R.id.secs05)).setText(segundos);
        ((TextView) dialog.findViewById(R.id.secs06)).setText(segundos);
        ((TextView) dialog.findViewById(R.id.secs07)).setText(segundos);
        ((TextView) dialog.findViewById(R.id.secs08)).setText(segundos);
        ((TextView) dialog.findViewById(R.id.secs09)).setText(segundos);
        ((TextView) dialog.findViewById(R.id.secs10)).setText(segundos);
        ((TextView) dialog.findViewById(R.id.secs11)).setText(segundos);
        ((TextView) dialog.findViewById(R.id.secs12)).setText(segundos);
        ((TextView) dialog.findViewById(R.id.secs13)).setText(segundos);
        ((TextView) dialog.findViewById(R.id.secs14)).setText(segundos);
        ((TextView) dialog.findViewById(R.id.secs15)).setText(segundos);

        // Shown only after every view is filled, so the dialog opens with its text and seconds in
        // place. The GIFs keep arriving asynchronously through Glide.
        dialog.show();

    }
}
