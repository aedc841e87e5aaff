/*
 * Builds and immediately shows a dialog that lists the exercises of one workout. It inflates a
 * layout with fifteen exercise rows, fills the first eight with a name, an animated image loaded
 * through Glide and a duration of 20, and hides rows nine to fifteen. All the work happens in the
 * constructor, so callers just create an instance and keep no reference to it. The dialog closes
 * through its close button or by being cancelled.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent4;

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

public class DialogInfoClases4Nivel3Entreno4{

    /**
     * c hosts the dialog window and is also passed to Glide.with for every image, so each image
     * request is tied to that context.
     */
    public DialogInfoClases4Nivel3Entreno4(Context c) {

        final Dialog dialog = new Dialog(c);
        // requestWindowFeature has to run before setContentView, or Android throws. The
        // transparent window background leaves the inflated layout's own shape as the only visible
        // frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close icon is the dialog's only explicit way out. Because the dialog is cancelable,
        // the back key also dismisses it.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView text01 = dialog.findViewById(R.id.text01);
        TextView text02 = dialog.findViewById(R.id.text02);
        TextView text03 = dialog.findViewById(R.id.text03);
        TextView text04 = dialog.findViewById(R.id.text04);
        TextView text05 = dialog.findViewById(R.id.text05);
        TextView text06 = dialog.findViewById(R.id.text06);
        TextView text07 = dialog.findViewById(R.id.text07);
        TextView text08 = dialog.findViewById(R.id.text08);

        // Each row's text and that row's image below use the same key, from z63 for row 1 to z55
        // for row 8. Reordering the exercises means changing both lists in step.
        text01.setText(R.string.z63);
        text02.setText(R.string.z33);
        text03.setText(R.string.z38);
        text04.setText(R.string.z39);
        text05.setText(R.string.z43);
        text06.setText(R.string.z49);
        text07.setText(R.string.z52);
        text08.setText(R.string.z55);

        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(c)
                .load(Gifs.z63)
                .into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(c)
                .load(Gifs.z33)
                .into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(c)
                .load(Gifs.z38)
                .into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(c)
                .load(Gifs.z39)
                .into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(c)
                .load(Gifs.z43)
                .into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(c)
                .load(Gifs.z49)
                .into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(c)
                .load(Gifs.z52)
                .into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(c)
                .load(Gifs.z55)
                .into(gif08);

        TextView secs01 = dialog.findViewById(R.id.secs01);
        TextView secs02 = dialog.findViewById(R.id.secs02);
        TextView secs03 = dialog.findViewById(R.id.secs03);
        TextView secs04 = dialog.findViewById(R.id.secs04);
        TextView secs05 = dialog.findViewById(R.id.secs05);
        TextView secs06 = dialog.findViewById(R.id.secs06);
        TextView secs07 = dialog.findViewById(R.id.secs07);
        TextView secs08 = dialog.findViewById(R.id.secs08);

        // Every visible row shows the same literal "20". The value is plain text and is not read
        // from any timer.
        secs01.setText("20");
        secs02.setText("20");
        secs03.setText("20");
        secs04.setText("20");
        secs05.setText("20");
        secs06.setText("20");
        secs07.setText("20");
        secs08.setText("20");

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

        // The layout always has fifteen rows and this workout uses eight. GONE removes the other
        // seven from the layout completely, where INVISIBLE would leave blank space.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // The dialog is shown only after every row is filled. Glide may still finish loading the
        // images after it appears.
        dialog.show();
    }

}
