/*
 * Builds and shows, from its constructor alone, a read-only summary dialog that lists fifteen
 * exercises, each as a name, an animated GIF and a seconds label. The rows are filled by position:
 * slot N gets a string resource and a Gifs field with the same suffix, and every seconds label
 * gets the literal "35". P10 stops its GIF and sets its paused flag before constructing this
 * dialog, and nothing here touches that timer. Closing the dialog therefore leaves the exercise
 * paused until the user resumes it there.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1;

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

public class DialogInfoClases7Nivel1 {

    public DialogInfoClases7Nivel1( final Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout must provide buttonCerrar plus text01–text15, gif01–gif15 and secs01–secs15.
        // Each later call uses the findViewById result without a null check, so a missing id
        // throws NullPointerException.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView imageViewClose = dialog.findViewById(R.id.buttonCerrar);

        // Dismissing only hides this dialog. With setCancelable(true), a back press or an outside
        // touch does the same, and none of the three changes the caller's paused state.
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Names and GIFs are matched by position: text01 takes R.string.z02 and gif01 takes
        // Gifs.z02, text02 takes z15 with Gifs.z15, and so on to text15 and gif15 with z49.
        // Reordering or changing one list means changing the other at the same index.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.z02);

        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z15);

        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z52);

        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z44);

        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z23);

        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z38);

        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z78);

        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z93);

        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.z88);

        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.z63);

        TextView text11 = dialog.findViewById(R.id.text11);
        text11.setText(R.string.z45);

        TextView text12 = dialog.findViewById(R.id.text12);
        text12.setText(R.string.z55);

        TextView text13 = dialog.findViewById(R.id.text13);
        text13.setText(R.string.z39);

        TextView text14 = dialog.findViewById(R.id.text14);
        text14.setText(R.string.z75);

        TextView text15 = dialog.findViewById(R.id.text15);
        text15.setText(R.string.z49);

        // When the context is an Activity, Glide.with ties each load to that activity's lifecycle,
        // so requests stop when it is destroyed. The fifteen loads run asynchronously, so images
        // may appear after show().
        GifImageView gif01View = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z02).into(gif01View);

        GifImageView gif02View = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gif02View);

        GifImageView gif03View = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z52).into(gif03View);

        GifImageView gif04View = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z44).into(gif04View);

        GifImageView gif05View = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z23).into(gif05View);

        GifImageView gif06View = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z38).into(gif06View);

        GifImageView gif07View = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z78).into(gif07View);

        GifImageView gif08View = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z93).into(gif08View);

        GifImageView gif09View = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z88).into(gif09View);

        GifImageView gif10View = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z63).into(gif10View);

        GifImageView gif11View = dialog.findViewById(R.id.gif11);
        Glide.with(context).load(Gifs.z45).into(gif11View);

        GifImageView gif12View = dialog.findViewById(R.id.gif12);
        Glide.with(context).load(Gifs.z55).into(gif12View);

        GifImageView gif13View = dialog.findViewById(R.id.gif13);
        Glide.with(context).load(Gifs.z39).into(gif13View);

        GifImageView gif14View = dialog.findViewById(R.id.gif14);
        Glide.with(context).load(Gifs.z75).into(gif14View);

        GifImageView gif15View = dialog.findViewById(R.id.gif15);
        Glide.with(context).load(Gifs.z49).into(gif15View);

        // Every row shows the same fixed "35", set as text rather than computed from any timer.
        // Changing one row's duration means editing its literal here.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        secs01.setText("35");

        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("35");

        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("35");

        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("35");

        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("35");

        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("35");

        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("35");

        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("35");

        TextView secs09 = dialog.findViewById(R.id.secs09);
        secs09.setText("35");

        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText("35");

        TextView secs11 = dialog.findViewById(R.id.secs11);
        secs11.setText("35");

        TextView secs12 = dialog.findViewById(R.id.secs12);
        secs12.setText("35");

        TextView secs13 = dialog.findViewById(R.id.secs13);
        secs13.setText("35");

        TextView secs14 = dialog.findViewById(R.id.secs14);
        secs14.setText("35");

        TextView secs15 = dialog.findViewById(R.id.secs15);
        secs15.setText("35");

        // show() runs last so the dialog appears with all labels already set; only the GIF loads
        // may still be in flight.
        dialog.show();
    }
}
