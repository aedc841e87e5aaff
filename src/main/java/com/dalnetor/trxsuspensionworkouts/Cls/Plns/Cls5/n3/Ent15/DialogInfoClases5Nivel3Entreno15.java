/*
 * Builds and at once shows a cancelable dialog with no title that previews fifteen exercise rows.
 * All the work happens in the constructor. It inflates the layout and wires the close icon. Then
 * it fills each row's text view, animated GIF and seconds label, finding them through numbered
 * view IDs (text01–text15, gif01–gif15, secs01–secs15). Callers just construct it and drop the
 * reference, because the shown Dialog keeps itself alive through its window.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogInfoClases5Nivel3Entreno15 {

    /**
     * The Context has to be able to host a window; P10 passes itself. No lookup below is checked
     * for null, so the layout must define every ID used here.
     */
    public DialogInfoClases5Nivel3Entreno15(Context context) {


        Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView. The framework rejects
        // the request once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        // The close icon only dismisses the dialog. Because the dialog is cancelable, the back
        // button dismisses it as well.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Rows are matched by position: row N uses textNN, gifNN and secsNN. Changing one row's
        // exercise therefore means editing the string block, the GIF block and the seconds block
        // together.
        TextView texto01 = (TextView) dialog.findViewById(R.id.text01);
        TextView texto02 = (TextView) dialog.findViewById(R.id.text02);
        TextView texto03 = (TextView) dialog.findViewById(R.id.text03);
        TextView texto04 = (TextView) dialog.findViewById(R.id.text04);
        TextView texto05 = (TextView) dialog.findViewById(R.id.text05);
        TextView texto06 = (TextView) dialog.findViewById(R.id.text06);
        TextView texto07 = (TextView) dialog.findViewById(R.id.text07);
        TextView texto08 = (TextView) dialog.findViewById(R.id.text08);
        TextView texto09 = (TextView) dialog.findViewById(R.id.text09);
        TextView texto10 = (TextView) dialog.findViewById(R.id.text10);
        TextView texto11 = (TextView) dialog.findViewById(R.id.text11);
        TextView texto12 = (TextView) dialog.findViewById(R.id.text12);
        TextView texto13 = (TextView) dialog.findViewById(R.id.text13);
        TextView texto14 = (TextView) dialog.findViewById(R.id.text14);
        TextView texto15 = (TextView) dialog.findViewById(R.id.text15);

        // Each row's string key matches the Gifs field loaded into the same row below, so row 1
        // pairs R.string.z63 with Gifs.z63. Rows 9 and 10 (z64, z65) are the previous and current
        // exercise that P10 names in ejercicio0Name and ejercicioName.
        texto01.setText(R.string.z63);
        texto02.setText(R.string.z33);
        texto03.setText(R.string.z38);
        texto04.setText(R.string.z39);
        texto05.setText(R.string.z43);
        texto06.setText(R.string.z49);
        texto07.setText(R.string.z52);
        texto08.setText(R.string.z55);
        texto09.setText(R.string.z64);
        texto10.setText(R.string.z65);
        texto11.setText(R.string.z74);
        texto12.setText(R.string.z78);
        texto13.setText(R.string.z83);
        texto14.setText(R.string.z32);
        texto15.setText(R.string.z38);

        GifImageView gifImageView01 = (GifImageView) dialog.findViewById(R.id.gif01);
        // Glide.with(context) ties each load to the given context, and into() replaces whatever
        // the target view was showing. Loads run asynchronously, so the dialog can appear before
        // its animations do.
        Glide.with(context).load(Gifs.z63).into(gifImageView01);

        GifImageView gifImageView02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z33).into(gifImageView02);

        GifImageView gifImageView03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z38).into(gifImageView03);

        GifImageView gifImageView04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z39).into(gifImageView04);

        GifImageView gifImageView05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z43).into(gifImageView05);

        GifImageView gifImageView06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z49).into(gifImageView06);

        GifImageView gifImageView07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z52).into(gifImageView07);

        GifImageView gifImageView08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z55).into(gifImageView08);

        GifImageView gifImageView09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z64).into(gifImageView09);

        GifImageView gifImageView10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z65).into(gifImageView10);

        GifImageView gifImageView11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z74).into(gifImageView11);

        GifImageView gifImageView12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z78).into(gifImageView12);

        GifImageView gifImageView13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z83).into(gifImageView13);

        GifImageView gifImageView14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z32).into(gifImageView14);

        GifImageView gifImageView15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z38).into(gifImageView15);

        // The seconds labels follow the same 01–15 numbering as the text and GIF views above.
        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        TextView secs09 = (TextView) dialog.findViewById(R.id.secs09);
        TextView secs10 = (TextView) dialog.findViewById(R.id.secs10);
        TextView secs11 = (TextView) dialog.findViewById(R.id.secs11);
        TextView secs12 = (TextView) dialog.findViewById(R.id.secs12);
        TextView secs13 = (TextView) dialog.findViewById(R.id.secs13);
        TextView secs14 = (TextView) dialog.findViewById(R.id.secs14);
        TextView secs15 = (TextView) dialog.findViewById(R.id.secs15);

        // Every row shows 35. String.valueOf is needed because setText(int) would treat a bare int
        // as a string resource ID and fail to find it.
        secs01.setText(String.valueOf(35));
        secs02.setText(String.valueOf(35));
        secs03.setText(String.valueOf(35));
        secs04.setText(String.valueOf(35));
        secs05.setText(String.valueOf(35));
        secs06.setText(String.valueOf(35));
        secs07.setText(String.valueOf(35));
        secs08.setText(String.valueOf(35));
        secs09.setText(String.valueOf(35));
        secs10.setText(String.valueOf(35));
        secs11.setText(String.valueOf(35));
        secs12.setText(String.valueOf(35));
        secs13.setText(String.valueOf(35));
        secs14.setText(String.valueOf(35));
        secs15.setText(String.valueOf(35));

        // show() comes last so the window appears already filled in. The listeners hold the
        // dialog, so nothing here has to be kept after the constructor returns.
        dialog.show();


    }
}
