/*
 * Builds and shows a modal dialog that lists ten workout exercises, each row with a label, an
 * animated GIF and a fixed "50" seconds value. All the work happens in the constructor: it wires
 * the close icon, fills rows 01–10 of the shared layout, hides rows 11–15, then shows the dialog
 * at once. No state is kept after construction, so each call makes a new independent dialog.
 * Pause_15 creates one when its info button is tapped.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2;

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
 * Holds no fields, so callers only construct it for the side effect of showing the dialog.
 */
public class DialogInfoClases5Nivel3Entreno2 {


    /**
     * Needs a Context that can host a window, such as an Activity. An application context would
     * not be able to show the Dialog.
     */
    public DialogInfoClases5Nivel3Entreno2(Context context) {
        // Declared final because the close listener below captures it to dismiss this same dialog.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so back or an outside tap also dismisses it, in addition to the close icon.
        dialog.setCancelable(true);
        // The window's default background is replaced with a transparent one, so only the layout's
        // own drawing is visible around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Each row takes its string and its GIF from the same exercise key, for example row 01
        // uses trx_11 for both. The order is 11, 15, 02, 01, then 03 to 08. Changing an exercise
        // means changing the matching text, gif and secs line together.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.trx_06);
        TextView text09 = dialog.findViewById(R.id.text09);
        text09.setText(R.string.trx_07);
        TextView text10 = dialog.findViewById(R.id.text10);
        text10.setText(R.string.trx_08);


        // Glide loads each GIF from its Gifs key into a GifImageView. The load is tied to the
        // given context's lifecycle.
        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gif08);
        GifImageView gif09 = dialog.findViewById(R.id.gif09);
        Glide.with(context).load(Gifs.trx_07).into(gif09);
        GifImageView gif10 = dialog.findViewById(R.id.gif10);
        Glide.with(context).load(Gifs.trx_08).into(gif10);

        // Every row shows the same literal "50". It is set as text, not computed from any timer.
        TextView secs01 = dialog.findViewById(R.id.secs01);
        secs01.setText("50");
        TextView secs02 = dialog.findViewById(R.id.secs02);
        secs02.setText("50");
        TextView secs03 = dialog.findViewById(R.id.secs03);
        secs03.setText("50");
        TextView secs04 = dialog.findViewById(R.id.secs04);
        secs04.setText("50");
        TextView secs05 = dialog.findViewById(R.id.secs05);
        secs05.setText("50");
        TextView secs06 = dialog.findViewById(R.id.secs06);
        secs06.setText("50");
        TextView secs07 = dialog.findViewById(R.id.secs07);
        secs07.setText("50");
        TextView secs08 = dialog.findViewById(R.id.secs08);
        secs08.setText("50");
        TextView secs09 = dialog.findViewById(R.id.secs09);
        secs09.setText("50");
        TextView secs10 = dialog.findViewById(R.id.secs10);
        secs10.setText("50");

        // The layout defines fifteen rows. This routine fills only ten, so the last five are
        // looked up only to be hidden.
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

        // GONE rather than INVISIBLE, so rows 11–15 take no space and the list ends after row 10.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Called last, so the dialog appears already populated. GIF loading may still finish after
        // it is visible.
        dialog.show();
    }
}
