/*
 * Builds and immediately shows a modal info dialog listing the eight exercises of this routine.
 * The constructor does all the work. It inflates a shared fifteen-slot layout and fills slots one
 * to eight, each with a name string, an animated GIF loaded through Glide and a fixed duration of
 * 25. It then hides slots nine to fifteen. Nothing is returned or kept, so callers create an
 * instance only for this side effect, and the dialog stays up until the close icon or a cancel
 * gesture dismisses it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8;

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

public class DialogInfoClases5Nivel1Entreno8 {
    public DialogInfoClases5Nivel1Entreno8(final Context context){

        // A fresh Dialog is built on each call; because it is cancelable, back or a tap outside
        // also dismisses it, besides the close icon wired below.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Row order matters: slot N's title, GIF and seconds must describe the same exercise, so
        // each title's string resource must match the Gifs constant of the same number; here slot
        // 8 is trx_06, the exercise that Pause_15 leads into.
        TextView title01 =(TextView)dialog.findViewById(R.id.text01);
        title01.setText(R.string.trx_11);
        TextView title02 =(TextView)dialog.findViewById(R.id.text02);
        title02.setText(R.string.trx_15);
        TextView title03 =(TextView)dialog.findViewById(R.id.text03);
        title03.setText(R.string.trx_02);
        TextView title04 =(TextView)dialog.findViewById(R.id.text04);
        title04.setText(R.string.trx_01);
        TextView title05 =(TextView)dialog.findViewById(R.id.text05);
        title05.setText(R.string.trx_03);
        TextView title06 =(TextView)dialog.findViewById(R.id.text06);
        title06.setText(R.string.trx_04);
        TextView title07 =(TextView)dialog.findViewById(R.id.text07);
        title07.setText(R.string.trx_05);
        TextView title08 =(TextView)dialog.findViewById(R.id.text08);
        title08.setText(R.string.trx_06);

        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        // Glide loads each GIF asynchronously, tied to the given context, so a row's text can
        // appear before its animation arrives.
        Glide.with(context).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gif08);

        TextView secs01 =(TextView)dialog.findViewById(R.id.secs01);
        // The seconds column is literal text, not derived from any timer; every row of this
        // routine shows 25.
        secs01.setText("25");
        TextView secs02 =(TextView)dialog.findViewById(R.id.secs02);
        secs02.setText("25");
        TextView secs03 =(TextView)dialog.findViewById(R.id.secs03);
        secs03.setText("25");
        TextView secs04 =(TextView)dialog.findViewById(R.id.secs04);
        secs04.setText("25");
        TextView secs05 =(TextView)dialog.findViewById(R.id.secs05);
        secs05.setText("25");
        TextView secs06 =(TextView)dialog.findViewById(R.id.secs06);
        secs06.setText("25");
        TextView secs07 =(TextView)dialog.findViewById(R.id.secs07);
        secs07.setText("25");
        TextView secs08 =(TextView)dialog.findViewById(R.id.secs08);
        secs08.setText("25");

        // The layout always has fifteen exercise rows, and a routine with fewer exercises hides
        // the surplus ones.
        LinearLayout layoutEjer01 =(LinearLayout) dialog.findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 =(LinearLayout) dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 =(LinearLayout) dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 =(LinearLayout) dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 =(LinearLayout) dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 =(LinearLayout) dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 =(LinearLayout) dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 =(LinearLayout) dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 =(LinearLayout) dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 =(LinearLayout) dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 =(LinearLayout) dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 =(LinearLayout) dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 =(LinearLayout) dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 =(LinearLayout) dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 =(LinearLayout) dialog.findViewById(R.id.layoutEjer15);

        // Rows nine to fifteen use GONE rather than INVISIBLE so they take no space and the list
        // closes up after row eight.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // The dialog is shown last, after every view is filled, so the user never sees the
        // unfilled template.
        dialog.show();
    }
}
