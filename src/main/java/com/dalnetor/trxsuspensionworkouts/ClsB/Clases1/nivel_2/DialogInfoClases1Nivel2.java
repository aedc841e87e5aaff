/*
 * Builds and immediately shows a title-less, cancelable dialog that lists fifteen exercise slots.
 * Each slot gets a name from string resources, an animated GIF loaded through Glide and a "45"
 * label. All the work runs in the constructor, so creating an instance is the whole call. Pause_10
 * creates one from its info button and keeps no reference to it. The dialog alone holds its views,
 * and it closes through its close icon or the back key.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2;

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

public class DialogInfoClases1Nivel2 {

    /**
     * The context must be able to host a window, such as the calling activity; the dialog is
     * attached to it and Glide binds each GIF load to it.
     */
    public DialogInfoClases1Nivel2(Context context){

        final Dialog dialog = new Dialog(context);
        // requestWindowFeature has to run before setContentView, because Android rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background means only the shape drawn by the layout is visible,
        // with no default dialog frame colour around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must define buttonCerrar plus text01..text15, gif01..gif15 and
        // secs01..secs15. An id absent from the layout yields null from findViewById, and the next
        // call on it throws.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrarCuadro = dialog.findViewById(R.id.buttonCerrar);
        // The close icon only dismisses the dialog. It changes no state in the caller, so a paused
        // countdown stays paused.
        buttonCerrarCuadro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Slot order does not follow resource numbering: slot 1 is trx_11, slot 2 is trx_15, then
        // trx_02, trx_01, trx_03 through trx_10, and finally trx_12, trx_13 and trx_14.
        TextView ejerNum01 = dialog.findViewById(R.id.text01);
        ejerNum01.setText(R.string.trx_11);

        TextView ejerNum02 = dialog.findViewById(R.id.text02);
        ejerNum02.setText(R.string.trx_15);

        TextView ejerNum03 = dialog.findViewById(R.id.text03);
        ejerNum03.setText(R.string.trx_02);

        TextView ejerNum04 = dialog.findViewById(R.id.text04);
        ejerNum04.setText(R.string.trx_01);

        TextView ejerNum05 = dialog.findViewById(R.id.text05);
        ejerNum05.setText(R.string.trx_03);

        TextView ejerNum06 = dialog.findViewById(R.id.text06);
        ejerNum06.setText(R.string.trx_04);

        TextView ejerNum07 = dialog.findViewById(R.id.text07);
        ejerNum07.setText(R.string.trx_05);

        TextView ejerNum08 = dialog.findViewById(R.id.text08);
        ejerNum08.setText(R.string.trx_06);

        TextView ejerNum09 = dialog.findViewById(R.id.text09);
        ejerNum09.setText(R.string.trx_07);

        TextView ejerNum10 = dialog.findViewById(R.id.text10);
        ejerNum10.setText(R.string.trx_08);

        TextView ejerNum11 = dialog.findViewById(R.id.text11);
        ejerNum11.setText(R.string.trx_09);

        TextView ejerNum12 = dialog.findViewById(R.id.text12);
        ejerNum12.setText(R.string.trx_10);

        TextView ejerNum13 = dialog.findViewById(R.id.text13);
        ejerNum13.setText(R.string.trx_12);

        TextView ejerNum14 = dialog.findViewById(R.id.text14);
        ejerNum14.setText(R.string.trx_13);

        TextView ejerNum15 = dialog.findViewById(R.id.text15);
        ejerNum15.setText(R.string.trx_14);

        // The GIF slots repeat the text order exactly, so gifNN always uses the Gifs constant with
        // the same suffix as textNN. Reordering one list without the other would put animations
        // under the wrong names.
        GifImageView gif_ejer_01 = dialog.findViewById(R.id.gif01);
        // Glide loads asynchronously, so the dialog may appear before the animations arrive; each
        // request is tied to the lifecycle of the context passed in.
        Glide.with(context).load(Gifs.trx_11)
                .into(gif_ejer_01);

        GifImageView gif_ejer_02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15)
                .into(gif_ejer_02);

        GifImageView gif_ejer_03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02)
                .into(gif_ejer_03);

        GifImageView gif_ejer_04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01)
                .into(gif_ejer_04);

        GifImageView gif_ejer_05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03)
                .into(gif_ejer_05);

        GifImageView gif_ejer_06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04)
                .into(gif_ejer_06);

        GifImageView gif_ejer_07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05)
                .into(gif_ejer_07);

        GifImageView gif_ejer_08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06)
                .into(gif_ejer_08);

        GifImageView gif_ejer_09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_07)
                .into(gif_ejer_09);

        GifImageView gif_ejer_10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_08)
                .into(gif_ejer_10);

        GifImageView gif_ejer_11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.trx_09)
                .into(gif_ejer_11);

        GifImageView gif_ejer_12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.trx_10)
                .into(gif_ejer_12);

        GifImageView gif_ejer_13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.trx_12)
                .into(gif_ejer_13);

        GifImageView gif_ejer_14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.trx_13)
                .into(gif_ejer_14);

        GifImageView gif_ejer_15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.trx_14)
                .into(gif_ejer_15);

        // Every secs label gets the same literal "45" as a plain string, not a resource, so it is
        // not translated and must be edited in all fifteen places.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        String sec01 = "45";
        secs01.setText(sec01);

        TextView secs02 = dialog.findViewById(R.id.secs02);
        String sec02 = "45";
        secs02.setText(sec02);

        TextView secs03 = dialog.findViewById(R.id.secs03);
        String sec03 = "45";
        secs03.setText(sec03);

        TextView secs04 = dialog.findViewById(R.id.secs04);
        String sec04 = "45";
        secs04.setText(sec04);

        TextView secs05 = dialog.findViewById(R.id.secs05);
        String sec05 = "45";
        secs05.setText(sec05);

        TextView secs06 = dialog.findViewById(R.id.secs06);
        String sec06 = "45";
        secs06.setText(sec06);

        TextView secs07 = dialog.findViewById(R.id.secs07);
        String sec07 = "45";
        secs07.setText(sec07);

        TextView secs08 = dialog.findViewById(R.id.secs08);
        String sec08 = "45";
        secs08.setText(sec08);

        TextView secs09 = dialog.findViewById(R.id.secs09);
        String sec09 = "45";
        secs09.setText(sec09);

        TextView secs10 = dialog.findViewById(R.id.secs10);
        String sec010 = "45";
        secs10.setText(sec010);

        TextView secs11 = dialog.findViewById(R.id.secs11);
        String sec011 = "45";
        secs11.setText(sec011);

        TextView secs12 = dialog.findViewById(R.id.secs12);
        String sec012 = "45";
        secs12.setText(sec012);

        TextView secs13 = dialog.findViewById(R.id.secs13);
        String sec013 = "45";
        secs13.setText(sec013);

        TextView secs14 = dialog.findViewById(R.id.secs14);
        String sec014 = "45";
        secs14.setText(sec014);

        TextView secs15 = dialog.findViewById(R.id.secs15);
        String sec015 = "45";
        secs15.setText(sec015);


        // show() runs last, after every view is filled, so the dialog never appears half
        // populated.
        dialog.show();
    }



}
