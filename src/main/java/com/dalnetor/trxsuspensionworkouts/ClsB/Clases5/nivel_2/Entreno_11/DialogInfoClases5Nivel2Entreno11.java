/*
 * Builds and immediately shows a cancelable, untitled dialog with a transparent window background
 * that previews the fifteen exercises of one workout in order. All the work happens in the
 * constructor, so callers create an instance and drop the reference, and the dialog lives on
 * through the window it shows. Each numbered row gets a name from string resources into textNN,
 * the matching GIF from Gifs into gifNN through Glide, and a fixed "40" into secsNN; these three
 * must stay aligned by index. Rows nine and ten, trx_08 and trx_23, are the exercises Pause_10
 * announces when going back and when moving on.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11;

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

public class DialogInfoClases5Nivel2Entreno11 {

    /**
     * The context must be able to host a window, such as an Activity; Pause_10 passes itself. The
     * layout must contain text01 to text15, gif01 to gif15, secs01 to secs15 and buttonCerrar,
     * because every lookup is used without a null check.
     */
    public DialogInfoClases5Nivel2Entreno11(Context context) {
        final Dialog dialog = new Dialog(context);
        // Android requires the no-title feature to be requested before setContentView, so this
        // order cannot be swapped.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close icon only dismisses, since the dialog keeps no other state; the back key also
        // closes it because it is cancelable.
        ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.text01)).setText(R.string.trx_17);

        ((TextView) dialog.findViewById(R.id.text02)).setText(R.string.trx_09);

        ((TextView) dialog.findViewById(R.id.text03)).setText(R.string.trx_03);

        ((TextView) dialog.findViewById(R.id.text04)).setText(R.string.trx_18);

        ((TextView) dialog.findViewById(R.id.text05)).setText(R.string.trx_13);

        ((TextView) dialog.findViewById(R.id.text06)).setText(R.string.trx_12);

        ((TextView) dialog.findViewById(R.id.text07)).setText(R.string.trx_19);

        ((TextView) dialog.findViewById(R.id.text08)).setText(R.string.trx_10);

        ((TextView) dialog.findViewById(R.id.text09)).setText(R.string.trx_08);

        ((TextView) dialog.findViewById(R.id.text10)).setText(R.string.trx_23);

        ((TextView) dialog.findViewById(R.id.text11)).setText(R.string.trx_21);

        ((TextView) dialog.findViewById(R.id.text12)).setText(R.string.trx_02);

        ((TextView) dialog.findViewById(R.id.text13)).setText(R.string.trx_24);

        ((TextView) dialog.findViewById(R.id.text14)).setText(R.string.trx_07);

        ((TextView) dialog.findViewById(R.id.text15)).setText(R.string.trx_03);

        // Glide loads each GIF asynchronously and ties the load to the context's lifecycle, so the
        // dialog can appear before every animation has arrived.
        GifImageView g01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_17).into(g01);

        GifImageView g02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_09).into(g02);

        GifImageView g03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_03).into(g03);

        GifImageView g04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_18).into(g04);

        GifImageView g05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_13).into(g05);

        GifImageView g06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_12).into(g06);

        GifImageView g07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_19).into(g07);

        GifImageView g08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_10).into(g08);

        GifImageView g09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_08).into(g09);

        GifImageView g10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_23).into(g10);

        GifImageView g11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.trx_21).into(g11);

        GifImageView g12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.trx_02).into(g12);

        GifImageView g13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.trx_24).into(g13);

        GifImageView g14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.trx_07).into(g14);

        // Row 15 repeats trx_03 from row 3, so that exercise appears twice in the sequence; any
        // change to a row's name must be matched in its GIF at the same index.
        GifImageView g15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.trx_03).into(g15);

        ((TextView) dialog.findViewById(R.id.secs01)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs02)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs03)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs04)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs05)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs06)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs07)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs08)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs09)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs10)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs11)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs12)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs13)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs14)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs15)).setText("40");
        // Shown last so every row is filled before the window appears; the literal secs labels
        // match the 40-second countdown that Pause_10 runs.
        dialog.show();

    }
}
