/*
 * Builds and immediately shows a cancelable, title-less dialog that lists the eight exercises of
 * one workout. Each row gets a name from a string resource, an animated preview loaded by Glide
 * from the matching Gifs entry, and a fixed "20" in its seconds field. The layout offers fifteen
 * rows, so rows nine to fifteen are hidden. Creating an instance is the whole use: nothing is
 * returned or kept, and the close icon or a back press dismisses it. P15 creates one from its info
 * button after pausing its own countdown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4;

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
 * Has no fields or methods; the constructor does all the work, so callers may discard the
 * reference it produces.
 */
public class DialogInfoClases5Nivel2Entreno4 {

    public DialogInfoClases5Nivel2Entreno4(final Context context) {

        final Dialog dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, or the platform throws; the
        // transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Text rows and gif rows share suffixes, so row N pairs R.string.zX with Gifs.zX;
        // reordering one list without the other would put names beside the wrong animations.
        TextView textViewH1 = dialog.findViewById(R.id.text01);
        textViewH1.setText(R.string.z63);

        TextView textViewH2 = dialog.findViewById(R.id.text02);
        textViewH2.setText(R.string.z33);

        TextView textViewH3 = dialog.findViewById(R.id.text03);
        textViewH3.setText(R.string.z38);

        TextView textViewH4 = dialog.findViewById(R.id.text04);
        textViewH4.setText(R.string.z39);

        TextView textViewH5 = dialog.findViewById(R.id.text05);
        textViewH5.setText(R.string.z43);

        TextView textViewH6 = dialog.findViewById(R.id.text06);
        textViewH6.setText(R.string.z49);

        TextView textViewH7 = dialog.findViewById(R.id.text07);
        textViewH7.setText(R.string.z52);

        TextView textViewH8 = dialog.findViewById(R.id.text08);
        textViewH8.setText(R.string.z55);


        // Glide ties each load to the given context's lifecycle, so with an activity context
        // pending loads stop when that activity is destroyed.
        final GifImageView gifsuperior1 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z63).into(gifsuperior1);

        final GifImageView gifsuperior2 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z33).into(gifsuperior2);

        final GifImageView gifsuperior3 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z38).into(gifsuperior3);

        final GifImageView gifsuperior4 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z39).into(gifsuperior4);

        final GifImageView gifsuperior5 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z43).into(gifsuperior5);

        final GifImageView gifsuperior6 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z49).into(gifsuperior6);

        final GifImageView gifsuperior7 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z52).into(gifsuperior7);

        final GifImageView gifsuperior8 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z55).into(gifsuperior8);


        // The seconds are literal text, not read from any timer, so every row shows 20 whatever
        // the workout screens actually count.
        TextView secsTextView1 = dialog.findViewById(R.id.secs01);
        secsTextView1.setText("20");
        TextView secsTextView2 = dialog.findViewById(R.id.secs02);
        secsTextView2.setText("20");
        TextView secsTextView3 = dialog.findViewById(R.id.secs03);
        secsTextView3.setText("20");
        TextView secsTextView4 = dialog.findViewById(R.id.secs04);
        secsTextView4.setText("20");
        TextView secsTextView5 = dialog.findViewById(R.id.secs05);
        secsTextView5.setText("20");
        TextView secsTextView6 = dialog.findViewById(R.id.secs06);
        secsTextView6.setText("20");
        TextView secsTextView7 = dialog.findViewById(R.id.secs07);
        secsTextView7.setText("20");
        TextView secsTextView8 = dialog.findViewById(R.id.secs08);
        secsTextView8.setText("20");

        // The layout supplies fifteen rows but only eight are filled above; findViewById returns
        // null for an id missing from the layout, which would make the setVisibility calls below
        // throw.
        LinearLayout linearLayoutVoid1 = dialog.findViewById(R.id.layoutEjer01);
        LinearLayout linearLayoutVoid2 = dialog.findViewById(R.id.layoutEjer02);
        LinearLayout linearLayoutVoid3 = dialog.findViewById(R.id.layoutEjer03);
        LinearLayout linearLayoutVoid4 = dialog.findViewById(R.id.layoutEjer04);
        LinearLayout linearLayoutVoid5 = dialog.findViewById(R.id.layoutEjer05);
        LinearLayout linearLayoutVoid6 = dialog.findViewById(R.id.layoutEjer06);
        LinearLayout linearLayoutVoid7 = dialog.findViewById(R.id.layoutEjer07);
        LinearLayout linearLayoutVoid8 = dialog.findViewById(R.id.layoutEjer08);
        LinearLayout linearLayoutVoid9 = dialog.findViewById(R.id.layoutEjer09);
        LinearLayout linearLayoutVoid10 = dialog.findViewById(R.id.layoutEjer10);
        LinearLayout linearLayoutVoid11 = dialog.findViewById(R.id.layoutEjer11);
        LinearLayout linearLayoutVoid12 = dialog.findViewById(R.id.layoutEjer12);
        LinearLayout linearLayoutVoid13 = dialog.findViewById(R.id.layoutEjer13);
        LinearLayout linearLayoutVoid14 = dialog.findViewById(R.id.layoutEjer14);
        LinearLayout linearLayoutVoid15 = dialog.findViewById(R.id.layoutEjer15);

        // Only the first eight exercise rows are used in this workout
        linearLayoutVoid9.setVisibility(View.GONE);
        linearLayoutVoid10.setVisibility(View.GONE);
        linearLayoutVoid11.setVisibility(View.GONE);
        linearLayoutVoid12.setVisibility(View.GONE);
        linearLayoutVoid13.setVisibility(View.GONE);
        linearLayoutVoid14.setVisibility(View.GONE);
        linearLayoutVoid15.setVisibility(View.GONE);


        // Shown only after every row is filled and the unused rows are hidden.
        dialog.show();
    }




}
