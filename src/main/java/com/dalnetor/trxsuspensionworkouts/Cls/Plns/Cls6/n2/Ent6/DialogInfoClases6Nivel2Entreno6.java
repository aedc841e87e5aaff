/*
 * Builds and shows a dialog that lists fifteen exercise entries, each with a name string, an
 * animated GIF and a seconds label, and a close icon that dismisses it. All work happens in the
 * constructor, which keeps no reference to the dialog, so callers use it only for its side effect
 * of showing the dialog. Row n is filled from textNN, gifNN and secsNN, and each row's text and
 * GIF come from the same z-numbered string and Gifs constant.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent6;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogInfoClases6Nivel2Entreno6 {

    public DialogInfoClases6Nivel2Entreno6(Context mContext) {

        // A new Dialog is built on every construction, so repeated calls stack separate dialogs
        // rather than reusing one.
        final Dialog dialog = new Dialog(mContext);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the layout inflation below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets only the shapes drawn by the layout show, without
        // the default dialog frame around them.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);


        // The views are looked up on the dialog, not an activity, because they live in the
        // dialog's own layout.
        ImageView btnClose = dialog.findViewById(R.id.buttonCerrar);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Rows 1 and 9 both use z01, and rows 5 and 13 both use z28, so the list repeats entries.
        // If a row's string changes here, its Gifs constant below must change to match.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.z01);
        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z02);
        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z63);
        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z07);
        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z28);
        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z11);
        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z15);
        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z78);
        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.z01);
        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.z38);
        TextView text11 = dialog.findViewById(R.id.text11);
        text11.setText(R.string.z22);
        TextView text12 = dialog.findViewById(R.id.text12);
        text12.setText(R.string.z73);
        TextView text13 = dialog.findViewById(R.id.text13);
        text13.setText(R.string.z28);
        TextView text14 = dialog.findViewById(R.id.text14);
        text14.setText(R.string.z32);
        TextView text15 = dialog.findViewById(R.id.text15);
        text15.setText(R.string.z102);


        // Glide loads each GIF into its view asynchronously, so the dialog can appear before every
        // animation has arrived. The casts assume the layout declares these ids as GifImageView.
        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(mContext).load(Gifs.z01).into(gif01);
        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(mContext).load(Gifs.z02).into(gif02);
        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(mContext).load(Gifs.z63).into(gif03);
        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(mContext).load(Gifs.z07).into(gif04);
        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(mContext).load(Gifs.z28).into(gif05);
        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(mContext).load(Gifs.z11).into(gif06);
        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(mContext).load(Gifs.z15).into(gif07);
        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(mContext).load(Gifs.z78).into(gif08);
        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(mContext).load(Gifs.z01).into(gif09);
        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(mContext).load(Gifs.z38).into(gif10);
        GifImageView gif11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(mContext).load(Gifs.z22).into(gif11);
        GifImageView gif12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(mContext).load(Gifs.z73).into(gif12);
        GifImageView gif13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(mContext).load(Gifs.z28).into(gif13);
        GifImageView gif14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(mContext).load(Gifs.z32).into(gif14);
        GifImageView gif15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(mContext).load(Gifs.z102).into(gif15);

        // Every row shows the literal "40", the same figure P10 parses into its countdown
        // duration, so the two must be kept in step by hand.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = dialog.findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 = dialog.findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 = dialog.findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 = dialog.findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 = dialog.findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15 = dialog.findViewById(R.id.secs15);
        secs15.setText("40");


        // show() comes last so the dialog appears with all its texts set and its GIF loads already
        // started.
        dialog.show();
    }
}
