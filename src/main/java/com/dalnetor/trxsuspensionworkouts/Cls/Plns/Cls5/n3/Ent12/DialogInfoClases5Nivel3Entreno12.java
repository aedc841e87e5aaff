/*
 * Builds and shows, entirely from its constructor, a pop-up that lists fifteen exercises, each as
 * a row of name text, animated image and duration. Callers such as P10 create it with new and keep
 * no reference, so the object's only lasting effect is the window it shows. The rows are filled in
 * three passes over the same row numbers: names from string resources, images from Gifs fields
 * loaded through Glide, then a fixed 40 in every seconds field.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12;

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

public class DialogInfoClases5Nivel3Entreno12 {
    public DialogInfoClases5Nivel3Entreno12(Context activity){
        // The dialog is final because the close button's anonymous listener captures it in order
        // to dismiss it.
        final Dialog dialog = new Dialog(activity);
        // Dropping the title bar has to happen before setContentView, because Android rejects
        // window feature requests once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets only the layout's own drawing show, without the
        // default dialog frame colour behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = (ImageView)dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing only closes this window; a caller such as P10 stays paused until its
                // own resume button is pressed.
                dialog.dismiss();
            }
        });

        // Row numbers form a fixed pairing: textN, gifN and secsN describe the same exercise, and
        // the identifier used for textN is the same one used for gifN below, so moving an exercise
        // means moving both lines. Row 9 (z32) and row 10 (z64) are the names P10 uses as its
        // previous and current exercise.
        TextView text1 = (TextView)dialog.findViewById(R.id.text01);
        text1.setText(R.string.z11);
        TextView text2 = (TextView)dialog.findViewById(R.id.text02);
        text2.setText(R.string.z15);
        TextView text3 = (TextView)dialog.findViewById(R.id.text03);
        text3.setText(R.string.z78);
        TextView text4 = (TextView) dialog.findViewById(R.id.text04);
        text4.setText(R.string.z01);
        TextView text5 = (TextView)dialog.findViewById(R.id.text05);
        text5.setText(R.string.z38);
        TextView text6 = (TextView)dialog.findViewById(R.id.text06);
        text6.setText(R.string.z73);
        TextView text7 = (TextView)dialog.findViewById(R.id.text07);
        text7.setText(R.string.z102);
        TextView text8 = (TextView)dialog.findViewById(R.id.text08);
        text8.setText(R.string.z37);
        TextView text9 = (TextView) dialog.findViewById(R.id.text09);
        text9.setText(R.string.z32);
        TextView text10 = (TextView)dialog.findViewById(R.id.text10);
        text10.setText(R.string.z64);
        TextView text11 = (TextView)dialog.findViewById(R.id.text11);
        text11.setText(R.string.z33);
        TextView text12 = (TextView)dialog.findViewById(R.id.text12);
        text12.setText(R.string.z55);
        TextView text13 = (TextView) dialog.findViewById(R.id.text13);
        text13.setText(R.string.z49);
        TextView text14 = (TextView)dialog.findViewById(R.id.text14);
        text14.setText(R.string.z43);
        TextView text15 = (TextView)dialog.findViewById(R.id.text15);
        text15.setText(R.string.z75);

        // Glide loads asynchronously and puts each animation into its view once it is ready, so
        // the rows can appear before their images do.
        GifImageView gifImageView1 = dialog.findViewById(R.id.gif01);
        Glide.with(activity).load(Gifs.z11).into(gifImageView1);
        GifImageView gifImageView2 = dialog.findViewById(R.id.gif02);
        Glide.with(activity).load(Gifs.z15).into(gifImageView2);
        GifImageView gifImageView3 = dialog.findViewById(R.id.gif03);
        Glide.with(activity).load(Gifs.z78).into(gifImageView3);
        GifImageView gifImageView4 = dialog.findViewById(R.id.gif04);
        Glide.with(activity).load(Gifs.z01).into(gifImageView4);
        GifImageView gifImageView5 = dialog.findViewById(R.id.gif05);
        Glide.with(activity).load(Gifs.z38).into(gifImageView5);
        GifImageView gifImageView6 = dialog.findViewById(R.id.gif06);
        Glide.with(activity).load(Gifs.z73).into(gifImageView6);
        GifImageView gifImageView7 = dialog.findViewById(R.id.gif07);
        Glide.with(activity).load(Gifs.z102).into(gifImageView7);
        GifImageView gifImageView8 = dialog.findViewById(R.id.gif08);
        Glide.with(activity).load(Gifs.z37).into(gifImageView8);
        GifImageView gifImageView9 = dialog.findViewById(R.id.gif09);
        Glide.with(activity).load(Gifs.z32).into(gifImageView9);
        GifImageView gifImageView10 = dialog.findViewById(R.id.gif10);
        Glide.with(activity).load(Gifs.z64).into(gifImageView10);
        GifImageView gifImageView11 = dialog.findViewById(R.id.gif11);
        Glide.with(activity).load(Gifs.z33).into(gifImageView11);
        GifImageView gifImageView12 = dialog.findViewById(R.id.gif12);
        Glide.with(activity).load(Gifs.z55).into(gifImageView12);
        GifImageView gifImageView13 = dialog.findViewById(R.id.gif13);
        Glide.with(activity).load(Gifs.z49).into(gifImageView13);
        GifImageView gifImageView14 = dialog.findViewById(R.id.gif14);
        Glide.with(activity).load(Gifs.z43).into(gifImageView14);
        GifImageView gifImageView15 = dialog.findViewById(R.id.gif15);
        Glide.with(activity).load(Gifs.z75).into(gifImageView15);

        // Every row shows the literal "40", the same value P10 parses as its countdown length;
        // these labels are not read from any timer, so the two are kept equal only by hand.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = dialog.findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 = dialog.findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 = dialog.findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 = dialog.findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 = dialog.findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15 = dialog.findViewById(R.id.secs15);
        secs15.setText("40");
        // show() comes last, so the window opens with every row already filled.
        dialog.show();
    }
}
