/*
 * Builds and at once shows a borderless dialog that lists the eight exercises of this workout,
 * reusing a layout that has fifteen exercise rows. The constructor does all the work: it wires the
 * close icon, fills rows one to eight with a title string and an animated GIF loaded through
 * Glide, sets each of those rows to "20" seconds and hides rows nine to fifteen. Callers only
 * construct it and need keep no reference, since the dialog holds its own listeners and is
 * dismissed from inside.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_10;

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

public class DialogInfoClases5Nivel2Entreno10 {

    /**
     * Each view id used below must exist in cuadro_dialogo_clases_no_equip, because findViewById
     * returns null for a missing id and the setText or into call that follows would throw a
     * NullPointerException.
     */
    public DialogInfoClases5Nivel2Entreno10(final Context context){

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back key closes the dialog as well as the close icon.
        dialog.setCancelable(true);
        // The transparent window background lets only the layout's own drawn shape show, without
        // the default dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The row order is trx_11, trx_15, trx_02, trx_01, trx_03, trx_04, trx_05, trx_06, and
        // each textNN must name the same exercise as its gifNN below, so changing a row means
        // changing its partner too.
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

        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_11).into(gif01);

        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gif02);

        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gif03);

        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gif04);

        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gif05);

        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gif06);

        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gif07);

        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gif08);

        // Each row gets the same "20" as a literal string rather than a formatted number, so
        // giving exercises different durations means editing each line.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        secs01.setText("20");

        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("20");

        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("20");

        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("20");

        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("20");

        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("20");

        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("20");

        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("20");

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

        // GONE rather than INVISIBLE, so rows nine to fifteen take no space and the list ends
        // right after row eight.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Shown last, after every view is filled, so the dialog never appears with empty rows.
        dialog.show();
    }

}
