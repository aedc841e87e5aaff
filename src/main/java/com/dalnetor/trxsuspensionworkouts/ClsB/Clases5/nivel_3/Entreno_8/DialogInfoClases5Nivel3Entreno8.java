/*
 * Builds and shows a pop-up that lists the eight exercises of this workout. Each numbered row in
 * the layout gets a name string, an animated GIF loaded through Glide and a "35" seconds label,
 * and rows nine to fifteen of the layout are hidden. All work happens in the constructor, which
 * shows the dialog itself, so callers just write new with a Context and keep no reference.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8;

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
 * No fields are kept. The Dialog lives only in constructor locals and in the close listener's
 * captured reference. It closes through that listener or, because it is cancelable, through the
 * back key.
 */
public class DialogInfoClases5Nivel3Entreno8  {

    /**
     * The Context must be able to host a window, such as an Activity. Pause_15 passes itself after
     * pausing its own GIF and countdown.
     */
    public DialogInfoClases5Nivel3Entreno8(Context context) {
        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, because a window's
        // features can't be changed once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets only the layout's own drawn shape show, instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Rows are matched by index: row n's text, GIF and seconds label all use the same exercise
        // key. Reordering one block without the other two pairs names with the wrong animations.
        // Rows seven and eight (trx_05, trx_06) are the names Pause_15 announces when going back
        // or moving forward.
        TextView text01 = (TextView)dialog.findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        TextView text02 = (TextView)dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = (TextView)dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = (TextView)dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = (TextView)dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = (TextView)dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = (TextView)dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = (TextView)dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);

        // Glide loads each source asynchronously into its view, so the GIFs may appear after the
        // dialog is already visible.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gif08);

        // Every row gets the same literal "35". Changing one exercise's duration means editing its
        // own line, and nothing reads these labels back.
        TextView secs01 = (TextView)dialog.findViewById(R.id.secs01);
        secs01.setText("35");
        TextView secs02 = (TextView)dialog.findViewById(R.id.secs02);
        secs02.setText("35");
        TextView secs03 = (TextView)dialog.findViewById(R.id.secs03);
        secs03.setText("35");
        TextView secs04 = (TextView)dialog.findViewById(R.id.secs04);
        secs04.setText("35");
        TextView secs05 = (TextView)dialog.findViewById(R.id.secs05);
        secs05.setText("35");
        TextView secs06 = (TextView)dialog.findViewById(R.id.secs06);
        secs06.setText("35");
        TextView secs07 = (TextView)dialog.findViewById(R.id.secs07);
        secs07.setText("35");
        TextView secs08 = (TextView)dialog.findViewById(R.id.secs08);
        secs08.setText("35");
        // The layout has fifteen exercise rows, and only the first eight are filled above.
        LinearLayout layoutEjer01 = (LinearLayout)dialog.findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = (LinearLayout)dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout)dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout)dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout)dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout)dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout)dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout)dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = (LinearLayout)dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = (LinearLayout)dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = (LinearLayout)dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = (LinearLayout)dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = (LinearLayout)dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = (LinearLayout)dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = (LinearLayout)dialog.findViewById(R.id.layoutEjer15);

        // GONE rather than INVISIBLE, so the hidden rows also give up their space and the list
        // ends after row eight.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // show() comes last so the dialog opens with its texts already set.
        dialog.show();
    }

}
