/*
 * Builds and shows a modal list of the fifteen exercises in this class. Each numbered row gets a
 * name string, an animated image loaded by Glide and a fixed duration label of 40 seconds, the
 * same length P10 counts down. All work happens in the constructor, so creating an instance is
 * enough to display it, and the class keeps no fields.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1;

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

public class DC1ActM1 {

    /**
     * Creating an instance inflates, fills and shows the dialog at once, and the caller needs no
     * further calls. The dialog stays reachable through its close-button listener, not through
     * this object, so callers may discard the reference.
     */
    public DC1ActM1(final Context context) {

        final Dialog dialog = new Dialog(context);
        // The title-bar feature must be requested before setContentView below; requesting a window
        // feature after content is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background replaces the default dialog frame, so only the layout's
        // own background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must contain buttonCerrar, text01 to text15, gif01 to gif15 and secs01 to
        // secs15. A missing id makes findViewById return null, and the chained cast-and-set call
        // then throws.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        // The close icon only dismisses the dialog. Because setCancelable(true) is set above, the
        // back key dismisses it too.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.text01)).setText(R.string.z11);
        ((TextView) dialog.findViewById(R.id.text02)).setText(R.string.z15);
        ((TextView) dialog.findViewById(R.id.text03)).setText(R.string.z17);
        ((TextView) dialog.findViewById(R.id.text04)).setText(R.string.z18);
        ((TextView) dialog.findViewById(R.id.text05)).setText(R.string.z21);
        ((TextView) dialog.findViewById(R.id.text06)).setText(R.string.z23);
        ((TextView) dialog.findViewById(R.id.text07)).setText(R.string.z34);
        ((TextView) dialog.findViewById(R.id.text08)).setText(R.string.z37);
        ((TextView) dialog.findViewById(R.id.text09)).setText(R.string.z40);
        ((TextView) dialog.findViewById(R.id.text10)).setText(R.string.z50);
        ((TextView) dialog.findViewById(R.id.text11)).setText(R.string.z80);
        ((TextView) dialog.findViewById(R.id.text12)).setText(R.string.z55);
        ((TextView) dialog.findViewById(R.id.text13)).setText(R.string.z56);
        ((TextView) dialog.findViewById(R.id.text14)).setText(R.string.z59);
        ((TextView) dialog.findViewById(R.id.text15)).setText(R.string.z75);

        // Row n's image uses the Gifs constant with the same suffix as row n's name string; for
        // example, slot 11 pairs R.string.z80 with Gifs.z80. Reordering one list without the other
        // mismatches names and images.
        GifImageView gifDialogClases01 = (GifImageView) dialog.findViewById(R.id.gif01);
        // Glide loads asynchronously, so an image may appear after the dialog is already on
        // screen.
        Glide.with(context).load(Gifs.z11).into(gifDialogClases01);

        GifImageView gifDialogClases02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gifDialogClases02);

        GifImageView gifDialogClases03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z17).into(gifDialogClases03);

        GifImageView gifDialogClases04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z18).into(gifDialogClases04);

        GifImageView gifDialogClases05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z21).into(gifDialogClases05);

        GifImageView gifDialogClases06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z23).into(gifDialogClases06);

        GifImageView gifDialogClases07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z34).into(gifDialogClases07);

        GifImageView gifDialogClases08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(gifDialogClases08);

        GifImageView gifDialogClases09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z40).into(gifDialogClases09);

        GifImageView gifDialogClases10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z50).into(gifDialogClases10);

        GifImageView gifDialogClases11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z80).into(gifDialogClases11);

        GifImageView gifDialogClases12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z55).into(gifDialogClases12);

        GifImageView gifDialogClases13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z56).into(gifDialogClases13);

        GifImageView gifDialogClases14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z59).into(gifDialogClases14);

        GifImageView gifDialogClases15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z75).into(gifDialogClases15);

        ((TextView) dialog.findViewById(R.id.secs01)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs02)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs03)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs04)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs05)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs06)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs07)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs08)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs09)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs10)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs11)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs12)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs13)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs14)).setText("40");
        ((TextView) dialog.findViewById(R.id.secs15)).setText("40");

        // Showing comes last, after every text and image request is set up. The seconds labels set
        // just above are all the literal string 40 and are not read from any timer.
        dialog.show();
    }
}
