/*
 * Builds and shows a dialog that lists the eight exercises of this workout in order. Each exercise
 * gets its name string, an animated GIF loaded through Glide and a fixed time of 30 seconds. The
 * shared layout has fifteen exercise rows, so rows one to eight are filled and rows nine to
 * fifteen are hidden. All the work happens in the constructor: creating an instance displays the
 * dialog, and callers keep no reference to it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8;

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

/**
 * Has no fields or methods; creating an instance is done only for the constructor's side effect.
 */
public class DialogInfoClases5Nivel2Entreno8 {
    /**
     * actividad must be able to host a window, such as an Activity, because both the Dialog and
     * every Glide request are built from it.
     */
    public DialogInfoClases5Nivel2Entreno8(Context actividad) {

        final Dialog informacion = new Dialog(actividad);
        // requestWindowFeature must run before setContentView, because Android rejects feature
        // requests once content has been added; the transparent background lets the layout's own
        // shape show without the default frame.
        informacion.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is cancelable, it can also be dismissed with back or an outside tap,
        // not only with the close button.
        informacion.setCancelable(true);
        informacion.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        informacion.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close icon only dismisses the dialog; nothing else is reset, so callers keep
        // whatever state they set before opening it.
        ImageView buttonCerrar = informacion.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                informacion.dismiss();
            }
        });

        ((TextView)informacion.findViewById(R.id.text01)).setText(R.string. trx_11);
        ((TextView)informacion.findViewById(R.id.text02)).setText(R.string. trx_15);
        ((TextView)informacion.findViewById(R.id.text03)).setText(R.string. trx_02);
        ((TextView)informacion.findViewById(R.id.text04)).setText(R.string. trx_01);
        ((TextView)informacion.findViewById(R.id.text05)).setText(R.string. trx_03);
        ((TextView)informacion.findViewById(R.id.text06)).setText(R.string. trx_04);
        ((TextView)informacion.findViewById(R.id.text07)).setText(R.string. trx_05);
        ((TextView)informacion.findViewById(R.id.text08)).setText(R.string. trx_06);


        // Each GIF row uses the same Gifs constant as the matching text row above: row 1 pairs
        // trx_11 with Gifs.trx_11, and row 8 pairs trx_06 with Gifs.trx_06.
        GifImageView gifImageView01 = informacion.findViewById(R.id.gif01);
        Glide.with(actividad).load(Gifs.trx_11).into(gifImageView01);

        GifImageView gifImageView02 = informacion.findViewById(R.id.gif02);
        Glide.with(actividad).load(Gifs.trx_15).into(gifImageView02);

        GifImageView gifImageView03 = informacion.findViewById(R.id.gif03);
        Glide.with(actividad).load(Gifs.trx_02).into(gifImageView03);

        GifImageView gifImageView04 = informacion.findViewById(R.id.gif04);
        Glide.with(actividad).load(Gifs.trx_01).into(gifImageView04);

        GifImageView gifImageView05 = informacion.findViewById(R.id.gif05);
        Glide.with(actividad).load(Gifs.trx_03).into(gifImageView05);

        GifImageView gifImageView06 = informacion.findViewById(R.id.gif06);
        Glide.with(actividad).load(Gifs.trx_04).into(gifImageView06);

        GifImageView gifImageView07 = informacion.findViewById(R.id.gif07);
        Glide.with(actividad).load(Gifs.trx_05).into(gifImageView07);

        GifImageView gifImageView08 = informacion.findViewById(R.id.gif08);
        Glide.with(actividad).load(Gifs.trx_06).into(gifImageView08);


        ((TextView)informacion.findViewById(R.id.secs01)).setText("30");
        ((TextView)informacion.findViewById(R.id.secs02)).setText("30");
        ((TextView)informacion.findViewById(R.id.secs03)).setText("30");
        ((TextView)informacion.findViewById(R.id.secs04)).setText("30");
        ((TextView)informacion.findViewById(R.id.secs05)).setText("30");
        ((TextView)informacion.findViewById(R.id.secs06)).setText("30");
        ((TextView)informacion.findViewById(R.id.secs07)).setText("30");
        ((TextView)informacion.findViewById(R.id.secs08)).setText("30");

        // All fifteen row layouts are looked up, but only rows 9 to 15 are changed; GONE also
        // frees their space, so the dialog sizes itself to the eight used rows.
        LinearLayout ejer01 = informacion.findViewById(R.id.layoutEjer01);
        LinearLayout ejer02 = informacion.findViewById(R.id.layoutEjer02);
        LinearLayout ejer03 = informacion.findViewById(R.id.layoutEjer03);
        LinearLayout ejer04 = informacion.findViewById(R.id.layoutEjer04);
        LinearLayout ejer05 = informacion.findViewById(R.id.layoutEjer05);
        LinearLayout ejer06 = informacion.findViewById(R.id.layoutEjer06);
        LinearLayout ejer07 = informacion.findViewById(R.id.layoutEjer07);
        LinearLayout ejer08 = informacion.findViewById(R.id.layoutEjer08);
        LinearLayout ejer09 = informacion.findViewById(R.id.layoutEjer09);
        LinearLayout ejer10 = informacion.findViewById(R.id.layoutEjer10);
        LinearLayout ejer11 = informacion.findViewById(R.id.layoutEjer11);
        LinearLayout ejer12 = informacion.findViewById(R.id.layoutEjer12);
        LinearLayout ejer13 = informacion.findViewById(R.id.layoutEjer13);
        LinearLayout ejer14 = informacion.findViewById(R.id.layoutEjer14);
        LinearLayout ejer15 = informacion.findViewById(R.id.layoutEjer15);

        ejer09.setVisibility(View.GONE);
        ejer10.setVisibility(View.GONE);
        ejer11.setVisibility(View.GONE);
        ejer12.setVisibility(View.GONE);
        ejer13.setVisibility(View.GONE);
        ejer14.setVisibility(View.GONE);
        ejer15.setVisibility(View.GONE);

        // show() comes last so the dialog appears already filled; the Glide loads started above
        // may still finish after it becomes visible.
        informacion.show();
    }
}
