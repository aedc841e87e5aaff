/*
 * Builds and shows a dialog that lists the eight exercises of this routine. Each of the first
 * eight rows of the shared layout gets a name string, an animated GIF loaded through Glide and a
 * fixed "25" seconds label, and rows 9 to 15 are hidden. All the work happens in the constructor,
 * so creating an instance displays the dialog and callers need not keep a reference.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_8;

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

public class DialogInfoClases6Nivel2Entreno8 {
    /**
     * Context must be one that can host a window, such as an Activity, because Dialog is built on
     * it; Glide also uses the same context to tie the GIF loads to its lifecycle.
     */
    public DialogInfoClases6Nivel2Entreno8(Context context) {
        final Dialog dialog = new Dialog(context);

        // The title feature must be requested before setContentView, since Android rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close icon only dismisses; because the dialog is cancelable, back or an outside
        // touch also closes it.
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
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

        //Carga imagen gif
        GifImageView gifImageView;
        // GIF slots follow the same order as the text rows above (trx_11, trx_15, trx_02, trx_01,
        // trx_03, trx_04, trx_05, trx_06), so reordering one list requires reordering the other to
        // keep each name beside its animation.
        gifImageView = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_11).into(gifImageView);

        GifImageView gifImageView1;
        gifImageView1 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gifImageView1);

        GifImageView gifImageView2;
        gifImageView2 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gifImageView2);

        GifImageView gifImageView3;
        gifImageView3 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gifImageView3);

        GifImageView gifImageView4;
        gifImageView4 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gifImageView4);

        GifImageView gifImageView5;
        gifImageView5 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gifImageView5);

        GifImageView gifImageView6;
        gifImageView6 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gifImageView6);

        GifImageView gifImageView7;
        gifImageView7 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gifImageView7);

        ((TextView) dialog.findViewById(R.id.secs01)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs02)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs03)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs04)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs05)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs06)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs07)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs08)).setText("25");

        // The layout offers fifteen exercise rows shared by routines of different lengths; all are
        // looked up so the unused tail can be hidden.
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

        // Rows 9 to 15 are removed with GONE rather than INVISIBLE so they take no space and the
        // dialog shrinks to the eight rows this routine uses.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Shown last, after every view is filled, so the user never sees the layout's placeholder
        // content.
        dialog.show();
    }

}
