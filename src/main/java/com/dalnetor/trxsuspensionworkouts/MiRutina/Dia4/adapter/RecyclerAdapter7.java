/*
 * Binds a list of Word items to rows that show a name, a part of speech and an animated image
 * loaded with Glide, and lets each row's button add the item to or remove it from the
 * DBSQLiteHandler4 store. On bind, checkFavouriteItem asks the store whether the item is saved,
 * and the button's icon, its tag and the holder's starred flag are set to match. The button's
 * click handler then reads that tag and flag to choose between adding and removing. Row taps go to
 * the ClickListener set through setListener, along with the adapter position, and setFilter swaps
 * the shown list and rebinds every row.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia4.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.material.snackbar.Snackbar;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.sqlite.DBSQLiteHandler4;
import com.dalnetor.trxsuspensionworkouts.MiRutina.utility.SharedPreference4;
import com.dalnetor.trxsuspensionworkouts.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase que establece las vistas
 * en elementos del RecyclerView
 */
public class RecyclerAdapter7 extends RecyclerView.Adapter<RecyclerAdapter7.ItemsViewHolder> {
    public List<Word> favouriteWords = new ArrayList<>();

    private List<Word> wordsList;
    Context mContext;
    SharedPreference4 mSharedPreference;
    int mPreviousPosition = -1;
    /**
     * Held per RecyclerAdapter7 instance, so each adapter keeps its own listener and the last
     * setListener call on it wins.
     */
    ClickListener clickListener;

    public ArrayList<Word> wordsListDB = new ArrayList<>();

    DBSQLiteHandler4 dbHandler;

    /**
     * Expects wordsList to be an ArrayList at runtime, since it is cast to one for wordsListDB.
     * Both fields start out pointing at the same list object, but setFilter later repoints only
     * wordsList.
     */
    public RecyclerAdapter7(Context context, List<Word> wordsList) {
        this.wordsList = wordsList;
        this.mContext = context;
        dbHandler = new DBSQLiteHandler4(mContext);
        // Si queremos utilizar List en lugar de ArrayList
        wordsListDB = (ArrayList<Word>) wordsList;
    }

    @Override
    public ItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_mirutina, parent, false);
        ItemsViewHolder mh = new ItemsViewHolder(v);
        return mh;
    }

    // Establecemos un listener con un método que enviará datos al CardView individual (IemsViewHolder)
    public void setListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(ItemsViewHolder holder, int position) {
        // Holders are recycled, so the icon, tag and starred flag are all written on every bind
        // rather than carried over from a previous row. The saved state comes from the store, not
        // from the holder.
        final Word item = wordsList.get(position);
        holder.txtViewWord.setText(item.getWord());
        holder.txtViewPOS.setText(item.getPartOfSpeech());
        Glide.with(mContext).load(wordsList.get(position).getGif()).into(holder.gif);

        if (checkFavouriteItem(item)) {
            Drawable img = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_delete, null);
            img.setBounds(0, 0, 24, 24);
            holder.imgButtonFavourite.setBackground(img);
            holder.imgButtonFavourite.setTag("filled");
            holder.starred = true;
        } else {
            Drawable img = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_add, null);
            img.setBounds(0, 0, 24, 24);
            holder.imgButtonFavourite.setBackground(img);
            holder.imgButtonFavourite.setTag("empty");
            holder.starred = false;
        }
    }

    @Override
    public int getItemCount() {
        return wordsList.size();
    }

    // Clase a la que llamamos desde el OnCreateViewHolder, aquí, establecemos click listener, y controlamos los CardViews
    public class ItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtViewWord;
        TextView txtViewPOS;
        TextView txtViewIcon;
        CardView cardView;
        GifImageView gif;
        boolean starred = false;
        ImageButton imgButtonFavourite;

        public ItemsViewHolder(View itemView) {
            super(itemView);
            txtViewWord = (TextView) itemView.findViewById(R.id.txtView_Word);
            txtViewPOS = (TextView) itemView.findViewById(R.id.txtView_PartOfSpeech);
            imgButtonFavourite = (ImageButton) itemView.findViewById(R.id.imgButton_Favourite);
            gif = itemView.findViewById(R.id.gifImageView);

            itemView.setOnClickListener(this);

            imgButtonFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The add path needs both the tag and the flag to say not saved, and any other
                    // combination removes. For a row bound as saved (tag filled, starred true), a
                    // click removes it and the flag flips to false, so the next click adds it
                    // again.
                    if (imgButtonFavourite.getTag().toString().equalsIgnoreCase("empty") && !starred) {
                        dbHandler.addWord(wordsList.get(getAdapterPosition()));
                        imgButtonFavourite.setTag("filled");
                        Drawable img = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_delete, null);
                        img.setBounds(0, 0, 24, 24);
                        imgButtonFavourite.setBackground(img);

                        // Captured before the Snackbar shows, so the undo action removes this
                        // exact item even if the holder is rebound to another row before the
                        // action is tapped.
                        final Word added = wordsList.get(getAdapterPosition());
                        Snackbar.make(view, R.string.addToRoutine, Snackbar.LENGTH_LONG).setAction(R.string.eliminar, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dbHandler.removeWord(added);
                                // Rebinding every row makes onBindViewHolder read the store again,
                                // which turns this row's icon back to the add state.
                                notifyDataSetChanged();

                            }
                        }).show();

                    } else {
                        // Removes the item at the current adapter position in wordsList, which
                        // after setFilter is the filtered list.
                        dbHandler.removeWord((wordsList.get(getAdapterPosition())));
                        imgButtonFavourite.setTag("empty");
                        Drawable img = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_add, null);
                        img.setBounds(0, 0, 24, 24);
                        imgButtonFavourite.setBackground(img);
                    }
                    // Flips on every click, whichever branch ran. It belongs to the holder and is
                    // set again, with the tag, when the holder is bound to another row.
                    starred = !starred;
                } //fin de onClick
            }); // Fin del setOnClickListener
        }

        @Override
        public void onClick(View v) {
            // Whole-row taps are dropped until setListener has been called.
            if (clickListener != null) {
                clickListener.itemClicked(v, getAdapterPosition());
            }
        }
    }

    // Método que utilizaremos luego para enviar a la actividad WordActivity los datos necesarios de cada CardView individual.
    public interface ClickListener {
        void itemClicked(View view, int position);
    }

    // Método que comprobará si la palabra seleccionada ya la tenemos en factoritos
    public boolean checkFavouriteItem(Word checkWord) {
        boolean check = false;
        // Reads the full saved list on each call, and every bind calls this, so each bound row
        // costs one store read. A null result counts as not saved. Matching is on the int from
        // getWord, and the first match stops the loop.
        ArrayList<Word> words = dbHandler.getWords();

        if (words != null) {
            for (Word word : words) {
                if (word.getWord() == checkWord.getWord()) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    public void setFilter(List<Word> newList) {
        // Only the shown list changes, and wordsListDB keeps the list given to the constructor.
        // From here on, positions used by the click handlers index into the new list.
        wordsList = newList;
        notifyDataSetChanged();
    }
}
