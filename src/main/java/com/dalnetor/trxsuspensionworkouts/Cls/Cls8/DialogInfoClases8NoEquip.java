/*
 * Builds and shows at once a titleless, cancelable dialog that lists ten exercises of a class.
 * Each exercise gets a name string, an animated GIF loaded with Glide and a fixed "40" seconds
 * label, and the five spare exercise rows of the shared layout are hidden. All the work happens in
 * the constructor, so constructing the object is what displays the dialog, and the caller need not
 * keep the reference.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls8;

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
 * Holds no state; P15 calls new DialogInfoClases8NoEquip(P15.this) from its class-info button
 * purely for the side effect of showing the dialog.
 */
public class DialogInfoClases8NoEquip {

    /**
     * The context both hosts the dialog window and scopes the Glide loads; P15 passes itself, an
     * Activity.
     */
    public DialogInfoClases8NoEquip(final Context context) {
        final Dialog dialog = new Dialog(context);

        // Must run before setContentView, since Android rejects window feature requests once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        // Because the dialog is cancelable, this close button and the system back key both dismiss
        // it.
        ImageView btn = dialog.findViewById(R.id.buttonCerrar);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The text, GIF and seconds slots share one index per exercise: slot 03 pairs R.string.z32
        // with Gifs.z32 and the secs03 label. Keep all three aligned when changing an exercise.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.z11);

        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z15);

        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z32);

        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z38);

        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z39);

        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z43);

        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z49);

        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z74);

        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.z75);

        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.z99);

        // Glide.with(context) ties each load to the context's lifecycle, so loads still running
        // are dropped when the hosting Activity is destroyed.
        GifImageView img01 = dialog.findViewById(R.id.gif01);
        Glide.with(context)
                .load(Gifs.z11)
                .into(img01);

        GifImageView img02 = dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z15)
                .into(img02);

        GifImageView img03 = dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z32)
                .into(img03);

        GifImageView img04 = dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z38)
                .into(img04);

        GifImageView img05 = dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z39)
                .into(img05);

        GifImageView img06 = dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z43)
                .into(img06);

        GifImageView img07 = dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z49)
                .into(img07);

        GifImageView img08 = dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z74)
                .into(img08);

        GifImageView img09 = dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.z75)
                .into(img09);

        GifImageView img10 = dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.z99)
                .into(img10);

        // Every seconds label shows the fixed text "40", the same value P15 parses as its exercise
        // duration.
        TextView sec01 = dialog.findViewById(R.id.secs01);
        sec01.setText("40");

        TextView sec02 = dialog.findViewById(R.id.secs02);
        sec02.setText("40");

        TextView sec03 = dialog.findViewById(R.id.secs03);
        sec03.setText("40");

        TextView sec04 = dialog.findViewById(R.id.secs04);
        sec04.setText("40");

        TextView sec05 = dialog.findViewById(R.id.secs05);
        sec05.setText("40");

        TextView sec06 = dialog.findViewById(R.id.secs06);
        sec06.setText("40");

        TextView sec07 = dialog.findViewById(R.id.secs07);
        sec07.setText("40");

        TextView sec08 = dialog.findViewById(R.id.secs08);
        sec08.setText("40");

        TextView sec09 = dialog.findViewById(R.id.secs09);
        sec09.setText("40");

        TextView sec10 = dialog.findViewById(R.id.secs10);
        sec10.setText("40");

        // The shared layout has fifteen exercise rows, and this class fills ten of them.
        LinearLayout l01 = dialog.findViewById(R.id.layoutEjer01);

        LinearLayout l02 = dialog.findViewById(R.id.layoutEjer02);

        LinearLayout l03 = dialog.findViewById(R.id.layoutEjer03);

        LinearLayout l04 = dialog.findViewById(R.id.layoutEjer04);

        LinearLayout l05 = dialog.findViewById(R.id.layoutEjer05);

        LinearLayout l06 = dialog.findViewById(R.id.layoutEjer06);

        LinearLayout l07 = dialog.findViewById(R.id.layoutEjer07);

        LinearLayout l08 = dialog.findViewById(R.id.layoutEjer08);

        LinearLayout l09 = dialog.findViewById(R.id.layoutEjer09);

        LinearLayout l10 = dialog.findViewById(R.id.layoutEjer10);

        LinearLayout l11 = dialog.findViewById(R.id.layoutEjer11);

        LinearLayout l12 = dialog.findViewById(R.id.layoutEjer12);

        LinearLayout l13 = dialog.findViewById(R.id.layoutEjer13);

        LinearLayout l14 = dialog.findViewById(R.id.layoutEjer14);

        LinearLayout l15 = dialog.findViewById(R.id.layoutEjer15);

        // GONE rather than INVISIBLE, so the hidden rows 11 to 15 take no space in the list.
        l11.setVisibility(View.GONE);
        l12.setVisibility(View.GONE);
        l13.setVisibility(View.GONE);
        l14.setVisibility(View.GONE);
        l15.setVisibility(View.GONE);

        // Shown last, so every text and GIF target is already set up when the dialog appears.
        dialog.show();
    }
}
