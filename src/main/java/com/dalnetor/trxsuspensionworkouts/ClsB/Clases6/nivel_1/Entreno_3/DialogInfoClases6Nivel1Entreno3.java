/*
 * Builds and shows a modal dialog that lists the eight exercises of this session, using a shared
 * fifteen-row layout. Each visible row gets a name string, an animated GIF loaded with Glide, and
 * a fixed "20" seconds label. The whole effect happens in the constructor, which fills the views
 * and then shows the dialog; the object keeps no state afterwards. The dialog closes through its
 * close icon or, because it is cancelable, through back or an outside touch.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_3;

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

public class DialogInfoClases6Nivel1Entreno3 {
    /**
     * Calling new is enough to display the dialog, so callers may drop the returned instance, as
     * Pause_15 does with its unused local.
     */
    public DialogInfoClases6Nivel1Entreno3(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background removes the default dialog frame, so only the layout's
        // own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content view must be set before any findViewById call on the dialog, otherwise those
        // lookups return null and the setText and Glide calls below would throw.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing only hides the dialog; it does not resume any countdown in the screen
                // that opened it.
                dialog.dismiss();
            }
        });

        // Row N's text and row N's GIF use the same key, e.g. row 1 is trx_11 in both R.string and
        // Gifs; the row order 11, 15, 02, 01, 03, 04, 05, 06 is the order shown, so reordering
        // must change both blocks together.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.trx_11);

        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);

        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);

        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);

        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_03);

        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);

        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);

        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);

        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        // Glide loads asynchronously and ties the request to the given context, so the GIFs may
        // appear after the dialog is already on screen.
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

        TextView secs01 = dialog.findViewById(R.id.secs01);
        // All eight durations are literal strings and are not read from any timer, so a change to
        // exercise length elsewhere does not show up here.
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

        // The shared layout has fifteen rows. Rows 09–15 are collapsed with GONE so they take no
        // space, leaving rows 01–08 visible.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Show is called last, so the dialog opens with every text and visibility already set.
        dialog.show();
    }
}
