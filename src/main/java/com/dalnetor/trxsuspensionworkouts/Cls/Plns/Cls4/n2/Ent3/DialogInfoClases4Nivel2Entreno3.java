/*
 * Builds and immediately shows a modal info dialog that lists the eight exercises of one routine.
 * Each row pairs a name string, an animated GIF loaded through Glide and a fixed "20" seconds
 * label. The constructor does all the work, so creating an instance is enough to show the dialog,
 * and callers need not keep the reference. The layout has fifteen exercise rows, and rows nine to
 * fifteen are hidden, so the list length depends only on which rows stay visible.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent3;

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

public class DialogInfoClases4Nivel2Entreno3 {

    public DialogInfoClases4Nivel2Entreno3(Context activity) {

        // The title bar is removed and the window background made transparent, so only the
        // layout's own drawing shows around the content. setCancelable lets back or an outside tap
        // close the dialog as well as the close button.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Row n's text, GIF and seconds label must describe the same exercise. The string resource
        // and the Gifs constant given to row n share the same suffix, so reordering one list
        // without the other pairs names with the wrong animations.
        TextView textView01 = dialog.findViewById(R.id.text01);
        TextView textView02 = dialog.findViewById(R.id.text02);
        TextView textView03 = dialog.findViewById(R.id.text03);
        TextView textView04 = dialog.findViewById(R.id.text04);
        TextView textView05 = dialog.findViewById(R.id.text05);
        TextView textView06 = dialog.findViewById(R.id.text06);
        TextView textView07 = dialog.findViewById(R.id.text07);
        TextView textView08 = dialog.findViewById(R.id.text08);
        textView01.setText(R.string.z11);
        textView02.setText(R.string.z15);
        textView03.setText(R.string.z78);
        textView04.setText(R.string.z01);
        textView05.setText(R.string.z38);
        textView06.setText(R.string.z73);
        textView07.setText(R.string.z102);
        textView08.setText(R.string.z37);

        GifImageView gifImageView01 = dialog.findViewById(R.id.gif01);
        // Each GIF loads asynchronously through Glide, so a row may show its text before its
        // animation appears.
        Glide.with(activity).load(Gifs.z11).into(gifImageView01);
        GifImageView gifImageView02 = dialog.findViewById(R.id.gif02);
        Glide.with(activity).load(Gifs.z15).into(gifImageView02);
        GifImageView gifImageView03 = dialog.findViewById(R.id.gif03);
        Glide.with(activity).load(Gifs.z78).into(gifImageView03);
        GifImageView gifImageView04 = dialog.findViewById(R.id.gif04);
        Glide.with(activity).load(Gifs.z01).into(gifImageView04);
        GifImageView gifImageView05 = dialog.findViewById(R.id.gif05);
        Glide.with(activity).load(Gifs.z38).into(gifImageView05);
        GifImageView gifImageView06 = dialog.findViewById(R.id.gif06);
        Glide.with(activity).load(Gifs.z73).into(gifImageView06);
        GifImageView gifImageView07 = dialog.findViewById(R.id.gif07);
        Glide.with(activity).load(Gifs.z102).into(gifImageView07);
        GifImageView gifImageView08 = dialog.findViewById(R.id.gif08);
        Glide.with(activity).load(Gifs.z37).into(gifImageView08);
        TextView secs01 = dialog.findViewById(R.id.secs01);
        // All eight rows show the same literal duration. It is display text only, and no code here
        // reads it back.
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

        // Rows 09 to 15 use GONE rather than INVISIBLE, so they take no space and the list ends
        // after the eighth row. To show another exercise, fill the next row's views and drop its
        // GONE call.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // show() is called last so the dialog appears only after every view has been filled.
        dialog.show();
    }
}
