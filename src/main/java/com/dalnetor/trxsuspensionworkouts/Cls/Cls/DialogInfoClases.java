package com.dalnetor.trxsuspensionworkouts.Cls.Cls;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalnetor.trxsuspensionworkouts.R;
import com.felipecsl.gifimageview.library.GifImageView;

/**
 * The info dialog of a class, plan day or routine, as the own DialogInfoClases... of both trees
 * are: the exercises with their gifs and seconds, the unused rows hidden. Building it shows it;
 * each dialog is a subclass that gives its rows. Its row ids serve the start screens
 * (ClaseActivity) too.
 */
public class DialogInfoClases {

    static final int[] LAYOUTS = {R.id.layoutEjer01, R.id.layoutEjer02, R.id.layoutEjer03, R.id.layoutEjer04,
            R.id.layoutEjer05, R.id.layoutEjer06, R.id.layoutEjer07, R.id.layoutEjer08, R.id.layoutEjer09,
            R.id.layoutEjer10, R.id.layoutEjer11, R.id.layoutEjer12, R.id.layoutEjer13, R.id.layoutEjer14, R.id.layoutEjer15};
    static final int[] TEXTS = {R.id.text01, R.id.text02, R.id.text03, R.id.text04, R.id.text05, R.id.text06,
            R.id.text07, R.id.text08, R.id.text09, R.id.text10, R.id.text11, R.id.text12, R.id.text13, R.id.text14, R.id.text15};
    static final int[] GIFS = {R.id.gif01, R.id.gif02, R.id.gif03, R.id.gif04, R.id.gif05, R.id.gif06,
            R.id.gif07, R.id.gif08, R.id.gif09, R.id.gif10, R.id.gif11, R.id.gif12, R.id.gif13, R.id.gif14, R.id.gif15};
    static final int[] SECS = {R.id.secs01, R.id.secs02, R.id.secs03, R.id.secs04, R.id.secs05, R.id.secs06,
            R.id.secs07, R.id.secs08, R.id.secs09, R.id.secs10, R.id.secs11, R.id.secs12, R.id.secs13, R.id.secs14, R.id.secs15};

    /** The rows: each exercise's name string and gif, all of the same seconds. */
    public DialogInfoClases(Context context, int segundos, int[] nombres, String[] gifs) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        dialog.findViewById(R.id.buttonCerrar).setOnClickListener(v -> dialog.dismiss());
        for (int k = 0; k < LAYOUTS.length; k++) {
            if (k >= nombres.length) {
                dialog.findViewById(LAYOUTS[k]).setVisibility(View.GONE);
                continue;
            }
            ((TextView) dialog.findViewById(TEXTS[k])).setText(nombres[k]);
            ((TextView) dialog.findViewById(SECS[k])).setText(String.valueOf(segundos));
            Glide.with(context).load(gifs[k]).into((GifImageView) dialog.findViewById(GIFS[k]));
        }
        dialog.show();
    }
}
