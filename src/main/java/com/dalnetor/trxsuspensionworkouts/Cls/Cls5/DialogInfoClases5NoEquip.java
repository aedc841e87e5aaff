/*
 * Builds and shows a dialog that lists the eight exercises of this workout. Each of the eight rows
 * gets a title from a string resource, a GIF loaded through Glide and a fixed "35" seconds label,
 * and the layout's rows 9 to 15 are hidden. The constructor does all the work and shows the
 * dialog, and no state is kept on the instance. The dialog closes through its close icon or,
 * because it is cancelable, through the back key.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls5;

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
 * A caller only needs to construct this class with a Context that can host a Dialog, such as an
 * Activity. Nothing else is stored or returned.
 */
public class DialogInfoClases5NoEquip {

    /**
     * The dialog lives in a local variable. After show() it is reached only through its own
     * listeners.
     */
    public DialogInfoClases5NoEquip(Context context) {

        final Dialog dialog = new Dialog(context);
        // requestWindowFeature must run before setContentView, so these two calls cannot be
        // swapped.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView close = dialog.findViewById(R.id.buttonCerrar);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is final so that this anonymous listener can capture it.
                dialog.dismiss();
            }
        });


        //TITULOS
        TextView title01 = dialog.findViewById(R.id.text01);
        // Row n's title and GIF share the same suffix, for example text01 uses R.string.z61 and
        // gif01 uses Gifs.z61. The order of the three blocks (titles, GIFs and seconds) must stay
        // aligned row by row.
        title01.setText(R.string.z61);
        TextView title02 = dialog.findViewById(R.id.text02);
        title02.setText(R.string.z63);
        TextView title03 = dialog.findViewById(R.id.text03);
        title03.setText(R.string.z64);
        TextView title04 = dialog.findViewById(R.id.text04);
        title04.setText(R.string.z73);
        TextView title05 = dialog.findViewById(R.id.text05);
        title05.setText(R.string.z75);
        TextView title06 = dialog.findViewById(R.id.text06);
        title06.setText(R.string.z79);
        TextView title07 = dialog.findViewById(R.id.text07);
        title07.setText(R.string.z83);
        TextView title08 = dialog.findViewById(R.id.text08);
        title08.setText(R.string.z92);

        //GIFS
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        // Glide loads each GIF asynchronously, so the dialog may appear before the animations
        // arrive.
        Glide.with(context)
                .load(Gifs.z61)
                .into(gif01);

        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z63)
                .into(gif02);

        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z64)
                .into(gif03);

        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z73)
                .into(gif04);

        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z75)
                .into(gif05);

        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z79)
                .into(gif06);

        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z83)
                .into(gif07);

        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z92)
                .into(gif08);


        //SEGUNDOS
        TextView secs01 = dialog.findViewById(R.id.secs01);
        // The seconds are literal text here. They are not read from any timer value.
        secs01.setText("35");
        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("35");
        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("35");
        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("35");
        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("35");
        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("35");
        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("35");
        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("35");


        //ITEMS
        LinearLayout item01 = dialog.findViewById(R.id.layoutEjer01);
        LinearLayout item02 = dialog.findViewById(R.id.layoutEjer02);
        LinearLayout item03 = dialog.findViewById(R.id.layoutEjer03);
        LinearLayout item04 = dialog.findViewById(R.id.layoutEjer04);
        LinearLayout item05 = dialog.findViewById(R.id.layoutEjer05);
        LinearLayout item06 = dialog.findViewById(R.id.layoutEjer06);
        LinearLayout item07 = dialog.findViewById(R.id.layoutEjer07);
        LinearLayout item08 = dialog.findViewById(R.id.layoutEjer08);
        LinearLayout item09 = dialog.findViewById(R.id.layoutEjer09);
        LinearLayout item10 = dialog.findViewById(R.id.layoutEjer10);
        LinearLayout item11 = dialog.findViewById(R.id.layoutEjer11);
        LinearLayout item12 = dialog.findViewById(R.id.layoutEjer12);
        LinearLayout item13 = dialog.findViewById(R.id.layoutEjer13);
        LinearLayout item14 = dialog.findViewById(R.id.layoutEjer14);
        // Rows 9 to 15 are looked up only so the lines below can hide them with GONE, which also
        // removes their space. Showing more exercises means filling and un-hiding the next rows in
        // the same order.
        LinearLayout item15 = dialog.findViewById(R.id.layoutEjer15);

//OCULTA ITEMS

        item09.setVisibility(View.GONE);
        item10.setVisibility(View.GONE);
        item11.setVisibility(View.GONE);
        item12.setVisibility(View.GONE);
        item13.setVisibility(View.GONE);
        item14.setVisibility(View.GONE);
        item15.setVisibility(View.GONE);

        //MUESTRA DIALOGO
        dialog.show();
    }


}
