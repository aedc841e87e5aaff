/*
 * Builds and immediately shows a titleless dialog listing the exercises of this workout, filling a
 * layout that has fifteen exercise rows. Rows one to eight each get a name from a string resource,
 * an animation loaded through Glide from the matching Gifs entry, and a "20" seconds label. Rows
 * nine to fifteen are hidden. All work happens in the constructor and no reference to the dialog
 * is kept, so callers such as Pause_15 just write new DialogInfoClases4Nivel1Entreno3(this), and
 * the user closes it with the close icon or by cancelling.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3;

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

public class DialogInfoClases4Nivel1Entreno3 {

    /**
     * The context must be able to host a window, such as an activity, because a Dialog is built on
     * it; every Glide load below is also bound to this same context.
     */
    public DialogInfoClases4Nivel1Entreno3(Context context){

        final Dialog dialog = new Dialog(context);
        // The title feature has to be requested before setContentView or Android throws. The
        // transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrarDialogo = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrarDialogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Each row takes its name and its animation from the same key (trx_11 for row one, trx_15
        // for row two, and so on). To replace or reorder an exercise, change the setText here and
        // the matching Glide load below together, or a row's name will not match its animation.
        final TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.trx_11);

        final TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);

        final TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);

        final TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);

        final TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_03);

        final TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);

        final TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);

        final TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);

        GifImageView gifImageView01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_11).into(gifImageView01);

        GifImageView gifImageView02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gifImageView02);

        GifImageView gifImageView03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gifImageView03);

        GifImageView gifImageView04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gifImageView04);

        GifImageView gifImageView05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gifImageView05);

        GifImageView gifImageView06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gifImageView06);

        GifImageView gifImageView07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gifImageView07);

        GifImageView gifImageView08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gifImageView08);

        // All eight rows show the same fixed 20-second figure as plain text; in this class it is
        // only a label and drives no timer.
        final TextView secs01 = dialog.findViewById(R.id.secs01);
        secs01.setText("20");
        final TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("20");
        final TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("20");
        final TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("20");
        final TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("20");
        final TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("20");
        final TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("20");
        final TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("20");

        // The layout holds fifteen rows and this workout fills eight. Setting GONE on rows nine to
        // fifteen removes them from measurement, so no blank space is left below the last
        // exercise; adding a ninth exercise means filling its views and dropping it from the
        // hidden list.
        final LinearLayout layoutEjer01 = dialog.findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = dialog.findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = dialog.findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = dialog.findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = dialog.findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = dialog.findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = dialog.findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = dialog.findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09 = dialog.findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10 = dialog.findViewById(R.id.layoutEjer10);
        final LinearLayout layoutEjer11 = dialog.findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = dialog.findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = dialog.findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = dialog.findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = dialog.findViewById(R.id.layoutEjer15);

        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Showing is the last step, after every view is filled, so the dialog never appears
        // half-populated.
        dialog.show();
    }
}
