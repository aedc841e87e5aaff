/*
 * Builds and shows a dialog that lists ten exercise rows, each filled with the same text resource,
 * the same animated GIF loaded through Glide and a fixed "40" seconds label, and it hides the
 * layout's remaining five rows. All the work happens in the constructor, so creating the object is
 * what shows the dialog. The close icon is the only wired control, and it dismisses the dialog;
 * because the dialog is cancelable, tapping outside it or pressing back also closes it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_2;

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
 * Keeps no fields; Pause_15 creates an instance only to get the dialog shown and discards the
 * reference.
 */
public class DialogInfoClases8Nivel2 {

    /**
     * The context must be able to host a window; Pause_15 passes its own activity.
     */
    public DialogInfoClases8Nivel2(Context context){

        final Dialog dialog = new Dialog (context);
        // The title feature has to be requested before setContentView, or Android throws, so this
        // order must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show, with no default dialog
        // frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must contain every id looked up below; a missing id makes findViewById return
        // null and the following setText or setVisibility call throw.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
        buttonClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The rows numbered 01 to 10 are the exercise slots used by this routine.
        TextView tx1 = dialog.findViewById(R.id.text01);
        TextView tx2 = dialog.findViewById(R.id.text02);
        TextView tx3 = dialog.findViewById(R.id.text03);
        TextView tx4 = dialog.findViewById(R.id.text04);
        TextView tx5 = dialog.findViewById(R.id.text05);
        TextView tx6 = dialog.findViewById(R.id.text06);
        TextView tx7 = dialog.findViewById(R.id.text07);
        TextView tx8 = dialog.findViewById(R.id.text08);
        TextView tx9 = dialog.findViewById(R.id.text09);
        TextView tx10 = dialog.findViewById(R.id.text10);

        // All ten slots show the same string resource, so changing one exercise means changing its
        // own line here.
        tx1.setText(R.string.trx_01);
        tx2.setText(R.string.trx_01);
        tx3.setText(R.string.trx_01);
        tx4.setText(R.string.trx_01);
        tx5.setText(R.string.trx_01);
        tx6.setText(R.string.trx_01);
        tx7.setText(R.string.trx_01);
        tx8.setText(R.string.trx_01);
        tx9.setText(R.string.trx_01);
        tx10.setText(R.string.trx_01);

        // Glide.with(context) ties each load to the context's lifecycle; all ten slots load the
        // same GIF source.
        GifImageView gifImageView1 = dialog.findViewById(R.id.gif01);
        Glide.with(context)
                .load(Gifs.trx_01)
                .into(gifImageView1);
        GifImageView gifImageView2 = dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.trx_01)
                .into(gifImageView2);
        GifImageView gifImageView3 = dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.trx_01)
                .into(gifImageView3);
        GifImageView gifImageView4 = dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.trx_01)
                .into(gifImageView4);
        GifImageView gifImageView5 = dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.trx_01)
                .into(gifImageView5);
        GifImageView gifImageView6 = dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.trx_01)
                .into(gifImageView6);
        GifImageView gifImageView7 = dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.trx_01)
                .into(gifImageView7);
        GifImageView gifImageView8 = dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.trx_01)
                .into(gifImageView8);
        GifImageView gifImageView9= dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.trx_01)
                .into(gifImageView9);
        GifImageView gifImageView10 = dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.trx_01)
                .into(gifImageView10);

        // Durations are plain literal text rather than resources and are not derived from any
        // timer value.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        TextView secs02 = dialog.findViewById(R.id.secs02);
        TextView secs03 = dialog.findViewById(R.id.secs03);
        TextView secs04 = dialog.findViewById(R.id.secs04);
        TextView secs05 = dialog.findViewById(R.id.secs05);
        TextView secs06 = dialog.findViewById(R.id.secs06);
        TextView secs07 = dialog.findViewById(R.id.secs07);
        TextView secs08 = dialog.findViewById(R.id.secs08);
        TextView secs09= dialog.findViewById(R.id.secs09);
        TextView secs10 = dialog.findViewById(R.id.secs10);

        secs01.setText("40");
        secs02.setText("40");
        secs03.setText("40");
        secs04.setText("40");
        secs05.setText("40");
        secs06.setText("40");
        secs07.setText("40");
        secs08.setText("40");
        secs09.setText("40");
        secs10.setText("40");

        // The layout provides fifteen rows, while only the first ten are filled above.
        LinearLayout layoutEjer01 = dialog.findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = dialog.findViewById(R.id.layoutEjer15);

        // GONE also removes the space these rows take up, so the list ends after row ten without a
        // gap.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // The dialog is shown last, after every view has been filled.
        dialog.show();
    }
}
