/*
 * Builds and immediately shows a cancelable, untitled dialog that lists this workout's exercises.
 * Eight rows each get a name string, an animated gif loaded through Glide and a fixed seconds
 * label, and rows nine to fifteen of the shared layout are hidden. All the work happens in the
 * constructor, so creating an instance is the whole call. The object keeps no reference to the
 * dialog afterwards; the close image, or a back press since it is cancelable, dismisses it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent4;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogInfoClases5Nivel1Entreno4 {

    /**
     * The context must be able to host a window, such as an activity, because a Dialog is created
     * on it; the workout screen passes itself.
     */
    public DialogInfoClases5Nivel1Entreno4(Context context){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout draw its own shape instead of sitting on
        // the default dialog panel.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The content view must be set before any findViewById below; until then the lookups have
        // no views to find and return null.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        // The listener captures the final local dialog, so closing needs no field on this object.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Row N pairs a string and a gif under the same z key, for example row 1 uses z63 and row
        // 8 uses z55. Change both together so each name stays with its animation.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.z63);
        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z33);
        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z38);
        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z39);
        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z43);
        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z49);
        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z52);
        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z55);

        GifImageView gif01View = dialog.findViewById(R.id.gif01);
        // Glide loads each gif asynchronously and ties the request to the given context, so an
        // animation can appear a moment after the dialog is already showing.
        Glide.with(context).load(Gifs.z63).into(gif01View);
        GifImageView gif02View = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z33).into(gif02View);
        GifImageView gif03View = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z38).into(gif03View);
        GifImageView gif04View = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z39).into(gif04View);
        GifImageView gif05View = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z43).into(gif05View);
        GifImageView gif06View = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z49).into(gif06View);
        GifImageView gif07View = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z52).into(gif07View);
        GifImageView gif08View = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z55).into(gif08View);

        // Every row shows the same fixed "20"; these are plain text and are not tied to any timer.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        secs01.setText("20");
        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("20");
        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("20");
        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("20");
        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("20");
        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("20");
        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("20");
        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("20");

        // Only the first eight exercise rows are used in this workout.
        dialog.findViewById(R.id.layoutEjer09).setVisibility(View.GONE);
        dialog.findViewById(R.id.layoutEjer10).setVisibility(View.GONE);
        dialog.findViewById(R.id.layoutEjer11).setVisibility(View.GONE);
        dialog.findViewById(R.id.layoutEjer12).setVisibility(View.GONE);
        dialog.findViewById(R.id.layoutEjer13).setVisibility(View.GONE);
        dialog.findViewById(R.id.layoutEjer14).setVisibility(View.GONE);
        dialog.findViewById(R.id.layoutEjer15).setVisibility(View.GONE);

        // show() comes last so the dialog appears with every row already filled in.
        dialog.show();
    }
}
