/*
 * Builds and shows an info dialog that lists the ten exercises of this workout. Each row pairs a
 * name from string resources with the animation from Gifs under the same key, plus a fixed time of
 * 35. The constructor does all the work and shows the dialog itself, so a caller only needs to
 * create the object with a context, and nothing is kept afterwards. Rows eleven to fifteen of the
 * shared layout are hidden, so only the ten filled rows remain.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent2;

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
 * There are no fields or methods besides the constructor; each instance makes its own Dialog,
 * which stays reachable only through the close listener it registers.
 */
public class DialogInfoClases6Nivel1Entreno2 {

    public DialogInfoClases6Nivel1Entreno2(final Context context) {
        final Dialog dialog;
        dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelable set to true, the back key also dismisses the dialog, not only the close
        // icon.
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own background and corners show
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The close icon only dismisses, so any state the caller changed before opening the dialog
        // stays as the caller left it.
        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dialog.dismiss();
            }
        });

        // The ten rows are looked up by id in order, text01 to text10; each id must exist in the
        // layout or the setText calls below would get null.
        final TextView text01 = (TextView) dialog.findViewById(R.id.text01);
        final TextView text02 = (TextView) dialog.findViewById(R.id.text02);
        final TextView text03 = (TextView) dialog.findViewById(R.id.text03);
        final TextView text04 = (TextView) dialog.findViewById(R.id.text04);
        final TextView text05 = (TextView) dialog.findViewById(R.id.text05);
        final TextView text06 = (TextView) dialog.findViewById(R.id.text06);
        final TextView text07 = (TextView) dialog.findViewById(R.id.text07);
        final TextView text08 = (TextView) dialog.findViewById(R.id.text08);
        final TextView text09 = (TextView) dialog.findViewById(R.id.text09);
        final TextView text10 = (TextView) dialog.findViewById(R.id.text10);
        // Each row's text here and its GIF below use the same key, such as z11 for row 01 and z64
        // for row 10, so a row's name and animation must be changed together to keep them
        // matching.
        text01.setText(R.string.z11);
        text02.setText(R.string.z15);
        text03.setText(R.string.z78);
        text04.setText(R.string.z01);
        text05.setText(R.string.z38);
        text06.setText(R.string.z73);
        text07.setText(R.string.z102);
        text08.setText(R.string.z37);
        text09.setText(R.string.z32);
        text10.setText(R.string.z64);

        // Glide loads each GIF asynchronously into its view, so a row's animation may still be
        // empty when the dialog first appears.
        GifImageView gifImageView01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(context)
                .load(Gifs.z11)
                .into(gifImageView01);
        GifImageView gifImageView02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z15)
                .into(gifImageView02);
        GifImageView gifImageView03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z78)
                .into(gifImageView03);
        GifImageView gifImageView04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z01)
                .into(gifImageView04);
        GifImageView gifImageView05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z38)
                .into(gifImageView05);
        GifImageView gifImageView06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z73)
                .into(gifImageView06);
        GifImageView gifImageView07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z102)
                .into(gifImageView07);
        GifImageView gifImageView08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z37)
                .into(gifImageView08);
        GifImageView gifImageView09 = (GifImageView) dialog.findViewById(R.id.gif09);
        Glide.with(context)
                .load(Gifs.z32)
                .into(gifImageView09);
        GifImageView gifImageView10 = (GifImageView) dialog.findViewById(R.id.gif10);
        Glide.with(context)
                .load(Gifs.z64)
                .into(gifImageView10);

        // Every row shows the same literal "35"; these are plain strings and are not read from any
        // timer.
        final TextView secs01 = (TextView) dialog.findViewById(R.id.secs01);
        final TextView secs02 = (TextView) dialog.findViewById(R.id.secs02);
        final TextView secs03 = (TextView) dialog.findViewById(R.id.secs03);
        final TextView secs04 = (TextView) dialog.findViewById(R.id.secs04);
        final TextView secs05 = (TextView) dialog.findViewById(R.id.secs05);
        final TextView secs06 = (TextView) dialog.findViewById(R.id.secs06);
        final TextView secs07 = (TextView) dialog.findViewById(R.id.secs07);
        final TextView secs08 = (TextView) dialog.findViewById(R.id.secs08);
        final TextView secs09 = (TextView) dialog.findViewById(R.id.secs09);
        final TextView secs10 = (TextView) dialog.findViewById(R.id.secs10);
        secs01.setText("35");
        secs02.setText("35");
        secs03.setText("35");
        secs04.setText("35");
        secs05.setText("35");
        secs06.setText("35");
        secs07.setText("35");
        secs08.setText("35");
        secs09.setText("35");
        secs10.setText("35");

        final LinearLayout layoutEjer01 = (LinearLayout) dialog.findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = (LinearLayout) dialog.findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = (LinearLayout) dialog.findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = (LinearLayout) dialog.findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = (LinearLayout) dialog.findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = (LinearLayout) dialog.findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = (LinearLayout) dialog.findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = (LinearLayout) dialog.findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09 = (LinearLayout) dialog.findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10 = (LinearLayout) dialog.findViewById(R.id.layoutEjer10);
        final LinearLayout layoutEjer11 = (LinearLayout) dialog.findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12 = (LinearLayout) dialog.findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13 = (LinearLayout) dialog.findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14 = (LinearLayout) dialog.findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15 = (LinearLayout) dialog.findViewById(R.id.layoutEjer15);
        // The layout has fifteen exercise rows. This hides layoutEjer11 to layoutEjer15 and leaves
        // the other rows as the layout sets them.
        layoutEjer15.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);

        // show() comes last so the dialog appears with every text, time and hidden row already
        // set.
        dialog.show();
    }
}
