/*
 * Builds and shows a dialog that lists fifteen exercises, each with a title string, an animated
 * GIF and a fixed seconds label. The constructor does all the work. It inflates the layout into a
 * borderless, untitled dialog and wires the close icon to dismiss it. It then fills fifteen
 * numbered text, gif and secs slots in one fixed order and shows the dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6;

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
 * The class has no fields, so an instance keeps no state after construction. Calling new
 * DC1ActM6(context) is the whole API, and the returned object can be discarded, as P10 does.
 */
public class DC1ActM6 {

    /**
     * context hosts both the dialog window and the Glide loads. P10 passes its activity, which an
     * application dialog needs as its window host.
     */
    public DC1ActM6(Context context) {


            final Dialog dialog = new Dialog(context);
            // requestWindowFeature has to run before setContentView, because Android rejects
            // feature requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable means the back key also closes the dialog, not only the close icon.
            dialog.setCancelable(true);
            // A transparent window background removes the default dialog frame, so only the
            // layout's own drawables show around the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);



            // findViewById only finds views after setContentView has inflated the layout; called
            // earlier, these lookups would return null.
            ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);


            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

        // Slot n in the text, gif and secs groups describes the same exercise. For example,
        // text10, gif10 and secs10 all use z91. Reordering one group means reordering all three.
        TextView textView1 = dialog.findViewById(R.id.text01);
        textView1.setText(R.string.z02);
        TextView textView2 = dialog.findViewById(R.id.text02);
        textView2.setText(R.string.z03);
        TextView textView3 = dialog.findViewById(R.id.text03);
        textView3.setText(R.string.z08);
        TextView textView4 = dialog.findViewById(R.id.text04);
        textView4.setText(R.string.z15);
        TextView textView5 = dialog.findViewById(R.id.text05);
        textView5.setText(R.string.z22);
        TextView textView6 = dialog.findViewById(R.id.text06);
        textView6.setText(R.string.z34);
        TextView textView7 = dialog.findViewById(R.id.text07);
        textView7.setText(R.string.z59);
        TextView textView8 = dialog.findViewById(R.id.text08);
        textView8.setText(R.string.z88);
        TextView textView9 = dialog.findViewById(R.id.text09);
        textView9.setText(R.string.z89);
        TextView textView10 = dialog.findViewById(R.id.text10);
        textView10.setText(R.string.z91);
        TextView textView11 = dialog.findViewById(R.id.text11);
        textView11.setText(R.string.z93);
        TextView textView12 = dialog.findViewById(R.id.text12);
        textView12.setText(R.string.z56);
        TextView textView13 = dialog.findViewById(R.id.text13);
        textView13.setText(R.string.z38);
        TextView textView14 = dialog.findViewById(R.id.text14);
        textView14.setText(R.string.z101);
        TextView textView15 = dialog.findViewById(R.id.text15);
        textView15.setText(R.string.z105);

        // Each Glide load is tied to the context's lifecycle and decodes the Gifs constant with
        // the same suffix as the title string in the matching text slot.
        GifImageView gifImageView01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z02).into(gifImageView01);
        GifImageView gifImageView02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z03).into(gifImageView02);
        GifImageView gifImageView03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z08).into(gifImageView03);
        GifImageView gifImageView04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z15).into(gifImageView04);
        GifImageView gifImageView05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z22).into(gifImageView05);
        GifImageView gifImageView06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z34).into(gifImageView06);
        GifImageView gifImageView07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z59).into(gifImageView07);
        GifImageView gifImageView08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z88).into(gifImageView08);
        GifImageView gifImageView09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z89).into(gifImageView09);
        GifImageView gifImageView10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z91).into(gifImageView10);
        GifImageView gifImageView11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z93).into(gifImageView11);
        GifImageView gifImageView12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z56).into(gifImageView12);
        GifImageView gifImageView13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z38).into(gifImageView13);
        GifImageView gifImageView14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z101).into(gifImageView14);
        GifImageView gifImageView15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z105).into(gifImageView15);

        // Every slot shows the same literal "40", which is the same value P10 parses for its
        // countdown length. The label is static text and does not follow any timer.
        TextView textView1101 = (TextView) dialog.findViewById(R.id.secs01);
        textView1101.setText("40");
        TextView textView1102 = (TextView) dialog.findViewById(R.id.secs02);
        textView1102.setText("40");
        TextView textView1103 = (TextView) dialog.findViewById(R.id.secs03);
        textView1103.setText("40");
        TextView textView1104 = (TextView) dialog.findViewById(R.id.secs04);
        textView1104.setText("40");
        TextView textView1105 = (TextView) dialog.findViewById(R.id.secs05);
        textView1105.setText("40");
        TextView textView1106 = (TextView) dialog.findViewById(R.id.secs06);
        textView1106.setText("40");
        TextView textView1107 = (TextView) dialog.findViewById(R.id.secs07);
        textView1107.setText("40");
        TextView textView1108 = (TextView) dialog.findViewById(R.id.secs08);
        textView1108.setText("40");
        TextView textView1109 = (TextView) dialog.findViewById(R.id.secs09);
        textView1109.setText("40");
        TextView textView1110 = (TextView) dialog.findViewById(R.id.secs10);
        textView1110.setText("40");
        TextView textView1111 = (TextView) dialog.findViewById(R.id.secs11);
        textView1111.setText("40");
        TextView textView1112 = (TextView) dialog.findViewById(R.id.secs12);
        textView1112.setText("40");
        TextView textView1113 = (TextView) dialog.findViewById(R.id.secs13);
        textView1113.setText("40");
        TextView textView1114 = (TextView) dialog.findViewById(R.id.secs14);
        textView1114.setText("40");
        TextView textView1115 = (TextView) dialog.findViewById(R.id.secs15);
        textView1115.setText("40");


        // Shown only after all forty-five views are filled, so the dialog never appears half
        // populated.
        dialog.show();

    }
}
