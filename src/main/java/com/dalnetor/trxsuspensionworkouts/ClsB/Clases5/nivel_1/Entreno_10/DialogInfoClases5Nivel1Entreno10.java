/*
 * Builds and shows a pop-up that lists the eight exercises of this workout, each with a title, an
 * animated GIF and a time of 20 seconds. The constructor does all the work. It inflates a shared
 * layout that has fifteen exercise rows, fills rows one to eight in the same exercise order for
 * titles, GIFs and seconds, hides rows nine to fifteen, and shows the dialog. No reference to the
 * dialog is kept. The close button dismisses it, and because it is cancelable, back or a touch
 * outside also dismisses it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10;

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

public class DialogInfoClases5Nivel1Entreno10 {

    /**
     * The context must be able to host a window, such as an Activity; Pause_15 passes itself. The
     * dialog is shown before the constructor returns, so creating the object is all a caller needs
     * to do.
     */
    public DialogInfoClases5Nivel1Entreno10(Context context) {
        final Dialog dialog = new Dialog(context);//You can use only (this) for the current activity context
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//To hide top title bar
        dialog.setCancelable(true);

        // A transparent window background removes the default dialog backdrop, so only the
        // layout's own content is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);
        // The close icon only dismisses the dialog and changes no state in the caller, so a caller
        // that paused itself before opening the dialog stays paused.
        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //Titulos Clases
        ((TextView)dialog.findViewById(R.id.text01)).setText(R.string.trx_11);
        ((TextView)dialog.findViewById(R.id.text02)).setText(R.string.trx_15);
        ((TextView)dialog.findViewById(R.id.text03)).setText(R.string.trx_02);
        ((TextView)dialog.findViewById(R.id.text04)).setText(R.string.trx_01);
        ((TextView)dialog.findViewById(R.id.text05)).setText(R.string.trx_03);
        ((TextView)dialog.findViewById(R.id.text06)).setText(R.string.trx_04);
        ((TextView)dialog.findViewById(R.id.text07)).setText(R.string.trx_05);
        ((TextView)dialog.findViewById(R.id.text08)).setText(R.string.trx_06);

        //Gifs
        GifImageView gifImageView_01 = dialog.findViewById(R.id.gif01);
        // Glide ties each load to the context's lifecycle. Titles text01 to text08 and GIFs gif01
        // to gif08 use the same exercise order (trx_11, trx_15, trx_02, trx_01, trx_03, trx_04,
        // trx_05, trx_06). Reordering one list without the other would pair names with the wrong
        // animations.
        Glide.with(context).load(Gifs.trx_11).into(gifImageView_01);
        GifImageView gifImageView_02 = dialog.findViewById(R.id.gif02);
        Glide.with(context).load(Gifs.trx_15).into(gifImageView_02);
        GifImageView gifImageView_03 = dialog.findViewById(R.id.gif03);
        Glide.with(context).load(Gifs.trx_02).into(gifImageView_03);
        GifImageView gifImageView_04 = dialog.findViewById(R.id.gif04);
        Glide.with(context).load(Gifs.trx_01).into(gifImageView_04);
        GifImageView gifImageView_05 = dialog.findViewById(R.id.gif05);
        Glide.with(context).load(Gifs.trx_03).into(gifImageView_05);
        GifImageView gifImageView_06 = dialog.findViewById(R.id.gif06);
        Glide.with(context).load(Gifs.trx_04).into(gifImageView_06);
        GifImageView gifImageView_07 = dialog.findViewById(R.id.gif07);
        Glide.with(context).load(Gifs.trx_05).into(gifImageView_07);
        GifImageView gifImageView_08 = dialog.findViewById(R.id.gif08);
        Glide.with(context).load(Gifs.trx_06).into(gifImageView_08);

        //Segundos por ejercicio
        ((TextView)dialog.findViewById(R.id.secs01)).setText("20");
        ((TextView)dialog.findViewById(R.id.secs02)).setText("20");
        ((TextView)dialog.findViewById(R.id.secs03)).setText("20");
        ((TextView)dialog.findViewById(R.id.secs04)).setText("20");
        ((TextView)dialog.findViewById(R.id.secs05)).setText("20");
        ((TextView)dialog.findViewById(R.id.secs06)).setText("20");
        ((TextView)dialog.findViewById(R.id.secs07)).setText("20");
        ((TextView)dialog.findViewById(R.id.secs08)).setText("20");

        // All fifteen row containers are looked up so that the unused ones can be hidden below. A
        // missing id in the layout would make findViewById return null and the setVisibility call
        // would throw.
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

        // This workout fills eight of the fifteen rows. GONE hides rows nine to fifteen and also
        // removes their space, so the list ends right after row eight.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        dialog.show();

    }

}
