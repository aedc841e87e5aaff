/*
 * Builds and shows a cancelable info dialog from its constructor alone. The dialog lists the ten
 * exercises of this routine, each with its name, a looping GIF and a duration of 50 seconds. The
 * constructor inflates a layout with fifteen exercise rows, fills rows one to ten in matching
 * order from string resources and Gifs constants that share a key, then hides rows eleven to
 * fifteen. The object keeps no state: P15 creates it from its info button and discards the
 * reference, so all the work happens inside the constructor call.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3;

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

public class DialogInfoClases8Nivel3 {

    /**
     * The context must be able to host a window, such as an Activity, because the Dialog is built
     * on it. Glide also ties each GIF load to this context's lifecycle.
     */
    public DialogInfoClases8Nivel3(Context context){

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Besides the close button, a back press also dismisses the dialog.
        dialog.setCancelable(true);
        // A transparent window background lets only the layout's own background show, without the
        // default dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);


        // boton cerrar cuadro de dialogo
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();}
        });

        // agregar texto al cuadro de dialogo
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        // Row n's text and row n's GIF below use the same key, from z02 through z63, so reordering
        // one list without the other pairs names with the wrong animations. The last two keys, z88
        // and z63, are the names P15 speaks for the previous and the current exercise.
        text01.setText(R.string.z02);
        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.z52);
        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.z44);
        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.z23);
        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.z38);
        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.z78);
        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.z93);
        TextView text09 = (TextView) dialog.findViewById(R.id.text09);
        text09.setText(R.string.z88);
        TextView text10 = (TextView) dialog.findViewById(R.id.text10);
        text10.setText(R.string.z63);

        // agregar gifs de Glide
        GifImageView gif_01 = (GifImageView) dialog.findViewById(R.id.gif01);
        // Glide loads each GIF asynchronously into its view, so the dialog can appear before the
        // animations arrive.
        Glide.with(context).load(Gifs.z02).into(gif_01);
        GifImageView gif_02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gif_02);
        GifImageView gif_03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z52).into(gif_03);
        GifImageView gif_04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z44).into(gif_04);
        GifImageView gif_05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z23).into(gif_05);
        GifImageView gif_06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z38).into(gif_06);
        GifImageView gif_07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z78).into(gif_07);
        GifImageView gif_08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z93).into(gif_08);
        GifImageView gif_09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z88).into(gif_09);
        GifImageView gif_10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z63).into(gif_10);

        // agregar segundos al cuadro de dialogo
        TextView secs_01 = (TextView) dialog.findViewById(R.id.secs01);
        // Every row shows the same fixed text. It is display only and does not drive P15's
        // countdown, which runs for 40 seconds.
        secs_01.setText("50");
        TextView secs_02 = (TextView) dialog.findViewById(R.id.secs02);
        secs_02.setText("50");
        TextView secs_03 = (TextView) dialog.findViewById(R.id.secs03);
        secs_03.setText("50");
        TextView secs_04 = (TextView) dialog.findViewById(R.id.secs04);
        secs_04.setText("50");
        TextView secs_05 = (TextView) dialog.findViewById(R.id.secs05);
        secs_05.setText("50");
        TextView secs_06 = (TextView) dialog.findViewById(R.id.secs06);
        secs_06.setText("50");
        TextView secs_07 = (TextView) dialog.findViewById(R.id.secs07);
        secs_07.setText("50");
        TextView secs_08 = (TextView) dialog.findViewById(R.id.secs08);
        secs_08.setText("50");
        TextView secs_09 = (TextView) dialog.findViewById(R.id.secs09);
        secs_09.setText("50");
        TextView secs_10 = (TextView) dialog.findViewById(R.id.secs10);
        secs_10.setText("50");

        // ocultar los ejercicios que sobran
        LinearLayout layout01 =  dialog.findViewById(R.id.layoutEjer01);
        LinearLayout layout02 =  dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layout03 =  dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layout04 =  dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layout05 =  dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layout06 =  dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layout07 =  dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layout08 =  dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layout09 =  dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layout10 =  dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layout11 =  dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layout12 =  dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layout13 =  dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layout14 =  dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layout15 =  dialog.findViewById(R.id.layoutEjer15);

        layout11.setVisibility(View.GONE);
        layout12.setVisibility(View.GONE);
        layout13.setVisibility(View.GONE);
        layout14.setVisibility(View.GONE);
        layout15.setVisibility(View.GONE);
        

        // mostrar cuadro de dialogo
        dialog.show();

    }
}
