/*
 * Builds and at once shows a pop-up with no title that lists fifteen exercises. Each row pairs a
 * name string, an animated picture loaded with Glide and a seconds label. All the work happens in
 * the constructor, so a caller such as P10's info button only creates an instance and keeps no
 * handle to the dialog. The rows are filled in three passes (texts, pictures, seconds), and each
 * pass must keep the same order so that row n shows the string and picture of one exercise.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7;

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

public class DC1ActM7 {

    /**
     * The context must be able to host a window, such as an activity, and it is also passed to
     * Glide for every picture load. If the layout lacks one of the ids, the matching findViewById
     * returns null and the next call on it throws.
     */
    public DC1ActM7(Context context) {
        final Dialog dialog = new Dialog(context);
        // Window features must be requested before setContentView, so this line has to stay ahead
        // of the layout being set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lets the back key dismiss the dialog as well as the close icon.
        dialog.setCancelable(true);
        // The transparent window background replaces the default dialog frame, so only the
        // layout's own background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        /** Buttons */
        ImageView ok = dialog.findViewById(R.id.buttonCerrar);

        // The close icon is the only control. Dismissing changes no state in the caller, so a
        // workout that P10 paused before opening this dialog stays paused.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        /** TextView */
        TextView texto;

        // One reused variable fills each text view in turn. The string ids are not in numeric
        // order (z91 comes before z50), so keep them lined up with the Gifs fields below when
        // editing.
        texto = dialog.findViewById(R.id.text01);
        texto.setText(R.string.z02);

        texto = dialog.findViewById(R.id.text02);
        texto.setText(R.string.z03);

        texto = dialog.findViewById(R.id.text03);
        texto.setText(R.string.z08);

        texto = dialog.findViewById(R.id.text04);
        texto.setText(R.string.z11);

        texto = dialog.findViewById(R.id.text05);
        texto.setText(R.string.z15);

        texto = dialog.findViewById(R.id.text06);
        texto.setText(R.string.z18);

        texto = dialog.findViewById(R.id.text07);
        texto.setText(R.string.z22);

        texto = dialog.findViewById(R.id.text08);
        texto.setText(R.string.z23);

        texto = dialog.findViewById(R.id.text09);
        texto.setText(R.string.z28);

        texto = dialog.findViewById(R.id.text10);
        texto.setText(R.string.z34);

        texto = dialog.findViewById(R.id.text11);
        texto.setText(R.string.z37);

        texto = dialog.findViewById(R.id.text12);
        texto.setText(R.string.z40);

        texto = dialog.findViewById(R.id.text13);
        texto.setText(R.string.z91);

        texto = dialog.findViewById(R.id.text14);
        texto.setText(R.string.z50);

        texto = dialog.findViewById(R.id.text15);
        texto.setText(R.string.z105);


        // Each Gifs field is the Glide load source and must use the same suffix as the string on
        // the same row. For example, text10 gets z34 and gif10 gets Gifs.z34, the exercise P10
        // shows.
        GifImageView gif01;
        gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z02).into(gif01);

        GifImageView gif02;
        gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z03).into(gif02);

        GifImageView gif03;
        gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z08).into(gif03);

        GifImageView gif04;
        gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z11).into(gif04);

        GifImageView gif05;
        gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z15).into(gif05);

        GifImageView gif06;
        gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z18).into(gif06);

        GifImageView gif07;
        gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z22).into(gif07);

        GifImageView gif08;
        gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z23).into(gif08);

        GifImageView gif09;
        gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z28).into(gif09);

        GifImageView gif10;
        gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z34).into(gif10);

        GifImageView gif11;
        gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z37).into(gif11);

        GifImageView gif12;
        gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z40).into(gif12);

        GifImageView gif13;
        gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z91).into(gif13);

        GifImageView gif14;
        gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z50).into(gif14);

        GifImageView gif15;
        gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z105).into(gif15);


        // Every row shows the fixed text 40, the same number of seconds that P10 parses into its
        // countdown length. The labels are not read from any timer.
        TextView secs;
        secs = (TextView) dialog.findViewById(R.id.secs01);
        secs.setText("40");

        secs = (TextView) dialog.findViewById(R.id.secs02);
        secs.setText("40");

        secs = (TextView) dialog.findViewById(R.id.secs03);
        secs.setText("40");

        secs = (TextView) dialog.findViewById(R.id.secs04);
        secs.setText("40");

        secs = (TextView) dialog.findViewById(R.id.secs05);
        secs.setText("40");

        secs = (TextView) dialog.findViewById(R.id.secs06);
        secs.setText("40");

        secs = (TextView) dialog.findViewById(R.id.secs07);
        secs.setText("40");

        secs = (TextView) dialog.findViewById(R.id.secs08);
        secs.setText("40");

        secs = (TextView) dialog.findViewById(R.id.secs09);
        secs.setText("40");

        secs = (TextView) dialog.findViewById(R.id.secs10);
        secs.setText("40");

        secs = (TextView) dialog.findViewById(R.id.secs11);
        secs.setText("40");

        secs = (TextView) dialog.findViewById(R.id.secs12);
        secs.setText("40");

        secs = (TextView) dialog.findViewById(R.id.secs13);
        secs.setText("40");

        secs = (TextView) dialog.findViewById(R.id.secs14);
        secs.setText("40");

        secs = (TextView) dialog.findViewById(R.id.secs15);
        secs.setText("40");

        // show() comes last so the dialog appears with every view already filled. The constructor
        // then returns while the dialog stays on screen until it is dismissed.
        dialog.show();
    }
}
