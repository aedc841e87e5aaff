/*
 * Builds and shows a dialog that previews the eight exercises of this workout. Each row gets a
 * name string, an animated GIF loaded through Glide and a fixed "20" seconds label. The remaining
 * rows of the shared fifteen-row layout are hidden. Calling the constructor is enough to display
 * the dialog, so callers need not keep the returned object; the close icon or the back key
 * dismisses it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_3;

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

public class DialogInfoClases6Nivel2Entreno3 {
    public DialogInfoClases6Nivel2Entreno3(final Context context){

        // The dialog takes no title and a transparent window background, so only the layout's own
        // content appears; the title must be dropped before setContentView, which is why
        // requestWindowFeature comes first.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This layout is shared across workouts and holds fifteen exercise rows with fixed ids, so
        // this class only fills and hides rows and never adds views.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        final ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Row N's name view (text0N), GIF view (gif0N) and seconds view (secs0N) make up one
        // exercise, so a change to one row's exercise must touch all three.
        final TextView ejer1 = (TextView)dialog.findViewById(R.id.text01);
        final TextView ejer2 = (TextView)dialog.findViewById(R.id.text02);
        final TextView ejer3 = (TextView)dialog.findViewById(R.id.text03);
        final TextView ejer4 = (TextView)dialog.findViewById(R.id.text04);
        final TextView ejer5 = (TextView)dialog.findViewById(R.id.text05);
        final TextView ejer6 = (TextView)dialog.findViewById(R.id.text06);
        final TextView ejer7 = (TextView)dialog.findViewById(R.id.text07);
        final TextView ejer8 = (TextView)dialog.findViewById(R.id.text08);

        // The exercises run in workout order, not numeric resource order: 11, 15, 02, 01, 03, 04,
        // 05, 06. The GIF loads below follow the same sequence, so swapping a row means changing
        // both the string and the matching Gifs constant.
        ejer1.setText(R.string.trx_11);
        ejer2.setText(R.string.trx_15);
        ejer3.setText(R.string.trx_02);
        ejer4.setText(R.string.trx_01);
        ejer5.setText(R.string.trx_03);
        ejer6.setText(R.string.trx_04);
        ejer7.setText(R.string.trx_05);
        ejer8.setText(R.string.trx_06);

        // Each Glide request is tied to the dialog's context and loads the GIF path from Gifs into
        // its row's GifImageView.
        final GifImageView ejar1 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_11).into(ejar1);

        final GifImageView ejar2 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(ejar2);

        final GifImageView ejar3 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(ejar3);

        final GifImageView ejar4 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(ejar4);

        final GifImageView ejar5 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(ejar5);

        final GifImageView ejar6 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(ejar6);

        final GifImageView ejar7 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(ejar7);

        final GifImageView ejar8 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(ejar8);

        final TextView segundos1 = (TextView)dialog.findViewById(R.id.secs01);
        final TextView segundos2 = (TextView)dialog.findViewById(R.id.secs02);
        final TextView segundos3 = (TextView)dialog.findViewById(R.id.secs03);
        final TextView segundos4 = (TextView)dialog.findViewById(R.id.secs04);
        final TextView segundos5 = (TextView)dialog.findViewById(R.id.secs05);
        final TextView segundos6 = (TextView)dialog.findViewById(R.id.secs06);
        final TextView segundos7 = (TextView)dialog.findViewById(R.id.secs07);
        final TextView segundos8 = (TextView)dialog.findViewById(R.id.secs08);

        // Every exercise in this workout is timed at twenty seconds; the value is display text
        // only and does not drive any timer here.
        segundos1.setText("20");
        segundos2.setText("20");
        segundos3.setText("20");
        segundos4.setText("20");
        segundos5.setText("20");
        segundos6.setText("20");
        segundos7.setText("20");
        segundos8.setText("20");

        final LinearLayout layoutEj1 = (LinearLayout) dialog.findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEj2 = (LinearLayout) dialog.findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEj3 = (LinearLayout) dialog.findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEj4 = (LinearLayout) dialog.findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEj5 = (LinearLayout) dialog.findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEj6 = (LinearLayout) dialog.findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEj7 = (LinearLayout) dialog.findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEj8 = (LinearLayout) dialog.findViewById(R.id.layoutEjer08);

        // Rows 9 to 15 exist in the layout but have no exercise in this workout.
        final LinearLayout layoutEj9 = (LinearLayout) dialog.findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEj10 = (LinearLayout) dialog.findViewById(R.id.layoutEjer10);
        final LinearLayout layoutEj11 = (LinearLayout) dialog.findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEj12 = (LinearLayout) dialog.findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEj13 = (LinearLayout) dialog.findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEj14 = (LinearLayout) dialog.findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEj15 = (LinearLayout) dialog.findViewById(R.id.layoutEjer15);

        // Only the first eight exercises are used in this workout
        layoutEj9.setVisibility(View.GONE);
        layoutEj10.setVisibility(View.GONE);
        layoutEj11.setVisibility(View.GONE);
        layoutEj12.setVisibility(View.GONE);
        layoutEj13.setVisibility(View.GONE);
        layoutEj14.setVisibility(View.GONE);
        layoutEj15.setVisibility(View.GONE);

        // show() runs last, after every row is filled and hidden, so the dialog first appears in
        // its final state.
        dialog.show();

    }
}
