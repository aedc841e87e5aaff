/*
 * Builds and immediately shows a modal dialog that lists fifteen exercises. Each exercise is a row
 * with a text label, an animated GIF loaded through Glide and a fixed seconds value. All the work
 * happens in the constructor: it inflates one layout, finds each row's views by id and fills them,
 * makes the close icon dismiss the dialog, and calls show last. No reference to the dialog is
 * kept, so a caller just writes new DialogInfoClases6Nivel2Entreno11(context), and the dialog
 * lives until the user closes it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11;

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

public class DialogInfoClases6Nivel2Entreno11 {
    /**
     * The context must be able to host a window, such as an Activity; Pause_10 passes itself.
     * Constructing the object has no effect beyond showing this dialog.
     */
    public DialogInfoClases6Nivel2Entreno11(Context cont) {

        final Dialog dialog = new Dialog(cont);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Being cancelable means the system back key also dismisses the dialog, not only the close
        // icon.
        dialog.setCancelable(true);
        // A transparent window background lets only the layout's own background show, without the
        // default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must define buttonCerrar, text01 to text15, gif01 to gif15 and secs01 to
        // secs15. If any id is missing, findViewById returns null and the next call on that view
        // throws a NullPointerException.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        }
        );

        // Rows are matched by number: textNN and gifNN use the same trx_ key, so changing an
        // exercise means editing both lines. Note that trx_03 is used in row 3 and again in row
        // 15.
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        text01.setText(R.string.trx_17);

        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_09);

        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_03);

        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_18);

        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_13);

        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_12);

        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_19);

        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_10);

        TextView text09 = (TextView) dialog.findViewById(R.id.text09);
        text09.setText(R.string.trx_08);

        TextView text10 = (TextView) dialog.findViewById(R.id.text10);
        text10.setText(R.string.trx_23);

        TextView text11 = (TextView) dialog.findViewById(R.id.text11);
        text11.setText(R.string.trx_21);

        TextView text12 = (TextView) dialog.findViewById(R.id.text12);
        text12.setText(R.string.trx_02);

        TextView text13 = (TextView) dialog.findViewById(R.id.text13);
        text13.setText(R.string.trx_24);

        TextView text14 = (TextView) dialog.findViewById(R.id.text14);
        text14.setText(R.string.trx_07);

        TextView text15 = (TextView) dialog.findViewById(R.id.text15);
        text15.setText(R.string.trx_03);


        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        // Each load is tied to cont, so when cont is an Activity, Glide stops the request with
        // that Activity's lifecycle. The Gifs constants supply the source that is passed to load.
        Glide.with(cont).load(Gifs.trx_17).into(gif01);

        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(cont).load(Gifs.trx_09).into(gif02);

        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(cont).load(Gifs.trx_03).into(gif03);

        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(cont).load(Gifs.trx_18).into(gif04);

        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(cont).load(Gifs.trx_13).into(gif05);

        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(cont).load(Gifs.trx_12).into(gif06);

        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(cont).load(Gifs.trx_19).into(gif07);

        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(cont).load(Gifs.trx_10).into(gif08);

        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(cont).load(Gifs.trx_08).into(gif09);

        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(cont).load(Gifs.trx_23).into(gif10);

        GifImageView gif11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(cont).load(Gifs.trx_21).into(gif11);

        GifImageView gif12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(cont).load(Gifs.trx_02).into(gif12);

        GifImageView gif13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(cont).load(Gifs.trx_24).into(gif13);

        GifImageView gif14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(cont).load(Gifs.trx_07).into(gif14);

        GifImageView gif15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(cont).load(Gifs.trx_03).into(gif15);

        // Every row shows the same literal "40", which matches the 40-second countdown that
        // Pause_10 runs. A different time for one exercise has to be edited here by hand.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = dialog.findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 = dialog.findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 = dialog.findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 = dialog.findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 = dialog.findViewById(R.id.secs14);
        secs14.setText("40");
        ((TextView) dialog.findViewById(R.id.secs15)).setText("40");

        // show is called only after every view has been filled, so the dialog first appears fully
        // populated.
        dialog.show();
    }
}
