/*
 * Builds and shows a pop-up listing the fifteen exercises of this workout, one row per exercise.
 * Each row takes a label from a string resource, an animated GIF loaded from the Gifs constants
 * with Glide, and a fixed "40" in its seconds field. The row order is the workout order: row 9
 * (z32) is the exercise P10 announces when stepping left, and row 10 (z64) is the one P10 itself
 * runs. Callers keep no reference to the object; creating it shows the dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent16;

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

public class DialogInfoClases6Nivel2Entreno16 {
    /**
     * All work happens in the constructor, so `new DialogInfoClases6Nivel2Entreno16(context)` is
     * the whole API. The Dialog lives only in local variables and the click listener that
     * dismisses it.
     */
    public DialogInfoClases6Nivel2Entreno16(final Context context) {

        final Dialog dialog = new Dialog(context);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background leaves only the layout's own drawing visible, without
        // the default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must contain buttonCerrar and the text01–text15, gif01–gif15 and
        // secs01–secs15 ids. A missing id makes findViewById return null, and the following call
        // then throws.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        // Dismissing is the only action here. setCancelable(true) also lets back or an outside tap
        // close the dialog.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final TextView text01, text02, text03, text04, text05, text06, text07, text08, text09, text10;
        final TextView text11, text12, text13, text14, text15;


        final GifImageView image01, image02, image03, image04, image05, image06, image07, image08, image09, image10;
        final GifImageView image11, image12, image13, image14, image15;

        final TextView secs01, secs02, secs03, secs04, secs05, secs06, secs07, secs08, secs09, secs10;
        final TextView secs11, secs12, secs13, secs14, secs15;

        // The string chosen for row N must match the GIF loaded into gifN below, or a row pairs
        // one exercise's name with another's animation.
        text01 = (TextView) dialog.findViewById(R.id.text01);
        text01.setText(R.string.z11);

        text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.z15);

        text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.z78);

        text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.z01);

        text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.z38);

        text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.z73);

        text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.z102);

        text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.z37);

        text09 = (TextView) dialog.findViewById(R.id.text09);
        text09.setText(R.string.z32);

        text10 = (TextView) dialog.findViewById(R.id.text10);
        text10.setText(R.string.z64);

        text11 = (TextView) dialog.findViewById(R.id.text11);
        text11.setText(R.string.z33);

        text12 = (TextView) dialog.findViewById(R.id.text12);
        text12.setText(R.string.z55);

        text13 = (TextView) dialog.findViewById(R.id.text13);
        text13.setText(R.string.z49);

        text14 = (TextView) dialog.findViewById(R.id.text14);
        text14.setText(R.string.z43);

        // No cast is needed here because findViewById is generic and infers TextView from the
        // variable type.
        text15 = dialog.findViewById(R.id.text15);
        text15.setText(R.string.z75);

        // Glide loads each GIF asynchronously, so the dialog can appear before the animations
        // arrive.
        image01 = (GifImageView) dialog.findViewById (R.id.gif01);
        Glide.with(context).load(Gifs.z11).into(image01);

        image02 = (GifImageView) dialog.findViewById (R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(image02);

        image03 = (GifImageView) dialog.findViewById (R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(image03);

        image04 = (GifImageView) dialog.findViewById (R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(image04);

        image05 = (GifImageView) dialog.findViewById (R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(image05);

        image06 = (GifImageView) dialog.findViewById (R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(image06);

        image07 = (GifImageView) dialog.findViewById (R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(image07);

        image08 = (GifImageView) dialog.findViewById (R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(image08);

        image09 = (GifImageView) dialog.findViewById (R.id.gif09);
        Glide.with(context).load(Gifs.z32).into(image09);

        image10 = (GifImageView) dialog.findViewById (R.id.gif10);
        Glide.with(context).load(Gifs.z64).into(image10);

        image11 = (GifImageView) dialog.findViewById (R.id.gif11);
        Glide.with(context).load(Gifs.z33).into(image11);

        image12 = (GifImageView) dialog.findViewById (R.id.gif12);
        Glide.with(context).load(Gifs.z55).into(image12);

        image13 = (GifImageView) dialog.findViewById (R.id.gif13);
        Glide.with(context).load(Gifs.z49).into(image13);

        image14 = (GifImageView) dialog.findViewById (R.id.gif14);
        Glide.with(context).load(Gifs.z43).into(image14);

        image15 = (GifImageView) dialog.findViewById (R.id.gif15);
        Glide.with(context).load(Gifs.z75).into(image15);


        // Each value is a hard-coded string, not derived from P10's duration field. Changing an
        // exercise's length in P10 needs a matching edit here.
        secs01 = (TextView) dialog.findViewById(R.id.secs01);
        secs01.setText("40");

        secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText("40");

        secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("40");

        secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("40");

        secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("40");

        secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("40");

        secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText("40");

        secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("40");

        secs09 = (TextView) dialog.findViewById(R.id.secs09);
        secs09.setText("40");

        secs10 = (TextView) dialog.findViewById(R.id.secs10);
        secs10.setText("40");

        secs11 = (TextView) dialog.findViewById(R.id.secs11);
        secs11.setText("40");

        secs12 = (TextView) dialog.findViewById(R.id.secs12);
        secs12.setText("40");

        secs13 = (TextView) dialog.findViewById(R.id.secs13);
        secs13.setText("40");

        secs14 = (TextView) dialog.findViewById(R.id.secs14);
        secs14.setText("40");

        secs15 = dialog.findViewById(R.id.secs15);
        secs15.setText("40");

        // Shown only after every row is filled, so the user never sees empty placeholders.
        dialog.show();
    }
}
