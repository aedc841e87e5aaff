/*
 * Builds and shows a modal list of the workout's eight exercises. Each row gets a title string, an
 * animated gif and a fixed 30-second duration, inside a shared layout that has fifteen rows. All
 * the work happens in the constructor, which ends by showing the dialog, so callers only construct
 * it and keep no reference. The instance holds no fields, and the unused rows nine to fifteen are
 * hidden so only the eight filled rows appear.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_8;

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

public class DialogInfoClases6Nivel3Entreno8 {

    public DialogInfoClases6Nivel3Entreno8(Context context) {

        final Dialog dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, because window features
        // cannot be changed once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Being cancelable, the dialog also closes on the back key or a tap outside, not only
        // through the close button.
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must be set before any findViewById call below, otherwise every lookup
        // returns null.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView close=dialog.findViewById(R.id.buttonCerrar);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Text slots and gif slots are filled with the same exercise order, so slot N of each
        // shows the same exercise; reordering one list needs the same change in the other.
        TextView text01=dialog.findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        TextView text02=dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03=dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04=dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05=dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06=dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07=dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08=dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);

        // Glide loads each gif asynchronously, so the animations may appear after the dialog is
        // already on screen.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context)
                .load(Gifs.trx_11)
                .into(gif01);

        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.trx_15)
                .into(gif02);

        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.trx_02)
                .into(gif03);

        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.trx_01)
                .into(gif04);

        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.trx_03)
                .into(gif05);

        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.trx_04)
                .into(gif06);

        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.trx_05)
                .into(gif07);

        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.trx_06)
                .into(gif08);

        // Every exercise in this workout lasts 30 seconds. The int is turned into a String first
        // because setText(int) would treat the number as a string resource id.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        int time01 = 30;
        secs01.setText(String.valueOf(time01));

        TextView secs02 = dialog.findViewById(R.id.secs02);
        int time02 = 30;
        secs02.setText(String.valueOf(time02));

        TextView secs03 = dialog.findViewById(R.id.secs03);
        int time03 = 30;
        secs03.setText(String.valueOf(time03));

        TextView secs04 = dialog.findViewById(R.id.secs04);
        int time04 = 30;
        secs04.setText(String.valueOf(time04));

        TextView secs05 = dialog.findViewById(R.id.secs05);
        int time05 = 30;
        secs05.setText(String.valueOf(time05));

        TextView secs06 = dialog.findViewById(R.id.secs06);
        int time06 = 30;
        secs06.setText(String.valueOf(time06));

        TextView secs07 = dialog.findViewById(R.id.secs07);
        int time07 = 30;
        secs07.setText(String.valueOf(time07));

        TextView secs08 = dialog.findViewById(R.id.secs08);
        int time08 = 30;
        secs08.setText(String.valueOf(time08));

        // Rows one to eight keep the visibility given by the layout; only the surplus rows are
        // changed below.
        LinearLayout ly1 = dialog.findViewById(R.id.layoutEjer01);
        LinearLayout ly2 = dialog.findViewById(R.id.layoutEjer02);
        LinearLayout ly3 = dialog.findViewById(R.id.layoutEjer03);
        LinearLayout ly4 = dialog.findViewById(R.id.layoutEjer04);
        LinearLayout ly5 = dialog.findViewById(R.id.layoutEjer05);
        LinearLayout ly6 = dialog.findViewById(R.id.layoutEjer06);
        LinearLayout ly7 = dialog.findViewById(R.id.layoutEjer07);
        LinearLayout ly8 = dialog.findViewById(R.id.layoutEjer08);
        LinearLayout ly9 = dialog.findViewById(R.id.layoutEjer09);
        // GONE rather than INVISIBLE, so the hidden rows take no space and the list ends without a
        // blank gap.
        ly9.setVisibility(View.GONE);
        LinearLayout ly10 = dialog.findViewById(R.id.layoutEjer10);
        ly10.setVisibility(View.GONE);
        LinearLayout ly11 = dialog.findViewById(R.id.layoutEjer11);
        ly11.setVisibility(View.GONE);
        LinearLayout ly12 = dialog.findViewById(R.id.layoutEjer12);
        ly12.setVisibility(View.GONE);
        LinearLayout ly13 = dialog.findViewById(R.id.layoutEjer13);
        ly13.setVisibility(View.GONE);
        LinearLayout ly14 = dialog.findViewById(R.id.layoutEjer14);
        ly14.setVisibility(View.GONE);
        LinearLayout ly15 = dialog.findViewById(R.id.layoutEjer15);
        ly15.setVisibility(View.GONE);

        // Shown last, after all titles and durations are set, so those never appear empty.
        dialog.show();
    }
}
