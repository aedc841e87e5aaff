/*
 * Builds and shows a title-less, back-cancelable dialog that lists the eight exercises of one
 * routine. Each row pairs a name string with an animated image that Glide loads from the matching
 * Gifs constant, plus a fixed seconds label. The shared layout has fifteen rows, so the unused
 * ones are hidden. All the work happens in the constructor: creating the object displays the
 * dialog, and the caller does not need to keep a reference.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent8;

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

public class DialogInfoClases5Nivel1Entreno8 {

    /**
     * The context must be able to host a window. P15 passes its own activity instance, and Glide
     * also ties each image load to this context.
     */
    public DialogInfoClases5Nivel1Entreno8(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // The transparent window background removes the default dialog frame, so only the layout's
        // own drawn background shows around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close icon only dismisses the dialog. Nothing is returned to the caller, so any
        // pause the caller set stays in place after closing.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //Ejercicios
        //Ejercicio1
        TextView text01 = dialog.findViewById(R.id.text01);
        // Each text row and the gif row with the same number must use the same key, for example
        // row 3 uses z78 for both the string and the image, or names and animations will not
        // match.
        text01.setText(R.string.z11);

        //Ejercicio2
        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z15);

        //Ejercicio3
        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z78);

        //Ejercicio4
        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z01);

        //Ejercicio5
        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z38);

        //Ejercicio6
        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z73);

        //Ejercicio7
        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z102);

        //Ejercicio8
        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z37);

        //Ejercicios
        //Ejercicio1
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        // Loads run asynchronously, so the dialog can appear before the animations arrive and each
        // view fills in when its load completes.
        Glide.with(context).load(Gifs.z11).into(gif01);

        //Ejercicio2
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gif02);

        //Ejercicio3
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(gif03);

        //Ejercicio4
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(gif04);

        //Ejercicio5
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(gif05);

        //Ejercicio6
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(gif06);

        //Ejercicio7
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(gif07);

        //Ejercicio8
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(gif08);

        //Tiempo Resumen
        TextView secs01 = dialog.findViewById(R.id.secs01);
        TextView secs02 = dialog.findViewById(R.id.secs02);
        TextView secs03 = dialog.findViewById(R.id.secs03);
        TextView secs04 = dialog.findViewById(R.id.secs04);
        TextView secs05 = dialog.findViewById(R.id.secs05);
        TextView secs06 = dialog.findViewById(R.id.secs06);
        TextView secs07 = dialog.findViewById(R.id.secs07);
        TextView secs08 = dialog.findViewById(R.id.secs08);
        // The label values are fixed here rather than read from any timer, so changing an
        // exercise's length means editing these lines too.
        secs01.setText(String.valueOf(25));
        secs02.setText(String.valueOf(25));
        secs03.setText(String.valueOf(25));
        secs04.setText(String.valueOf(25));
        secs05.setText(String.valueOf(25));
        secs06.setText(String.valueOf(25));
        secs07.setText(String.valueOf(25));
        secs08.setText(String.valueOf(25));

        //Layouts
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

        // GONE rather than INVISIBLE removes slots 9 to 15 from the layout, so the dialog shrinks
        // to fit eight rows instead of leaving blank space.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Show runs last so the dialog opens with every text, image request and visibility already
        // set.
        dialog.show();
    }
}
