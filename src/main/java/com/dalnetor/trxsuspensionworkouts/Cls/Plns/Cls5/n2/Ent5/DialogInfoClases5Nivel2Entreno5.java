/*
 * Builds and immediately shows a title-less, cancelable dialog that lists fifteen exercise rows
 * from one shared layout. Row n gets a string resource as its name, an animated GIF loaded through
 * Glide from the Gifs field with the same suffix, and a fixed seconds label of "45". All the work
 * happens in the constructor, and the object keeps no reference to the dialog, so a caller only
 * has to construct it. The dialog is closed by its own close button or by cancelling it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent5;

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

public class DialogInfoClases5Nivel2Entreno5 {

    /**
     * The context must be able to host a window, such as an activity, because the Dialog and every
     * Glide request are built from it. The layout must contain each id looked up below; otherwise
     * findViewById returns null and the call that follows throws.
     */
    public DialogInfoClases5Nivel2Entreno5(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content must be set before any findViewById call, because the lookups search this
        // inflated layout.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView btnCloseDialog = dialog.findViewById(R.id.buttonCerrar);
        // This button only dismisses the dialog. Because setCancelable(true) was called, the back
        // key also closes it.
        btnCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The fifteen name rows and the fifteen GIF rows below use the same resource suffixes in
        // the same order (z11, z15, z78 … z75), so textN and gifN describe one exercise.
        // Reordering one list without the other would pair names with the wrong animation.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.z11);

        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z15);

        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z78);

        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z01);

        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z38);

        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z73);

        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z102);

        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z37);

        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.z32);

        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.z64);

        TextView text11 = dialog.findViewById(R.id.text11);
        text11.setText(R.string.z33);

        TextView text12 = dialog.findViewById(R.id.text12);
        text12.setText(R.string.z55);

        TextView text13 = dialog.findViewById(R.id.text13);
        text13.setText(R.string.z49);

        TextView text14 = dialog.findViewById(R.id.text14);
        text14.setText(R.string.z43);

        TextView text15 = dialog.findViewById(R.id.text15);
        text15.setText(R.string.z75);

        // Glide fetches each GIF into its view asynchronously, so the dialog can appear before the
        // animations have finished loading.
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

        // Every row gets the same literal "45" as its seconds value, so changing one exercise's
        // time means editing only its secsNN line.
        TextView sec01 = dialog.findViewById(R.id.secs01);
        sec01.setText("45");

        TextView sec02 = dialog.findViewById(R.id.secs02);
        sec02.setText("45");

        TextView sec03 = dialog.findViewById(R.id.secs03);
        sec03.setText("45");

        TextView sec04 = dialog.findViewById(R.id.secs04);
        sec04.setText("45");

        TextView sec05 = dialog.findViewById(R.id.secs05);
        sec05.setText("45");

        TextView sec06 = dialog.findViewById(R.id.secs06);
        sec06.setText("45");

        TextView sec07 = dialog.findViewById(R.id.secs07);
        sec07.setText("45");

        TextView sec08 = dialog.findViewById(R.id.secs08);
        sec08.setText("45");

        TextView sec09 = dialog.findViewById(R.id.secs09);
        sec09.setText("45");

        TextView sec10 = dialog.findViewById(R.id.secs10);
        sec10.setText("45");

        TextView sec11 = dialog.findViewById(R.id.secs11);
        sec11.setText("45");

        TextView sec12 = dialog.findViewById(R.id.secs12);
        sec12.setText("45");

        TextView sec13 = dialog.findViewById(R.id.secs13);
        sec13.setText("45");

        TextView sec14 = dialog.findViewById(R.id.secs14);
        sec14.setText("45");

        TextView sec15 = dialog.findViewById(R.id.secs15);
        sec15.setText("45");

        // show() comes last, so the dialog appears only after every row has been filled.
        dialog.show();
    }
}
