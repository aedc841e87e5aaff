/*
 * Builds and shows a pop-up listing the fifteen exercises of one workout, each row with a name, an
 * animated preview and a fixed duration. All work happens inside the constructor: it configures a
 * title-less `Dialog` with a transparent window, inflates the shared list layout and fills every
 * row by view id. The close icon dismisses the dialog. The row order of names and GIFs must stay
 * in step, because row N takes string `zX` and the `Gifs` entry with the same name. `P10` opens it
 * from its info button after pausing its own timer.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/**
 * Has no fields and keeps no reference to the dialog. Callers create it with `new` and drop the
 * instance, because the visible `Dialog` holds itself through the window manager until dismissed.
 */
public class DialogInfoClases5Nivel3Entreno5 {
    public DialogInfoClases5Nivel3Entreno5(Context context) {
        final Dialog dialog = new Dialog(context);
        // `requestWindowFeature` has to run before `setContentView`, otherwise Android throws when
        // the content is already set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lets the back key cancel the dialog as well as the close icon.
        dialog.setCancelable(true);
        // The transparent window background lets the rounded or padded shape defined in the layout
        // show instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must contain the ids `text01`–`text15`, `gif01`–`gif15`, `secs01`–`secs15`
        // and `buttonCerrar`. A missing id makes `findViewById` return null, and the following
        // `setText` or listener call throws.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        // The anonymous listener can reach `dialog` only because it is declared `final`.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The exercise names fill the rows in workout order. Row 9 (`z32`) and row 10 (`z64`) are
        // the same resources `P10` uses as its previous and current exercise names.
        TextView timer = (TextView) dialog.findViewById(R.id.text01);
        timer.setText(R.string.z11);
        TextView timer02 = (TextView) dialog.findViewById(R.id.text02);
        timer02.setText(R.string.z15);
        TextView timer03 = (TextView) dialog.findViewById(R.id.text03);
        timer03.setText(R.string.z78);
        TextView timer04 = (TextView) dialog.findViewById(R.id.text04);
        timer04.setText(R.string.z01);
        TextView timer05 = (TextView) dialog.findViewById(R.id.text05);
        timer05.setText(R.string.z38);
        TextView timer06 = (TextView) dialog.findViewById(R.id.text06);
        timer06.setText(R.string.z73);
        TextView timer07 = (TextView) dialog.findViewById(R.id.text07);
        timer07.setText(R.string.z102);
        TextView timer08 = (TextView) dialog.findViewById(R.id.text08);
        timer08.setText(R.string.z37);
        TextView timer09 = (TextView) dialog.findViewById(R.id.text09);
        timer09.setText(R.string.z32);
        TextView timer10 = (TextView) dialog.findViewById(R.id.text10);
        timer10.setText(R.string.z64);
        TextView timer11 = (TextView) dialog.findViewById(R.id.text11);
        timer11.setText(R.string.z33);
        TextView timer12 = (TextView) dialog.findViewById(R.id.text12);
        timer12.setText(R.string.z55);
        TextView timer13 = (TextView) dialog.findViewById(R.id.text13);
        timer13.setText(R.string.z49);
        TextView timer14 = (TextView) dialog.findViewById(R.id.text14);
        timer14.setText(R.string.z43);
        TextView timer15 = (TextView) dialog.findViewById(R.id.text15);
        timer15.setText(R.string.z75);

        // Each GIF row loads the `Gifs` entry named like the string in the same row above.
        // Reordering or replacing an exercise means changing both blocks at the same index.
        GifImageView gifImageView1 = (GifImageView) dialog.findViewById(R.id.gif01);
        // `Glide.with(context)` ties each load to the lifecycle of the given context, so the loads
        // stop if that activity is destroyed.
        Glide.with(context)
                .load(Gifs.z11)
                .into(gifImageView1);
        GifImageView gifImageView2 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z15)
                .into(gifImageView2);
        GifImageView gifImageView3 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z78)
                .into(gifImageView3);
        GifImageView gifImageView4 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z01)
                .into(gifImageView4);
        GifImageView gifImageView5 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z38)
                .into(gifImageView5);
        GifImageView gifImageView6 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z73)
                .into(gifImageView6);
        GifImageView gifImageView7 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z102)
                .into(gifImageView7);
        GifImageView gifImageView8 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z37)
                .into(gifImageView8);
        GifImageView gifImageView9 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.z32)
                .into(gifImageView9);
        GifImageView gifImageView10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.z64)
                .into(gifImageView10);
        GifImageView gifImageView11 = (GifImageView) dialog.findViewById(R.id.gif11);
        Glide.with(context)
                .load(Gifs.z33)
                .into(gifImageView11);
        GifImageView gifImageView12 = (GifImageView) dialog.findViewById(R.id.gif12);
        Glide.with(context)
                .load(Gifs.z55)
                .into(gifImageView12);
        GifImageView gifImageView13 = (GifImageView) dialog.findViewById(R.id.gif13);
        Glide.with(context)
                .load(Gifs.z49)
                .into(gifImageView13);
        GifImageView gifImageView14 = (GifImageView) dialog.findViewById(R.id.gif14);
        Glide.with(context)
                .load(Gifs.z43)
                .into(gifImageView14);
        GifImageView gifImageView15 = (GifImageView) dialog.findViewById(R.id.gif15);
        Glide.with(context)
                .load(Gifs.z75)
                .into(gifImageView15);

        // Every row shows the same duration, "50". That matches the 50 that `P10` parses as its
        // countdown length in seconds.
        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        secs01.setText("50");
        TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText("50");
        TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("50");
        TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("50");
        TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("50");
        TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("50");
        TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText("50");
        TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("50");
        TextView secs09 = (TextView) dialog.findViewById(R.id.secs09);
        secs09.setText("50");
        TextView secs10 = (TextView) dialog.findViewById(R.id.secs10);
        secs10.setText("50");
        TextView secs11 = (TextView) dialog.findViewById(R.id.secs11);
        secs11.setText("50");
        TextView secs12 = (TextView) dialog.findViewById(R.id.secs12);
        secs12.setText("50");
        TextView secs13 = (TextView) dialog.findViewById(R.id.secs13);
        secs13.setText("50");
        TextView secs14 = (TextView) dialog.findViewById(R.id.secs14);
        secs14.setText("50");
        TextView secs15 = (TextView) dialog.findViewById(R.id.secs15);
        secs15.setText("50");
        // The dialog is shown only after every row is filled, so it never appears half-populated.
        dialog.show();
    }
}
