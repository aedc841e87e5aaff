/*
 * Builds and immediately shows a dialog listing the fifteen exercises of this workout, one row per
 * exercise with a title, an animated image and a time. Every row is filled the same way: a text
 * view gets a string resource, a GifImageView gets the matching Gifs entry through Glide, and a
 * seconds view gets the fixed text "40". Some exercises appear in more than one row, so the row
 * order matters and is not a list of distinct items. The dialog is dismissed with its close icon,
 * with the back key or by touching outside it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6;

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
 * Holds no fields; constructing it is the whole action, and callers such as Pause_10 discard the
 * instance after `new`.
 */
public class DialogInfoClases6Nivel2Entreno6 {

    /**
     * The context must be one that can host a window, normally an Activity; Glide also ties each
     * image load to this context's lifecycle.
     */
    public DialogInfoClases6Nivel2Entreno6(Context context){

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back key and outside touches dismiss the dialog as well as the close
        // icon.
        dialog.setCancelable(true);
        // A transparent window background lets the rounded or shaped background of the inflated
        // layout show without the default dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

        // Only dismisses the dialog; nothing on the calling screen is resumed from here, so a
        // caller that paused its timer must resume it by other means.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Rows are numbered 01 to 15 and each index is used for three views: textNN, gifNN and
        // secsNN. Row ten holds trx_03, the exercise Pause_10 announces before moving on to
        // MainActivity10, so row indices line up with the workout's step numbers.
        TextView title01 = dialog.findViewById(R.id.text01);
        title01.setText(R.string.trx_01);
        TextView title02 = dialog.findViewById(R.id.text02);
        title02.setText(R.string.trx_02);
        TextView title03 = dialog.findViewById(R.id.text03);
        title03.setText(R.string.trx_17);
        TextView title04 = dialog.findViewById(R.id.text04);
        title04.setText(R.string.trx_07);
        TextView title05 = dialog.findViewById(R.id.text05);
        title05.setText(R.string.trx_20);
        TextView title06 = dialog.findViewById(R.id.text06);
        title06.setText(R.string.trx_11);
        TextView title07 = dialog.findViewById(R.id.text07);
        title07.setText(R.string.trx_15);
        TextView title08 = dialog.findViewById(R.id.text08);
        title08.setText(R.string.trx_02);
        TextView title09 = dialog.findViewById(R.id.text09);
        title09.setText(R.string.trx_01);
        TextView title10 = dialog.findViewById(R.id.text10);
        title10.setText(R.string.trx_03);
        TextView title11 = dialog.findViewById(R.id.text11);
        title11.setText(R.string.trx_22);
        TextView title12 = dialog.findViewById(R.id.text12);
        title12.setText(R.string.trx_04);
        TextView title13 = dialog.findViewById(R.id.text13);
        title13.setText(R.string.trx_20);
        TextView title14 = dialog.findViewById(R.id.text14);
        title14.setText(R.string.trx_07);
        TextView title15 = dialog.findViewById(R.id.text15);
        title15.setText(R.string.trx_05);

        // The Gifs keys must match the string keys of the same row above, so each row's text and
        // image describe one exercise; for example row three pairs trx_17 with Gifs.trx_17.
        GifImageView imageView01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_01).into(imageView01);
        GifImageView imageView02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_02).into(imageView02);
        GifImageView imageView03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_17).into(imageView03);
        GifImageView imageView04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_07).into(imageView04);
        GifImageView imageView05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_20).into(imageView05);
        GifImageView imageView06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_11).into(imageView06);
        GifImageView imageView07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_15).into(imageView07);
        GifImageView imageView08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_02).into(imageView08);
        GifImageView imageView09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_01).into(imageView09);
        GifImageView imageView10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_03).into(imageView10);
        GifImageView imageView11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.trx_22).into(imageView11);
        GifImageView imageView12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.trx_04).into(imageView12);
        GifImageView imageView13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.trx_20).into(imageView13);
        GifImageView imageView14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.trx_07).into(imageView14);
        GifImageView imageView15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.trx_05).into(imageView15);

        // All fifteen rows show "40", the same value Pause_10 parses into its countdown length, so
        // changing a step's time means changing it here too.
        TextView tiempo01 = dialog.findViewById(R.id.secs01);
        tiempo01.setText("40");
        TextView tiempo02 = dialog.findViewById(R.id.secs02);
        tiempo02.setText("40");
        TextView tiempo03 = dialog.findViewById(R.id.secs03);
        tiempo03.setText("40");
        TextView tiempo04 = dialog.findViewById(R.id.secs04);
        tiempo04.setText("40");
        TextView tiempo05 = dialog.findViewById(R.id.secs05);
        tiempo05.setText("40");
        TextView tiempo06 = dialog.findViewById(R.id.secs06);
        tiempo06.setText("40");
        TextView tiempo07 = dialog.findViewById(R.id.secs07);
        tiempo07.setText("40");
        TextView tiempo08 = dialog.findViewById(R.id.secs08);
        tiempo08.setText("40");
        TextView tiempo09 = dialog.findViewById(R.id.secs09);
        tiempo09.setText("40");
        TextView tiempo10 = dialog.findViewById(R.id.secs10);
        tiempo10.setText("40");
        TextView tiempo11 = dialog.findViewById(R.id.secs11);
        tiempo11.setText("40");
        TextView tiempo12 = dialog.findViewById(R.id.secs12);
        tiempo12.setText("40");
        TextView tiempo13 = dialog.findViewById(R.id.secs13);
        tiempo13.setText("40");
        TextView tiempo14 = dialog.findViewById(R.id.secs14);
        tiempo14.setText("40");
        TextView tiempo15 = dialog.findViewById(R.id.secs15);
        tiempo15.setText("40");

        // Shown last, after every view is filled, so the dialog appears in its complete state.
        dialog.show();

    }

}
