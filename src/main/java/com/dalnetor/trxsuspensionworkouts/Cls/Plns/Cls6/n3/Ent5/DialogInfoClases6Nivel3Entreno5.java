/*
 * Builds and shows a popup that lists the fifteen exercises of one workout, and does it all inside
 * the constructor, so a caller only has to create an instance. After inflating the layout, it
 * fills three parallel sets of views: text01–text15 get name strings, gif01–gif15 get animations
 * loaded through Glide, and secs01–secs15 get a duration label. The nth name, the nth animation
 * and the nth duration make up one row. For that reason the three blocks must list the same
 * exercise keys in the same order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5;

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
 * Holds no fields and no state. The Dialog exists only as a local captured by the close listener,
 * and nothing keeps a reference to it once it is shown.
 */
public class DialogInfoClases6Nivel3Entreno5 {

    /**
     * The Context must be able to host a window, such as an Activity. The exercise screen passes
     * itself here after pausing its own countdown and animation.
     */
    public DialogInfoClases6Nivel3Entreno5(final Context context) {

        final Dialog dialog = new Dialog(context);

        // The no-title feature has to be requested before setContentView, which is why these
        // window calls come first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // Every findViewById here searches the dialog's inflated layout, so it only works after
        // setContentView above. An id missing from that layout would return null and fail on the
        // call or cast.
        ImageView ok = dialog.findViewById(R.id.buttonCerrar);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only dismisses the dialog. The screen that opened it is not told, so resuming
                // anything there is left to that screen.
                dialog.dismiss();
            }
        });

        // Obtienen nombres de los ejercicios

        ((TextView) dialog.findViewById(R.id.text01)).setText(R.string.z11);
        ((TextView) dialog.findViewById(R.id.text02)).setText(R.string.z15);
        ((TextView) dialog.findViewById(R.id.text03)).setText(R.string.z78);
        ((TextView) dialog.findViewById(R.id.text04)).setText(R.string.z01);
        ((TextView) dialog.findViewById(R.id.text05)).setText(R.string.z38);
        ((TextView) dialog.findViewById(R.id.text06)).setText(R.string.z73);
        ((TextView) dialog.findViewById(R.id.text07)).setText(R.string.z102);
        ((TextView) dialog.findViewById(R.id.text08)).setText(R.string.z37);
        ((TextView) dialog.findViewById(R.id.text09)).setText(R.string.z32);
        ((TextView) dialog.findViewById(R.id.text10)).setText(R.string.z64);
        ((TextView) dialog.findViewById(R.id.text11)).setText(R.string.z33);
        ((TextView) dialog.findViewById(R.id.text12)).setText(R.string.z55);
        ((TextView) dialog.findViewById(R.id.text13)).setText(R.string.z49);
        ((TextView) dialog.findViewById(R.id.text14)).setText(R.string.z43);
        ((TextView) dialog.findViewById(R.id.text15)).setText(R.string.z75);

        // Obtienen gifs de los ejercicios

        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        // Glide loads asynchronously and is tied to the given context, so each animation appears
        // once its source is fetched. Row 1 uses the same key, z11, for both text01 and gif01.
        Glide.with(context).load(Gifs.z11).into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(gif08);
        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z32).into(gif09);
        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z64).into(gif10);
        GifImageView gif11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z33).into(gif11);
        GifImageView gif12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z55).into(gif12);
        GifImageView gif13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z49).into(gif13);
        GifImageView gif14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z43).into(gif14);
        GifImageView gif15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z75).into(gif15);

        // Duración de cada ejercicio

        ((TextView) dialog.findViewById(R.id.secs01)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs02)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs03)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs04)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs05)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs06)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs07)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs08)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs09)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs10)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs11)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs12)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs13)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs14)).setText("45");
        ((TextView) dialog.findViewById(R.id.secs15)).setText("45");

        // Shown only after every row is filled, so the popup never appears half populated. The
        // duration labels set just above are fixed text "45" for all fifteen rows and are not
        // derived from any timer.
        dialog.show();
    }

}
