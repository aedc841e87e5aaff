/*
 * Builds and shows a one-off information dialog that lists the eight exercises of this routine
 * level. Each row gets a title string, an animated gif loaded through Glide and a fixed "25"
 * duration label. The constructor does all the work and ends by showing the dialog, so callers
 * only need `new DialogInfoClases3Nivel1(context)` and keep no reference. Rows are filled by
 * numbered view ids, and the same exercise order is used for text and gif so each row's title
 * matches its animation.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1;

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

/**
 * Holds no state of its own. The Dialog lives only in the constructor and in the close-button
 * listener that captures it.
 */
public class DialogInfoClases3Nivel1 {

    public DialogInfoClases3Nivel1(Context context) {

        // Declared final because the anonymous close listener below captures it to call dismiss().
        final Dialog dialog = new Dialog(context);
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout is shared with other routines and always holds fifteen exercise rows, so the
        // rows this dialog does not use are hidden further down.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // Tapping this image is the explicit way to close. Because setCancelable(true) is set,
        // back and outside taps also close it.
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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




        // Gifs are loaded in the same order as the text rows (trx_11, trx_15, trx_02, trx_01,
        // trx_03 to trx_06), so row N's animation matches row N's title.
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







        ((TextView) dialog.findViewById(R.id.secs01)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs02)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs03)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs04)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs05)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs06)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs07)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs08)).setText("25");

        // The shared layout holds fifteen exercise rows. This dialog hides rows 09 through 15, so
        // rows 01–08 stay as laid out.
        LinearLayout layoutEjer01 = (LinearLayout) dialog.findViewById(R.id.layoutEjer01);
        // Every row is looked up even though only rows 09–15 are changed, and a missing id in the
        // layout would throw when setVisibility is called.
        LinearLayout layoutEjer02 = (LinearLayout) dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout) dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout) dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout) dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout) dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout) dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout) dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = (LinearLayout) dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = (LinearLayout) dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = (LinearLayout) dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = (LinearLayout) dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = (LinearLayout) dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = (LinearLayout) dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = (LinearLayout) dialog.findViewById(R.id.layoutEjer15);


        // GONE rather than INVISIBLE, so hidden rows take no space and the dialog shrinks to the
        // eight used rows.
        layoutEjer15.setVisibility(View.GONE);
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);

        // Shown at once from the constructor, so creating the object is enough to display it.
        dialog.show();
    }
}
