/*
 * Builds and shows a cancelable, title-less dialog that summarizes one workout. The constructor
 * inflates a layout with fifteen exercise rows. It fills the first eight, each with a name string,
 * an animated GIF loaded through Glide and a fixed seconds label, and hides the other seven. The
 * dialog shows itself as soon as the constructor runs, so callers only instantiate the class and
 * keep no reference. The close icon dismisses it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_10;

import android.app.Dialog;
import android.content.Context;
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
 * Has no fields or methods; all the work happens in the constructor, which needs a Context able to
 * host a Dialog, such as an Activity.
 */
public class DialogInfoClases5Nivel3Entreno10 {

    public DialogInfoClases5Nivel3Entreno10 (final Context context) {
        final Dialog dialog = new Dialog(context);
        // The title feature must be requested before setContentView, because Android throws if a
        // window feature is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background hides the default dialog frame, so only what the
        // inflated layout draws is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Every lookup below depends on this layout having the ids; a missing id yields null, and
        // the next setText or listener call would throw.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView close = dialog.findViewById(R.id.buttonCerrar);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Row N's text, GIF and seconds all use the same index, so changing an exercise means
        // updating text0N and gif0N together in the same position.
        TextView t1 = dialog.findViewById(R.id.text01);
        t1.setText(R.string.trx_11);
        TextView t2 = dialog.findViewById(R.id.text02);
        t2.setText(R.string.trx_15);
        TextView t3 = dialog.findViewById(R.id.text03);
        t3.setText(R.string.trx_02);
        TextView t4 = dialog.findViewById(R.id.text04);
        t4.setText(R.string.trx_01);
        TextView t5 = dialog.findViewById(R.id.text05);
        t5.setText(R.string.trx_03);
        TextView t6 = dialog.findViewById(R.id.text06);
        t6.setText(R.string.trx_04);
        TextView t7 = dialog.findViewById(R.id.text07);
        t7.setText(R.string.trx_05);
        TextView t8 = dialog.findViewById(R.id.text08);
        t8.setText(R.string.trx_06);

        GifImageView gif1 = dialog.findViewById(R.id.gif01);
        // Glide loads asynchronously and is bound to the context's lifecycle, so a row can appear
        // before its animation starts.
        Glide.with(context).load(Gifs.trx_11).into(gif1);
        GifImageView gif2 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gif2);
        GifImageView gif3 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gif3);
        GifImageView gif4 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gif4);
        GifImageView gif5 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gif5);
        GifImageView gif6 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gif6);
        GifImageView gif7 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gif7);
        GifImageView gif8 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gif8);

        TextView s1 = dialog.findViewById(R.id.secs01);
        // The seconds are literal strings rather than resources, and all eight rows show the same
        // 20.
        s1.setText("20");
        TextView s2 = dialog.findViewById(R.id.secs02);
        s2.setText("20");
        TextView s3 = dialog.findViewById(R.id.secs03);
        s3.setText("20");
        TextView s4 = dialog.findViewById(R.id.secs04);
        s4.setText("20");
        TextView s5 = dialog.findViewById(R.id.secs05);
        s5.setText("20");
        TextView s6 = dialog.findViewById(R.id.secs06);
        s6.setText("20");
        TextView s7 = dialog.findViewById(R.id.secs07);
        s7.setText("20");
        TextView s8 = dialog.findViewById(R.id.secs08);
        s8.setText("20");

        // l1 to l8 are fetched but never changed, so they keep the visibility the layout gives
        // them.
        LinearLayout l1 = dialog.findViewById(R.id.layoutEjer01);
        LinearLayout l2 = dialog.findViewById(R.id.layoutEjer02);
        LinearLayout l3 = dialog.findViewById(R.id.layoutEjer03);
        LinearLayout l4 = dialog.findViewById(R.id.layoutEjer04);
        LinearLayout l5 = dialog.findViewById(R.id.layoutEjer05);
        LinearLayout l6 = dialog.findViewById(R.id.layoutEjer06);
        LinearLayout l7 = dialog.findViewById(R.id.layoutEjer07);
        LinearLayout l8 = dialog.findViewById(R.id.layoutEjer08);
        LinearLayout l9 = dialog.findViewById(R.id.layoutEjer09);
        LinearLayout l10 = dialog.findViewById(R.id.layoutEjer10);
        LinearLayout l11 = dialog.findViewById(R.id.layoutEjer11);
        LinearLayout l12 = dialog.findViewById(R.id.layoutEjer12);
        LinearLayout l13 = dialog.findViewById(R.id.layoutEjer13);
        LinearLayout l14 = dialog.findViewById(R.id.layoutEjer14);
        LinearLayout l15 = dialog.findViewById(R.id.layoutEjer15);

        // Only the first eight exercises are used in this workout
        l9.setVisibility(View.GONE);
        l10.setVisibility(View.GONE);
        l11.setVisibility(View.GONE);
        l12.setVisibility(View.GONE);
        l13.setVisibility(View.GONE);
        l14.setVisibility(View.GONE);
        l15.setVisibility(View.GONE);

        // The dialog is shown only after every row is filled and the unused rows are hidden.
        dialog.show();

    }

}
