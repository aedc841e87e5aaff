/*
 * Builds and shows a dismissible info dialog from its constructor alone. The dialog lists eight
 * exercises, each with a name, an animated GIF loaded by Glide and a fixed label of "25". It hides
 * the remaining seven slots of a fifteen-slot shared layout. No reference to the dialog is kept,
 * so it lives only until dismissed.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogInfoClases6Nivel2Entreno8 {

    /**
     * All work happens here, so a plain `new` call shows the dialog. The context must be able to
     * host a dialog window, which in practice means an activity.
     */
    public DialogInfoClases6Nivel2Entreno8(@NonNull Context context) {

        final Dialog dialog = new Dialog(context);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background drops the default dialog frame, so only the layout's own
        // drawing is visible.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Every findViewById below depends on ids in this layout (text01, gif01, secs01 and
        // layoutEjer01 through 15). If an id is missing, the lookup returns null and the following
        // call throws.
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);

        // The close icon only dismisses the dialog. Back also cancels it because
        // setCancelable(true) was set above.
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Each GIF key matches the string key of the same slot above (slot 1 is z11, slot 8 is
        // z37). Keep both lists in the same order when changing exercises.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z11).into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(gif08);

        ((TextView) dialog.findViewById(R.id.secs01)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs02)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs03)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs04)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs05)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs06)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs07)).setText("25");
        ((TextView) dialog.findViewById(R.id.secs08)).setText("25");


        LinearLayout layout01 = dialog.findViewById(R.id.layoutEjer01);
        LinearLayout layout02 = dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layout03 = dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layout04 = dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layout05 = dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layout06 = dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layout07 = dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layout08 = dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layout09 = dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layout10 = dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layout11 = dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layout12 = dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layout13 = dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layout14 = dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layout15 = dialog.findViewById(R.id.layoutEjer15);

        // GONE rather than INVISIBLE removes rows 9 to 15 from layout, so exactly eight rows take
        // space. Changing the exercise count means editing both the filled slots and this hidden
        // set.
        layout09.setVisibility(View.GONE);
        layout10.setVisibility(View.GONE);
        layout11.setVisibility(View.GONE);
        layout12.setVisibility(View.GONE);
        layout13.setVisibility(View.GONE);
        layout14.setVisibility(View.GONE);
        layout15.setVisibility(View.GONE);

        // Called last so the dialog appears with all texts, GIFs and visibilities already set.
        dialog.show();
    }
}
