/*
 * Builds and shows a title-less pop-up listing the ten exercises of this workout. Each of ten rows
 * gets a name string, an animated GIF that Glide loads from the matching Gifs constant, and a
 * fixed seconds value, and rows 11 to 15 of the shared layout are hidden. All the work happens in
 * the constructor, which ends by showing the dialog. The dialog closes from its close icon, or
 * from back or an outside touch because it is cancelable. The object keeps no reference to the
 * dialog, so a caller can discard the instance right away.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogInfoClases6Nivel3Entreno14 {

    /**
     * Creating an instance is what shows the dialog; there is nothing else to call. The context
     * must be able to host a Dialog window, such as an Activity (Pause_15 passes itself).
     */
    public DialogInfoClases6Nivel3Entreno14(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background drops the default dialog frame, so only the layout's own
        // drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The content view must be set before any findViewById below, or those lookups find
        // nothing.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView button_cerrar = dialog.findViewById(R.id.buttonCerrar);

//Set up Ejercicios
        TextView ejercicios01 = dialog.findViewById(R.id.text01);
        // Rows appear in this order (trx_11, trx_15, trx_02, trx_01, trx_03 …). The GIF block
        // below uses the same sequence, so each row's name and animation describe the same
        // exercise, and any reordering must change both blocks together.
        ejercicios01.setText(R.string.trx_11);
        TextView ejercicios02 = dialog.findViewById(R.id.text02);
        ejercicios02.setText(R.string.trx_15);
        TextView ejercicios03 = dialog.findViewById(R.id.text03);
        ejercicios03.setText(R.string.trx_02);
        TextView ejercicios04 = dialog.findViewById(R.id.text04);
        ejercicios04.setText(R.string.trx_01);
        TextView ejercicios05 = dialog.findViewById(R.id.text05);
        ejercicios05.setText(R.string.trx_03);
        TextView ejercicios06 = dialog.findViewById(R.id.text06);
        ejercicios06.setText(R.string.trx_04);
        TextView ejercicios07 = dialog.findViewById(R.id.text07);
        ejercicios07.setText(R.string.trx_05);
        TextView ejercicios08 = dialog.findViewById(R.id.text08);
        ejercicios08.setText(R.string.trx_06);
        TextView ejercicios09 = dialog.findViewById(R.id.text09);
        ejercicios09.setText(R.string.trx_07);
        TextView ejercicios10 = dialog.findViewById(R.id.text10);
        ejercicios10.setText(R.string.trx_08);

//Set up GIFs
        GifImageView gifEjercicios01 = dialog.findViewById(R.id.gif01);
        // Glide loads each GIF asynchronously, so the dialog can appear before its animations
        // arrive.
        Glide.with(context).load(Gifs.trx_11).into(gifEjercicios01);
        GifImageView gifEjercicios02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gifEjercicios02);
        GifImageView gifEjercicios03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gifEjercicios03);
        GifImageView gifEjercicios04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gifEjercicios04);
        GifImageView gifEjercicios05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gifEjercicios05);
        GifImageView gifEjercicios06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gifEjercicios06);
        GifImageView gifEjercicios07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gifEjercicios07);
        GifImageView gifEjercicios08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gifEjercicios08);
        GifImageView gifEjercicios09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_07).into(gifEjercicios09);
        GifImageView gifEjercicios10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_08).into(gifEjercicios10);

//Set up Repeticiones
        TextView secs1 = dialog.findViewById(R.id.secs01);
        // Every row shows the literal text "40". It is display text only, and nothing in this
        // class reads it back as a duration.
        secs1.setText("40");
        TextView secs2 = dialog.findViewById(R.id.secs02);
        secs2.setText("40");
        TextView secs3 = dialog.findViewById(R.id.secs03);
        secs3.setText("40");
        TextView secs4 = dialog.findViewById(R.id.secs04);
        secs4.setText("40");
        TextView secs5 = dialog.findViewById(R.id.secs05);
        secs5.setText("40");
        TextView secs6 = dialog.findViewById(R.id.secs06);
        secs6.setText("40");
        TextView secs7 = dialog.findViewById(R.id.secs07);
        secs7.setText("40");
        TextView secs8 = dialog.findViewById(R.id.secs08);
        secs8.setText("40");
        TextView secs9 = dialog.findViewById(R.id.secs09);
        secs9.setText("40");
        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText("40");

//Hide unused Ejercicios
        LinearLayout layoutEjer01 = dialog.findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = dialog.findViewById(R.id.layoutEjer15);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // The close icon only dismisses the dialog and reports nothing back. A caller that paused
        // something before opening it has to resume that itself.
        button_cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The dialog is shown last, after every text, GIF and visibility change has been applied.
        dialog.show();
    }
}
