/*
 * Builds and shows, from its constructor alone, a dialog that lists the eight exercises of this
 * session. Each row gets a name string, an animated GIF loaded through Glide and a fixed duration
 * of "20". The layout has fifteen rows, and rows nine to fifteen are hidden. Nothing is kept after
 * construction, and the dialog stays open until its close icon or a cancel dismisses it. Row N is
 * filled from the text0N, gif0N and secs0N blocks, so changing an exercise means editing the same
 * position in all three blocks.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent10;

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
 * Creating an instance is the whole API: P15's info button calls new only so that the dialog is
 * shown.
 */
public class DialogInfoClases5Nivel1Entreno10 {

    public DialogInfoClases5Nivel1Entreno10(Context context) {
        // Instanciamos un nuevo diálogo
        final Dialog dialog = new Dialog(context);

        // Establecemos el contenido de nuestro diálogo personalizado
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Being cancelable lets the back key dismiss the dialog as well as the close icon.
        dialog.setCancelable(true);
        // A transparent window background means only the background drawn by the layout itself is
        // visible, not the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content view must be set before any findViewById call below, or those calls return
        // null and the setText calls throw.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The dialog is final so that this anonymous listener can capture it and dismiss it.
        ImageView close = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


        // texto
        TextView text01 = dialog.findViewById(R.id.text01);
        // The strings follow the session order, and each one pairs with the Gifs field of the same
        // name in the gif block below, z11 first and z37 eighth.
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


        // gif
        GifImageView GifImageView01 = dialog.findViewById(R.id.gif01);
        // Glide loads each GIF asynchronously and ties the request to the given context, so rows
        // can appear before their animation has loaded.
        Glide.with(context).load(Gifs.z11).into(GifImageView01);
        GifImageView GifImageView02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(GifImageView02);
        GifImageView GifImageView03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(GifImageView03);
        GifImageView GifImageView04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(GifImageView04);
        GifImageView GifImageView05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(GifImageView05);
        GifImageView GifImageView06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(GifImageView06);
        GifImageView GifImageView07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(GifImageView07);
        GifImageView GifImageView08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(GifImageView08);


        // tiempo
        TextView secs01 = dialog.findViewById(R.id.secs01);
        // Each duration is a fixed literal, not read from settings or from P15's countdown, so a
        // change in session timing must be made here as well.
        secs01.setText("20");
        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("20");
        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("20");
        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("20");
        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("20");
        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("20");
        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("20");
        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("20");


        // layout
        LinearLayout layoutEjer01 = dialog.findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = dialog.findViewById(R.id.layoutEjer15);
        // View.GONE removes the unused rows from measurement, so they take no space in the list.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // The dialog is shown only after every row has been filled, so it never appears half
        // populated.
        dialog.show();
    }
}
