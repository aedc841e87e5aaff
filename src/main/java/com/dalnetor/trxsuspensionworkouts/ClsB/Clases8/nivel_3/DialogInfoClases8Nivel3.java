/*
 * Builds and shows a cancellable, title-less dialog that lists a routine of ten exercise rows,
 * doing all its work inside the constructor. Each of the ten rows gets the same string resource as
 * its text, the same GIF loaded through Glide, and the label "50". The layout's rows eleven to
 * fifteen are hidden. The close icon dismisses the dialog. Callers create an instance only for
 * this side effect and need not keep the reference.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_3;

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
 * Holds no fields; the dialog exists only in the constructor's locals and in the click listener
 * that captures it.
 */
public class DialogInfoClases8Nivel3 {

    /**
     * The context must be able to host a dialog window; Pause_15 passes itself. Glide.with(c) also
     * ties every image request below to that context's lifecycle.
     */
    public DialogInfoClases8Nivel3(final Context c) {
        final Dialog dialog = new Dialog(c);
        // The title feature has to be requested before setContentView, or the platform rejects the
        // request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout draw its own shape instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Content is set before any findViewById below; without it those lookups return null and
        // the following setText and load calls throw.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        // The dialog local is final so this anonymous listener can capture and dismiss it.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Rows 01 to 10 are filled one by one with the same resource. Changing a row's exercise
        // means editing its text line here and its GIF line below.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.trx_01);
        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_01);
        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_01);
        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_01);
        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_01);
        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_01);
        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_01);
        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.trx_01);
        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.trx_01);


        // Each GifImageView gets its own Glide request for the same Gifs.trx_01 source, so the ten
        // loads finish asynchronously and independently.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(c).load(Gifs.trx_01).into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(c).load(Gifs.trx_01).into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(c).load(Gifs.trx_01).into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(c).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(c).load(Gifs.trx_01).into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(c).load(Gifs.trx_01).into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(c).load(Gifs.trx_01).into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(c).load(Gifs.trx_01).into(gif08);
        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(c).load(Gifs.trx_01).into(gif09);
        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(c).load(Gifs.trx_01).into(gif10);

        // Durations are set as plain display strings; no timer or calculation in this dialog reads
        // them.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        secs01.setText("50");
        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("50");
        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("50");
        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("50");
        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("50");
        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("50");
        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("50");
        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("50");
        TextView secs09 = dialog.findViewById(R.id.secs09);
        secs09.setText("50");
        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText("50");

        // The layout has fifteen row containers. Only the first ten are filled, so these
        // references exist mainly to hide the remaining five.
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

        // GONE rather than INVISIBLE also removes their space, so the list ends right after row
        // 10.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // show comes last so the dialog appears already filled. It outlives the constructor and
        // stays open until the close icon or a cancel through the back key dismisses it.
        dialog.show();

    }
}
