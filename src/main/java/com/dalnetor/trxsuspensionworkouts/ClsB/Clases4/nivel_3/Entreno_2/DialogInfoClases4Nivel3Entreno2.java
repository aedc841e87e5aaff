/*
 * Shows a one-off, non-modal info dialog listing the ten exercises of this workout. Each row gets
 * a name, an animated gif loaded with Glide and a fixed "50" seconds label. Rows 11–15 of the
 * shared layout are hidden. All work happens in the constructor, which builds, fills and shows the
 * dialog; callers just write `new` and keep no reference. Closing it does not touch the caller's
 * state, so Pause_15, which sets isPaused before opening it, stays paused after it closes.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2;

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

public class DialogInfoClases4Nivel3Entreno2 {

    /**
     * Pass an Activity or other UI context. Dialog needs a window token to show, and Glide ties
     * each load below to this context's lifecycle.
     */
    public DialogInfoClases4Nivel3Entreno2(Context context){

        //creamos el objeto dialog y le pasamos como parametro
        // el contexto de la aplicacion
        final Dialog dialog = new Dialog(context);
        //remover el titulo de la interfaz y poder ocultarlo si
        //quisieramos
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //permitir que el dialogo se pueda cerrar clicando afuera del cuadro
        dialog.setCancelable(true);
        //colocando el layout que hemos diseñado en nuestro cuadro de dialogo
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The no-title feature request above must come before this call, because Android rejects
        // window features requested after content is set. The transparent window background lets
        // only the layout's own drawn area show.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        //obtenemos las referencias a los componentes de nuestro layout
        ImageView boton_cerrar = dialog.findViewById(R.id.buttonCerrar);
        // cambiar los textos
        TextView text01 = dialog.findViewById(R.id.text01);
        // Rows are filled by position. Row N's text, gif and secs must name the same exercise, so
        // a change to the order here has to be repeated in the gif and secs blocks below. The
        // order is trx_11, trx_15, trx_02, trx_01, then trx_03 through trx_08.
        text01.setText(R.string.trx_11);
        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);
        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.trx_07);
        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.trx_08);
        // cambiar los gifs
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        // Each Glide call loads the gif reference held in the matching Gifs field into that row's
        // view asynchronously. The dialog shows at once and the animations fill in when their
        // loads complete.
        Glide
                .with(context)
                .load(Gifs.trx_11)
                .into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide
                .with(context)
                .load(Gifs.trx_15)
                .into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide
                .with(context)
                .load(Gifs.trx_02)
                .into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide
                .with(context)
                .load(Gifs.trx_01)
                .into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide
                .with(context)
                .load(Gifs.trx_03)
                .into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide
                .with(context)
                .load(Gifs.trx_04)
                .into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide
                .with(context)
                .load(Gifs.trx_05)
                .into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide
                .with(context)
                .load(Gifs.trx_06)
                .into(gif08);
        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide
                .with(context)
                .load(Gifs.trx_07)
                .into(gif09);
        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide
                .with(context)
                .load(Gifs.trx_08)
                .into(gif10);
        // cambiar los secs
        TextView secs01 = dialog.findViewById(R.id.secs01);
        // Every row gets the same literal "50". A per-exercise length would need a different
        // string for each secs view.
        secs01.setText("50");
        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("50");
        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("50");
        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("50");
        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("50");
        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("50");
        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("50");
        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("50");
        TextView secs09 = dialog.findViewById(R.id.secs09);
        secs09.setText("50");
        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText("50");
        // ocultar ejercicios sobrantes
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
        // The layout has 15 exercise rows, and this workout uses ten. Rows 1–10 were looked up but
        // stay visible; only 11–15 are removed with GONE, so they take no space.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        //agregar una accion al hacer click sobre el boton cerrar
        boton_cerrar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Dismissing only closes this dialog. setCancelable(true) also lets back or an
                // outside touch close it, with the same result.
                dialog.dismiss();//cerrar el cuadro de dialogo
            }
        });

        //finalmente mostramos el cuadro de dialogo
        dialog.show();

    }
}
