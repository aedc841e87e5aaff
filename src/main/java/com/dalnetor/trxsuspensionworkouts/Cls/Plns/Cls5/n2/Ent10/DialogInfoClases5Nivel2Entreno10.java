/*
 * Builds and shows a popup that lists the eight exercises of one workout, each with a name, an
 * animated picture and the same value of 20. It inflates one shared layout that has room for
 * fifteen rows, fills the first eight and hides the rest. The popup closes from its close icon,
 * the back key or a touch outside it. The activity P15 opens it from its info button, after
 * pausing its own timer.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10;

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
 * All work happens in the constructor, so a bare new call both builds and shows the dialog;
 * nothing else holds the instance afterwards.
 */
public class DialogInfoClases5Nivel2Entreno10 {

    public DialogInfoClases5Nivel2Entreno10(final Context c) {

        final Dialog dialog = new Dialog(c);
        // The no-title feature has to be requested before setContentView, which is why it comes
        // before the layout is set here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Being cancelable means the back key and an outside touch dismiss the dialog, in addition
        // to the close icon wired below.
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own background shape show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView bt = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Rows are filled in a fixed order, and the seventh and eighth rows use z102 and z37, the
        // same strings P15 uses for its previous and current exercise, so this order must stay in
        // step with the step activities.
        TextView t01 = (TextView) dialog.findViewById(R.id.text01);
        t01.setText(R.string.z11);

        TextView t02 = (TextView) dialog.findViewById(R.id.text02);
        t02.setText(R.string.z15);

        TextView t03 = (TextView) dialog.findViewById(R.id.text03);
        t03.setText(R.string.z78);

        TextView t04 = (TextView) dialog.findViewById(R.id.text04);
        t04.setText(R.string.z01);

        TextView t05 = (TextView) dialog.findViewById(R.id.text05);
        t05.setText(R.string.z38);

        TextView t06 = (TextView) dialog.findViewById(R.id.text06);
        t06.setText(R.string.z73);

        TextView t07 = (TextView) dialog.findViewById(R.id.text07);
        t07.setText(R.string.z102);

        TextView t08 = (TextView) dialog.findViewById(R.id.text08);
        t08.setText(R.string.z37);

        // Each picture slot loads the Gifs entry with the same suffix as the text in its row, so
        // name and animation stay paired row by row.
        GifImageView pGif01 = (GifImageView) dialog.findViewById(R.id.gif01);
        Glide.with(c).load(Gifs.z11).into(pGif01);

        GifImageView pGif02 = (GifImageView) dialog.findViewById(R.id.gif02);
        Glide.with(c).load(Gifs.z15).into(pGif02);

        GifImageView pGif03 = (GifImageView) dialog.findViewById(R.id.gif03);
        Glide.with(c).load(Gifs.z78).into(pGif03);

        GifImageView pGif04 = (GifImageView) dialog.findViewById(R.id.gif04);
        Glide.with(c).load(Gifs.z01).into(pGif04);

        GifImageView pGif05 = (GifImageView) dialog.findViewById(R.id.gif05);
        Glide.with(c).load(Gifs.z38).into(pGif05);

        GifImageView pGif06 = (GifImageView) dialog.findViewById(R.id.gif06);
        Glide.with(c).load(Gifs.z73).into(pGif06);

        GifImageView pGif07 = (GifImageView) dialog.findViewById(R.id.gif07);
        Glide.with(c).load(Gifs.z102).into(pGif07);

        GifImageView pGif08 = (GifImageView) dialog.findViewById(R.id.gif08);
        Glide.with(c).load(Gifs.z37).into(pGif08);

        // Every one of the eight filled rows gets the same literal value "20".
        TextView minutes01 = (TextView) dialog.findViewById(R.id.secs01);
        minutes01.setText("20");

        TextView minutes02 = (TextView) dialog.findViewById(R.id.secs02);
        minutes02.setText("20");

        TextView minutes03 = (TextView) dialog.findViewById(R.id.secs03);
        minutes03.setText("20");

        TextView minutes04 = (TextView) dialog.findViewById(R.id.secs04);
        minutes04.setText("20");

        TextView minutes05 = (TextView) dialog.findViewById(R.id.secs05);
        minutes05.setText("20");

        TextView minutes06 = (TextView) dialog.findViewById(R.id.secs06);
        minutes06.setText("20");

        TextView minutes07 = (TextView) dialog.findViewById(R.id.secs07);
        minutes07.setText("20");

        TextView minutes08 = (TextView) dialog.findViewById(R.id.secs08);
        minutes08.setText("20");

        // Rows one to eight are looked up but their visibility is left as the layout defines it.
        LinearLayout box01 = (LinearLayout) dialog.findViewById(R.id.layoutEjer01);

        LinearLayout box02 = (LinearLayout) dialog.findViewById(R.id.layoutEjer02);

        LinearLayout box03 = (LinearLayout) dialog.findViewById(R.id.layoutEjer03);

        LinearLayout box04 = (LinearLayout) dialog.findViewById(R.id.layoutEjer04);

        LinearLayout box05 = (LinearLayout) dialog.findViewById(R.id.layoutEjer05);

        LinearLayout box06 = (LinearLayout) dialog.findViewById(R.id.layoutEjer06);

        LinearLayout box07 = (LinearLayout) dialog.findViewById(R.id.layoutEjer07);

        LinearLayout box08 = (LinearLayout) dialog.findViewById(R.id.layoutEjer08);

        // Rows nine to fifteen are set to GONE so they take no space, leaving exactly the eight
        // rows filled above.
        LinearLayout box09 = (LinearLayout) dialog.findViewById(R.id.layoutEjer09);
        box09.setVisibility(View.GONE);

        LinearLayout box10 = (LinearLayout) dialog.findViewById(R.id.layoutEjer10);
        box10.setVisibility(View.GONE);

        LinearLayout box11 = (LinearLayout) dialog.findViewById(R.id.layoutEjer11);
        box11.setVisibility(View.GONE);

        LinearLayout box12 = (LinearLayout) dialog.findViewById(R.id.layoutEjer12);
        box12.setVisibility(View.GONE);

        LinearLayout box13 = (LinearLayout) dialog.findViewById(R.id.layoutEjer13);
        box13.setVisibility(View.GONE);

        LinearLayout box14 = (LinearLayout) dialog.findViewById(R.id.layoutEjer14);
        box14.setVisibility(View.GONE);

        LinearLayout box15 = (LinearLayout) dialog.findViewById(R.id.layoutEjer15);
        box15.setVisibility(View.GONE);

        // The dialog is shown only after every view has been filled, so it never appears
        // half-populated.
        dialog.show();
    }
}
