/*
 * Builds and shows a dialog with no title bar that lists ten exercises. Each row gets a label from
 * string resources, an animated GIF that Glide loads from a Gifs constant, and a fixed "35" in its
 * seconds field. All the work happens in the constructor, so creating an instance is what displays
 * it, and callers keep no reference. The layout has rows up to fifteen, and rows eleven to fifteen
 * are hidden so only the ten filled rows remain.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23;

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

public class DialogInfoClases6Nivel1Entreno23 {
    public DialogInfoClases6Nivel1Entreno23(Context context){
        final Dialog dialog = new Dialog(context);
        // The window has no title and a transparent background, so only the shape the layout draws
        // is visible; setCancelable(true) lets the back key close it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        // The close icon only dismisses the dialog; nothing is saved or passed back to the caller.
        ImageView cancelar = dialog.findViewById(R.id.buttonCerrar);
        cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Rows 11 to 15 are looked up only so they can be hidden further down.
        LinearLayout ejer11 = dialog.findViewById(R.id.layoutEjer11);
        LinearLayout ejer12 = dialog.findViewById(R.id.layoutEjer12);
        LinearLayout ejer13 = dialog.findViewById(R.id.layoutEjer13);
        LinearLayout ejer14 = dialog.findViewById(R.id.layoutEjer14);
        LinearLayout ejer15 = dialog.findViewById(R.id.layoutEjer15);



        ((TextView) dialog.findViewById(R.id.text01)).setText(R.string.z11);
        ((TextView) dialog.findViewById(R.id.text02)).setText(R.string.z15);
        ((TextView) dialog.findViewById(R.id.text03)).setText(R.string.z32);
        ((TextView) dialog.findViewById(R.id.text04)).setText(R.string.z38);
        ((TextView) dialog.findViewById(R.id.text05)).setText(R.string.z39);
        ((TextView) dialog.findViewById(R.id.text06)).setText(R.string.z43);
        ((TextView) dialog.findViewById(R.id.text07)).setText(R.string.z49);
        ((TextView) dialog.findViewById(R.id.text08)).setText(R.string.z74);
        ((TextView) dialog.findViewById(R.id.text09)).setText(R.string.z75);
        ((TextView) dialog.findViewById(R.id.text10)).setText(R.string.z99);


        // gif01 to gif10 pair by number with text01 to text10, so the GIFs must follow the same
        // order as the labels: z11, z15, z32, z38, z39, z43, z49, z74, z75, z99.
        GifImageView gifImageView1 = dialog.findViewById(R.id.gif01);
        GifImageView gifImageView2 = dialog.findViewById(R.id.gif02);
        GifImageView gifImageView3 = dialog.findViewById(R.id.gif03);
        GifImageView gifImageView4 = dialog.findViewById(R.id.gif04);
        GifImageView gifImageView5 = dialog.findViewById(R.id.gif05);
        GifImageView gifImageView6 = dialog.findViewById(R.id.gif06);
        GifImageView gifImageView7 = dialog.findViewById(R.id.gif07);
        GifImageView gifImageView8 = dialog.findViewById(R.id.gif08);
        GifImageView gifImageView9 = dialog.findViewById(R.id.gif09);
        GifImageView gifImageView10 = dialog.findViewById(R.id.gif10);

        // Glide loads each GIF asynchronously and ties the request to the context's lifecycle, so
        // images can appear after the dialog is already on screen.
        Glide.with(context).load(Gifs.z11).into(gifImageView1);
        Glide.with(context).load(Gifs.z15).into(gifImageView2);
        Glide.with(context).load(Gifs.z32).into(gifImageView3);
        Glide.with(context).load(Gifs.z38).into(gifImageView4);
        Glide.with(context).load(Gifs.z39).into(gifImageView5);
        Glide.with(context).load(Gifs.z43).into(gifImageView6);
        Glide.with(context).load(Gifs.z49).into(gifImageView7);
        Glide.with(context).load(Gifs.z74).into(gifImageView8);
        Glide.with(context).load(Gifs.z75).into(gifImageView9);
        Glide.with(context).load(Gifs.z99).into(gifImageView10);

        ((TextView) dialog.findViewById(R.id.secs01)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs02)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs03)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs04)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs05)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs06)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs07)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs08)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs09)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs10)).setText("35");


        dialog.findViewById(R.id.layoutEjer01);
        dialog.findViewById(R.id.layoutEjer02);
        dialog.findViewById(R.id.layoutEjer03);
        dialog.findViewById(R.id.layoutEjer04);
        dialog.findViewById(R.id.layoutEjer05);
        dialog.findViewById(R.id.layoutEjer06);
        dialog.findViewById(R.id.layoutEjer07);
        dialog.findViewById(R.id.layoutEjer08);
        dialog.findViewById(R.id.layoutEjer09);
        dialog.findViewById(R.id.layoutEjer10);

        // GONE also removes the space of rows 11 to 15, so the dialog shrinks to the ten filled
        // rows.
        ejer11.setVisibility(View.GONE);
        ejer12.setVisibility(View.GONE);
        ejer13.setVisibility(View.GONE);
        ejer14.setVisibility(View.GONE);
        ejer15.setVisibility(View.GONE);


        // show runs last so the dialog appears already filled; the constructor returns right after
        // and keeps no handle to it.
        dialog.show();
    }
}
