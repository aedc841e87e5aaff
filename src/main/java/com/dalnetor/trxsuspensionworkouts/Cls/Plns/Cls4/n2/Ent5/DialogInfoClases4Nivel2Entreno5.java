/*
 * Builds and shows a dialog that lists fifteen exercises, each as a name, an animated GIF and a
 * seconds label. All the work happens in the constructor. It inflates the layout and wires the
 * close icon. It then fills three parallel sets of views slot by slot, and shows the dialog last.
 * A caller only constructs it with a Context, as P10 does when its info button is tapped.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5;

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
 * Has no fields and keeps no reference to the dialog, so an instance exists only to run the
 * constructor, and the dialog lives until it is dismissed.
 */
public class DialogInfoClases4Nivel2Entreno5 {

    public DialogInfoClases4Nivel2Entreno5(Context context){

        // Final so the anonymous close listener below can capture it and dismiss it.
        final Dialog dialog = new Dialog(context);
        // Window features must be requested before setContentView; the platform rejects such a
        // request once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must define every id looked up below, because findViewById returns null for a
        // missing id and the following setText or Glide call would then fail.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Slots 01 to 15 are filled in a fixed order. The string chosen for textNN must match the
        // Gifs field used for gifNN below. For example, slot 10 uses z64 for both its name and its
        // animation. Reordering one list without the other pairs names with the wrong pictures.
        TextView textViewName01 = dialog.findViewById(R.id.text01);
        textViewName01.setText(R.string.z11);
        TextView textViewName02 = dialog.findViewById(R.id.text02);
        textViewName02.setText(R.string.z15);
        TextView textViewName03 = dialog.findViewById(R.id.text03);
        textViewName03.setText(R.string.z78);
        TextView textViewName04 = dialog.findViewById(R.id.text04);
        textViewName04.setText(R.string.z01);
        TextView textViewName05 = dialog.findViewById(R.id.text05);
        textViewName05.setText(R.string.z38);
        TextView textViewName06 = dialog.findViewById(R.id.text06);
        textViewName06.setText(R.string.z73);
        TextView textViewName07 = dialog.findViewById(R.id.text07);
        textViewName07.setText(R.string.z102);
        TextView textViewName08 = dialog.findViewById(R.id.text08);
        textViewName08.setText(R.string.z37);
        TextView textViewName09 = dialog.findViewById(R.id.text09);
        textViewName09.setText(R.string.z32);
        TextView textViewName10 = dialog.findViewById(R.id.text10);
        textViewName10.setText(R.string.z64);
        TextView textViewName11 = dialog.findViewById(R.id.text11);
        textViewName11.setText(R.string.z33);
        TextView textViewName12 = dialog.findViewById(R.id.text12);
        textViewName12.setText(R.string.z55);
        TextView textViewName13 = dialog.findViewById(R.id.text13);
        textViewName13.setText(R.string.z49);
        TextView textViewName14 = dialog.findViewById(R.id.text14);
        textViewName14.setText(R.string.z43);
        TextView textViewName15 = dialog.findViewById(R.id.text15);
        textViewName15.setText(R.string.z75);

        // Glide loads each animation asynchronously, so the dialog can appear before all fifteen
        // GIFs are drawn.
        GifImageView gif1 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z11).into(gif1);
        GifImageView gif2 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gif2);
        GifImageView gif3 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(gif3);
        GifImageView gif4 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(gif4);
        GifImageView gif5 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(gif5);
        GifImageView gif6 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(gif6);
        GifImageView gif7 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(gif7);
        GifImageView gif8 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(gif8);
        GifImageView gif9 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z32).into(gif9);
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

        // Every slot shows the same fixed "45"; these labels are plain text and are not tied to
        // any timer in this class.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        secs01.setText("45");
        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("45");
        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("45");
        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("45");
        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("45");
        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("45");
        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("45");
        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("45");
        TextView secs09 = dialog.findViewById(R.id.secs09);
        secs09.setText("45");
        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText("45");
        TextView secs11 = dialog.findViewById(R.id.secs11);
        secs11.setText("45");
        TextView secs12 = dialog.findViewById(R.id.secs12);
        secs12.setText("45");
        TextView secs13 = dialog.findViewById(R.id.secs13);
        secs13.setText("45");
        TextView secs14 = dialog.findViewById(R.id.secs14);
        secs14.setText("45");
        TextView secs15 = dialog.findViewById(R.id.secs15);
        secs15.setText("45");

        // Shown only after every view is filled, so it appears complete; setCancelable(true) above
        // also lets the back key dismiss it.
        dialog.show();
    }
}
