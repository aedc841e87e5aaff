/*
 * Builds and immediately shows a modal dialog that lists the fifteen exercises of this routine.
 * Each row has a name from a string resource, an animated gif loaded with Glide, and a seconds
 * label. All the work happens in the constructor, so creating an instance is the whole use, and
 * callers such as P10 do not keep the object. The dialog holds no state of its own, and its close
 * button only dismisses it, so the caller's state stays as it was when the dialog opened.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23;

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
 * Has no fields or methods besides the constructor, so nothing can be asked of an instance once it
 * exists; the dialog lives on only through the window it shows.
 */
public class DialogInfoClases23NoEquip {

    /**
     * contexto should be an activity (P10 passes itself): a Dialog needs an activity window to
     * attach to, and Glide ties each load below to that context's lifecycle.
     */
    public DialogInfoClases23NoEquip(final Context contexto) {

        final Dialog dialog = new Dialog(contexto);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Being cancelable lets back and an outside touch dismiss the dialog, just like the close
        // button does.
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape and corners show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must define buttonCerrar and every textNN, gifNN and secsNN id from 01 to 15.
        // A missing id makes findViewById return null, and the chained call below then throws a
        // NullPointerException.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        //botones
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        // Dismissing tells the opener nothing, so P10's paused timer and gif stay stopped until
        // its own continue button is pressed.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //textos
        ((TextView) dialog.findViewById(R.id.text01)).setText(R.string.z15);
        ((TextView) dialog.findViewById(R.id.text02)).setText(R.string.z33);
        ((TextView) dialog.findViewById(R.id.text03)).setText(R.string.z38);
        ((TextView) dialog.findViewById(R.id.text04)).setText(R.string.z39);
        ((TextView) dialog.findViewById(R.id.text05)).setText(R.string.z43);
        ((TextView) dialog.findViewById(R.id.text06)).setText(R.string.z49);
        ((TextView) dialog.findViewById(R.id.text07)).setText(R.string.z52);
        ((TextView) dialog.findViewById(R.id.text08)).setText(R.string.z86);
        ((TextView) dialog.findViewById(R.id.text09)).setText(R.string.z88);
        ((TextView) dialog.findViewById(R.id.text10)).setText(R.string.z64);
        ((TextView) dialog.findViewById(R.id.text11)).setText(R.string.z32);
        ((TextView) dialog.findViewById(R.id.text12)).setText(R.string.z17);
        ((TextView) dialog.findViewById(R.id.text13)).setText(R.string.z23);
        ((TextView) dialog.findViewById(R.id.text14)).setText(R.string.z20);
        ((TextView) dialog.findViewById(R.id.text15)).setText(R.string.z45);

        //gifs
        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        // Each row uses the same key for its text and its gif, for example row 1 pairs
        // R.string.z15 with Gifs.z15. When reordering, keep both lists in step. Rows 9 and 10
        // (z88, z64) are the names P10 holds as its previous and current exercise.
        Glide.with(contexto).load(Gifs.z15).into(gif01);

        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(contexto).load(Gifs.z33).into(gif02);

        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(contexto).load(Gifs.z38).into(gif03);

        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(contexto).load(Gifs.z39).into(gif04);

        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(contexto).load(Gifs.z43).into(gif05);

        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(contexto).load(Gifs.z49).into(gif06);

        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(contexto).load(Gifs.z52).into(gif07);

        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(contexto).load(Gifs.z86).into(gif08);

        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(contexto).load(Gifs.z88).into(gif09);

        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(contexto).load(Gifs.z64).into(gif10);

        GifImageView gif11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(contexto).load(Gifs.z32).into(gif11);

        GifImageView gif12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(contexto).load(Gifs.z17).into(gif12);

        GifImageView gif13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(contexto).load(Gifs.z23).into(gif13);

        GifImageView gif14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(contexto).load(Gifs.z20).into(gif14);

        GifImageView gif15 = (GifImageView) dialog.findViewById(R.id.gif15);
        // After this, every secsNN label is set to the literal "40". That value is fixed text, not
        // tied to any timer, so P10's 50-second countdown does not change it.
        Glide.with(contexto).load(Gifs.z45).into(gif15);

        //segundos
        ((TextView) dialog.findViewById(R.id.secs01)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs02)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs03)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs04)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs05)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs06)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs07)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs08)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs09)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs10)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs11)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs12)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs13)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs14)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs15)).setText("40");

        // Showing comes last, after every view is filled. The call returns at once, and the caller
        // carries on without waiting for the dialog to close.
        dialog.show();
    }
}
