/*
 * Builds and immediately shows a modal dialog listing a fifteen-exercise routine. Each numbered
 * row gets a name from a string resource, an animated preview that Glide loads from the Gifs entry
 * with the same key, and a fixed seconds label. All the work happens in the constructor, so
 * creating an instance is the whole call. Nothing is returned or kept, and the dialog stays up
 * until its close button or a back press dismisses it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20;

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

public class DialogInfoClases20NoEquip{
    /**
     * The context must be one that can host a dialog window, such as an Activity (P10 passes
     * itself), because a Dialog built on a context without a window token cannot be shown.
     */
    public DialogInfoClases20NoEquip(Context cont){
        final Dialog dialog = new Dialog(cont);
        // Android only accepts a window feature request before content is added, so this call has
        // to come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets only the layout's own drawn shape show, instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // Views are looked up on the dialog, not on the caller, because they belong to the
        // dialog's content view. An id missing from the layout gives null and a
        // NullPointerException on the next line.
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        // Dismissing does not report back to the caller. P10 sets its isPaused flag before opening
        // this dialog, and closing it leaves that flag as it is.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        // The fifteen keys are not consecutive: after z06 comes z08, and after z10 comes z23. Each
        // textNN row uses the same key as the matching gifNN row, so a row's name and animation
        // stay paired. Row 10 uses z42, the exercise P10 shows.
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        text01.setText(R.string.z04);
        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.z05);
        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.z06);
        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.z08);
        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.z09);
        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.z10);
        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.z23);
        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.z40);
        TextView text09 = (TextView) dialog.findViewById(R.id.text09);
        text09.setText(R.string.z41);
        TextView text10 = (TextView) dialog.findViewById(R.id.text10);
        text10.setText(R.string.z42);
        TextView text11 = (TextView) dialog.findViewById(R.id.text11);
        text11.setText(R.string.z43);
        TextView text12 = (TextView) dialog.findViewById(R.id.text12);
        text12.setText(R.string.z44);
        TextView text13 = (TextView) dialog.findViewById(R.id.text13);
        text13.setText(R.string.z45);
        TextView text14 = (TextView) dialog.findViewById(R.id.text14);
        text14.setText(R.string.z46);
        TextView text15 = (TextView) dialog.findViewById(R.id.text15);
        text15.setText(R.string.z47);

        // Glide.with(cont) ties each load to the context's lifecycle. Adding a row needs a
        // matching layout id, a string key and a Gifs entry.
        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(cont).load(Gifs.z04).into(gif01);
        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(cont).load(Gifs.z05).into(gif02);
        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(cont).load(Gifs.z06).into(gif03);
        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(cont).load(Gifs.z08).into(gif04);
        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(cont).load(Gifs.z09).into(gif05);
        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(cont).load(Gifs.z10).into(gif06);
        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(cont).load(Gifs.z23).into(gif07);
        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(cont).load(Gifs.z40).into(gif08);
        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(cont).load(Gifs.z41).into(gif09);
        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(cont).load(Gifs.z42).into(gif10);
        GifImageView gif11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(cont).load(Gifs.z43).into(gif11);
        GifImageView gif12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(cont).load(Gifs.z44).into(gif12);
        GifImageView gif13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(cont).load(Gifs.z45).into(gif13);
        GifImageView gif14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(cont).load(Gifs.z46).into(gif14);
        GifImageView gif15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(cont).load(Gifs.z47).into(gif15);

        // Every duration label is the literal "40". This matches the 40-second timer in P10, but
        // the two are separate literals and do not follow each other.
        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = (TextView) dialog.findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = (TextView) dialog.findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 = (TextView) dialog.findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 = (TextView) dialog.findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 = (TextView) dialog.findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 = (TextView) dialog.findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15 = (TextView) dialog.findViewById(R.id.secs15);
        secs15.setText("40");


        // Showing comes last so every row is filled before the window appears. The call returns at
        // once and does not wait for the dialog to close.
        dialog.show();
    }
}
