/*
 * Builds and immediately shows a cancelable dialog that lists the exercises of this workout. For
 * each of ten rows it sets a name string, loads the matching animated image through Glide and
 * writes a seconds value, then hides the five spare rows the layout also provides. All of the work
 * happens in the constructor, so creating an instance is enough to display the dialog. The
 * instance keeps no state of its own, and the dialog closes from its close icon or, because it is
 * cancelable, from the back key.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2;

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

public class DialogInfoClases4Nivel1Entreno2 {
    /**
     * P15 passes its own activity as the context, and Glide below ties each image load to that
     * same context.
     */
    public DialogInfoClases4Nivel1Entreno2(Context context) {
        final Dialog dialog = new Dialog(context);
        // The title has to be removed before setContentView, because Android throws if window
        // features are requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // The transparent window background means only what the layout itself draws is visible,
        // with no default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        // Each lookup searches the layout set just above, so the lookups only work after
        // setContentView.
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        // Row NN's text and gifNN are filled from the same key in the same order, so each name
        // sits beside its own animation, and changing one row means changing both of its lines.
        // Rows 09 and 10 use the same keys that P15 uses for the previous exercise and the current
        // one.
        TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        text01.setText(R.string.z88);
        TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        text08.setText(R.string.z37);
        TextView text09 = (TextView) dialog.findViewById(R.id.text09);
        text09.setText(R.string.z32);
        TextView text10 = (TextView) dialog.findViewById(R.id.text10);
        text10.setText(R.string.z64);
        GifImageView gif01;
        gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        // The single variable data is reassigned for every row. Each Glide call reads its value
        // when that call is made, so later reassignments do not change loads that have already
        // started.
        String data = Gifs.z88;
        Glide.with(context).load(data).into(gif01);
        GifImageView gif02;
        gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        data = Gifs.z15;
        Glide.with(context).load(data).into(gif02);
        GifImageView gif03;
        gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        data = Gifs.z78;
        Glide.with(context).load(data).into(gif03);
        GifImageView gif04;
        gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        data = Gifs.z01;
        Glide.with(context).load(data).into(gif04);
        GifImageView gif05;
        gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        data = Gifs.z38;
        Glide.with(context).load(data).into(gif05);
        GifImageView gif06;
        gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        data = Gifs.z73;
        Glide.with(context).load(data).into(gif06);
        GifImageView gif07;
        gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        data = Gifs.z102;
        Glide.with(context).load(data).into(gif07);
        GifImageView gif08;
        gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        data = Gifs.z37;
        Glide.with(context).load(data).into(gif08);
        GifImageView gif09;
        gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        data = Gifs.z32;
        Glide.with(context).load(data).into(gif09);
        GifImageView gif10;
        gif10 = (GifImageView) dialog.findViewById(R.id.gif10);
        data = Gifs.z64;
        Glide.with(context).load(data).into(gif10);
        // Every row shows the same fixed text, "35", written directly rather than taken from a
        // resource.
        TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        secs01.setText("35");
        TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        secs02.setText("35");
        TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        secs03.setText("35");
        TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        secs04.setText("35");
        TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        secs05.setText("35");
        TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        secs06.setText("35");
        TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        secs07.setText("35");
        TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        secs08.setText("35");
        TextView secs09 = (TextView) dialog.findViewById(R.id.secs09);
        secs09.setText("35");
        TextView secs10 = (TextView) dialog.findViewById(R.id.secs10);
        secs10.setText("35");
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
        // Rows 11 to 15 are hidden. Rows 01 to 10 keep the visibility the layout gives them.
        layoutEjer15.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        // Dismissing only closes the dialog. It does not touch the caller's state, so P15 stays
        // paused until its own continue button is pressed.
        buttonCerrar.setOnClickListener(
                new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The dialog is shown last, so all text, images and visibility are set before it appears.
        dialog.show();
    }
}
