/*
 * Builds and shows a dialog that lists fifteen exercises of one workout routine. Each row gets an
 * exercise name from a string resource, an animated GIF loaded through Glide, and a fixed
 * 35-second duration label. All work happens in the constructor, which ends by showing the dialog.
 * The close button, or back and an outside tap (the dialog is cancelable), dismiss it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11;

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

/**
 * The class keeps no state, so `new DialogInfoClases6Nivel1Entreno11(context)` both builds and
 * shows the dialog, and callers need not keep the instance. The context must be able to host a
 * window, such as an Activity, because it is passed to both Dialog and Glide.
 */
public class DialogInfoClases6Nivel1Entreno11 {

    public DialogInfoClases6Nivel1Entreno11(Context context) {

        /*TODO DIALOG (ejercicios) */
        final Dialog dialog = new Dialog(context);
        // Title suppression has to be requested before setContentView is called below, because
        // Android rejects window features requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own background show without the
        // default dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // Every view looked up in this constructor must exist in cuadro_dialogo_clases_no_equip. A
        // missing id makes findViewById return null, and the call that follows throws a
        // NullPointerException.
        ImageView botonCerrar = dialog.findViewById(R.id.buttonCerrar);
        /*TODO BOTÓN CERRAR*/
        botonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only dismisses the dialog and reports nothing back to the caller, so a
                // caller that paused itself stays paused until its own controls resume it.
                dialog.dismiss(); //cerrar dialog
            }
        });

        /*TODOS LOS EJERCICIOS (TEXT)*/
        TextView text0001 = dialog.findViewById(R.id.text01);
        // Rows are positional: the nth text, gif and secs views describe the same exercise, so
        // textNN and gifNN use the same trx key. Reordering the exercises means changing both
        // lists together.
        text0001.setText(R.string.trx_17);
        TextView text0002 = dialog.findViewById(R.id.text02);
        text0002.setText(R.string.trx_09);
        TextView text0003 = dialog.findViewById(R.id.text03);
        text0003.setText(R.string.trx_03);
        TextView text0004 = dialog.findViewById(R.id.text04);
        text0004.setText(R.string.trx_18);
        TextView text0005 = dialog.findViewById(R.id.text05);
        text0005.setText(R.string.trx_13);
        TextView text0006 = dialog.findViewById(R.id.text06);
        text0006.setText(R.string.trx_12);
        TextView text0007 = dialog.findViewById(R.id.text07);
        text0007.setText(R.string.trx_19);
        TextView text0008 = dialog.findViewById(R.id.text08);
        text0008.setText(R.string.trx_10);
        TextView text0009 = dialog.findViewById(R.id.text09);
        text0009.setText(R.string.trx_08);
        TextView text0010 = dialog.findViewById(R.id.text10);
        text0010.setText(R.string.trx_23);
        TextView text0011 = dialog.findViewById(R.id.text11);
        text0011.setText(R.string.trx_21);
        TextView text0012 = dialog.findViewById(R.id.text12);
        text0012.setText(R.string.trx_02);
        TextView text0013 = dialog.findViewById(R.id.text13);
        text0013.setText(R.string.trx_24);
        TextView text0014 = dialog.findViewById(R.id.text14);
        text0014.setText(R.string.trx_07);
        TextView text0015 = dialog.findViewById(R.id.text15);
        text0015.setText(R.string.trx_03);

        /*TODOS LOS EJERCICIOS (GIF) */
        GifImageView gif001 = dialog.findViewById(R.id.gif01);
        // Glide loads each GIF asynchronously and ties the load to the context's lifecycle, so a
        // row's image can appear a moment after the dialog shows.
        Glide.with(context)
                .load(Gifs.trx_17)
                .into(gif001);
        GifImageView gif0002 = dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.trx_09)
                .into(gif0002);
        GifImageView gif0003 = dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.trx_03)
                .into(gif0003);
        GifImageView gif0004 = dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.trx_18)
                .into(gif0004);
        GifImageView gif0005 = dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.trx_13)
                .into(gif0005);
        GifImageView gif0006 = dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.trx_12)
                .into(gif0006);
        GifImageView gif0007 = dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.trx_19)
                .into(gif0007);
        GifImageView gif0008 = dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.trx_10)
                .into(gif0008);
        GifImageView gif0009 = dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.trx_08)
                .into(gif0009);
        GifImageView gif0010 = dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.trx_23)
                .into(gif0010);
        GifImageView gif0011 = dialog.findViewById(R.id.gif11);
        Glide.with(context)
                .load(Gifs.trx_21)
                .into(gif0011);
        GifImageView gif0012 = dialog.findViewById(R.id.gif12);
        Glide.with(context)
                .load(Gifs.trx_02)
                .into(gif0012);
        GifImageView gif0013 = dialog.findViewById(R.id.gif13);
        Glide.with(context)
                .load(Gifs.trx_24)
                .into(gif0013);
        GifImageView gif0014 = dialog.findViewById(R.id.gif14);
        Glide.with(context)
                .load(Gifs.trx_07)
                .into(gif0014);
        GifImageView gif0015 = dialog.findViewById(R.id.gif15);
        Glide.with(context)
                .load(Gifs.trx_03)
                .into(gif0015);

        /*TODOS LOS EJERCICIOS (SEGUNDOS) */
        TextView secs0001 = dialog.findViewById(R.id.secs01);
        // Every row shows the same value, 35. The "" + concatenation turns the int into text,
        // because setText(int) would instead read the number as a string resource id.
        secs0001.setText("" + 35);
        TextView secs0002 = dialog.findViewById(R.id.secs02);
        secs0002.setText("" + 35);
        TextView secs0003 = dialog.findViewById(R.id.secs03);
        secs0003.setText("" + 35);
        TextView secs0004 = dialog.findViewById(R.id.secs04);
        secs0004.setText("" + 35);
        TextView secs0005 = dialog.findViewById(R.id.secs05);
        secs0005.setText("" + 35);
        TextView secs0006 = dialog.findViewById(R.id.secs06);
        secs0006.setText("" + 35);
        TextView secs0007 = dialog.findViewById(R.id.secs07);
        secs0007.setText("" + 35);
        TextView secs0008 = dialog.findViewById(R.id.secs08);
        secs0008.setText("" + 35);
        TextView secs0009 = dialog.findViewById(R.id.secs09);
        secs0009.setText("" + 35);
        TextView secs0010 = dialog.findViewById(R.id.secs10);
        secs0010.setText("" + 35);
        TextView secs0011 = dialog.findViewById(R.id.secs11);
        secs0011.setText("" + 35);
        TextView secs0012 = dialog.findViewById(R.id.secs12);
        secs0012.setText("" + 35);
        TextView secs0013 = dialog.findViewById(R.id.secs13);
        secs0013.setText("" + 35);
        TextView secs0014 = dialog.findViewById(R.id.secs14);
        secs0014.setText("" + 35);
        ((TextView) dialog.findViewById(R.id.secs15)).setText("" + 35);

        // show() comes last, so the dialog appears only after every row has been filled.
        dialog.show();
    }
}
