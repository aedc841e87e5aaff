/*
 * Builds and shows a title-less, dismissable dialog that lists the exercises of one workout: eight
 * rows, each with a name string, an animated GIF loaded by Glide and a fixed "20" seconds label.
 * The shared layout's remaining rows, 9 to 15, are hidden. All the work happens in the
 * constructor, so creating the object shows the dialog and no reference needs to be kept.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

public class DialogInfoClases6Nivel3Entreno3 {

    /**
     * The context is used both to build the Dialog and as the Glide request owner for every GIF,
     * so it must be one that can host a dialog window.
     */
    public DialogInfoClases6Nivel3Entreno3(Context context) {

        final Dialog dialog = new Dialog(context);
        // requestWindowFeature has to run before setContentView; the platform rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The layout has fifteen exercise rows, and this workout fills only the first eight.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView cancel = dialog.findViewById(R.id.buttonCerrar);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is declared final so this anonymous listener can capture it.
                dialog.dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.text01)).setText(R.string.trx_11);
        ((TextView) dialog.findViewById(R.id.text02)).setText(R.string.trx_15);
        ((TextView) dialog.findViewById(R.id.text03)).setText(R.string.trx_02);
        ((TextView) dialog.findViewById(R.id.text04)).setText(R.string.trx_01);
        ((TextView) dialog.findViewById(R.id.text05)).setText(R.string.trx_03);
        ((TextView) dialog.findViewById(R.id.text06)).setText(R.string.trx_04);
        ((TextView) dialog.findViewById(R.id.text07)).setText(R.string.trx_05);
        ((TextView) dialog.findViewById(R.id.text08)).setText(R.string.trx_06);

        // Each gifNN uses the Gifs key with the same suffix as the string set on the matching
        // textNN, so each GIF stays paired with its name. Reordering the workout means changing
        // both lists together.
        GifImageView image01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_11).into(image01);

        GifImageView image02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(image02);

        GifImageView image03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(image03);

        GifImageView image04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(image04);

        GifImageView image05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(image05);

        GifImageView image06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(image06);

        GifImageView image07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(image07);

        GifImageView image08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(image08);

        ((TextView) dialog.findViewById(R.id.secs01)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs02)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs03)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs04)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs05)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs06)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs07)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs08)).setText("20");

        // Rows 1 to 8 keep the visibility defined in the layout; only rows 9 to 15 are changed
        // below.
        LinearLayout layout01 = dialog.findViewById(R.id.layoutEjer01);
        LinearLayout layout02 = dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layout03 = dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layout04 = dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layout05 = dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layout06 = dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layout07 = dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layout08 = dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layout09 = dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layout10 = dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layout11 = dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layout12 = dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layout13 = dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layout14 = dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layout15 = dialog.findViewById(R.id.layoutEjer15);

        // Only the first eight exercises are part of this workout
        layout09.setVisibility(View.GONE);
        layout10.setVisibility(View.GONE);
        layout11.setVisibility(View.GONE);
        layout12.setVisibility(View.GONE);
        layout13.setVisibility(View.GONE);
        layout14.setVisibility(View.GONE);
        layout15.setVisibility(View.GONE);

        // show() comes last so the dialog appears with every text already set; Glide loads the
        // GIFs asynchronously, so images may appear a moment later.
        dialog.show();
    }
}
