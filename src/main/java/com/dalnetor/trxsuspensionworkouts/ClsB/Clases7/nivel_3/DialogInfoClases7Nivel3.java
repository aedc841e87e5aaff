/*
 * Builds and shows a cancelable, untitled dialog that lists fifteen exercise rows, each with a
 * name, an animated image and a seconds label. All the work happens in the constructor. It
 * inflates the layout, wires the close icon to dismiss, fills text01–text15 from string resources,
 * loads gif01–gif15 through Glide and fills secs01–secs15 with time strings, then shows the
 * dialog. No state outlives the call, so callers create an instance only for its side effect, as
 * Pause_10 does from its info button.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3;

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

public class DialogInfoClases7Nivel3 {
    /**
     * The context builds the Dialog, resolves the string resources and scopes the Glide requests.
     * Showing a Dialog needs a context that has a window, such as an Activity, and Pause_10 passes
     * itself.
     */
    public DialogInfoClases7Nivel3(Context context){
        final Dialog dialog = new Dialog(context);
        // Window features must be requested before setContentView, or Android throws when the
        // feature is requested after content was added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable means the back key also closes the dialog, besides the close icon.
        dialog.setCancelable(true);

        // A transparent window background means only the layout's own background is drawn, not the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content must be set before any findViewById below. Every later lookup assumes this
        // layout defines buttonCerrar, text01–text15, gif01–gif15 and secs01–secs15; a missing id
        // returns null and the chained call throws a NullPointerException.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The dialog variable is final so that this anonymous listener can capture it.
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Strings are resolved through the caller's resources, so they follow the device locale.
        // Row N's TextView textNN receives ejercicioNNName.
        String ejercicio01Name = context.getResources().getString(R.string.trx_01);
        String ejercicio02Name = context.getResources().getString(R.string.trx_01);
        String ejercicio03Name = context.getResources().getString(R.string.trx_01);
        String ejercicio04Name = context.getResources().getString(R.string.trx_01);
        String ejercicio05Name = context.getResources().getString(R.string.trx_01);
        String ejercicio06Name = context.getResources().getString(R.string.trx_01);
        String ejercicio07Name = context.getResources().getString(R.string.trx_01);
        String ejercicio08Name = context.getResources().getString(R.string.trx_01);
        String ejercicio09Name = context.getResources().getString(R.string.trx_01);
        String ejercicio10Name = context.getResources().getString(R.string.trx_01);
        String ejercicio11Name = context.getResources().getString(R.string.trx_01);
        String ejercicio12Name = context.getResources().getString(R.string.trx_01);
        String ejercicio13Name = context.getResources().getString(R.string.trx_01);
        String ejercicio14Name = context.getResources().getString(R.string.trx_01);
        String ejercicio15Name = context.getResources().getString(R.string.trx_01);

        ((TextView) dialog.findViewById(R.id.text01)).setText(ejercicio01Name);
        ((TextView) dialog.findViewById(R.id.text02)).setText(ejercicio02Name);
        ((TextView) dialog.findViewById(R.id.text03)).setText(ejercicio03Name);
        ((TextView) dialog.findViewById(R.id.text04)).setText(ejercicio04Name);
        ((TextView) dialog.findViewById(R.id.text05)).setText(ejercicio05Name);
        ((TextView) dialog.findViewById(R.id.text06)).setText(ejercicio06Name);
        ((TextView) dialog.findViewById(R.id.text07)).setText(ejercicio07Name);
        ((TextView) dialog.findViewById(R.id.text08)).setText(ejercicio08Name);
        ((TextView) dialog.findViewById(R.id.text09)).setText(ejercicio09Name);
        ((TextView) dialog.findViewById(R.id.text10)).setText(ejercicio10Name);
        ((TextView) dialog.findViewById(R.id.text11)).setText(ejercicio11Name);
        ((TextView) dialog.findViewById(R.id.text12)).setText(ejercicio12Name);
        ((TextView) dialog.findViewById(R.id.text13)).setText(ejercicio13Name);
        ((TextView) dialog.findViewById(R.id.text14)).setText(ejercicio14Name);
        ((TextView) dialog.findViewById(R.id.text15)).setText(ejercicio15Name);

        // The Gifs constants are strings that Glide receives as its load model, one per row.
        String ejercicio01gif = Gifs.trx_01;
        String ejercicio02gif = Gifs.trx_01;
        String ejercicio03gif = Gifs.trx_01;
        String ejercicio04gif = Gifs.trx_01;
        String ejercicio05gif = Gifs.trx_01;
        String ejercicio06gif = Gifs.trx_01;
        String ejercicio07gif = Gifs.trx_01;
        String ejercicio08gif = Gifs.trx_01;
        String ejercicio09gif = Gifs.trx_01;
        String ejercicio10gif = Gifs.trx_01;
        String ejercicio11gif = Gifs.trx_01;
        String ejercicio12gif = Gifs.trx_01;
        String ejercicio13gif = Gifs.trx_01;
        String ejercicio14gif = Gifs.trx_01;
        String ejercicio15gif = Gifs.trx_01;

        // Each Glide load runs asynchronously and is tied to the context's lifecycle. The dialog
        // can therefore appear before the animations arrive, and each view fills in when its image
        // is decoded.
        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context).load(ejercicio01gif).into(gif01);
        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(ejercicio02gif).into(gif02);
        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(ejercicio03gif).into(gif03);
        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(ejercicio04gif).into(gif04);
        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(ejercicio05gif).into(gif05);
        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(ejercicio06gif).into(gif06);
        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(ejercicio07gif).into(gif07);
        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(ejercicio08gif).into(gif08);
        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(ejercicio09gif).into(gif09);
        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(ejercicio10gif).into(gif10);
        GifImageView gif11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(ejercicio11gif).into(gif11);
        GifImageView gif12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(ejercicio12gif).into(gif12);
        GifImageView gif13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(ejercicio13gif).into(gif13);
        GifImageView gif14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(ejercicio14gif).into(gif14);
        GifImageView gif15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(ejercicio15gif).into(gif15);

        // The durations are plain strings shown exactly as written in the secsNN labels and are
        // never parsed, so "50" appears as 50.
        String time01 = "50";
        String time02 = "50";
        String time03 = "50";
        String time04 = "50";
        String time05 = "50";
        String time06 = "50";
        String time07 = "50";
        String time08 = "50";
        String time09 = "50";
        String time10 = "50";
        String time11 = "50";
        String time12 = "50";
        String time13 = "50";
        String time14 = "50";
        String time15 = "50";

        ((TextView) dialog.findViewById(R.id.secs01)).setText(time01);
        ((TextView) dialog.findViewById(R.id.secs02)).setText(time02);
        ((TextView) dialog.findViewById(R.id.secs03)).setText(time03);
        ((TextView) dialog.findViewById(R.id.secs04)).setText(time04);
        ((TextView) dialog.findViewById(R.id.secs05)).setText(time05);
        ((TextView) dialog.findViewById(R.id.secs06)).setText(time06);
        ((TextView) dialog.findViewById(R.id.secs07)).setText(time07);
        ((TextView) dialog.findViewById(R.id.secs08)).setText(time08);
        ((TextView) dialog.findViewById(R.id.secs09)).setText(time09);
        ((TextView) dialog.findViewById(R.id.secs10)).setText(time10);
        ((TextView) dialog.findViewById(R.id.secs11)).setText(time11);
        ((TextView) dialog.findViewById(R.id.secs12)).setText(time12);
        ((TextView) dialog.findViewById(R.id.secs13)).setText(time13);
        ((TextView) dialog.findViewById(R.id.secs14)).setText(time14);
        ((TextView) dialog.findViewById(R.id.secs15)).setText(time15);

        // The dialog is shown last so that every row is filled before the window appears. The call
        // returns at once, and the constructor does not wait for the dialog to be dismissed.
        dialog.show();
    }
}
