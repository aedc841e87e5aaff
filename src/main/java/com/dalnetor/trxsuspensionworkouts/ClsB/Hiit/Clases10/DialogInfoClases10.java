/*
 * Builds and shows, entirely from its constructor, a pop-up listing the fifteen exercises of this
 * class. Each numbered row gets a title string, an animated image loaded through Glide, and a
 * fixed "40" seconds label. The text, gif and secs views with the same number use the same trx
 * key, so rows stay aligned. The order is trx_11, trx_15, trx_02, trx_01, then trx_03 to trx_10,
 * then trx_12 to trx_14. Callers only construct it, and the object keeps nothing after the dialog
 * is shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10;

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

public class DialogInfoClases10 {

    /**
     * The constructed object has no fields, so a caller such as Pause_10 can drop the reference.
     * The dialog still lives on screen until the close image dismisses it, or until the back key
     * cancels it, which setCancelable(true) allows.
     */
    public DialogInfoClases10(Context c) {

        final Dialog dialog = new Dialog(c);
        // The title feature has to be requested before setContentView adds content, so this call
        // must stay above the layout line.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background hides the default dialog frame, so only what the layout
        // draws itself is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        /*Cerrar Dialogo*/
        ImageView imageClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        // The listener captures the final local dialog. Dismissing it here is the only explicit
        // close path.
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Rows 1 to 15 go together by number: text09 and gif09 both use trx_07, and text10 and
        // gif10 both use trx_08. Every id must exist in cuadro_dialogo_clases_no_equip, otherwise
        // findViewById returns null and the following setText throws.
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        text01.setText(R.string.trx_11);

        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);

        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);

        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);

        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_03);

        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);

        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);

        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);

        TextView text09 = (TextView) dialog.findViewById(R.id.text09);
        text09.setText(R.string.trx_07);

        TextView text10 = (TextView) dialog.findViewById(R.id.text10);
        text10.setText(R.string.trx_08);

        TextView text11 = (TextView) dialog.findViewById(R.id.text11);
        text11.setText(R.string.trx_09);

        TextView text12 = (TextView) dialog.findViewById(R.id.text12);
        text12.setText(R.string.trx_10);

        TextView text13 = (TextView) dialog.findViewById(R.id.text13);
        text13.setText(R.string.trx_12);

        TextView text14 = (TextView) dialog.findViewById(R.id.text14);
        text14.setText(R.string.trx_13);

        TextView text15 = (TextView) dialog.findViewById(R.id.text15);
        text15.setText(R.string.trx_14);

        // Glide.with(c) ties each load to c's lifecycle and fills the GifImageView asynchronously.
        // The dialog can therefore appear before its images arrive.
        GifImageView gifvImageView01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(c).load(Gifs.trx_11).into(gifvImageView01);

        GifImageView gifvImageView02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(c).load(Gifs.trx_15).into(gifvImageView02);

        GifImageView gifvImageView03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(c).load(Gifs.trx_02).into(gifvImageView03);

        GifImageView gifvImageView04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(c).load(Gifs.trx_01).into(gifvImageView04);

        GifImageView gifvImageView05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(c).load(Gifs.trx_03).into(gifvImageView05);

        GifImageView gifvImageView06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(c).load(Gifs.trx_04).into(gifvImageView06);

        GifImageView gifvImageView07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(c).load(Gifs.trx_05).into(gifvImageView07);

        GifImageView gifvImageView08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(c).load(Gifs.trx_06).into(gifvImageView08);

        GifImageView gifvImageView09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(c).load(Gifs.trx_07).into(gifvImageView09);

        GifImageView gifvImageView10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(c).load(Gifs.trx_08).into(gifvImageView10);

        GifImageView gifvImageView11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(c).load(Gifs.trx_09).into(gifvImageView11);

        GifImageView gifvImageView12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(c).load(Gifs.trx_10).into(gifvImageView12);

        GifImageView gifvImageView13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(c).load(Gifs.trx_12).into(gifvImageView13);

        GifImageView gifvImageView14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(c).load(Gifs.trx_13).into(gifvImageView14);

        GifImageView gifvImageView15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(c).load(Gifs.trx_14).into(gifvImageView15);

        // Every row shows the literal "40", the same number of seconds Pause_10 counts down.
        // Changing the interval means editing all fifteen labels here and the duration there.
        TextView secs1 = (TextView) dialog.findViewById(R.id.secs01);
        secs1.setText("40");

        TextView secs2 = (TextView) dialog.findViewById(R.id.secs02);
        secs2.setText("40");

        TextView secs3 = (TextView) dialog.findViewById(R.id.secs03);
        secs3.setText("40");

        TextView secs4 = (TextView) dialog.findViewById(R.id.secs04);
        secs4.setText("40");

        TextView secs5 = (TextView) dialog.findViewById(R.id.secs05);
        secs5.setText("40");

        TextView secs6 = (TextView) dialog.findViewById(R.id.secs06);
        secs6.setText("40");

        TextView secs7 = (TextView) dialog.findViewById(R.id.secs07);
        secs7.setText("40");

        TextView secs8 = (TextView) dialog.findViewById(R.id.secs08);
        secs8.setText("40");

        TextView secs9 = (TextView) dialog.findViewById(R.id.secs09);
        secs9.setText("40");

        TextView secs10 = (TextView) dialog.findViewById(R.id.secs10);
        secs10.setText("40");

        TextView secs11 = (TextView) dialog.findViewById(R.id.secs11);
        secs11.setText("40");

        TextView secs12 = (TextView) dialog.findViewById(R.id.secs12);
        secs12.setText("40");

        TextView secs13 = (TextView) dialog.findViewById(R.id.secs13);
        secs13.setText("40");

        TextView secs14 = (TextView) dialog.findViewById(R.id.secs14);
        secs14.setText("40");

        TextView secs15 = (TextView) dialog.findViewById(R.id.secs15);
        secs15.setText("40");

        // show() comes last so that every view is filled before the dialog becomes visible.
        dialog.show();
    }
}
