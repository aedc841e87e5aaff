/*
 * Builds and shows, inside its constructor, a borderless dialog listing the eight exercises of one
 * workout session. Each row pairs a title string, an animated GIF loaded through Glide and a fixed
 * duration of 20 seconds. The layout holds fifteen exercise rows, and rows nine to fifteen are
 * hidden so only the filled ones take space. Creating an instance is the whole effect: the object
 * keeps no reference to the dialog, which closes through its close icon or, being cancelable, the
 * back key.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4;

import android.app.Dialog;
import android.content.Context;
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

public class DialogInfoClases6Nivel1Entreno4 {

    public DialogInfoClases6Nivel1Entreno4(Context context) {
        super();
        final Dialog dialog = new Dialog(context);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background means only the layout's own drawing shows, without the
        // default dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        // Views are looked up on the dialog only after setContentView; before it, findViewById
        // would find nothing and the calls below would throw.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Row N uses the same resource key for its text here and for its GIF below, so text0N and
        // gif0N describe one exercise. Keep both lists in the same order when the session changes.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.z63);
        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z33);
        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z38);
        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z39);
        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z43);
        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z49);
        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z52);

        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z55);

        // Glide loads each GIF asynchronously into its view, so the dialog can be shown before the
        // animations arrive.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context)
                .load(Gifs.z63)
                .into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z33)
                .into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z38)
                .into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z39)
                .into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z43)
                .into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z49)
                .into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z52)
                .into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z55)
                .into(gif08);

        // Every row shows the same literal "20". The dialog only displays these values and drives
        // no timer.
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

        // GONE, rather than INVISIBLE, makes the hidden rows take no space, so the list ends after
        // row eight.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // show() comes last, after every view is filled, so the dialog appears complete.
        dialog.show();
    }
}
