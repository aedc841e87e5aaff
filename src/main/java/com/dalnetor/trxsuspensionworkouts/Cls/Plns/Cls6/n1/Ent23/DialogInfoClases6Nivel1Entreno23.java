/*
 * Builds and shows a cancelable, untitled dialog with a transparent window that lists ten
 * exercises. Each row gets a name string, an animated GIF loaded through Glide and a fixed "35"
 * seconds label, and rows 11 to 15 of the shared layout are hidden. All the work happens in the
 * constructor, which ends by showing the dialog, so callers just write new
 * DialogInfoClases6Nivel1Entreno23(context) and keep no reference to it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent23;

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

public class DialogInfoClases6Nivel1Entreno23 {

    /**
     * The context must be able to host a window, such as an Activity, and Glide also ties each GIF
     * load to it.
     */
    public DialogInfoClases6Nivel1Entreno23(Context context) {
        Dialog dialog = new Dialog(context);

        // Window features must be requested before setContentView or Android throws, so this call
        // has to stay ahead of the layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // Views are looked up on the dialog, not on the activity, and exist only once
        // setContentView has run. The close button is the explicit exit, and the back key also
        // dismisses because the dialog is cancelable.
        ImageView buttonCerrar =  dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() //Boton Cerrar
        {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Row N's text and row N's GIF use the same key (z11, z15, ... z99) in the same order.
        // When a row changes, update both the string resource and the Gifs field so the name and
        // the animation stay matched.
        TextView text01 =  dialog.findViewById(R.id.text01);
        text01.setText(R.string.z11);

        TextView text02 =  dialog.findViewById(R.id.text02);
        text02.setText(R.string.z15);

        TextView text03 =  dialog.findViewById(R.id.text03);
        text03.setText(R.string.z32);

        TextView text04 =  dialog.findViewById(R.id.text04);
        text04.setText(R.string.z38);

        TextView text05 =  dialog.findViewById(R.id.text05);
        text05.setText(R.string.z39);

        TextView text06 =  dialog.findViewById(R.id.text06);
        text06.setText(R.string.z43);

        TextView text07 =  dialog.findViewById(R.id.text07);
        text07.setText(R.string.z49);

        TextView text08 =  dialog.findViewById(R.id.text08);
        text08.setText(R.string.z74);

        TextView text09 =  dialog.findViewById(R.id.text09);
        text09.setText(R.string.z75);

        TextView text10 =  dialog.findViewById(R.id.text10);
        text10.setText(R.string.z99);

        // Each Glide load runs asynchronously, so a GIF can appear after the dialog is already
        // visible.
        GifImageView icon01 =  dialog.findViewById(R.id.gif01);
        Glide.with(context)
                .load(Gifs.z11)
                .into(icon01);

        GifImageView icon02 =  dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z15)
                .into(icon02);

        GifImageView icon03 =  dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z32)
                .into(icon03);

        GifImageView icon04 =  dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z38)
                .into(icon04);

        GifImageView icon05 =  dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z39)
                .into(icon05);

        GifImageView icon06 =  dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z43)
                .into(icon06);

        GifImageView icon07 =  dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z49)
                .into(icon07);

        GifImageView icon08 =  dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z74)
                .into(icon08);

        GifImageView icon09 =  dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.z75)
                .into(icon09);

        GifImageView icon10 =  dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.z99)
                .into(icon10);

        // Every row gets the same hard-coded "35" label. It is display text only and no timer in
        // this dialog reads it.
        TextView secs01 =  dialog.findViewById(R.id.secs01);
        secs01.setText("35");

        TextView secs02 =  dialog.findViewById(R.id.secs02);
        secs02.setText("35");

        TextView secs03 =  dialog.findViewById(R.id.secs03);
        secs03.setText("35");

        TextView secs04 =  dialog.findViewById(R.id.secs04);
        secs04.setText("35");

        TextView secs05 =  dialog.findViewById(R.id.secs05);
        secs05.setText("35");

        TextView secs06 =  dialog.findViewById(R.id.secs06);
        secs06.setText("35");

        TextView secs07 =  dialog.findViewById(R.id.secs07);
        secs07.setText("35");

        TextView secs08 =  dialog.findViewById(R.id.secs08);
        secs08.setText("35");

        TextView secs09 =  dialog.findViewById(R.id.secs09);
        secs09.setText("35");

        TextView secs10 =  dialog.findViewById(R.id.secs10);
        secs10.setText("35");

        // The layout defines fifteen row containers; this workout fills the first ten and hides
        // the rest below.
        LinearLayout layoutEjer01 =  dialog.findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 =  dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 =  dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 =  dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 =  dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 =  dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 =  dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 =  dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 =  dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 =  dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 =  dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 =  dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 =  dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 =  dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 =  dialog.findViewById(R.id.layoutEjer15);

        // Rows 11 to 15 are hidden. Rows 1 to 10 keep the visibility given in the layout.
        layoutEjer15.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);

        // Showing last means every view is already filled, or its GIF is loading, when the dialog
        // appears.
        dialog.show();
    }
}
