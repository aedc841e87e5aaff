/*
 * Builds and immediately shows a dialog that summarises one eight-exercise routine. The
 * constructor does all the work: it inflates a shared layout and fills rows one to eight with a
 * name string, a GIF loaded through Glide and a fixed duration of 20. It then hides rows nine to
 * fifteen and shows the dialog, so callers only create the object and keep no reference to it.
 * Because the dialog is cancelable, it closes from its close icon, from back or from a tap outside
 * it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent10;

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

public class DialogInfoClases5Nivel3Entreno10 {

    /**
     * The context must be able to host a window, such as the calling activity; P15 passes itself.
     * Glide.with on that context also ties the GIF loads to its lifecycle.
     */
    public DialogInfoClases5Nivel3Entreno10(Context context) {
        View.OnClickListener positiveListener;
        final Dialog dialog = new Dialog(context);
        // The title must be removed before setContentView, because window features cannot be
        // requested once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets only the layout's own background show, without the
        // default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        // The listener only dismisses the dialog and changes no state in the caller, so a
        // countdown that P15 paused before opening this dialog stays paused.
        positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        ((ImageView) dialog.findViewById(R.id.buttonCerrar)).setOnClickListener(positiveListener);

        ((TextView) dialog.findViewById(R.id.text01))
                .setText(R.string.z11);
        ((TextView) dialog.findViewById(R.id.text02))
                .setText(R.string.z15);
        ((TextView) dialog.findViewById(R.id.text03))
                .setText(R.string.z78);
        ((TextView) dialog.findViewById(R.id.text04))
                .setText(R.string.z01);
        ((TextView) dialog.findViewById(R.id.text05))
                .setText(R.string.z38);
        ((TextView) dialog.findViewById(R.id.text06))
                .setText(R.string.z73);
        ((TextView) dialog.findViewById(R.id.text07))
                .setText(R.string.z102);
        ((TextView) dialog.findViewById(R.id.text08))
                .setText(R.string.z37);


        // Each gifNN view pairs with textNN: the Gifs constant loaded here must name the same
        // exercise as the string set on the text of the same index. For example, gif01 and text01
        // both use z11.
        GifImageView gifImageView = dialog.findViewById(R.id.gif01);
        Glide.with(context).load(Gifs.z11).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.z15).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.z78).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.z01).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.z38).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.z73).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.z102).into(gifImageView);

        gifImageView = dialog.findViewById(R.id.gif08);
        // Row eight is the last exercise filled in. Its z37 GIF and name are the ones P15 shows
        // while counting down to M15.
        Glide.with(context).load(Gifs.z37).into(gifImageView);


        ((TextView) dialog.findViewById(R.id.secs01))
                .setText(String.valueOf(20));
        ((TextView) dialog.findViewById(R.id.secs02))
                .setText(String.valueOf(20));
        ((TextView) dialog.findViewById(R.id.secs03))
                .setText(String.valueOf(20));
        ((TextView) dialog.findViewById(R.id.secs04))
                .setText(String.valueOf(20));
        ((TextView) dialog.findViewById(R.id.secs05))
                .setText(String.valueOf(20));
        ((TextView) dialog.findViewById(R.id.secs06))
                .setText(String.valueOf(20));
        ((TextView) dialog.findViewById(R.id.secs07))
                .setText(String.valueOf(20));
        ((TextView) dialog.findViewById(R.id.secs08))
                .setText(String.valueOf(20));


        // Only eight exercises: hide the remaining rows
        LinearLayout layoutEjer = dialog.findViewById(R.id.layoutEjer09);
        // The shared layout holds at least fifteen rows. GONE also removes their space, so the
        // dialog shrinks to eight rows. Adding an exercise means filling row nine here and
        // dropping its hide step.
        layoutEjer.setVisibility(View.GONE);

        layoutEjer = dialog.findViewById(R.id.layoutEjer10);
        layoutEjer.setVisibility(View.GONE);

        layoutEjer = dialog.findViewById(R.id.layoutEjer11);
        layoutEjer.setVisibility(View.GONE);

        layoutEjer = dialog.findViewById(R.id.layoutEjer12);
        layoutEjer.setVisibility(View.GONE);

        layoutEjer = dialog.findViewById(R.id.layoutEjer13);
        layoutEjer.setVisibility(View.GONE);

        layoutEjer = dialog.findViewById(R.id.layoutEjer14);
        layoutEjer.setVisibility(View.GONE);

        layoutEjer = dialog.findViewById(R.id.layoutEjer15);
        layoutEjer.setVisibility(View.GONE);

        // show is called only after every row has been filled and the extra rows hidden.
        dialog.show();
    }
}
