/*
 * Builds and shows a borderless, cancelable dialog that lists a routine's exercises. The
 * constructor inflates one layout and fills eight rows, each with a name string, a Glide-loaded
 * animation and a seconds label set to 20. It then hides rows nine through fifteen. All the work
 * happens in the constructor, which ends by calling show(), so creating an instance is enough to
 * display it. Callers such as the pause screen keep no reference to it. The close icon dismisses
 * the dialog, and setCancelable(true) also lets the back key close it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_3;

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

public class DialogInfoClases5Nivel3Entreno3 {
    public DialogInfoClases5Nivel3Entreno3(final Context context) {

        final Dialog dialog = new Dialog(context);

        // requestWindowFeature must run before setContentView; Android throws if a window feature
        // is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // The transparent window background removes the default dialog frame, so only the layout's
        // own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Every findViewById below looks up IDs in this layout. An ID missing from it returns
        // null, and the next call on that view throws a NullPointerException.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView text01;
        TextView text02;
        TextView text03;
        TextView text04;
        TextView text05;
        TextView text06;
        TextView text07;
        TextView text08;

        // Rows pair by number: textNN, gifNN and secsNN describe one exercise. To change or
        // reorder an exercise, change its string here and its Gifs entry below at the same
        // position. The order here is trx_11, trx_15, trx_02, trx_01, then trx_03 to trx_06.
        text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);

        GifImageView gifImageViewDialog01;
        GifImageView gifImageViewDialog02;
        GifImageView gifImageViewDialog03;
        GifImageView gifImageViewDialog04;
        GifImageView gifImageViewDialog05;
        GifImageView gifImageViewDialog06;
        GifImageView gifImageViewDialog07;
        GifImageView gifImageViewDialog08;


        gifImageViewDialog01 = dialog.findViewById(R.id.gif01);
        // Glide loads asynchronously and ties each request to the context's lifecycle, so the
        // dialog can appear before its animations have loaded.
        Glide.with(context).load(Gifs.trx_11).into(gifImageViewDialog01);
        gifImageViewDialog02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gifImageViewDialog02);
        gifImageViewDialog03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gifImageViewDialog03);
        gifImageViewDialog04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gifImageViewDialog04);
        gifImageViewDialog05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gifImageViewDialog05);
        gifImageViewDialog06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gifImageViewDialog06);
        gifImageViewDialog07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gifImageViewDialog07);
        gifImageViewDialog08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gifImageViewDialog08);

        TextView secs01;
        TextView secs02;
        TextView secs03;
        TextView secs04;
        TextView secs05;
        TextView secs06;
        TextView secs07;
        TextView secs08;

        secs01 = dialog.findViewById(R.id.secs01);
        secs02 = dialog.findViewById(R.id.secs02);
        secs03 = dialog.findViewById(R.id.secs03);
        secs04 = dialog.findViewById(R.id.secs04);
        secs05 = dialog.findViewById(R.id.secs05);
        secs06 = dialog.findViewById(R.id.secs06);
        secs07 = dialog.findViewById(R.id.secs07);
        secs08 = dialog.findViewById(R.id.secs08);

        // Every row shows the same fixed text "20". Nothing here reads the pause screen's timer or
        // duration.
        secs01.setText("20");
        secs02.setText("20");
        secs03.setText("20");
        secs04.setText("20");
        secs05.setText("20");
        secs06.setText("20");
        secs07.setText("20");
        secs08.setText("20");

        LinearLayout layoutEjer01;
        LinearLayout layoutEjer02;
        LinearLayout layoutEjer03;
        LinearLayout layoutEjer04;
        LinearLayout layoutEjer05;
        LinearLayout layoutEjer06;
        LinearLayout layoutEjer07;
        LinearLayout layoutEjer08;
        LinearLayout layoutEjer09;
        LinearLayout layoutEjer10;
        LinearLayout layoutEjer11;
        LinearLayout layoutEjer12;
        LinearLayout layoutEjer13;
        LinearLayout layoutEjer14;
        LinearLayout layoutEjer15;

        layoutEjer01 = dialog.findViewById(R.id.layoutEjer01);
        layoutEjer02 = dialog.findViewById(R.id.layoutEjer02);
        layoutEjer03 = dialog.findViewById(R.id.layoutEjer03);
        layoutEjer04 = dialog.findViewById(R.id.layoutEjer04);
        layoutEjer05 = dialog.findViewById(R.id.layoutEjer05);
        layoutEjer06 = dialog.findViewById(R.id.layoutEjer06);
        layoutEjer07 = dialog.findViewById(R.id.layoutEjer07);
        layoutEjer08 = dialog.findViewById(R.id.layoutEjer08);
        layoutEjer09 = dialog.findViewById(R.id.layoutEjer09);
        layoutEjer10 = dialog.findViewById(R.id.layoutEjer10);
        layoutEjer11 = dialog.findViewById(R.id.layoutEjer11);
        layoutEjer12 = dialog.findViewById(R.id.layoutEjer12);
        layoutEjer13 = dialog.findViewById(R.id.layoutEjer13);
        layoutEjer14 = dialog.findViewById(R.id.layoutEjer14);
        layoutEjer15 = dialog.findViewById(R.id.layoutEjer15);

        // Only eight of the fifteen rows are used. GONE, unlike INVISIBLE, removes the unused rows
        // from layout so they take no space.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);

        layoutEjer15.setVisibility(View.GONE);

        // show() comes last, so every view is filled before the dialog appears.
        dialog.show();

    }
}
