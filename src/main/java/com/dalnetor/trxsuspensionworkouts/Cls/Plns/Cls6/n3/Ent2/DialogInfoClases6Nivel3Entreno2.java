/*
 * Builds and shows a dialog listing ten exercises, each as a text label, an animated GIF and a
 * fixed "45" seconds value; the layout's rows 11 to 15 are hidden. The constructor does all the
 * work and the object keeps no state, so creating an instance is what shows the dialog. The text
 * rows and GIF rows use the same keys in the same order, so row n always pairs a name with its own
 * animation. P15 opens this dialog from its info button while its timer is paused.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent2;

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

public class DialogInfoClases6Nivel3Entreno2 {

    /**
     * The context is used both to create the Dialog and to scope the Glide loads; P15 passes its
     * own activity.
     */
    public DialogInfoClases6Nivel3Entreno2 (final Context context){
        final Dialog dialog = new Dialog(context);
        // Drops the title bar so only the inflated layout is shown; cancelable means the back key
        // closes the dialog, just as the close icon does.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background removes the default dialog frame, so only the views of
        // the inflated layout are drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close icon only dismisses the dialog, since the dialog changes nothing outside
        // itself.
        ImageView buttonCerrarInfo = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrarInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The order of these names follows the workout sequence: rows 9 and 10 (z32 and z64) are
        // the names P15 uses for the previous and the current exercise.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z37);
        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.z32);
        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.z64);

        // Each GIF is loaded by Glide under the same key as the text row of the same number, so
        // row n's animation matches row n's name.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context)
                .load(Gifs.z11)
                .into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z15)
                .into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z78)
                .into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z01)
                .into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z38)
                .into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z73)
                .into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z102)
                .into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z37)
                .into(gif08);
        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.z32)
                .into(gif09);
        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.z64)
                .into(gif10);

        // Every row shows "45", the same value P15 parses into its countdown length in seconds.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        secs01.setText("45");
        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("45");
        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("45");
        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("45");
        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("45");
        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("45");
        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("45");
        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("45");
        TextView secs09 = dialog.findViewById(R.id.secs09);
        secs09.setText("45");
        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText("45");

        // The layout offers fifteen exercise rows, but only rows 1 to 10 are filled above.
        final LinearLayout layoutEjer01 = dialog.findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = dialog.findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = dialog.findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = dialog.findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = dialog.findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = dialog.findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = dialog.findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = dialog.findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09 = dialog.findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10 = dialog.findViewById(R.id.layoutEjer10);
        final LinearLayout layoutEjer11 = dialog.findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = dialog.findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = dialog.findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = dialog.findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = dialog.findViewById(R.id.layoutEjer15);

        // GONE hides the five unused rows and also removes the space they would take, so the list
        // ends after row 10 with no blank slots.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Shown last, so every label and GIF request is already set before the dialog appears.
        dialog.show();

    }

}
