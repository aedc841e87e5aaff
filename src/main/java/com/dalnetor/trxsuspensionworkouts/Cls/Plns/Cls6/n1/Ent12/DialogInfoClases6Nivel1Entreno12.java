/*
 * Builds and shows a modal dialog listing fifteen exercises. Each row gets a text resource, an
 * animation loaded by Glide and a fixed seconds label. All the work happens in the constructor,
 * and nothing keeps a reference to the dialog, so it lives until the close image or the back key
 * dismisses it. The rows follow a fixed order that P10 relies on: row 9 is z32 and row 10 is z64,
 * the names P10 uses for its previous and current exercise.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12;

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
 * Has no fields. Callers such as P10 use new only for the side effect of showing the dialog, and
 * they set their own paused flag first, because closing this dialog does not restart anything.
 */
public class DialogInfoClases6Nivel1Entreno12 {

    /**
     * The context must be able to host a window; P10 passes itself. It is also the Glide request
     * scope, so the image loads follow that context's lifecycle.
     */
    public DialogInfoClases6Nivel1Entreno12(final Context context) {
        final Dialog dialog = new Dialog(context);
        // requestWindowFeature has to run before setContentView or Android throws. Together with
        // the transparent window background, this leaves only the layout's own drawing visible,
        // with no title bar or default frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Being cancelable lets the back key dismiss the dialog as well as the close image.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must contain buttonCerrar and the ids text01–text15, gif01–gif15 and
        // secs01–secs15. A missing id makes findViewById return null, and the next call on it
        // throws NullPointerException.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        // Only dismisses. It leaves the caller's paused state alone, so a workout paused before
        // opening stays paused until the caller resumes it.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The text, gif and seconds views of row n share the index n. Changing one exercise
        // therefore means changing the string id and the Gifs field of the same row together.
        TextView z11 = (TextView) dialog.findViewById(R.id.text01);
        z11.setText(R.string.z11);
        TextView z15 = (TextView) dialog.findViewById(R.id.text02);
        z15.setText(R.string.z15);
        TextView z78 = (TextView) dialog.findViewById(R.id.text03);
        z78.setText(R.string.z78);
        TextView z01 = (TextView) dialog.findViewById(R.id.text04);
        z01.setText(R.string.z01);
        TextView z38 = (TextView) dialog.findViewById(R.id.text05);
        z38.setText(R.string.z38);
        TextView z73 = (TextView) dialog.findViewById(R.id.text06);
        z73.setText(R.string.z73);
        TextView z102 = (TextView) dialog.findViewById(R.id.text07);
        z102.setText(R.string.z102);
        TextView z37 = (TextView) dialog.findViewById(R.id.text08);
        z37.setText(R.string.z37);
        TextView z32 = (TextView) dialog.findViewById(R.id.text09);
        z32.setText(R.string.z32);
        TextView z64 = (TextView) dialog.findViewById(R.id.text10);
        z64.setText(R.string.z64);
        TextView z33 = (TextView) dialog.findViewById(R.id.text11);
        z33.setText(R.string.z33);
        TextView z55 = (TextView) dialog.findViewById(R.id.text12);
        z55.setText(R.string.z55);
        TextView z49 = (TextView) dialog.findViewById(R.id.text13);
        z49.setText(R.string.z49);
        TextView z43 = (TextView) dialog.findViewById(R.id.text14);
        z43.setText(R.string.z43);
        TextView z75 = (TextView) dialog.findViewById(R.id.text15);
        z75.setText(R.string.z75);

        // Each Gifs field is passed to Glide as the model to load, in the same order as the text
        // rows above: gif01 pairs with z11 and gif15 with z75.
        GifImageView mGifImageView01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z11).into(mGifImageView01);
        GifImageView mGifImageView02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(mGifImageView02);
        GifImageView mGifImageView03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(mGifImageView03);
        GifImageView mGifImageView04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(mGifImageView04);
        GifImageView mGifImageView05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(mGifImageView05);
        GifImageView mGifImageView06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(mGifImageView06);
        GifImageView mGifImageView07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(mGifImageView07);
        GifImageView mGifImageView08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(mGifImageView08);
        GifImageView mGifImageView09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z32).into(mGifImageView09);
        GifImageView mGifImageView10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z64).into(mGifImageView10);
        GifImageView mGifImageView11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z33).into(mGifImageView11);
        GifImageView mGifImageView12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z55).into(mGifImageView12);
        GifImageView mGifImageView13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z49).into(mGifImageView13);
        GifImageView mGifImageView14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z43).into(mGifImageView14);
        GifImageView mGifImageView15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z75).into(mGifImageView15);

        // Every row shows the same literal "35" as plain text. It is not read from any timer value
        // in P10.
        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        secs01.setText("35");
        TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText("35");
        TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("35");
        TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("35");
        TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("35");
        TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("35");
        TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText("35");
        TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("35");
        TextView secs09 = (TextView) dialog.findViewById(R.id.secs09);
        secs09.setText("35");
        TextView secs10 = (TextView) dialog.findViewById(R.id.secs10);
        secs10.setText("35");
        TextView secs11 = (TextView) dialog.findViewById(R.id.secs11);
        secs11.setText("35");
        TextView secs12 = (TextView) dialog.findViewById(R.id.secs12);
        secs12.setText("35");
        TextView secs13 = (TextView) dialog.findViewById(R.id.secs13);
        secs13.setText("35");
        TextView secs14 = (TextView) dialog.findViewById(R.id.secs14);
        secs14.setText("35");
        TextView secs15 = (TextView) dialog.findViewById(R.id.secs15);
        secs15.setText("35");
        // show() comes last so the dialog opens with all text filled in; the Glide loads complete
        // asynchronously and fill the images afterwards.
        dialog.show();
    }

}
