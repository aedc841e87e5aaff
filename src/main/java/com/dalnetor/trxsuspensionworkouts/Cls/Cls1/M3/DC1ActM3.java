/*
 * Shows a modal dialog listing the fifteen exercises of a workout. Each row has an animated image,
 * a name and a fixed duration of 40 seconds. All the work happens in the constructor: it inflates
 * the layout, fills the rows, wires the close button and shows the dialog, so creating an instance
 * is the whole call and callers need keep no reference. Row N always pairs the views gifN, textN
 * and secsN. Each row takes its image from the Gifs field and its name from the string resource
 * that share one name, such as z04 for row 1.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/**
 * Holds no fields; the dialog stays alive through its window and the close listener, which
 * captures it.
 */
public class DC1ActM3 {


/**
 * The context must be able to host a window, such as an activity (P10 passes itself); Glide also
 * ties each image load to this context.
 */
public DC1ActM3(Context contexto) {
    final Dialog dialog = new Dialog(contexto);
    // The title bar must be turned off before setContentView, because Android rejects window
    // feature requests once content has been set.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Being cancelable lets the back key dismiss the dialog as well as the close button.
    dialog.setCancelable(true);
    // A transparent window background makes the layout's own background the only visible frame,
    // without the default dialog panel behind it.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

    // Each row finds its view by id and starts an asynchronous Glide load. The z numbers are not
    // consecutive: z07 and z11 are skipped, and rows 11 to 15 use z76 to z79 and then z45.
    // Changing an exercise therefore means editing the Gifs field and the matching string id on
    // the same row.
    GifImageView gWrup = (GifImageView) dialog.findViewById(R.id.gif01);      Glide.with(contexto).load(Gifs.z04).into(gWrup);
    GifImageView gLungs = (GifImageView) dialog.findViewById(R.id.gif02);     Glide.with(contexto).load(Gifs.z05).into(gLungs);
    GifImageView gLunch = (GifImageView) dialog.findViewById(R.id.gif03);     Glide.with(contexto).load(Gifs.z06).into(gLunch);
    GifImageView gPasada = (GifImageView) dialog.findViewById(R.id.gif04);    Glide.with(contexto).load(Gifs.z08).into(gPasada);
    GifImageView gMountClmr = (GifImageView) dialog.findViewById(R.id.gif05); Glide.with(contexto).load(Gifs.z09).into(gMountClmr);
    GifImageView gMountCink = (GifImageView) dialog.findViewById(R.id.gif06); Glide.with(contexto).load(Gifs.z10).into(gMountCink);
    GifImageView gSidePlank = (GifImageView) dialog.findViewById(R.id.gif07); Glide.with(contexto).load(Gifs.z12).into(gSidePlank);
    GifImageView gInicioRega = (GifImageView) dialog.findViewById(R.id.gif08);Glide.with(contexto).load(Gifs.z13).into(gInicioRega);
    GifImageView gRemosInc = (GifImageView) dialog.findViewById(R.id.gif09);  Glide.with(contexto).load(Gifs.z14).into(gRemosInc);
    GifImageView gRemoLat = (GifImageView) dialog.findViewById(R.id.gif10);   Glide.with(contexto).load(Gifs.z15).into(gRemoLat);
    GifImageView gJumpKets = (GifImageView) dialog.findViewById(R.id.gif11);  Glide.with(contexto).load(Gifs.z76).into(gJumpKets);
    GifImageView gReverse = (GifImageView) dialog.findViewById(R.id.gif12);    Glide.with(contexto).load(Gifs.z77).into(gReverse);
    GifImageView gFrontPlan = (GifImageView) dialog.findViewById(R.id.gif13); Glide.with(contexto).load(Gifs.z78).into(gFrontPlan);
    GifImageView gFondos = (GifImageView) dialog.findViewById(R.id.gif14);     Glide.with(contexto).load(Gifs.z79).into(gFondos);
    GifImageView gEjer15 = (GifImageView) dialog.findViewById(R.id.gif15);     Glide.with(contexto).load(Gifs.z45).into(gEjer15);

        // The layout must contain every id from text01 to text15. A missing one makes findViewById
        // return null, and setText then throws a NullPointerException while the dialog is being
        // built.
        TextView tWrup = (TextView) dialog.findViewById(R.id.text01);      tWrup.setText(R.string.z04);
        TextView tLungs = (TextView) dialog.findViewById(R.id.text02);     tLungs.setText(R.string.z05);
        TextView tLunch = (TextView) dialog.findViewById(R.id.text03);     tLunch.setText(R.string.z06);
        TextView tPasada = (TextView) dialog.findViewById(R.id.text04);    tPasada.setText(R.string.z08);
        TextView tMountClmr = (TextView) dialog.findViewById(R.id.text05); tMountClmr.setText(R.string.z09);
        TextView tMountCink = (TextView) dialog.findViewById(R.id.text06); tMountCink.setText(R.string.z10);
        TextView tSidePlank = (TextView) dialog.findViewById(R.id.text07); tSidePlank.setText(R.string.z12);
        TextView tInicioRega = (TextView) dialog.findViewById(R.id.text08);tInicioRega.setText(R.string.z13);
        TextView tRemosInc = (TextView) dialog.findViewById(R.id.text09);  tRemosInc.setText(R.string.z14);
        TextView tRemoLat = (TextView) dialog.findViewById(R.id.text10);   tRemoLat.setText(R.string.z15);
        TextView tJumpKets = (TextView) dialog.findViewById(R.id.text11);   tJumpKets.setText(R.string.z76);
        TextView tReverse = (TextView) dialog.findViewById(R.id.text12);     tReverse.setText(R.string.z77);
        TextView tFrontPlan = (TextView) dialog.findViewById(R.id.text13);   tFrontPlan.setText(R.string.z78);
        TextView tFondos = (TextView) dialog.findViewById(R.id.text14);       tFondos.setText(R.string.z79);
        TextView tEjer15 = (TextView) dialog.findViewById(R.id.text15);       tEjer15.setText(R.string.z45);

        // Durations are fixed text, not computed. "40" mirrors the 40-second countdown that P10
        // parses, so the dialog and the timer stay consistent only if both are edited together.
        TextView sWrup = (TextView) dialog.findViewById(R.id.secs01);       sWrup.setText("40");
        TextView sLungs = (TextView) dialog.findViewById(R.id.secs02);       sLungs.setText("40");
        TextView sLunch = (TextView) dialog.findViewById(R.id.secs03);       sLunch.setText("40");
        TextView sPasada = (TextView) dialog.findViewById(R.id.secs04);     sPasada.setText("40");
        TextView sMountBN = (TextView) dialog.findViewById(R.id.secs05);    sMountBN.setText("40");
        TextView sMountBC = (TextView) dialog.findViewById(R.id.secs06);    sMountBC.setText("40");
        TextView sSidePlank = (TextView) dialog.findViewById(R.id.secs07);    sSidePlank.setText("40");
        TextView sInicioRega = (TextView) dialog.findViewById(R.id.secs08);  sInicioRega.setText("40");
        TextView sRemosInc = (TextView) dialog.findViewById(R.id.secs09);    sRemosInc.setText("40");
        TextView sRemoLat = (TextView) dialog.findViewById(R.id.secs10);     sRemoLat.setText("40");
        TextView sJumpKets = (TextView) dialog.findViewById(R.id.secs11);     sJumpKets.setText("40");
        TextView sReverse = (TextView) dialog.findViewById(R.id.secs12);       sReverse.setText("40");
        TextView sFrontPlan = (TextView) dialog.findViewById(R.id.secs13);    sFrontPlan.setText("40");
        TextView sFondos = (TextView) dialog.findViewById(R.id.secs14);         sFondos.setText("40");
        TextView sRotacion = (TextView) dialog.findViewById(R.id.secs15);       sRotacion.setText("40");

        // The close icon is the in-layout way out; its listener captures the dialog local, which
        // is why that variable is declared final.
        ImageView btnCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

        btnCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // show() comes last, after every view is filled, so the dialog never appears with empty
        // rows; images may still arrive a moment later from Glide.
        dialog.show();
    }
}
