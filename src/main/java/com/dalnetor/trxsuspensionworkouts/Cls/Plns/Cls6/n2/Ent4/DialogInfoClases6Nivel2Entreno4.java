/*
 * Builds and shows a cancelable, title-less dialog that lists eight exercises. Each row gets a
 * name from string resources, an animated GIF loaded with Glide and a fixed "20" seconds label.
 * The layout's rows nine to fifteen are then hidden. All the work is done in the constructor, and
 * the object keeps no fields.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4;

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

public class DialogInfoClases6Nivel2Entreno4 {

    /**
     * Creating the object is what shows the dialog, so callers only construct it. P15 passes its
     * activity as the context.
     */
    public DialogInfoClases6Nivel2Entreno4(final Context c) {
        final Dialog dialog = new Dialog(c);
        // This has to run before setContentView, because Android rejects window features that are
        // requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background means only the layout's own drawing shows, without the
        // default dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // Views are looked up on the dialog and only after setContentView. Before that the lookups
        // return null, and the setText and click-listener calls would fail.
        ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Rows are filled by index: text0N, gif0N and secs0N together make row N. Each label and
        // its GIF use the same key (R.string.z63 with Gifs.z63, and so on), so changing only one
        // side would mismatch a row.
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        text01.setText(R.string.z63);

        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.z33);

        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.z38);

        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.z39);

        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.z43);

        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.z49);

        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.z52);

        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.z55);

        // Glide loads each GIF in the background, so the dialog can appear before the animations
        // arrive.
        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(c).load(Gifs.z63).into(gif01);

        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(c).load(Gifs.z33).into(gif02);

        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(c).load(Gifs.z38).into(gif03);

        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(c).load(Gifs.z39).into(gif04);

        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(c).load(Gifs.z43).into(gif05);

        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(c).load(Gifs.z49).into(gif06);

        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(c).load(Gifs.z52).into(gif07);

        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(c).load(Gifs.z55).into(gif08);

        // Every filled row gets the same literal "20". It is only displayed here and drives no
        // timing.
        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        secs01.setText("20");

        TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText( "20");

        TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("20");

        TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("20");

        TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("20");

        TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("20");

        TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText( "20");

        TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("20");

        // All fifteen containers are fetched because the layout has fifteen rows. Only rows 9 to
        // 15 are changed, and GONE, unlike INVISIBLE, also frees their space.
        LinearLayout layoutEjer01 = (LinearLayout) dialog.findViewById(R.id.layoutEjer01);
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

        // Only the first eight exercise rows are used in this workout
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Showing comes last, so every row is already filled or hidden when the dialog first
        // draws.
        dialog.show();
    }
}
