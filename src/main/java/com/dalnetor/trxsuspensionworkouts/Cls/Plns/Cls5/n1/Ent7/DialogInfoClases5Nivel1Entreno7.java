/*
 * Builds and immediately shows a modal list of the ten exercises in this workout. Each row pairs a
 * title string with the animated GIF that has the same suffix in Gifs and a fixed seconds label.
 * The five spare rows of the shared layout are hidden. All the work happens in the constructor, so
 * creating the object is the whole call, and callers such as P15 discard the reference. The dialog
 * closes from its close icon or, because it is cancelable, from back or a tap outside it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7;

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

public class DialogInfoClases5Nivel1Entreno7 {
    public DialogInfoClases5Nivel1Entreno7(Context mContext) {

        final Dialog dialog = new Dialog(mContext);
        // The title bar must be removed before setContentView, because Android only accepts window
        // feature requests before content is set and throws if they come later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(Boolean.TRUE);
        // A transparent window background lets only the layout's own drawing show, without the
        // default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This layout holds fifteen exercise rows (layoutEjer01 to layoutEjer15). This workout
        // fills ten of them and hides the other five further down.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView close = dialog.findViewById(R.id.buttonCerrar);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Rows are filled by position: titles t1 to t10 take z11, z15, z32, z38, z39, z43, z49,
        // z74, z75 and z99. The GIF and seconds blocks below follow the same order, so each row's
        // image matches its text.
        TextView t1 = dialog.findViewById(R.id.text01);
        t1.setText(R.string.z11);

        TextView t2 = dialog.findViewById(R.id.text02);
        t2.setText(R.string.z15);

        TextView t3 = dialog.findViewById(R.id.text03);
        t3.setText(R.string.z32);

        TextView t4 = dialog.findViewById(R.id.text04);
        t4.setText(R.string.z38);

        TextView t5 = dialog.findViewById(R.id.text05);
        t5.setText(R.string.z39);

        TextView t6 = dialog.findViewById(R.id.text06);
        t6.setText(R.string.z43);

        TextView t7 = dialog.findViewById(R.id.text07);
        t7.setText(R.string.z49);

        TextView t8 = dialog.findViewById(R.id.text08);
        t8.setText(R.string.z74);

        TextView t9 = dialog.findViewById(R.id.text09);
        t9.setText(R.string.z75);

        TextView t10 = dialog.findViewById(R.id.text10);
        t10.setText(R.string.z99);

        //g1
        GifImageView gf1 = (GifImageView) dialog.findViewById(R.id.gif01);
        // Each GIF comes from the Gifs constant whose suffix matches the row's title string. Glide
        // loads it asynchronously into the view, so the dialog can appear before the frames
        // arrive.
        Glide.with(mContext)
                .load(Gifs.z11)
                .into(gf1);

        GifImageView gf2 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(mContext)
                .load(Gifs.z15)
                .into(gf2);

        GifImageView gf3 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(mContext)
                .load(Gifs.z32)
                .into(gf3);

        GifImageView gf4 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(mContext)
                .load(Gifs.z38)
                .into(gf4);

        GifImageView gf5 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(mContext)
                .load(Gifs.z39)
                .into(gf5);

        GifImageView gf6 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(mContext)
                .load(Gifs.z43)
                .into(gf6);

        GifImageView gf7 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(mContext)
                .load(Gifs.z49)
                .into(gf7);

        GifImageView gf8 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(mContext)
                .load(Gifs.z74)
                .into(gf8);

        GifImageView gf9 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(mContext)
                .load(Gifs.z75)
                .into(gf9);

        GifImageView gf10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(mContext)
                .load(Gifs.z99)
                .into(gf10);


        // Every row gets the same literal "35" as its seconds label, set as plain text.
        TextView t1a = dialog.findViewById(R.id.secs01);
        t1a.setText("35");

        TextView t2a = dialog.findViewById(R.id.secs02);
        t2a.setText("35");

        TextView t3a = dialog.findViewById(R.id.secs03);
        t3a.setText("35");

        TextView t4a = dialog.findViewById(R.id.secs04);
        t4a.setText("35");

        TextView t5a = dialog.findViewById(R.id.secs05);
        t5a.setText("35");

        TextView t6a = dialog.findViewById(R.id.secs06);
        t6a.setText("35");

        TextView t7a = dialog.findViewById(R.id.secs07);
        t7a.setText("35");

        TextView t8a = dialog.findViewById(R.id.secs08);
        t8a.setText("35");

        TextView t9a = dialog.findViewById(R.id.secs09);
        t9a.setText("35");

        TextView t10a = dialog.findViewById(R.id.secs10);
        t10a.setText("35");

        //ocultar
        LinearLayout e1 = dialog.findViewById(R.id.layoutEjer01);
        LinearLayout e2 = dialog.findViewById(R.id.layoutEjer02);
        LinearLayout e3 = dialog.findViewById(R.id.layoutEjer03);
        LinearLayout e4 = dialog.findViewById(R.id.layoutEjer04);
        LinearLayout e5 = dialog.findViewById(R.id.layoutEjer05);

        LinearLayout e6 = dialog.findViewById(R.id.layoutEjer06);
        LinearLayout e7 = dialog.findViewById(R.id.layoutEjer07);
        LinearLayout e8 = dialog.findViewById(R.id.layoutEjer08);
        LinearLayout e9 = dialog.findViewById(R.id.layoutEjer09);
        LinearLayout e10 = dialog.findViewById(R.id.layoutEjer10);

        LinearLayout e11 = dialog.findViewById(R.id.layoutEjer11);
        LinearLayout e12 = dialog.findViewById(R.id.layoutEjer12);
        LinearLayout e13 = dialog.findViewById(R.id.layoutEjer13);
        LinearLayout e14 = dialog.findViewById(R.id.layoutEjer14);
        LinearLayout e15 = dialog.findViewById(R.id.layoutEjer15);

        // Rows 11 to 15 are set to GONE rather than INVISIBLE, so they take no space and the list
        // ends after the tenth exercise. Rows e1 to e10 are looked up but keep their layout
        // visibility.
        e11.setVisibility(View.GONE);
        e12.setVisibility(View.GONE);
        e13.setVisibility(View.GONE);
        e14.setVisibility(View.GONE);
        e15.setVisibility(View.GONE);

        // show() comes last, so the dialog appears already filled, and the constructor returns
        // right after.
        dialog.show();

    }

}
