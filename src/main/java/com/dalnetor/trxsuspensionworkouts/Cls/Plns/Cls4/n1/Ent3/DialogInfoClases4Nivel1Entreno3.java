/*
 * Builds and shows a cancelable, untitled dialog with a transparent background that lists the
 * eight exercises of one workout. All the work happens in the constructor, which ends by showing
 * the dialog, so callers only construct it, as P15's info button does. Slots 01 to 08 of the
 * shared layout each get a text from a string resource, a GIF loaded with Glide from the Gifs
 * field with the same suffix, and a fixed seconds label. Slots 09 to 15 are hidden, and the close
 * image dismisses the dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent3;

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

public class DialogInfoClases4Nivel1Entreno3 {

    /**
     * The context is used both to create the Dialog and as the Glide.with target for every GIF
     * load below.
     */
    public DialogInfoClases4Nivel1Entreno3(Context context) {
        final Dialog dialog = new Dialog(context);
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background keeps the default dialog frame from drawing around the
        // layout's own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView close = dialog.findViewById(R.id.buttonCerrar);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The slot order here is the order the exercises are listed in, and each text slot must
        // stay paired with the GIF slot of the same number below.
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

        // Each GIF slot loads the Gifs field whose name matches the string resource set on the
        // text slot of the same number, for example gif03 with Gifs.z78 and text03 with
        // R.string.z78.
        GifImageView gifImageView01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z11).into(gifImageView01);
        GifImageView gifImageView02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gifImageView02);
        GifImageView gifImageView03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(gifImageView03);
        GifImageView gifImageView04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(gifImageView04);
        GifImageView gifImageView05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(gifImageView05);
        GifImageView gifImageView06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(gifImageView06);
        GifImageView gifImageView07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(gifImageView07);
        GifImageView gifImageView08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z37).into(gifImageView08);

        // The durations are literal "20" labels and are not read from any timer, so a changed
        // interval must be edited here by hand.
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

        // The layout offers fifteen exercise rows, but this workout fills only eight.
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

        // GONE rather than INVISIBLE, so the unused rows 09 to 15 take no space and the list ends
        // after row 08.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // The dialog is shown only after every view is filled, so it never appears half-populated.
        dialog.show();
    }
}
