/*
 * Builds and shows a modal dialog that lists the exercises of one workout, one row per exercise.
 * Each row gets a name from a string resource, an animated GIF loaded through Glide, and a fixed
 * seconds label. The layout has fifteen rows; the last five are hidden here, so only ten appear.
 * All the work happens in the constructor, which ends by showing the dialog, so creating an
 * instance is the whole call.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7;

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

/**
 * The instance keeps no fields. The dialog lives on through its own window and the close button's
 * listener until it is dismissed.
 */
public class DialogInfoClases6Nivel2Entreno7 {

    /**
     * The context must be able to host a window, such as an activity, because the dialog is shown
     * straight away on it.
     */
    public DialogInfoClases6Nivel2Entreno7(@NonNull final Context context) {

        final Dialog dialog = new Dialog(context);
        // The title feature must be requested before setContentView; requesting it after content
        // is set is rejected by the framework.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // Making the window background transparent means only the layout's own drawn shape is
        // visible, not the default dialog frame. Because the dialog is cancelable, back and
        // outside taps also dismiss it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        // The close icon only dismisses the dialog; nothing else in the caller is notified.
        buttonCerrar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){ dialog.dismiss(); }});

        // Rows are filled by matching ids: textNN, gifNN and secsNN with the same NN make up row
        // NN. Changing an exercise means changing all three lines for that row.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z32);
        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z38);
        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z39);
        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z43);
        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z49);
        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z74);
        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.z75);
        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.z99);

        // Glide takes the caller's context, so a load is tied to that context's lifecycle. Each
        // GIF source comes from the matching Gifs constant used for the row's text.
        GifImageView gifView01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z11).into(gifView01);
        GifImageView gifView02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gifView02);
        GifImageView gifView03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z32).into(gifView03);
        GifImageView gifView04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z38).into(gifView04);
        GifImageView gifView05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z39).into(gifView05);
        GifImageView gifView06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z43).into(gifView06);
        GifImageView gifView07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z49).into(gifView07);
        GifImageView gifView08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.z74).into(gifView08);
        GifImageView gifView09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.z75).into(gifView09);
        GifImageView gifView10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.z99).into(gifView10);

        // Every visible row shows the same literal "40". These labels are plain text and are not
        // read from any timer.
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

        // Rows 11 to 15 exist in the shared layout but have no content set above, so they are set
        // to GONE. This also collapses their space instead of leaving gaps.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Show is the last step, so every view is filled before the dialog first draws.
        dialog.show();

    }

}
