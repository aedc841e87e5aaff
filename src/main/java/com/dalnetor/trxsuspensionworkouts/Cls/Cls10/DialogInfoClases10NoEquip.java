/*
 * Builds and shows a modal dialog listing the ten exercises of this routine, each row pairing a
 * name, an animated GIF and a duration label. The constructor does all the work and shows the
 * dialog itself, so a caller only writes `new DialogInfoClases10NoEquip(context)` and keeps no
 * reference. The layout holds fifteen exercise rows; only the first ten are filled here and the
 * last five are hidden. Nothing is returned or stored.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10;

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

public class DialogInfoClases10NoEquip {

    public DialogInfoClases10NoEquip(final Context activity) {
        // The Context hosts the Dialog window and is also Glide's lifecycle owner below, so it
        // needs to be one that can show a window, such as the calling activity.
        final Dialog dialog = new Dialog(activity);
        // The title feature has to be requested before setContentView; requesting it after content
        // is added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own background show without the
        // default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        // Dismissing touches none of the caller's state, so P15's countdown, paused before opening
        // this dialog, stays stopped after it closes.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Row numbers run 01-10 while the keys skip (z01, z07, z15, …); row n uses the same key
        // for its string here and for its GIF below, so label and animation match only while both
        // sequences are edited together.
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        text01.setText(R.string.z01);

        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.z07);

        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.z15);

        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.z19);

        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.z22);

        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.z32);

        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.z34);

        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.z41);

        TextView text09 = (TextView) dialog.findViewById(R.id.text09);
        text09.setText(R.string.z42);

        TextView text10 = (TextView) dialog.findViewById(R.id.text10);
        text10.setText(R.string.z43);


        // Glide.with(activity) ties each request to the passed Context's lifecycle; loads are
        // asynchronous, so a GIF can appear after the dialog is already on screen.
        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(activity).load(Gifs.z01).into(gif01);

        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(activity).load(Gifs.z07).into(gif02);

        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(activity).load(Gifs.z15).into(gif03);

        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(activity).load(Gifs.z19).into(gif04);

        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(activity).load(Gifs.z22).into(gif05);

        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(activity).load(Gifs.z32).into(gif06);

        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(activity).load(Gifs.z34).into(gif07);

        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(activity).load(Gifs.z41).into(gif08);

        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(activity).load(Gifs.z42).into(gif09);

        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(activity).load(Gifs.z43).into(gif10);

        // Each row shows the literal 40, the same number of seconds P15 counts down; these labels
        // are not read from any timer.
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

        // All fifteen row containers are looked up, but only rows 11-15 are changed: GONE removes
        // them from layout, so the list ends after the ten filled rows without blank space.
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

        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Showing is the last step, so every view is filled before the dialog first appears.
        dialog.show();
    }
}
