/*
 * Builds and shows a modal list of the eight exercises in one workout. Each row gets a name
 * string, a gif loaded through Glide and a fixed "20" seconds label. All the work happens in the
 * constructor, so creating an instance is what displays the dialog, and nothing is kept afterward.
 * The shared layout holds fifteen rows, and rows nine to fifteen are hidden so only the eight
 * filled rows show. The seventh and eighth entries, z102 and z37, are the same resources P15 uses
 * for its previous and current exercise.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent3;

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
 * Has no fields or methods besides the constructor, so callers use new only for its side effect,
 * as P15's info button does.
 */
public class DialogInfoClases6Nivel2Entreno3 {

    public DialogInfoClases6Nivel2Entreno3(Context context) {

        final Dialog dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets only the layout's own drawable show, without the
        // default dialog frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        ImageView buttonCerrarSub = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrarSub.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismissing only closes the dialog and leaves the caller's paused state as it is,
                // so P15 stays paused until its own continue button is used.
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

        // Each gif view is paired with the same Gifs constant as the matching text row above, so
        // row n's name and animation stay matched; reordering one list without the other would
        // mismatch them.
        GifImageView gifImageView01 = dialog.findViewById(R.id.gif01);
        Glide.with(context)
                .load(Gifs.z11)
                .into(gifImageView01);

        GifImageView gifImageView02 = dialog.findViewById(R.id.gif02);
        Glide.with(context)
                .load(Gifs.z15)
                .into(gifImageView02);

        GifImageView gifImageView03 = dialog.findViewById(R.id.gif03);
        Glide.with(context)
                .load(Gifs.z78)
                .into(gifImageView03);

        GifImageView gifImageView04 = dialog.findViewById(R.id.gif04);
        Glide.with(context)
                .load(Gifs.z01)
                .into(gifImageView04);

        GifImageView gifImageView05 = dialog.findViewById(R.id.gif05);
        Glide.with(context)
                .load(Gifs.z38)
                .into(gifImageView05);

        GifImageView gifImageView06 = dialog.findViewById(R.id.gif06);
        Glide.with(context)
                .load(Gifs.z73)
                .into(gifImageView06);

        GifImageView gifImageView07 = dialog.findViewById(R.id.gif07);
        Glide.with(context)
                .load(Gifs.z102)
                .into(gifImageView07);

        GifImageView gifImageView08 = dialog.findViewById(R.id.gif08);
        Glide.with(context)
                .load(Gifs.z37)
                .into(gifImageView08);

        ((TextView) dialog.findViewById(R.id.secs01)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs02)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs03)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs04)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs05)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs06)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs07)).setText("20");
        ((TextView) dialog.findViewById(R.id.secs08)).setText("20");

        // All fifteen row containers are looked up so the unused ones can be hidden; a missing id
        // in the layout would make the matching setVisibility call throw a NullPointerException.
        LinearLayout ll01 = dialog.findViewById(R.id.layoutEjer01);
        LinearLayout ll02 = dialog.findViewById(R.id.layoutEjer02);
        LinearLayout ll03 = dialog.findViewById(R.id.layoutEjer03);
        LinearLayout ll04 = dialog.findViewById(R.id.layoutEjer04);
        LinearLayout ll05 = dialog.findViewById(R.id.layoutEjer05);
        LinearLayout ll06 = dialog.findViewById(R.id.layoutEjer06);
        LinearLayout ll07 = dialog.findViewById(R.id.layoutEjer07);
        LinearLayout ll08 = dialog.findViewById(R.id.layoutEjer08);
        LinearLayout ll09 = dialog.findViewById(R.id.layoutEjer09);
        LinearLayout ll10 = dialog.findViewById(R.id.layoutEjer10);

        LinearLayout ll11 = dialog.findViewById(R.id.layoutEjer11);
        LinearLayout ll12 = dialog.findViewById(R.id.layoutEjer12);
        LinearLayout ll13 = dialog.findViewById(R.id.layoutEjer13);
        LinearLayout ll14 = dialog.findViewById(R.id.layoutEjer14);
        LinearLayout ll15 = dialog.findViewById(R.id.layoutEjer15);

        // Rows nine to fifteen have no data in this workout, and GONE removes them from the layout
        // instead of leaving blank space.
        ll09.setVisibility(View.GONE);
        ll10.setVisibility(View.GONE);
        ll11.setVisibility(View.GONE);
        ll12.setVisibility(View.GONE);
        ll13.setVisibility(View.GONE);
        ll14.setVisibility(View.GONE);
        ll15.setVisibility(View.GONE);

        // show() comes last so the dialog appears already filled.
        dialog.show();
    }
}
