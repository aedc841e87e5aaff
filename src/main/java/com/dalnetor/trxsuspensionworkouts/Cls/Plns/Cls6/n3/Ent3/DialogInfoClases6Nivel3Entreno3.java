/*
 * Builds and shows a one-off information dialog that previews a workout's exercises, all inside
 * the constructor. The window is made untitled, cancelable and transparent, then the shared layout
 * is inflated. Rows 1 to 8 each get an exercise name string, a matching GIF loaded through Glide
 * and the same 20-second label. Rows 9 to 15 are hidden, and the dialog is shown only after every
 * view is filled.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent3;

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

public class DialogInfoClases6Nivel3Entreno3{

    /**
     * Creating an instance is the whole action: the dialog appears at once and the caller needs no
     * reference to it, as in new DialogInfoClases6Nivel3Entreno3(this).
     */
    public DialogInfoClases6Nivel3Entreno3(final Context context) {

        final Dialog dialog = new Dialog(context);
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of the layout inflation below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // Replacing the default window background with a transparent one leaves only what the
        // inflated layout itself draws.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // This close icon dismisses the dialog; setCancelable(true) above also lets the back key
        // dismiss it.
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        ((TextView)dialog.findViewById(R.id.text01)).setText( R.string.z11);
        ((TextView)dialog.findViewById(R.id.text02)).setText( R.string.z15);
        ((TextView)dialog.findViewById(R.id.text03)).setText( R.string.z78);
        ((TextView)dialog.findViewById(R.id.text04)).setText( R.string.z01);
        ((TextView)dialog.findViewById(R.id.text05)).setText( R.string.z38);
        ((TextView)dialog.findViewById(R.id.text06)).setText( R.string.z73);
        ((TextView)dialog.findViewById(R.id.text07)).setText( R.string.z102);
        ((TextView)dialog.findViewById(R.id.text08)).setText( R.string.z37);

        // Glide loads each GIF asynchronously, so the dialog can be shown before the animations
        // arrive.
        GifImageView layoutGif01 = (GifImageView)dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z11).into(layoutGif01);

        GifImageView layoutGif02 = (GifImageView)dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(layoutGif02);

        GifImageView layoutGif03 = (GifImageView)dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(layoutGif03);

        GifImageView layoutGif04 = (GifImageView)dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(layoutGif04);

        GifImageView layoutGif05 = (GifImageView)dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(layoutGif05);

        GifImageView layoutGif06 = (GifImageView)dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(layoutGif06);

        GifImageView layoutGif07 = (GifImageView)dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(layoutGif07);

        GifImageView layoutGif08 = (GifImageView)dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(layoutGif08);

        ((TextView)dialog.findViewById(R.id.secs01)).setText("20");
        ((TextView)dialog.findViewById(R.id.secs02)).setText("20");
        ((TextView)dialog.findViewById(R.id.secs03)).setText("20");
        ((TextView)dialog.findViewById(R.id.secs04)).setText("20");
        ((TextView)dialog.findViewById(R.id.secs05)).setText("20");
        ((TextView)dialog.findViewById(R.id.secs06)).setText("20");
        ((TextView)dialog.findViewById(R.id.secs07)).setText("20");
        ((TextView)dialog.findViewById(R.id.secs08)).setText("20");

        // The shared layout has 15 exercise rows; this workout fills only the first 8.
        final LinearLayout layoutEjer01 = (LinearLayout) dialog.findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = (LinearLayout) dialog.findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = (LinearLayout) dialog.findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = (LinearLayout) dialog.findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = (LinearLayout) dialog.findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = (LinearLayout) dialog.findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = (LinearLayout) dialog.findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = (LinearLayout) dialog.findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09 = (LinearLayout) dialog.findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10 = (LinearLayout) dialog.findViewById(R.id.layoutEjer10);
        final LinearLayout layoutEjer11 = (LinearLayout) dialog.findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = (LinearLayout) dialog.findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = (LinearLayout) dialog.findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = (LinearLayout) dialog.findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = (LinearLayout) dialog.findViewById(R.id.layoutEjer15);

        // GONE rather than INVISIBLE makes the unused rows 9 to 15 take no space, so the list ends
        // after row 8.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        dialog.show();

    }
}
