/*
 * Builds and immediately shows a pop-up dialog that lists eight exercises, each as a text label,
 * an animated image loaded with Glide and a fixed seconds value. The layout has fifteen exercise
 * rows, and rows 9 to 15 are hidden. All the work happens in the constructor: the dialog is
 * created, filled and shown in one go, so constructing the object is the whole call and the caller
 * needs to keep no reference. The close image only dismisses the dialog, and because the dialog is
 * cancelable, back or an outside touch also dismisses it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent4;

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

import java.util.Objects;

public class DialogInfoClases6Nivel3Entreno4{

    public DialogInfoClases6Nivel3Entreno4(Context context) {

        final Dialog dialog = new Dialog(context);
        // requestWindowFeature must run before setContentView, otherwise Android throws, so this
        // order has to stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        // The transparent window background drops the default dialog frame so only the layout's
        // own drawing is visible; requireNonNull throws NullPointerException if the dialog has no
        // window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Every id looked up below must exist in this layout, because Dialog.findViewById returns
        // null for a missing id and the next setter would then throw NullPointerException.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        // Row n uses the same resource suffix for its text and its gif (row 1 uses z63 in both
        // blocks, row 8 uses z55), so changing an exercise means editing both blocks at the same
        // position.
        final TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        text01.setText(R.string.z63);

        final TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.z33);

        final TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.z38);

        final TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.z39);

        final TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.z43);

        final TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.z49);

        final TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.z52);

        final TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.z55);

        final GifImageView imagen = (GifImageView) dialog.findViewById(R.id.gif01);
        // When context is an Activity, Glide ties each load to that activity's lifecycle, so
        // pending loads are cleared if it is destroyed while the dialog is open.
        Glide.with(context).load(Gifs.z63).into(imagen);

        final GifImageView imagen2 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z33).into(imagen2);

        final GifImageView imagen3 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z38).into(imagen3);

        final GifImageView imagen4 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z39).into(imagen4);

        final GifImageView imagen5 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z43).into(imagen5);

        final GifImageView imagen6 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z49).into(imagen6);

        final GifImageView imagen7 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z52).into(imagen7);

        final GifImageView imagen8 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z55).into(imagen8);

        final TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        // All eight rows show the same literal "20"; the value is plain text and is not read from
        // any timer.
        secs01.setText("20");

        final TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText("20");

        final TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("20");

        final TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("20");

        final TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("20");

        final TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("20");

        final TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText("20");

        final TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("20");

        // Rows 1 to 8 keep the visibility set in the layout, and only rows 9 to 15 are hidden
        // below, so the length of the list depends on which rows are hidden here.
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

        // GONE rather than INVISIBLE, so the hidden rows take no space and the dialog shrinks to
        // the eight filled rows.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // The dialog is shown only after every row is filled, so it opens already complete.
        dialog.show();
    }
}
