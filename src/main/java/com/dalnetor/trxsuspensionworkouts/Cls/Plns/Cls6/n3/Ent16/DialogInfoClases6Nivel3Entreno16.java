/*
 * Builds and shows a title-less dialog with fifteen rows, each made of a string resource, an
 * animated image loaded by Glide from a Gifs constant, and a seconds label. In each row the text,
 * gif and secs ids share the same two-digit index, so row n pairs text n, gif n and secs n. P10
 * opens it from its info button after stopping its gif and setting isPaused. Closing the dialog
 * does not clear that flag, so P10's countdown stays stopped until its own Continuar button is
 * pressed.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16;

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
 * Keeps no fields and has no methods. No reference is needed afterwards, because the close icon
 * and the cancelable flag are the only ways the dialog is dismissed.
 */
public class DialogInfoClases6Nivel3Entreno16 {
    /**
     * context must be able to host a dialog window, such as the calling activity. Glide also
     * scopes every image load below to it.
     */
    public DialogInfoClases6Nivel3Entreno16 (final Context context) {

        final Dialog dialog = new Dialog(context);
        // Must run before setContentView, because a window feature request is rejected once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The back key also dismisses the dialog, the same as the close icon.
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        // Views are looked up on the dialog rather than the activity, because they live in the
        // dialog's layout.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The rows follow this fixed order. The ninth and tenth ids (z32, z64) are the same ones
        // P10 uses as its previous and current exercise names.
        TextView mTextView01 = dialog.findViewById(R.id.text01);
        mTextView01.setText(R.string.z11);
        TextView mTextView02 = dialog.findViewById(R.id.text02);
        mTextView02.setText(R.string.z15);
        TextView mTextView03 = dialog.findViewById(R.id.text03);
        mTextView03.setText(R.string.z78);
        TextView mTextView04 = dialog.findViewById(R.id.text04);
        mTextView04.setText(R.string.z01);
        TextView mTextView05 = dialog.findViewById(R.id.text05);
        mTextView05.setText(R.string.z38);
        TextView mTextView06 = dialog.findViewById(R.id.text06);
        mTextView06.setText(R.string.z73);
        TextView mTextView07 = dialog.findViewById(R.id.text07);
        mTextView07.setText(R.string.z102);
        TextView mTextView08 = dialog.findViewById(R.id.text08);
        mTextView08.setText(R.string.z37);
        TextView mTextView09 = dialog.findViewById(R.id.text09);
        mTextView09.setText(R.string.z32);
        TextView mTextView10 = dialog.findViewById(R.id.text10);
        mTextView10.setText(R.string.z64);
        TextView mTextView11 = dialog.findViewById(R.id.text11);
        mTextView11.setText(R.string.z33);
        TextView mTextView12 = dialog.findViewById(R.id.text12);
        mTextView12.setText(R.string.z55);
        TextView mTextView13 = dialog.findViewById(R.id.text13);
        mTextView13.setText(R.string.z49);
        TextView mTextView14 = dialog.findViewById(R.id.text14);
        mTextView14.setText(R.string.z43);
        TextView mTextView15 = dialog.findViewById(R.id.text15);
        mTextView15.setText(R.string.z75);

        // Each Glide load runs asynchronously and fills its view when ready, so the dialog can
        // appear before every animation has arrived. Each Gifs constant has the same name as the
        // string id in its row.
        GifImageView gifImageView01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z11).into(gifImageView01);
        GifImageView gifImageView02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gifImageView02);
        GifImageView gifImageView03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(gifImageView03);
        GifImageView gifImageView04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(gifImageView04);
        GifImageView gifImageView05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(gifImageView05);
        GifImageView gifImageView06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(gifImageView06);
        GifImageView gifImageView07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(gifImageView07);
        GifImageView gifImageView08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(gifImageView08);
        GifImageView gifImageView09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z32).into(gifImageView09);
        GifImageView gifImageView10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z64).into(gifImageView10);
        GifImageView gifImageView11 = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z33).into(gifImageView11);
        GifImageView gifImageView12 = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z55).into(gifImageView12);
        GifImageView gifImageView13 = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z49).into(gifImageView13);
        GifImageView gifImageView14 = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z43).into(gifImageView14);
        GifImageView gifImageView15 = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z75).into(gifImageView15);

        // Every row gets the same literal text, which is also the value P10 parses for its own
        // timer length. Here it is only displayed and drives no timer.
        TextView mTextView01b = dialog.findViewById(R.id.secs01);
        mTextView01b.setText("40");
        TextView mTextView02b = dialog.findViewById(R.id.secs02);
        mTextView02b.setText("40");
        TextView mTextView03b = dialog.findViewById(R.id.secs03);
        mTextView03b.setText("40");
        TextView mTextView04b = dialog.findViewById(R.id.secs04);
        mTextView04b.setText("40");
        TextView mTextView05b = dialog.findViewById(R.id.secs05);
        mTextView05b.setText("40");
        TextView mTextView06b = dialog.findViewById(R.id.secs06);
        mTextView06b.setText("40");
        TextView mTextView07b = dialog.findViewById(R.id.secs07);
        mTextView07b.setText("40");
        TextView mTextView08b = dialog.findViewById(R.id.secs08);
        mTextView08b.setText("40");
        TextView mTextView09b = dialog.findViewById(R.id.secs09);
        mTextView09b.setText("40");
        TextView mTextView10b = dialog.findViewById(R.id.secs10);
        mTextView10b.setText("40");
        TextView mTextView11b = dialog.findViewById(R.id.secs11);
        mTextView11b.setText("40");
        TextView mTextView12b = dialog.findViewById(R.id.secs12);
        mTextView12b.setText("40");
        TextView mTextView13b = dialog.findViewById(R.id.secs13);
        mTextView13b.setText("40");
        TextView mTextView14b = dialog.findViewById(R.id.secs14);
        mTextView14b.setText("40");
        TextView mTextView15b = dialog.findViewById(R.id.secs15);
        mTextView15b.setText("40");

        // Called last so the dialog is fully filled in before it becomes visible, although Glide
        // loads may still finish afterwards.
        dialog.show();
    }


}
