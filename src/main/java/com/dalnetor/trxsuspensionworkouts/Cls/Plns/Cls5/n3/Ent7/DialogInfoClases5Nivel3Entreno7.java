/*
 * Builds and shows, in one constructor call, a cancelable pop-up listing the ten exercises of one
 * routine. Each row gets a name string, an animated GIF loaded through Glide and a duration of 45.
 * The layout provides fifteen rows, so the last five are hidden before the dialog is shown.
 * Callers create an instance only for this side effect: the object keeps no fields, and the dialog
 * is reachable only through the listener that closes it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent7;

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

public class DialogInfoClases5Nivel3Entreno7 {

    public DialogInfoClases5Nivel3Entreno7(Context c) {

        // The dialog lives only in this local, and the close listener captures it. After the
        // constructor returns, nothing else holds a reference that could update or dismiss it.
        final Dialog dialog = new Dialog(c);
        // The title bar is removed and the window background made transparent, so only the content
        // layout is drawn. requestWindowFeature has to be called before setContentView, or the
        // request fails.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        // The close icon only dismisses the dialog. Because the dialog is cancelable, the back key
        // closes it as well.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Row N's text and GIF use the same key: the z11 text goes with Gifs.z11, z15 with
        // Gifs.z15, and so on. Reordering one list without the other would pair names with the
        // wrong animations.
        TextView lns01 = dialog.findViewById(R.id.text01);
        lns01.setText(R.string.z11);
        TextView lns02 = dialog.findViewById(R.id.text02);
        lns02.setText(R.string.z15);
        TextView lns03 = dialog.findViewById(R.id.text03);
        lns03.setText(R.string.z32);
        TextView lns04 = dialog.findViewById(R.id.text04);
        lns04.setText(R.string.z38);
        TextView lns05 = dialog.findViewById(R.id.text05);
        lns05.setText(R.string.z39);
        TextView lns06 = dialog.findViewById(R.id.text06);
        lns06.setText(R.string.z43);
        TextView lns07 = dialog.findViewById(R.id.text07);
        lns07.setText(R.string.z49);
        TextView lns08 = dialog.findViewById(R.id.text08);
        lns08.setText(R.string.z74);
        TextView lns09 = dialog.findViewById(R.id.text09);
        lns09.setText(R.string.z75);
        TextView lns10 = dialog.findViewById(R.id.text10);
        lns10.setText(R.string.z99);

        //_ Gifs
        GifImageView gifImageView01 = dialog.findViewById(R.id.gif01);
        // Glide loads each GIF asynchronously and ties the request to the given context. The
        // animations may therefore appear only after the dialog is already visible.
        Glide.with(c)
                .load(Gifs.z11)
                .into(gifImageView01);
        GifImageView gifImageView02 = dialog.findViewById(R.id.gif02);
        Glide.with(c)
                .load(Gifs.z15)
                .into(gifImageView02);
        GifImageView gifImageView03 = dialog.findViewById(R.id.gif03);
        Glide.with(c)
                .load(Gifs.z32)
                .into(gifImageView03);
        GifImageView gifImageView04 = dialog.findViewById(R.id.gif04);
        Glide.with(c)
                .load(Gifs.z38)
                .into(gifImageView04);
        GifImageView gifImageView05 = dialog.findViewById(R.id.gif05);
        Glide.with(c)
                .load(Gifs.z39)
                .into(gifImageView05);
        GifImageView gifImageView06 = dialog.findViewById(R.id.gif06);
        Glide.with(c)
                .load(Gifs.z43)
                .into(gifImageView06);
        GifImageView gifImageView07 = dialog.findViewById(R.id.gif07);
        Glide.with(c)
                .load(Gifs.z49)
                .into(gifImageView07);
        GifImageView gifImageView08 = dialog.findViewById(R.id.gif08);
        Glide.with(c)
                .load(Gifs.z74)
                .into(gifImageView08);
        GifImageView gifImageView09 = dialog.findViewById(R.id.gif09);
        Glide.with(c)
                .load(Gifs.z75)
                .into(gifImageView09);
        GifImageView gifImageView10 = dialog.findViewById(R.id.gif10);
        Glide.with(c)
                .load(Gifs.z99)
                .into(gifImageView10);

        //_ Seconds
        TextView sec01 = dialog.findViewById(R.id.secs01);
        // All ten duration labels are fetched first and then set to the same literal. The text is
        // plain and is not linked to any timer.
        TextView sec02 = dialog.findViewById(R.id.secs02);
        TextView sec03 = dialog.findViewById(R.id.secs03);
        TextView sec04 = dialog.findViewById(R.id.secs04);
        TextView sec05 = dialog.findViewById(R.id.secs05);
        TextView sec06 = dialog.findViewById(R.id.secs06);
        TextView sec07 = dialog.findViewById(R.id.secs07);
        TextView sec08 = dialog.findViewById(R.id.secs08);
        TextView sec09 = dialog.findViewById(R.id.secs09);
        TextView sec10 = dialog.findViewById(R.id.secs10);

        sec01.setText("45");
        sec02.setText("45");
        sec03.setText("45");
        sec04.setText("45");
        sec05.setText("45");
        sec06.setText("45");
        sec07.setText("45");
        sec08.setText("45");
        sec09.setText("45");
        sec10.setText("45");

        //_ Layouts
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

        // Only rows 1 to 10 are filled above. GONE rather than INVISIBLE removes rows 11 to 15
        // from the layout, so no blank space is left under the list.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // The dialog is shown only after every text and visibility is set, so it never opens with
        // unfilled rows. The GIFs can still arrive later.
        dialog.show();
    }

}
