/*
 * Builds and shows, entirely from its constructor, a dialog with no title bar and a transparent
 * window background that lists the exercises of one workout class. Each of ten rows pairs a string
 * resource title, a GIF loaded through Glide from the matching Gifs constant, and a fixed seconds
 * label. Row order is fixed in code, so row 1 shows z91 and row 10 shows z15. Callers keep no
 * reference. The close icon or the back key, enabled by setCancelable, dismisses the dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls16;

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
 * Has no fields; every view is looked up on the dialog inside the constructor, so nothing but the
 * shown dialog outlives the call.
 */
public class DialogInfoClases16NoEquip {

    /**
     * mContext must be able to host a window, since the Dialog is built on it; P15 passes itself.
     * Glide.with uses the same context for every GIF load.
     */
    public DialogInfoClases16NoEquip(final Context mContext) {

        final Dialog dialog = new Dialog(mContext);
        // requestWindowFeature must come before setContentView; Android throws if a window feature
        // is requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing is all the close icon does; the dialog holds nothing else to release.
                dialog.dismiss();
            }
        });

        // Titles, GIFs and seconds are set in three separate passes, but the index ties them
        // together: textNN, gifNN and secsNN describe the same exercise, so changing one row means
        // editing the same index in all three blocks.
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        text01.setText(R.string.z91);
        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.z79);
        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.z74);
        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.z70);
        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.z63);
        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.z56);
        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.z53);
        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.z43);
        TextView text09 = (TextView) dialog.findViewById(R.id.text09);
        text09.setText(R.string.z38);
        TextView text10 = (TextView) dialog.findViewById(R.id.text10);
        text10.setText(R.string.z15);

        // Glide loads each GIF asynchronously, so the dialog can appear before its frames arrive.
        GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(mContext).load(Gifs.z91).into(gif01);
        GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(mContext).load(Gifs.z79).into(gif02);
        GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(mContext).load(Gifs.z74).into(gif03);
        GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(mContext).load(Gifs.z70).into(gif04);
        GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(mContext).load(Gifs.z63).into(gif05);
        GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(mContext).load(Gifs.z56).into(gif06);
        GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(mContext).load(Gifs.z53).into(gif07);
        GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(mContext).load(Gifs.z43).into(gif08);
        GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(mContext).load(Gifs.z38).into(gif09);
        GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(mContext).load(Gifs.z15).into(gif10);

        // Every row shows the literal 40, the same value P15 parses into its countdown length;
        // here it is display text only.
        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = (TextView) dialog.findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = (TextView) dialog.findViewById(R.id.secs10);
        secs10.setText("40");


        // The layout defines fifteen row containers, while this dialog fills ten of them.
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

        // Only ten exercise rows are filled above. Rows 11 through 15 are hidden.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        // show comes last so all content is in place before the window appears; the constructor
        // returns right after.
        dialog.show();


    }

}
