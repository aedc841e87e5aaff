/*
 * Builds and shows a dialog listing ten exercises, each row with a name, an animated GIF and a
 * fixed seconds figure. Everything happens in the constructor, so creating an instance is what
 * shows the dialog, and the object keeps no reference to it afterwards. The layout supplies
 * fifteen rows; rows one to ten are filled here and the rest are hidden so the list ends after the
 * tenth. The close image dismisses the dialog, and because it is cancelable the back key does too.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent2;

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

public class DialogInfoClases5Nivel2Entreno2{

    /**
     * c must be able to host a window, such as an Activity; it is also the context Glide binds
     * each GIF load to, so the loads follow that context's lifecycle.
     */
    public DialogInfoClases5Nivel2Entreno2(final Context c) {
        final Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // Replaces the default window background with a transparent one, so only what the layout
        // itself draws is visible around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content view must be set before any findViewById call; each lookup below relies on
        // this layout having these ids, otherwise the lookup returns null and the following
        // setText or load throws.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView buttonCerrar = (ImageView)dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The text rows and the GIF rows below use the same key sequence (z11, z15, z78, …), so
        // row n's name and animation describe the same exercise; reordering one list without the
        // other mismatches them. The last two keys, z32 and z64, are the ones P15 uses for its
        // previous and current exercise.
        TextView ejercicio01 = (TextView) dialog.findViewById(R.id.text01);
        ejercicio01.setText(R.string.z11);
        TextView ejercicio02 = (TextView) dialog.findViewById(R.id.text02);
        ejercicio02.setText(R.string.z15);
        TextView ejercicio03 = (TextView) dialog.findViewById(R.id.text03);
        ejercicio03.setText(R.string.z78);
        TextView ejercicio04 = (TextView) dialog.findViewById(R.id.text04);
        ejercicio04.setText(R.string.z01);
        TextView ejercicio05 = (TextView) dialog.findViewById(R.id.text05);
        ejercicio05.setText(R.string.z38);
        TextView ejercicio06 = (TextView) dialog.findViewById(R.id.text06);
        ejercicio06.setText(R.string.z73);
        TextView ejercicio07 = (TextView) dialog.findViewById(R.id.text07);
        ejercicio07.setText(R.string.z102);
        TextView ejercicio08 = (TextView) dialog.findViewById(R.id.text08);
        ejercicio08.setText(R.string.z37);
        TextView ejercicio09 = (TextView) dialog.findViewById(R.id.text09);
        ejercicio09.setText(R.string.z32);
        TextView ejercicio10 = (TextView) dialog.findViewById(R.id.text10);
        ejercicio10.setText(R.string.z64);

        // Glide loads each GIF asynchronously, so the dialog can appear before every animation has
        // arrived and rows fill in as loads complete.
        GifImageView gifView01 = dialog.findViewById(R.id.gif01);
        Glide.with(c).load(Gifs.z11).into(gifView01);
        GifImageView gifView02 = dialog.findViewById(R.id.gif02);
        Glide.with(c).load(Gifs.z15).into(gifView02);
        GifImageView gifView03 = dialog.findViewById(R.id.gif03);
        Glide.with(c).load(Gifs.z78).into(gifView03);
        GifImageView gifView04 = dialog.findViewById(R.id.gif04);
        Glide.with(c).load(Gifs.z01).into(gifView04);
        GifImageView gifView05 = dialog.findViewById(R.id.gif05);
        Glide.with(c).load(Gifs.z38).into(gifView05);
        GifImageView gifView06 = dialog.findViewById(R.id.gif06);
        Glide.with(c).load(Gifs.z73).into(gifView06);
        GifImageView gifView07 = dialog.findViewById(R.id.gif07);
        Glide.with(c).load(Gifs.z102).into(gifView07);
        GifImageView gifView08 = dialog.findViewById(R.id.gif08);
        Glide.with(c).load(Gifs.z37).into(gifView08);
        GifImageView gifView09 = dialog.findViewById(R.id.gif09);
        Glide.with(c).load(Gifs.z32).into(gifView09);
        GifImageView gifView10 = dialog.findViewById(R.id.gif10);
        Glide.with(c).load(Gifs.z64).into(gifView10);


        // Rows one to ten show 40.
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

        LinearLayout layoutEjer01 = (LinearLayout)dialog.findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = (LinearLayout)dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout)dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout)dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout)dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout)dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout)dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout)dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = (LinearLayout)dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = (LinearLayout)dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = (LinearLayout)dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = (LinearLayout)dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = (LinearLayout)dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = (LinearLayout)dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = (LinearLayout)dialog.findViewById(R.id.layoutEjer15);

        // GONE rather than INVISIBLE removes these five rows from layout entirely, so they take no
        // space and the list ends right after row ten.
        layoutEjer15.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);

        // Shown only after every text, GIF request and visibility change is set, so the dialog
        // never appears with unfilled text rows.
        dialog.show();
    }
}
