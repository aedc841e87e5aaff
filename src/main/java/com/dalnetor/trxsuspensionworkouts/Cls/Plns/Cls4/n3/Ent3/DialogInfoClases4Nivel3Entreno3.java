/*
 * Builds and shows a dialog that lists the eight exercises of one workout, each row pairing a
 * string-resource name, an animated GIF loaded through Glide and a fixed "20" seconds label. The
 * dialog inflates a layout with fifteen exercise rows, fills rows 1 to 8 and hides rows 9 to 15.
 * Everything happens in the constructor, so creating an instance is enough to display the dialog.
 * The dialog keeps its own reference to itself through the close listener.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3;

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

public class DialogInfoClases4Nivel3Entreno3 {

    /**
     * Takes a Context, which serves both as the dialog's owner and as Glide's load scope; P15
     * passes itself here when its info button is tapped.
     */
    public DialogInfoClases4Nivel3Entreno3(Context c) {
        final Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content view must be set before any findViewById call below, since every lookup
        // searches this inflated layout.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView closeImage = dialog.findViewById(R.id.buttonCerrar);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Rows are filled in a fixed order (z11, z15, z78, z01, z38, z73, z102, z37), and each
        // text row uses the same key as the GIF of the same number. P15's own exercise, z37, is
        // row 8, and the name it announces when going back, z102, is row 7.
        TextView text01 = dialog.findViewById(R.id.text01);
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

        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(c).load(Gifs.z11).into(gif01);

        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(c).load(Gifs.z15).into(gif02);

        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(c).load(Gifs.z78).into(gif03);

        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(c).load(Gifs.z01).into(gif04);

        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(c).load(Gifs.z38).into(gif05);

        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(c).load(Gifs.z73).into(gif06);

        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(c).load(Gifs.z102).into(gif07);

        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(c).load(Gifs.z37).into(gif08);

        // Every row shows the same literal "20", so changing one exercise's duration means editing
        // its label here by hand.
        TextView secs01 = dialog.findViewById(R.id.secs01);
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

        // Only rows 1 to 8 carry data. Rows 9 to 15 are set to GONE so they take no space, instead
        // of showing empty placeholders.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // show() comes last so the dialog appears with all texts and GIF loads already set.
        dialog.show();
    }
}
