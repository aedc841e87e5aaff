/*
 * Builds and immediately shows a modal dialog that lists the eight exercises of this workout. Each
 * row gets a name from a string resource, an animated GIF loaded by Glide, and a fixed "20" in its
 * seconds field. The layout has fifteen rows, and rows nine to fifteen are hidden. Creating the
 * object is the whole action: the constructor shows the dialog and keeps no reference to it. The
 * close icon dismisses the dialog, and so does the back key, because the dialog is cancelable. P15
 * creates it from its info button after pausing its own countdown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent4;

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

public class DialogInfoClases5Nivel3Entreno4 {

    public DialogInfoClases5Nivel3Entreno4(Context context) {

        // The dialog is referenced only by this local and by the close listener, so it lives until
        // it is dismissed or cancelled.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background means only the layout's own drawing shows, not the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must contain every id looked up below. A missing id makes findViewById return
        // null, and the following setText or into call then throws a NullPointerException.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        //ejercicio 1
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        text01.setText(R.string.z63);// ejer
        GifImageView gifImageView01 =(GifImageView)dialog.findViewById(R.id.gif01);
        // Each row pairs a string key with the Gifs field of the same name, here z63. Editing a
        // row means changing both so the name and the animation still match.
        Glide.with(context).load(Gifs.z63).into(gifImageView01);

        //ejercicio 2
        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.z33);// ejer
        GifImageView gifImageView02 =(GifImageView)dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z33).into(gifImageView02);


        //ejercicio 3
        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.z38);// ejer
        GifImageView gifImageView03 =(GifImageView)dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z38).into(gifImageView03);

        //ejercicio 4
        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.z39);// ejer
        GifImageView gifImageView04 =(GifImageView)dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z39).into(gifImageView04);

        //ejercicio 5
        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.z43);// ejer
        GifImageView gifImageView05 =(GifImageView)dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z43).into(gifImageView05);

        //ejercicio 6
        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.z49);// ejer
        GifImageView gifImageView06 =(GifImageView)dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z49).into(gifImageView06);

        //ejercicio 7
        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.z52);// ejer
        GifImageView gifImageView07 =(GifImageView)dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z52).into(gifImageView07);

        //ejercicio 8
        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.z55);// ejer
        GifImageView gifImageView08 =(GifImageView)dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z55).into(gifImageView08);

        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        // Every row shows the same literal "20" rather than a resource or computed value, so a
        // different duration for one row is changed here directly.
        secs01.setText("20");// ejer
        TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText("20");// ejer
        TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("20");// ejer
        TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("20");// ejer
        TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("20");// ejer
        TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("20");// ejer
        TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText("20");// ejer
        TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("20");// ejer


        LinearLayout layoutEjer01 = (LinearLayout) dialog.findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = (LinearLayout) dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout) dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout) dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout) dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout) dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout) dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout) dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = (LinearLayout) dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = (LinearLayout) dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = (LinearLayout) dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = (LinearLayout) dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = (LinearLayout) dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = (LinearLayout) dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = (LinearLayout) dialog.findViewById(R.id.layoutEjer15);

        // solo se muestran los 8 primeros ejercicios
        layoutEjer15.setVisibility(View.GONE);
        // GONE removes the hidden rows from the layout entirely, so they take no space. To show a
        // ninth row, fill its text, GIF and seconds views and remove its GONE call.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);



        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing does not notify the caller. In P15 the countdown stays paused until
                // that screen's own continue button is pressed.
                dialog.dismiss();
            }
        });

        // Showing the dialog at the end of the constructor means every view is filled before it
        // first appears.
        dialog.show();
    }
}
