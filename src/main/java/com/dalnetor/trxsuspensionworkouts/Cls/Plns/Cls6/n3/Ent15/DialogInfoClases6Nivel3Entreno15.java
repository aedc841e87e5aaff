/*
 * Builds and shows, in a single constructor call, a dialog listing the fifteen exercises of one
 * workout. Each row N gets a name from a string resource, an animated image loaded by Glide, and a
 * seconds label. The constructor keeps no reference to the dialog, so callers create it with new
 * and drop the result. The dialog lives until the close button or the back key dismisses it. The
 * string and image keys go in matching pairs per row, and some keys repeat, such as z01 in rows 1
 * and 9 and z28 in rows 5 and 13.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15;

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
 * Has no fields or other methods; all the work happens in the constructor.
 */
public class DialogInfoClases6Nivel3Entreno15 {

    /**
     * The context must be able to host a dialog window, such as an activity. It is also passed to
     * Glide, so when it is an activity, the image loads follow that activity's lifecycle.
     */
    public DialogInfoClases6Nivel3Entreno15(Context context) {

        // Declared up front and assigned below; each holds the view found under the gif id with
        // the same number.
        GifImageView gifImageView01;
        GifImageView gifImageView02;
        GifImageView gifImageView03;
        GifImageView gifImageView04;
        GifImageView gifImageView05;
        GifImageView gifImageView06;
        GifImageView gifImageView07;
        GifImageView gifImageView08;
        GifImageView gifImageView09;
        GifImageView gifImageView10;
        GifImageView gifImageView11;
        GifImageView gifImageView12;
        GifImageView gifImageView13;
        GifImageView gifImageView14;
        GifImageView gifImageView15;

        // Final so the close button's anonymous listener can capture it.
        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lets the back key dismiss the dialog, as well as the close button.
        dialog.setCancelable(true);
        // A transparent window background removes the default dialog frame, so only the layout's
        // own shapes show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must define buttonCerrar, text01 to text15, gif01 to gif15 and secs01 to
        // secs15. For a missing id, findViewById returns null and the next call on that view
        // throws NullPointerException.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        final ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss only hides the dialog and signals nothing back, so any state the caller
                // changed before opening it stays as it was.
                dialog.dismiss();
            }
        });

        // Rows are filled by hand with matching numbers: textNN, gifNN and secsNN describe one
        // exercise, and each text key equals the Gifs field loaded into the same row. Reordering
        // one block without the others mismatches the rows.
        TextView textView01 = dialog.findViewById(R.id.text01);
        textView01.setText(R.string.z01);

        TextView textView02 = dialog.findViewById(R.id.text02);
        textView02.setText(R.string.z02);

        TextView textView03 = dialog.findViewById(R.id.text03);
        textView03.setText(R.string.z63);

        TextView textView04 = dialog.findViewById(R.id.text04);
        textView04.setText(R.string.z07);

        TextView textView05 = dialog.findViewById(R.id.text05);
        textView05.setText(R.string.z28);

        TextView textView06 = dialog.findViewById(R.id.text06);
        textView06.setText(R.string.z11);

        TextView textView07 = dialog.findViewById(R.id.text07);
        textView07.setText(R.string.z15);

        TextView textView08 = dialog.findViewById(R.id.text08);
        textView08.setText(R.string.z78);

        TextView textView09 = dialog.findViewById(R.id.text09);
        // Row 9 repeats row 1's key, so both rows show the same name and image.
        textView09.setText(R.string.z01);

        TextView textView10 = dialog.findViewById(R.id.text10);
        textView10.setText(R.string.z38);

        TextView textView11 = dialog.findViewById(R.id.text11);
        textView11.setText(R.string.z22);

        TextView textView12 = dialog.findViewById(R.id.text12);
        textView12.setText(R.string.z73);

        TextView textView13 = dialog.findViewById(R.id.text13);
        textView13.setText(R.string.z28);

        TextView textView14 = dialog.findViewById(R.id.text14);
        textView14.setText(R.string.z32);

        TextView textView15 = dialog.findViewById(R.id.text15);
        textView15.setText(R.string.z102);

        gifImageView01 = (GifImageView) dialog.findViewById(R.id.gif01);
        // The Gifs value is handed to Glide's load, which fetches and decodes it asynchronously
        // and fills the view when ready, so images can appear after the dialog is shown.
        Glide.with(context).load(Gifs.z01).into(gifImageView01);

        gifImageView02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z02).into(gifImageView02);

        gifImageView03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z63).into(gifImageView03);

        gifImageView04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z07).into(gifImageView04);

        gifImageView05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z28).into(gifImageView05);

        gifImageView06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z11).into(gifImageView06);

        gifImageView07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z15).into(gifImageView07);

        gifImageView08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z78).into(gifImageView08);

        gifImageView09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z01).into(gifImageView09);

        gifImageView10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z38).into(gifImageView10);

        gifImageView11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z22).into(gifImageView11);

        gifImageView12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z73).into(gifImageView12);

        gifImageView13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z28).into(gifImageView13);

        gifImageView14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z32).into(gifImageView14);

        gifImageView15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z102).into(gifImageView15);

        TextView textSeconds01 = dialog.findViewById(R.id.secs01);
        // Every row shows 35. String.valueOf is needed because setText(int) would treat the number
        // as a string resource id.
        textSeconds01.setText(String.valueOf(35));

        TextView textSeconds02 = dialog.findViewById(R.id.secs02);
        textSeconds02.setText(String.valueOf(35));

        TextView textSeconds03 = dialog.findViewById(R.id.secs03);
        textSeconds03.setText(String.valueOf(35));

        TextView textSeconds04 = dialog.findViewById(R.id.secs04);
        textSeconds04.setText(String.valueOf(35));

        TextView textSeconds05 = dialog.findViewById(R.id.secs05);
        textSeconds05.setText(String.valueOf(35));

        TextView textSeconds06 = dialog.findViewById(R.id.secs06);
        textSeconds06.setText(String.valueOf(35));

        TextView textSeconds07 = dialog.findViewById(R.id.secs07);
        textSeconds07.setText(String.valueOf(35));

        TextView textSeconds08 = dialog.findViewById(R.id.secs08);
        textSeconds08.setText(String.valueOf(35));

        TextView textSeconds09 = dialog.findViewById(R.id.secs09);
        textSeconds09.setText(String.valueOf(35));

        TextView textSeconds10 = dialog.findViewById(R.id.secs10);
        textSeconds10.setText(String.valueOf(35));

        TextView textSeconds11 = dialog.findViewById(R.id.secs11);
        textSeconds11.setText(String.valueOf(35));

        TextView textSeconds12 = dialog.findViewById(R.id.secs12);
        textSeconds12.setText(String.valueOf(35));

        TextView textSeconds13 = dialog.findViewById(R.id.secs13);
        textSeconds13.setText(String.valueOf(35));

        TextView textSeconds14 = dialog.findViewById(R.id.secs14);
        textSeconds14.setText(String.valueOf(35));

        TextView textSeconds15 = dialog.findViewById(R.id.secs15);
        textSeconds15.setText(String.valueOf(35));

        // Shown only after every row is filled, so text and seconds never appear empty; only the
        // images may still arrive later.
        dialog.show();
    }
}
