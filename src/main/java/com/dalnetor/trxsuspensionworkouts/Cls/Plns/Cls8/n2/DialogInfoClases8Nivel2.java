/*
 * Builds and shows a modal info dialog that lists the exercises of one class plan, each with a
 * name, an animated GIF and a seconds label. All the work happens in the constructor: it inflates
 * a shared layout, fills ten exercise rows, hides the layout's five spare rows and shows the
 * dialog. Callers such as P15 just create an instance and keep no reference; the dialog then lives
 * until the user closes it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2;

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

public class DialogInfoClases8Nivel2 {

    /**
     * Creating the object is what shows the dialog, so every call opens a new dialog. The context
     * must be able to host a window, such as an Activity; P15 passes itself.
     */
    public DialogInfoClases8Nivel2(Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape and corners show instead of
        // the default dialog frame. getWindow() is called after requestWindowFeature and before
        // setContentView, the order Dialog needs for the feature to apply.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // This layout has fifteen exercise rows (layoutEjer01 to layoutEjer15), each with a text,
        // a GIF and a seconds view. Only the first ten are filled below.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

        // Closing is also possible with back or an outside tap because the dialog is cancelable;
        // this button just gives an explicit way out.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        // Each textNN and gifNN pair uses the same key in R.string and Gifs (z02 with z02, z15
        // with z15, and so on). If the exercise order changes, update both lists at the same
        // position.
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

        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        // Glide loads each GIF in the background into its view, tied to the given context. Rows
        // may therefore appear before their animation is ready.
        Glide.with(context).load(Gifs.z02).into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z52).into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z44).into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z23).into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z38).into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z78).into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z93).into(gif08);
        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z88).into(gif09);
        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z63).into(gif10);

        // Every row shows the same fixed literal "40" rather than a value computed from a timer.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = dialog.findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText("40");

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

        // GONE removes the five unused rows from the layout entirely, not just from sight, so the
        // list has no blank gaps below row ten.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // show() comes last, so the user never sees a half-filled dialog.
        dialog.show();
    }
}
