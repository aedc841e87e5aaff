/*
 * Builds and immediately shows a title-less, cancelable dialog that lists fifteen exercises of one
 * workout, with each row pairing a name string, an animated GIF and a seconds label. All the work
 * happens in the constructor, so creating an instance is the whole call; P10 does this with new
 * and keeps no reference. Rows are filled by index: textNN, gifNN and secsNN belong to the same
 * row, and the string key set on textNN matches the Gifs field loaded into gifNN. Reordering or
 * replacing an exercise therefore means changing all three in step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5;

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

public class DialogInfoClases4Nivel3Entreno5 {

    public DialogInfoClases4Nivel3Entreno5(Context context){

        final Dialog dialog;
        dialog = new Dialog(context);

        // The no-title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background leaves visible only what the inflated layout draws
        // itself, without the default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close image dismisses the dialog, and because setCancelable(true) was set above, the
        // Back key dismisses it as well. Dismissing changes nothing in the caller, so a P10 screen
        // that paused before opening this stays paused.
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // This is row one of fifteen. The R.string key set here must match the Gifs field loaded
        // into gif01 below, and the same pairing holds down to text15 and gif15.
        TextView txtTitulo01 = dialog.findViewById(R.id.text01);
        txtTitulo01.setText(R.string.z11);
        TextView txtTitulo02 = dialog.findViewById(R.id.text02);
        txtTitulo02.setText(R.string.z15);
        TextView txtTitulo03 = dialog.findViewById(R.id.text03);
        txtTitulo03.setText(R.string.z78);
        TextView txtTitulo04 = dialog.findViewById(R.id.text04);
        txtTitulo04.setText(R.string.z01);
        TextView txtTitulo05 = dialog.findViewById(R.id.text05);
        txtTitulo05.setText(R.string.z38);
        TextView txtTitulo06 = dialog.findViewById(R.id.text06);
        txtTitulo06.setText(R.string.z73);
        TextView txtTitulo07 = dialog.findViewById(R.id.text07);
        txtTitulo07.setText(R.string.z102);
        TextView txtTitulo08 = dialog.findViewById(R.id.text08);
        txtTitulo08.setText(R.string.z37);
        TextView txtTitulo09 = dialog.findViewById(R.id.text09);
        txtTitulo09.setText(R.string.z32);
        TextView txtTitulo10 = dialog.findViewById(R.id.text10);
        txtTitulo10.setText(R.string.z64);
        TextView txtTitulo11 = dialog.findViewById(R.id.text11);
        txtTitulo11.setText(R.string.z33);
        TextView txtTitulo12 = dialog.findViewById(R.id.text12);
        txtTitulo12.setText(R.string.z55);
        TextView txtTitulo13 = dialog.findViewById(R.id.text13);
        txtTitulo13.setText(R.string.z49);
        TextView txtTitulo14 = dialog.findViewById(R.id.text14);
        txtTitulo14.setText(R.string.z43);
        TextView txtTitulo15 = dialog.findViewById(R.id.text15);
        txtTitulo15.setText(R.string.z75);

        // Glide.with(context) ties each GIF load to the lifecycle of the given context. When that
        // context is an Activity, as it is from P10, pending loads are dropped if the screen is
        // destroyed before they finish.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context)
                .load(Gifs.z11)
                .into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z15)
                .into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z78)
                .into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z01)
                .into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z38)
                .into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z73)
                .into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z102)
                .into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z37)
                .into(gif08);
        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.z32)
                .into(gif09);
        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.z64)
                .into(gif10);
        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context)
                .load(Gifs.z33)
                .into(gif11);
        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context)
                .load(Gifs.z55)
                .into(gif12);
        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context)
                .load(Gifs.z49)
                .into(gif13);
        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context)
                .load(Gifs.z43)
                .into(gif14);
        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context)
                .load(Gifs.z75)
                .into(gif15);

        // Every row shows the literal text "50", the same number of seconds P10 counts down for
        // its exercise. These labels are plain text, and no timer here reads them back.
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
        TextView secs11 = dialog.findViewById(R.id.secs11);
        secs11.setText("50");
        TextView secs12 = dialog.findViewById(R.id.secs12);
        secs12.setText("50");
        TextView secs13 = dialog.findViewById(R.id.secs13);
        secs13.setText("50");
        TextView secs14 = dialog.findViewById(R.id.secs14);
        secs14.setText("50");
        TextView secs15 = dialog.findViewById(R.id.secs15);
        secs15.setText("50");

        // show() comes last so the dialog appears with all fifteen rows already filled.
        dialog.show();

    }
}
