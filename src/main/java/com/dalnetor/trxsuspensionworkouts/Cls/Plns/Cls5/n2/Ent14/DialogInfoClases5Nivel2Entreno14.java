/*
 * Builds and immediately shows a dialog that lists fifteen exercise rows, each with a name from
 * string resources, an animated GIF loaded through Glide, and a seconds label. The constructor
 * does all the work, so the caller does not need to keep the returned object. The same key drives
 * a row's text and its GIF: text01 and gif01 both use z78, and so on down to row 15 with z79. To
 * change a row, change both entries together. Some exercises repeat, such as z78 in rows 1, 8 and
 * 9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent14;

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

public class DialogInfoClases5Nivel2Entreno14 {

    public DialogInfoClases5Nivel2Entreno14(final Context context) {

        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView. Android rejects window
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the dialog layout's own shape and corners show
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);


        // The close icon only dismisses the dialog. Because setCancelable(true) was called above,
        // the back key also closes it.
        ImageView close = dialog.findViewById(R.id.buttonCerrar);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



        ((TextView) dialog.findViewById(R.id.text01)).setText(R.string.z78);
        ((TextView) dialog.findViewById(R.id.text02)).setText(R.string.z39);
        ((TextView) dialog.findViewById(R.id.text03)).setText(R.string.z51);
        ((TextView) dialog.findViewById(R.id.text04)).setText(R.string.z12);
        ((TextView) dialog.findViewById(R.id.text05)).setText(R.string.z45);
        ((TextView) dialog.findViewById(R.id.text06)).setText(R.string.z11);
        ((TextView) dialog.findViewById(R.id.text07)).setText(R.string.z15);
        ((TextView) dialog.findViewById(R.id.text08)).setText(R.string.z78);
        ((TextView) dialog.findViewById(R.id.text09)).setText(R.string.z78);
        ((TextView) dialog.findViewById(R.id.text10)).setText(R.string.z38);
        ((TextView) dialog.findViewById(R.id.text11)).setText(R.string.z22);
        ((TextView) dialog.findViewById(R.id.text12)).setText(R.string.z74);
        ((TextView) dialog.findViewById(R.id.text13)).setText(R.string.z45);
        ((TextView) dialog.findViewById(R.id.text14)).setText(R.string.z33);
        ((TextView) dialog.findViewById(R.id.text15)).setText(R.string.z79);

        // Each GIF view is filled asynchronously by Glide using the dialog's context. Row N's GIF
        // slot (gifNN) must load the same Gifs key that row N's text uses, or the animation will
        // not match the name. Rows 10 and 14 load z38 and z33.
        GifImageView Gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z78).into(Gif01);
        GifImageView Gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z39).into(Gif02);
        GifImageView Gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z51).into(Gif03);
        GifImageView Gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z12).into(Gif04);
        GifImageView Gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z45).into(Gif05);
        GifImageView Gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z11).into(Gif06);
        GifImageView Gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z15).into(Gif07);
        GifImageView Gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z78).into(Gif08);
        GifImageView Gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z78).into(Gif09);
        GifImageView Gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z38).into(Gif10);
        GifImageView Gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z22).into(Gif11);
        GifImageView Gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z74).into(Gif12);
        GifImageView Gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z45).into(Gif13);
        GifImageView Gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z33).into(Gif14);
        GifImageView Gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z79).into(Gif15);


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
        ((TextView) dialog.findViewById(R.id.secs11)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs12)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs13)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs14)).setText("35");
        ((TextView) dialog.findViewById(R.id.secs15)).setText("35");

        // The seconds labels above all get the literal "35", so every row shows the same duration.
        // Showing happens last, after every view in the layout has been populated.
        dialog.show();


    }
}
