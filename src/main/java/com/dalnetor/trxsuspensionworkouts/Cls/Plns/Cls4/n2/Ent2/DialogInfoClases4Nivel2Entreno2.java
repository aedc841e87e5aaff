/*
 * Builds and shows a title-less, cancelable dialog that lists ten exercises, one per row, each
 * with a name string, an animated GIF loaded through Glide and a fixed "40" seconds label. It also
 * hides five more row containers from the shared layout. All the work happens in the constructor.
 * The instance keeps no state, so callers such as P15's info button only construct it with a
 * Context.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2;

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

public class DialogInfoClases4Nivel2Entreno2 {

    public DialogInfoClases4Nivel2Entreno2(final Context context) {
        // The dialog is final so the anonymous close listener below can capture it and dismiss it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background keeps the default dialog frame from drawing behind the
        // layout's own background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close image dismisses the dialog. Because setCancelable(true) was called, the back
        // key also dismisses it.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Text rows and GIF rows are paired by index, so row N must use the same exercise key in
        // both places (row 1 uses z11 for its string and its GIF). Otherwise a name would sit next
        // to another exercise's animation.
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

        // Glide.with(context) ties each load to that context's lifecycle, so pending loads are
        // cleared if the owning activity is destroyed.
        GifImageView gifDialog01 = dialog.findViewById(R.id.gif01);
        Glide.with(context)
                .load(Gifs.z11)
                .into(gifDialog01);
        GifImageView gifDialog02 = dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z15)
                .into(gifDialog02);
        GifImageView gifDialog03 = dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z78)
                .into(gifDialog03);
        GifImageView gifDialog04 = dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z01)
                .into(gifDialog04);
        GifImageView gifDialog05 = dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z38)
                .into(gifDialog05);
        GifImageView gifDialog06 = dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z73)
                .into(gifDialog06);
        GifImageView gifDialog07 = dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z102)
                .into(gifDialog07);
        GifImageView gifDialog08 = dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z37)
                .into(gifDialog08);
        GifImageView gifDialog09 = dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.z32)
                .into(gifDialog09);
        GifImageView gifDialog10 = dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.z64)
                .into(gifDialog10);

        // Each duration is the literal text "40". It is only displayed here and drives no timer.
        TextView tiempo01 = dialog.findViewById(R.id.secs01);
        tiempo01.setText("40");
        TextView tiempo02 = dialog.findViewById(R.id.secs02);
        tiempo02.setText("40");
        TextView tiempo03 = dialog.findViewById(R.id.secs03);
        tiempo03.setText("40");
        TextView tiempo04 = dialog.findViewById(R.id.secs04);
        tiempo04.setText("40");
        TextView tiempo05 = dialog.findViewById(R.id.secs05);
        tiempo05.setText("40");
        TextView tiempo06 = dialog.findViewById(R.id.secs06);
        tiempo06.setText("40");
        TextView tiempo07 = dialog.findViewById(R.id.secs07);
        tiempo07.setText("40");
        TextView tiempo08 = dialog.findViewById(R.id.secs08);
        tiempo08.setText("40");
        TextView tiempo09 = dialog.findViewById(R.id.secs09);
        tiempo09.setText("40");
        TextView tiempo10 = dialog.findViewById(R.id.secs10);
        tiempo10.setText("40");

        // The layout has fifteen row containers. Only the first ten are filled above, so rows 11
        // to 15 are set to GONE, which also removes the space they would take.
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

        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // The dialog is shown only after every view is filled, so it never appears half-populated.
        dialog.show();
    }
}
