/*
 * Builds and immediately shows a modal dialog that lists a fifteen-exercise routine. The
 * constructor inflates the layout and fills three parallel sets of fifteen slots: names from
 * string resources, an animated GIF for each exercise loaded with Glide, and a seconds label set
 * to "40". Nothing is returned or kept, so a caller only needs to construct an instance, as P10
 * does from its info button. The dialog stays up until the close button, the back key or a touch
 * outside dismisses it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5;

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

public class DialogInfoClases5Nivel1Entreno5 {

    public DialogInfoClases5Nivel1Entreno5(Context context) {
        // The dialog is final so the anonymous close listener can capture it and dismiss it later.
        final Dialog dialog = new Dialog(context);
        // Title suppression has to be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Besides the close button, the back key and a touch outside the window also dismiss the
        // dialog.
        dialog.setCancelable(true);
        // Replaces the default dialog window background with a transparent one, so only what the
        // layout itself draws is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView btnCerrar = dialog.findViewById(R.id.buttonCerrar);
        btnCerrar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The slots text01 to text15 and gif01 to gif15 pair up by position, and slot n of both
        // must use the same z key. For example, text01 uses R.string.z11 and gif01 uses Gifs.z11,
        // so replacing an exercise means editing both lines.
        TextView str0 = dialog.findViewById(R.id.text01);
        str0.setText(R.string.z11);

        TextView str0b = dialog.findViewById(R.id.text02);
        str0b.setText(R.string.z15);

        TextView str1 = dialog.findViewById(R.id.text03);
        str1.setText(R.string.z78);

        TextView str2 = dialog.findViewById(R.id.text04);
        str2.setText(R.string.z01);

        TextView str3 = dialog.findViewById(R.id.text05);
        str3.setText(R.string.z38);

        TextView str4 = dialog.findViewById(R.id.text06);
        str4.setText(R.string.z73);

        TextView str4b = dialog.findViewById(R.id.text07);
        str4b.setText(R.string.z102);

        TextView str4c = dialog.findViewById(R.id.text08);
        str4c.setText(R.string.z37);

        // The ninth and tenth entries, z32 and z64, are the names P10 uses as its previous and its
        // current exercise.
        TextView str4d = dialog.findViewById(R.id.text09);
        str4d.setText(R.string.z32);

        TextView str4e = dialog.findViewById(R.id.text10);
        str4e.setText(R.string.z64);

        TextView str4f = dialog.findViewById(R.id.text11);
        str4f.setText(R.string.z33);

        TextView str4g = dialog.findViewById(R.id.text12);
        str4g.setText(R.string.z55);

        TextView str4h = dialog.findViewById(R.id.text13);
        str4h.setText(R.string.z49);

        TextView str4i = dialog.findViewById(R.id.text14);
        str4i.setText(R.string.z43);

        TextView str4j = dialog.findViewById(R.id.text15);
        str4j.setText(R.string.z75);

        GifImageView gif01View = dialog.findViewById(R.id.gif01);
        // Glide loads each GIF in the background using the caller's Context, so the images can
        // appear after the dialog is already on screen.
        Glide.with(context).load(Gifs.z11).into(gif01View);

        GifImageView gif02View = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gif02View);

        GifImageView gif03View = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(gif03View);

        GifImageView gif04View = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(gif04View);

        GifImageView gif05View = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(gif05View);

        GifImageView gif06View = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(gif06View);

        GifImageView gif07View = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(gif07View);

        GifImageView gif08View = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(gif08View);

        GifImageView gif09View = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z32).into(gif09View);

        GifImageView gif10View = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z64).into(gif10View);

        GifImageView gif11View = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z33).into(gif11View);

        GifImageView gif12View = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z55).into(gif12View);

        GifImageView gif13View = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z49).into(gif13View);

        GifImageView gif14View = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z43).into(gif14View);

        GifImageView gif15View = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z75).into(gif15View);

        TextView sec1Txt = dialog.findViewById(R.id.secs01);
        // Each of the fifteen seconds labels gets the literal "40". This is display text only and
        // is separate from the 60-second countdown that P10 runs.
        sec1Txt.setText("40");

        TextView sec2Txt = dialog.findViewById(R.id.secs02);
        sec2Txt.setText("40");

        TextView sec3Txt = dialog.findViewById(R.id.secs03);
        sec3Txt.setText("40");

        TextView sec4Txt = dialog.findViewById(R.id.secs04);
        sec4Txt.setText("40");

        TextView sec4bTxt = dialog.findViewById(R.id.secs05);
        sec4bTxt.setText("40");

        TextView sec5Txt = dialog.findViewById(R.id.secs06);
        sec5Txt.setText("40");

        TextView sec5aTxt = dialog.findViewById(R.id.secs07);
        sec5aTxt.setText("40");

        TextView sec5bTxt = dialog.findViewById(R.id.secs08);
        sec5bTxt.setText("40");

        TextView sec5cTxt = dialog.findViewById(R.id.secs09);
        sec5cTxt.setText("40");

        TextView sec5dTxt = dialog.findViewById(R.id.secs10);
        sec5dTxt.setText("40");

        TextView sec5eTxt = dialog.findViewById(R.id.secs11);
        sec5eTxt.setText("40");

        TextView sec5fTxt = dialog.findViewById(R.id.secs12);
        sec5fTxt.setText("40");

        TextView sec5gTxt = dialog.findViewById(R.id.secs13);
        sec5gTxt.setText("40");

        TextView sec5hTxt = dialog.findViewById(R.id.secs14);
        sec5hTxt.setText("40");

        TextView sec5iTxt = dialog.findViewById(R.id.secs15);
        sec5iTxt.setText("40");
        // The dialog is shown only after every slot has been filled, so the names and seconds are
        // already in place when it appears.
        dialog.show();
    }
}
