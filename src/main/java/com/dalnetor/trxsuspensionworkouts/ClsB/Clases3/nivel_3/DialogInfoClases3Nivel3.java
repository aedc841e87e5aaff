/*
 * Builds and immediately shows a modal info dialog listing this level's exercises; Pause_15 opens
 * it from its info button after setting isPaused. The constructor does all the work. It inflates
 * the no-equipment class layout and fills eight exercise rows, each with a name string, an
 * animated GIF and a fixed "40" seconds label. It then hides rows nine to fifteen and calls
 * show(). No reference to the dialog is kept, so only the close button or the back key can close
 * it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3;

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
 * Has no fields: creating an instance builds and shows the dialog, and the returned object has
 * nothing else to offer the caller.
 */
public class DialogInfoClases3Nivel3 {

    public DialogInfoClases3Nivel3(Context activity) {

        // custom dialog
        final Dialog dialog = new Dialog(activity);
        // The no-title feature has to be requested before the content is set on the lines below,
        // because Android rejects feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Being cancelable lets the back key dismiss the dialog, in addition to buttonCerrar.
        dialog.setCancelable(true);
        // A transparent window background hides the default dialog frame, so only the shape drawn
        // by the layout itself is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //Controlar la transparencia de fondo
        // Must run before every findViewById below, since those look up views in this inflated
        // layout and return null without it.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);


        // set the custom dialog components - text, image and button
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        // если кликнули на кнопку "cerrar"
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is final so that this anonymous listener can capture it. Dismissing
                // only hides the dialog and does not change the caller's paused state.
                dialog.dismiss();
            }
        });


        //introducir los valores de ejercicios variables
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        // Each slot n pairs text0n with gif0n using the same exercise key; for example, slot 1
        // uses trx_11 for both. Reordering exercises therefore means changing both lists together.
        text01.setText(R.string.trx_11);
        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);

        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        // Glide loads the GIF asynchronously, so the animation can appear after show() has already
        // displayed the dialog.
        Glide.with(activity).load(Gifs.trx_11).into(gif01);

        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(activity).load(Gifs.trx_15).into(gif02);

        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(activity).load(Gifs.trx_02).into(gif03);

        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(activity).load(Gifs.trx_01).into(gif04);

        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(activity).load(Gifs.trx_03).into(gif05);

        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(activity).load(Gifs.trx_04).into(gif06);

        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(activity).load(Gifs.trx_05).into(gif07);

        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(activity).load(Gifs.trx_06).into(gif08);

        // ДЛЯ введение значения секунд
        //1
        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        // All eight rows get the same literal "40". The value is plain text and is not read from
        // any setting.
        secs01.setText("40");

        //2
        TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText("40");

        //3
        TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("40");

        //4
        TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("40");

        //5
        TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("40");

        //6
        TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("40");

        //7
        TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText("40");

        //8
        TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("40");







        // The layout holds fifteen rows, but only rows 09 to 15 have their visibility changed
        // below. Rows 01 to 08 keep whatever visibility the layout gives them.
        final LinearLayout layoutEjer01 = (LinearLayout) dialog.findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = (LinearLayout) dialog.findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = (LinearLayout) dialog.findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = (LinearLayout) dialog.findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = (LinearLayout) dialog.findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = (LinearLayout) dialog.findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = (LinearLayout) dialog.findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = (LinearLayout) dialog.findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09 = (LinearLayout) dialog.findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10 = (LinearLayout) dialog.findViewById(R.id.layoutEjer10);
        final LinearLayout layoutEjer11 = (LinearLayout) dialog.findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = (LinearLayout) dialog.findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = (LinearLayout) dialog.findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = (LinearLayout) dialog.findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = (LinearLayout) dialog.findViewById(R.id.layoutEjer15);


        //Условие visible или gone
        layoutEjer15.setVisibility(View.GONE);
        // Hiding rows 09 to 15 leaves only the eight filled rows shown. The order of these calls
        // has no effect.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);

        // Called last so that every text, image request and visibility change is in place before
        // the dialog first draws.
        dialog.show();

    }
}
