/*
 * Builds and immediately shows a dialog that lists the fifteen exercises of this workout, one row
 * per exercise with a title, an animated GIF and a seconds label. All the work happens in the
 * constructor, so creating an instance is enough to display it, and callers such as Pause_10 do
 * not keep the reference. Row n uses the same trx key for its string resource and its Gifs
 * constant, in the order trx_11, trx_15, trx_02, trx_01, trx_03 to trx_10, then trx_12 to trx_14.
 * Every seconds label gets the same value, and the close image dismisses the dialog.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5;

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

public class DialogInfoClases4Nivel2Entreno5 {

    public DialogInfoClases4Nivel2Entreno5(final Context context) {

        final Dialog dialog = new Dialog(context);
        // The title bar is removed before setContentView, because requestWindowFeature must run
        // before any content is set on the window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back key also dismisses the dialog, not only the close image.
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every lookup below searches this layout, so the ids text01 to text15, gif01 to gif15 and
        // secs01 to secs15 must exist in it, or the following setText or Glide call gets a null
        // view.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

        // Dismisses only this dialog and leaves any pause flag set by the caller as it is, so a
        // paused countdown stays paused.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView text01 = dialog.findViewById(R.id.text01);
        // The order of these assignments fixes which exercise appears in which row, and it must
        // match the GIF row with the same number.
        text01.setText(R.string.trx_11);

        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);

        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);

        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);

        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_03);

        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);

        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);

        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);

        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.trx_07);

        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.trx_08);

        TextView text11 = dialog.findViewById(R.id.text11);
        text11.setText(R.string.trx_09);

        TextView text12 = dialog.findViewById(R.id.text12);
        text12.setText(R.string.trx_10);

        TextView text13 = dialog.findViewById(R.id.text13);
        text13.setText(R.string.trx_12);

        TextView text14 = dialog.findViewById(R.id.text14);
        text14.setText(R.string.trx_13);

        TextView text15 = dialog.findViewById(R.id.text15);
        text15.setText(R.string.trx_14);

        GifImageView gifImageView01 = dialog.findViewById(R.id.gif01);
        // Glide loads each GIF asynchronously into its view, so the dialog can appear before the
        // animations do.
        Glide.with(context).load(Gifs.trx_11).into(gifImageView01);

        GifImageView gifImageView02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gifImageView02);

        GifImageView gifImageView03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gifImageView03);

        GifImageView gifImageView04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gifImageView04);

        GifImageView gifImageView05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gifImageView05);

        GifImageView gifImageView06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gifImageView06);

        GifImageView gifImageView07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gifImageView07);

        GifImageView gifImageView08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gifImageView08);

        GifImageView gifImageView09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_07).into(gifImageView09);

        GifImageView gifImageView10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_08).into(gifImageView10);

        GifImageView gifImageView11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.trx_09).into(gifImageView11);

        GifImageView gifImageView12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.trx_10).into(gifImageView12);

        GifImageView gifImageView13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.trx_12).into(gifImageView13);

        GifImageView gifImageView14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.trx_13).into(gifImageView14);

        GifImageView gifImageView15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.trx_14).into(gifImageView15);

        TextView secs01 = dialog.findViewById(R.id.secs01);
        // Seconds are set as literal text rather than resources, and all fifteen rows get the same
        // value.
        secs01.setText("45");

        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("45");

        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("45");

        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("45");

        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("45");

        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("45");

        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("45");

        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("45");

        TextView secs09 = dialog.findViewById(R.id.secs09);
        secs09.setText("45");

        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText("45");

        TextView secs11 = dialog.findViewById(R.id.secs11);
        secs11.setText("45");

        TextView secs12 = dialog.findViewById(R.id.secs12);
        secs12.setText("45");

        TextView secs13 = dialog.findViewById(R.id.secs13);
        secs13.setText("45");

        TextView secs14 = dialog.findViewById(R.id.secs14);
        secs14.setText("45");

        TextView secs15 = dialog.findViewById(R.id.secs15);
        secs15.setText("45");

        // Shown last, so every view is filled before the dialog becomes visible.
        dialog.show();
    }
}
