/*
 * Builds and immediately shows a modal list of the fifteen exercises of a class, all inside the
 * DC1ActM5 constructor, so creating the object is the whole call and no reference needs to be
 * kept. Each row n (01 to 15) takes its title from a string resource, its animation from the Gifs
 * field of the same name loaded with Glide, and a fixed "40" seconds label. P10 creates it from
 * its class-list button after pausing its own timer. The dialog changes no state of the caller and
 * reports nothing back.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5;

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

public class DC1ActM5 {

    public DC1ActM5(Context context) {
        //CÓDIGO PARA PERSONALIZAR EL CUADRO DE DIÁLOGO
        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView below, because Android
        // rejects window features once content has been added. The transparent background lets the
        // layout's own shape show instead of the default dialog frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Being cancelable, the dialog can also be dismissed with back or an outside tap, not only
        // with the close icon.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close icon has the only listener in the dialog, and it only dismisses, so whoever
        // opened the list is responsible for resuming anything it paused.
        ImageView cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Rows are matched by position: text0n, gif0n and secs0n all describe the same exercise,
        // so changing the exercise at one position means editing all three blocks. The resources
        // are not in numeric order. For example, row 7 is z83, placed between z32 and z41, and row
        // 10 is z43, the exercise P10 shows right after z42 at row 9.
        TextView clase1 = (TextView) dialog.findViewById(R.id.text01);
        clase1.setText(R.string.z01);
        TextView clase2 = (TextView) dialog.findViewById(R.id.text02);
        clase2.setText(R.string.z07);
        TextView clase3 = (TextView) dialog.findViewById(R.id.text03);
        clase3.setText(R.string.z15);
        TextView clase4 = (TextView) dialog.findViewById(R.id.text04);
        clase4.setText(R.string.z19);
        TextView clase5 = (TextView) dialog.findViewById(R.id.text05);
        clase5.setText(R.string.z22);
        TextView clase6 = (TextView) dialog.findViewById(R.id.text06);
        clase6.setText(R.string.z32);
        TextView clase7 = (TextView) dialog.findViewById(R.id.text07);
        clase7.setText(R.string.z83);
        TextView clase8 = (TextView) dialog.findViewById(R.id.text08);
        clase8.setText(R.string.z41);
        TextView clase9 = (TextView) dialog.findViewById(R.id.text09);
        clase9.setText(R.string.z42);
        TextView clase10 = (TextView) dialog.findViewById(R.id.text10);
        clase10.setText(R.string.z43);
        TextView clase11 = (TextView) dialog.findViewById(R.id.text11);
        clase11.setText(R.string.z44);
        TextView clase12 = (TextView) dialog.findViewById(R.id.text12);
        clase12.setText(R.string.z48);
        TextView clase13 = (TextView) dialog.findViewById(R.id.text13);
        clase13.setText(R.string.z49);
        TextView clase14 = (TextView) dialog.findViewById(R.id.text14);
        clase14.setText(R.string.z52);
        TextView clase15 = (TextView) dialog.findViewById(R.id.text15);
        clase15.setText(R.string.z53);

        // Each Glide load runs asynchronously and draws into its GifImageView once ready. The Gifs
        // field must carry the same name as the row's string, as row 7 pairs R.string.z83 with
        // Gifs.z83.
        GifImageView gifImageView01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z01).into(gifImageView01);
        GifImageView gifImageView02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z07).into(gifImageView02);
        GifImageView gifImageView03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z15).into(gifImageView03);
        GifImageView gifImageView04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z19).into(gifImageView04);
        GifImageView gifImageView05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z22).into(gifImageView05);
        GifImageView gifImageView06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z32).into(gifImageView06);
        GifImageView gifImageView07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z83).into(gifImageView07);
        GifImageView gifImageView08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z41).into(gifImageView08);
        GifImageView gifImageView09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z42).into(gifImageView09);
        GifImageView gifImageView10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z43).into(gifImageView10);
        GifImageView gifImageView11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z44).into(gifImageView11);
        GifImageView gifImageView12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z48).into(gifImageView12);
        GifImageView gifImageView13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z49).into(gifImageView13);
        GifImageView gifImageView14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z52).into(gifImageView14);
        GifImageView gifImageView15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z53).into(gifImageView15);

        // Every row shows the same literal "40", matching the 40-second count that P10 runs for
        // its exercise. These labels are plain text, and nothing here reads them back.
        TextView secs1 = (TextView) dialog.findViewById(R.id.secs01);
        secs1.setText("40");
        TextView secs2 = (TextView) dialog.findViewById(R.id.secs02);
        secs2.setText("40");
        TextView secs3 = (TextView) dialog.findViewById(R.id.secs03);
        secs3.setText("40");
        TextView secs4 = (TextView) dialog.findViewById(R.id.secs04);
        secs4.setText("40");
        TextView secs5 = (TextView) dialog.findViewById(R.id.secs05);
        secs5.setText("40");
        TextView secs6 = (TextView) dialog.findViewById(R.id.secs06);
        secs6.setText("40");
        TextView secs7 = (TextView) dialog.findViewById(R.id.secs07);
        secs7.setText("40");
        TextView secs8 = (TextView) dialog.findViewById(R.id.secs08);
        secs8.setText("40");
        TextView secs9 = (TextView) dialog.findViewById(R.id.secs09);
        secs9.setText("40");
        TextView secs10 = (TextView) dialog.findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 = (TextView) dialog.findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 = (TextView) dialog.findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 = (TextView) dialog.findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 = (TextView) dialog.findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15 = (TextView) dialog.findViewById(R.id.secs15);
        secs15.setText("40");

        // show() comes last so all fifteen rows are filled before the dialog appears, although the
        // Glide images may still arrive afterwards.
        dialog.show();
    }
}
