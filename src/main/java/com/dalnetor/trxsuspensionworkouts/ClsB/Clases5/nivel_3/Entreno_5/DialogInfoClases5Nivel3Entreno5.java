/*
 * Builds and shows a pop-up listing fifteen exercises for this workout, each row with a name, an
 * animated picture and a duration in seconds. All the work happens in the constructor and nothing
 * is kept on the object: it inflates a layout, fills every row, wires the close icon and shows the
 * dialog. Rows are filled by id, so the layout must contain text01–text15, gif01–gif15 and
 * secs01–secs15. A missing id makes findViewById return null and the following call throw a
 * NullPointerException.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogInfoClases5Nivel3Entreno5 {
    /**
     * Calling the constructor is enough to display the dialog. The caller gets no handle to
     * dismiss it, so only the close icon or a cancel gesture closes it.
     */
    public DialogInfoClases5Nivel3Entreno5(Context context) {
        // Declared final so the close listener below can capture it and dismiss this same dialog.
        final Dialog dialog = new Dialog(context);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape and corners show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        final ImageView buttonCerrar  = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        // ESTABLECER TEXTOS
        TextView text01 = (TextView)  dialog.findViewById(R.id.text01);
        // Rows do not follow string-key order. Row 1 is trx_11, row 2 is trx_15, row 3 is trx_02
        // and row 4 is trx_01.
        text01.setText(R.string.trx_11);

        TextView text02 = (TextView)  dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);

        TextView text03 = (TextView)  dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);

        TextView text04 = (TextView)  dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);

        TextView text05 = (TextView)  dialog.findViewById(R.id.text05);
        // Rows 5 to 12 take trx_03 through trx_10 in sequence.
        text05.setText(R.string.trx_03);

        TextView text06 = (TextView)  dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);

        TextView text07 = (TextView)  dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);

        TextView text08 = (TextView)  dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);

        TextView text09 = (TextView)  dialog.findViewById(R.id.text09);
        text09.setText(R.string.trx_07);

        TextView text10 = (TextView)  dialog.findViewById(R.id.text10);
        text10.setText(R.string.trx_08);

        TextView text11 = (TextView)  dialog.findViewById(R.id.text11);
        text11.setText(R.string.trx_09);

        TextView text12 = (TextView)  dialog.findViewById(R.id.text12);
        text12.setText(R.string.trx_10);

        TextView text13 = (TextView)  dialog.findViewById(R.id.text13);
        // Rows 13 to 15 take trx_12 through trx_14, because trx_11 already appears in row 1.
        text13.setText(R.string.trx_12);

        TextView text14 = (TextView)  dialog.findViewById(R.id.text14);
        text14.setText(R.string.trx_13);

        TextView text15 = (TextView)  dialog.findViewById(R.id.text15);
        text15.setText(R.string.trx_14);

        //ESTABLECER GIF

        com.felipecsl.gifimageview.library.GifImageView gifView01 = (com.felipecsl.gifimageview.library.GifImageView) dialog.findViewById(R.id.gif01);
        // Each picture uses the same key as the text in its row. Reordering one list without the
        // other would pair names with the wrong animation.
        Glide.with(context)
                .load(Gifs.trx_11)
                .into(gifView01);


        com.felipecsl.gifimageview.library.GifImageView gifView02 = (com.felipecsl.gifimageview.library.GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.trx_15)
                .into(gifView02);


        com.felipecsl.gifimageview.library.GifImageView gifView03 = (com.felipecsl.gifimageview.library.GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.trx_02)
                .into(gifView03);

        com.felipecsl.gifimageview.library.GifImageView gifView04 = (com.felipecsl.gifimageview.library.GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.trx_01)
                .into(gifView04);


        com.felipecsl.gifimageview.library.GifImageView gifView05 = (com.felipecsl.gifimageview.library.GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.trx_03)
                .into(gifView05);

        com.felipecsl.gifimageview.library.GifImageView gifView06 = (com.felipecsl.gifimageview.library.GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.trx_04)
                .into(gifView06);

        com.felipecsl.gifimageview.library.GifImageView gifView07 = (com.felipecsl.gifimageview.library.GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.trx_05)
                .into(gifView07);

        com.felipecsl.gifimageview.library.GifImageView gifView08 = (com.felipecsl.gifimageview.library.GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.trx_06)
                .into(gifView08);

        com.felipecsl.gifimageview.library.GifImageView gifView09 = (com.felipecsl.gifimageview.library.GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.trx_07)
                .into(gifView09);

        com.felipecsl.gifimageview.library.GifImageView gifView10 = (com.felipecsl.gifimageview.library.GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.trx_08)
                .into(gifView10);

        com.felipecsl.gifimageview.library.GifImageView gifView11 = (com.felipecsl.gifimageview.library.GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context)
                .load(Gifs.trx_09)
                .into(gifView11);

        com.felipecsl.gifimageview.library.GifImageView gifView12 = (com.felipecsl.gifimageview.library.GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context)
                .load(Gifs.trx_10)
                .into(gifView12);

        com.felipecsl.gifimageview.library.GifImageView gifView13 = (com.felipecsl.gifimageview.library.GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context)
                .load(Gifs.trx_12)
                .into(gifView13);

        com.felipecsl.gifimageview.library.GifImageView gifView14 = (com.felipecsl.gifimageview.library.GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context)
                .load(Gifs.trx_13)
                .into(gifView14);

        com.felipecsl.gifimageview.library.GifImageView gifView15 = (com.felipecsl.gifimageview.library.GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context)
                .load(Gifs.trx_14)
                .into(gifView15);

        //ESTABLECER SEGUNDOS BAJO EJERCICIOS

        TextView secs1 = (TextView)  dialog.findViewById(R.id.secs01);
        // Every row shows the same value, 50. String.valueOf turns it into the text "50".
        int num1 = 50;
        secs1.setText(String.valueOf(num1));

        TextView secs2 = (TextView)  dialog.findViewById(R.id.secs02);
        int  num2 = 50;
        secs2.setText(String.valueOf(num2));

        TextView secs3 = (TextView)  dialog.findViewById(R.id.secs03);
        int  num3 = 50;
        secs3.setText(String.valueOf(num3));

        TextView secs4 = (TextView)  dialog.findViewById(R.id.secs04);
        int num4 = 50;
        secs4.setText(String.valueOf(num4));

        TextView secs5 = (TextView)  dialog.findViewById(R.id.secs05);
        int  num5 = 50;
        secs5.setText(String.valueOf(num5));

        TextView secs6 = (TextView)  dialog.findViewById(R.id.secs06);
        int num6 = 50;
        secs6.setText(String.valueOf(num6));

        TextView secs7 = (TextView)  dialog.findViewById(R.id.secs07);
        int  num7 = 50;
        secs7.setText(String.valueOf(num7));

        TextView secs8 = (TextView)  dialog.findViewById(R.id.secs08);
        int num8 = 50;
        secs8.setText(String.valueOf(num8));

        TextView secs9 = (TextView)  dialog.findViewById(R.id.secs09);
        int  num9 = 50;
        secs9.setText(String.valueOf(num9));

        TextView secs10 = (TextView)  dialog.findViewById(R.id.secs10);
        int num10 = 50;
        secs10.setText(String.valueOf(num10));

        TextView secs11 = (TextView)  dialog.findViewById(R.id.secs11);
        int  num11 = 50;
        secs11.setText(String.valueOf(num11));

        TextView secs12 = (TextView)  dialog.findViewById(R.id.secs12);
        int num12 = 50;
        secs12.setText(String.valueOf(num12));

        TextView secs13 = (TextView)  dialog.findViewById(R.id.secs13);
        int  num13 = 50;
        secs13.setText(String.valueOf(num13));

        TextView secs14 = (TextView)  dialog.findViewById(R.id.secs14);
        int  num14 = 50;
        secs14.setText(String.valueOf(num14));

        TextView secs15 = (TextView)  dialog.findViewById(R.id.secs15);
        int  num15 = 50;
        secs15.setText(String.valueOf(num15));

        //GENERAR BOTÓN
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Shown last, so every row is filled before the dialog becomes visible.
        dialog.show();


    }
}
