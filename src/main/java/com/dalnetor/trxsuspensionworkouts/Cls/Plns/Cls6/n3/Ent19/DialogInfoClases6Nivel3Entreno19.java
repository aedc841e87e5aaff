/*
 * Builds and immediately shows a dismissible pop-up listing fifteen exercises for this workout.
 * Each row pairs a string resource title, an animated GIF loaded with Glide and a fixed "35"
 * seconds label. All work happens inside the constructor, so creating an instance is enough to
 * display it, and callers need not keep the reference. The text, GIF and seconds views are matched
 * by their numeric suffixes 01 to 15 in the layout, so reordering one list without the others
 * would misalign the rows.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19;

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

/**
 * Has no fields or methods beyond the constructor. The Dialog lives only in local variables
 * captured by the close listener, so it closes through the close icon or the cancel behaviour
 * enabled below.
 */
public class DialogInfoClases6Nivel3Entreno19 {

    public DialogInfoClases6Nivel3Entreno19(final Context context) {

        final Dialog dialog = new Dialog(context);
        // Must come before the content view is set, because Android rejects window features
        // requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back key also closes it, not only the close icon.
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close icon only dismisses the dialog. A caller's paused state is left untouched, so
        // a paused workout screen stays paused after this closes.
        ImageView imageView = dialog.findViewById(R.id.buttonCerrar);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        ((TextView)dialog.findViewById (R.id.text01)).setText(R.string.z63);
        ((TextView)dialog.findViewById (R.id.text02)).setText(R.string.z33);
        ((TextView)dialog.findViewById (R.id.text03)).setText(R.string.z38);
        ((TextView)dialog.findViewById (R.id.text04)).setText(R.string.z39);
        ((TextView)dialog.findViewById (R.id.text05)).setText(R.string.z43);
        ((TextView)dialog.findViewById (R.id.text06)).setText(R.string.z49);
        ((TextView)dialog.findViewById (R.id.text07)).setText(R.string.z52);
        ((TextView)dialog.findViewById (R.id.text08)).setText(R.string.z55);
        ((TextView)dialog.findViewById (R.id.text09)).setText(R.string.z64);
        ((TextView)dialog.findViewById (R.id.text10)).setText(R.string.z65);
        ((TextView)dialog.findViewById (R.id.text11)).setText(R.string.z74);
        ((TextView)dialog.findViewById (R.id.text12)).setText(R.string.z78);
        ((TextView)dialog.findViewById (R.id.text13)).setText(R.string.z83);
        ((TextView)dialog.findViewById (R.id.text14)).setText(R.string.z32);
        ((TextView)dialog.findViewById (R.id.text15)).setText(R.string.z38);

        // Each GIF slot gets the Gifs constant with the same key as the title in the matching text
        // slot; for example, gif01 pairs with text01 under z63. Glide loads asynchronously, so the
        // dialog can appear before the animations are ready.
        GifImageView gifImageView1 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z63).into(gifImageView1);

        GifImageView gifImageView2 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z33).into(gifImageView2);

        GifImageView gifImageView3 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z38).into(gifImageView3);

        GifImageView gifImageView4 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z39).into(gifImageView4);

        GifImageView gifImageView5 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z43).into(gifImageView5);

        GifImageView gifImageView6 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z49).into(gifImageView6);

        GifImageView gifImageView7 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z52).into(gifImageView7);

        GifImageView gifImageView8 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z55).into(gifImageView8);

        GifImageView gifImageView9 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z64).into(gifImageView9);

        GifImageView gifImageView10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z65).into(gifImageView10);

        GifImageView gifImageView11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z74).into(gifImageView11);

        GifImageView gifImageView12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z78).into(gifImageView12);

        GifImageView gifImageView13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z83).into(gifImageView13);

        GifImageView gifImageView14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z32).into(gifImageView14);

        // Row 15 repeats the z38 entry already used in row 3 for both text and GIF, so that
        // exercise appears twice in the list.
        GifImageView gifImageView15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z38).into(gifImageView15);

        ((TextView)dialog.findViewById (R.id.secs01)).setText("35");
        ((TextView)dialog.findViewById (R.id.secs02)).setText("35");
        ((TextView)dialog.findViewById (R.id.secs03)).setText("35");
        ((TextView)dialog.findViewById (R.id.secs04)).setText("35");
        ((TextView)dialog.findViewById (R.id.secs05)).setText("35");
        ((TextView)dialog.findViewById (R.id.secs06)).setText("35");
        ((TextView)dialog.findViewById (R.id.secs07)).setText("35");
        ((TextView)dialog.findViewById (R.id.secs08)).setText("35");
        ((TextView)dialog.findViewById (R.id.secs09)).setText("35");
        ((TextView)dialog.findViewById (R.id.secs10)).setText("35");
        ((TextView)dialog.findViewById (R.id.secs11)).setText("35");
        ((TextView)dialog.findViewById (R.id.secs12)).setText("35");
        ((TextView)dialog.findViewById (R.id.secs13)).setText("35");
        ((TextView)dialog.findViewById (R.id.secs14)).setText("35");
        ((TextView)dialog.findViewById (R.id.secs15)).setText("35");


        // Shown last so every view is populated first. The dialog is visible as soon as the
        // constructor returns.
        dialog.show();

    }
}
