/*
 * Builds and shows a popup that lists the eight exercises of this workout, each with a name, an
 * animated image and a time of 20. The shared layout has fifteen exercise rows, so rows nine to
 * fifteen are hidden. Everything happens in the constructor. The object keeps no reference to the
 * dialog, so callers just write `new` and drop the result. The dialog closes through its close
 * icon, or through back or an outside touch because it is cancelable.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent10;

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

public class DialogInfoClases6Nivel2Entreno10 {

    public DialogInfoClases6Nivel2Entreno10(final Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own background and shape show without
        // the default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The cast and the listener assume the layout has an ImageView with this id; if it is
        // missing, setOnClickListener throws a NullPointerException.
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing only closes the popup; the activity that opened it keeps any paused
                // state it set before showing it.
                dialog.dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.text01)).setText(R.string.z11);
        ((TextView) dialog.findViewById(R.id.text02)).setText(R.string.z15);
        ((TextView) dialog.findViewById(R.id.text03)).setText(R.string.z78);
        ((TextView) dialog.findViewById(R.id.text04)).setText(R.string.z01);
        ((TextView) dialog.findViewById(R.id.text05)).setText(R.string.z38);
        ((TextView) dialog.findViewById(R.id.text06)).setText(R.string.z73);
        ((TextView) dialog.findViewById(R.id.text07)).setText(R.string.z102);
        ((TextView) dialog.findViewById(R.id.text08)).setText(R.string.z37);

        // Row N pairs textNN with gifNN and uses the same resource key for both, so the name and
        // the animation stay in step. For example, row 1 uses R.string.z11 and Gifs.z11. To
        // reorder or swap an exercise, change both lines of that row together.
        GifImageView imagen01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z11).into(imagen01);

        GifImageView imagen02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(imagen02);

        GifImageView imagen03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(imagen03);

        GifImageView imagen04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(imagen04);

        GifImageView imagen05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(imagen05);

        GifImageView imagen06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(imagen06);

        GifImageView imagen07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(imagen07);

        GifImageView imagen08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(imagen08);

        ((TextView) dialog.findViewById(R.id.secs01)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs02)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs03)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs04)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs05)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs06)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs07)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs08)).setText("20");

        // All fifteen row containers are looked up because the layout is shared by workouts with
        // different exercise counts. Only the unused ones are touched below.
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

        // Rows 9 to 15 are set to GONE rather than INVISIBLE, so they take no space and the list
        // ends after row 8. A workout with more exercises would leave more of these rows visible.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // show() comes last so the popup appears already filled, with no empty rows flashing
        // first.
        dialog.show();

    }
}
