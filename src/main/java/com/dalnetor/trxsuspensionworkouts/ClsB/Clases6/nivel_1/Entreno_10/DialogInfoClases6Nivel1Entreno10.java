/*
 * Builds and shows, as soon as it is constructed, a title-less dialog that lists the eight
 * exercises of this workout. For each slot it sets a name string, loads the matching animated
 * image with Glide and writes a seconds value. The shared layout has fifteen exercise rows, so the
 * seven unused ones are hidden. Callers need no reference to the object: creating it is enough.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_10;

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

public class DialogInfoClases6Nivel1Entreno10 {

    /**
     * The context must be able to host a dialog window, such as an activity. Glide.with(context)
     * also ties the image loads to that context's lifecycle.
     */
    public DialogInfoClases6Nivel1Entreno10(final Context context) {
        final Dialog dialog = new Dialog(context);
        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close icon only dismisses the dialog. Because setCancelable(true) is set above, the
        // back key dismisses it as well.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gif08);

        // Every slot shows the plain text "20". The dialog only displays it; nothing is timed
        // here.
        String ejer01 = "20";
        String ejer02 = "20";
        String ejer03 = "20";
        String ejer04 = "20";
        String ejer05 = "20";
        String ejer06 = "20";
        String ejer07 = "20";
        String ejer08 = "20";

        ((TextView) dialog.findViewById(R.id.secs01)).setText(ejer01);
        ((TextView) dialog.findViewById(R.id.secs02)).setText(ejer02);
        ((TextView) dialog.findViewById(R.id.secs03)).setText(ejer03);
        ((TextView) dialog.findViewById(R.id.secs04)).setText(ejer04);
        ((TextView) dialog.findViewById(R.id.secs05)).setText(ejer05);
        ((TextView) dialog.findViewById(R.id.secs06)).setText(ejer06);
        ((TextView) dialog.findViewById(R.id.secs07)).setText(ejer07);
        ((TextView) dialog.findViewById(R.id.secs08)).setText(ejer08);

        // Rows 01 to 08 carry data; rows 09 to 15 are looked up only so they can be hidden.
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

        // GONE, unlike INVISIBLE, removes the rows from layout, so no blank space is left below
        // the eighth exercise.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // show() is the last step so the texts are already filled in when the dialog appears.
        // Glide loads asynchronously, so the images may arrive after the dialog is visible.
        dialog.show();
    }
}
