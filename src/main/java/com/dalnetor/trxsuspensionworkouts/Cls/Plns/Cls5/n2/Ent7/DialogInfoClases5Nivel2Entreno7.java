/*
 * Builds and shows a one-off info dialog listing the ten exercises of a workout. Each row pairs a
 * title string, an animated GIF loaded through Glide and a fixed duration label. The constructor
 * does all the work: it inflates a layout with fifteen exercise rows, fills rows one to ten in the
 * same order for titles, GIFs and durations, hides rows eleven to fifteen, then shows the dialog.
 * No state is kept afterwards, so callers only need to construct it with a Context that can host a
 * dialog, such as an Activity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent7;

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
 * Used only for its constructor's side effect; an instance has no fields, so a caller may discard
 * the reference.
 */
public class DialogInfoClases5Nivel2Entreno7 {

    /**
     * The context must be able to host a window, because the Dialog is created on it, and
     * Glide.with(context) scopes every GIF load to that same context.
     */
    public DialogInfoClases5Nivel2Entreno7(final Context context) {

        final Dialog dialog = new Dialog(context);
        // Android requires requestWindowFeature to run before setContentView, so this order must
        // be kept; the transparent background lets the layout's own shape show without the default
        // dialog frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key dismisses the dialog as well as the close icon below.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        // The listener captures the final dialog, so the close icon only dismisses it and the
        // caller is not notified.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final TextView title01 = dialog.findViewById(R.id.text01);
        final TextView title02 = dialog.findViewById(R.id.text02);
        final TextView title03 = dialog.findViewById(R.id.text03);
        final TextView title04 = dialog.findViewById(R.id.text04);
        final TextView title05 = dialog.findViewById(R.id.text05);
        final TextView title06 = dialog.findViewById(R.id.text06);
        final TextView title07 = dialog.findViewById(R.id.text07);
        final TextView title08 = dialog.findViewById(R.id.text08);
        final TextView title09 = dialog.findViewById(R.id.text09);
        final TextView title10 = dialog.findViewById(R.id.text10);

        // Slot n's title, GIF and duration must keep the same exercise order; for example, slot 8
        // uses z74 both for its text and for its GIF.
        title01.setText(R.string.z11);
        title02.setText(R.string.z15);
        title03.setText(R.string.z32);
        title04.setText(R.string.z38);
        title05.setText(R.string.z39);
        title06.setText(R.string.z43);
        title07.setText(R.string.z49);
        title08.setText(R.string.z74);
        title09.setText(R.string.z75);
        title10.setText(R.string.z99);

        final GifImageView gif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        final GifImageView gif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        final GifImageView gif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        final GifImageView gif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        final GifImageView gif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        final GifImageView gif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        final GifImageView gif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        final GifImageView gif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        final GifImageView gif09 = (GifImageView) dialog.findViewById(R.id.gif09);
        final GifImageView gif10 = (GifImageView) dialog.findViewById(R.id.gif10);

        // Glide loads each GIF source asynchronously, so the dialog can appear before its
        // animations do.
        Glide.with(context).load(Gifs.z11).into(gif01);
        Glide.with(context).load(Gifs.z15).into(gif02);
        Glide.with(context).load(Gifs.z32).into(gif03);
        Glide.with(context).load(Gifs.z38).into(gif04);
        Glide.with(context).load(Gifs.z39).into(gif05);
        Glide.with(context).load(Gifs.z43).into(gif06);
        Glide.with(context).load(Gifs.z49).into(gif07);
        Glide.with(context).load(Gifs.z74).into(gif08);
        Glide.with(context).load(Gifs.z75).into(gif09);
        Glide.with(context).load(Gifs.z99).into(gif10);

        final TextView secs01 = dialog.findViewById(R.id.secs01);
        final TextView secs02 = dialog.findViewById(R.id.secs02);
        final TextView secs03 = dialog.findViewById(R.id.secs03);
        final TextView secs04 = dialog.findViewById(R.id.secs04);
        final TextView secs05 = dialog.findViewById(R.id.secs05);
        final TextView secs06 = dialog.findViewById(R.id.secs06);
        final TextView secs07 = dialog.findViewById(R.id.secs07);
        final TextView secs08 = dialog.findViewById(R.id.secs08);
        final TextView secs09 = dialog.findViewById(R.id.secs09);
        final TextView secs10 = dialog.findViewById(R.id.secs10);

        // Every row shows the same literal duration text, which is not read from any timer value.
        secs01.setText("40");
        secs02.setText("40");
        secs03.setText("40");
        secs04.setText("40");
        secs05.setText("40");
        secs06.setText("40");
        secs07.setText("40");
        secs08.setText("40");
        secs09.setText("40");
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

        // The shared layout provides fifteen rows but this workout has ten, so the five unused
        // rows are set to GONE and take no space.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // The constructor returns right after this call, and the dialog stays on screen until it
        // is dismissed.
        dialog.show();
    }
}
