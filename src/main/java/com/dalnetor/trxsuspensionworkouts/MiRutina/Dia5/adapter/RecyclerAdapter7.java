/*
 * Binds a list of Word rows to list_row_mirutina cards, each showing the word and part-of-speech
 * texts, a GIF loaded by Glide, and an add/delete toggle button. The toggle's starting state comes
 * from DBSQLiteHandler5: onBindViewHolder asks checkFavouriteItem whether the row's word is
 * already stored. The button's click listener then adds or removes that Word in the database and
 * flips the icon, tag and starred flag on the holder. Taps elsewhere on the row go to the
 * ClickListener given through setListener, with the adapter position, and setFilter swaps the
 * backing list and redraws every row.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia5.adapter;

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
import com.dalnetor.trxsuspensionworkouts.MiRutina.sqlite.DBSQLiteHandler5;
import com.dalnetor.trxsuspensionworkouts.MiRutina.utility.SharedPreference5;
import com.dalnetor.trxsuspensionworkouts.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter7
        extends RecyclerView.Adapter<RecyclerAdapter7.ItemsViewHolder> {

    public List<Word> favouriteWords = new ArrayList<>();

    public ArrayList<Word> wordsListDB = new ArrayList<>();

    /**
     * Rows currently shown. setFilter replaces it, so positions in the click handlers index
     * whichever list is current at the time of the tap.
     */
    private List<Word> wordsList;

    Context mContext;

    DBSQLiteHandler5 dbHandler;

    int mPreviousPosition = -1;

    SharedPreference5 mSharedPreference;

    // Create the basic adapter extending from RecyclerView.Adapter
    public RecyclerAdapter7(Context context, List<Word> wordsList) {
        this.wordsList = wordsList;
        mContext = context;
        // Each adapter opens its own DBSQLiteHandler5 on the given context, and every bind and
        // every toggle goes through it.
        dbHandler = new DBSQLiteHandler5(mContext);
        // Points at the same list object as wordsList. The cast throws ClassCastException if the
        // caller passes a List that is not an ArrayList. checkFavouriteItem declares its own local
        // of the same name instead of reading this field.
        wordsListDB = (ArrayList<Word>) wordsList;

    }
    
    @Override
        public RecyclerAdapter7.ItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_row_mirutina, parent, false);
            return new RecyclerAdapter7.ItemsViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ItemsViewHolder holder, int position) {
            Word currentWords = wordsList.get(position);

            // Set the Words
            holder.txtViewWord.setText(currentWords.getWord());

            // Set the Words
            holder.txtViewPOS.setText(currentWords.getPartOfSpeech());

            Glide.with(mContext).load(wordsList.get(position).getGif()).into(holder.gif);

            // The database is queried on every bind, so the icon matches the stored state even
            // when a recycled holder still carries the previous row's tag and starred flag.
            if (checkFavouriteItem(currentWords)) {
                Drawable img = ResourcesCompat.getDrawable(mContext.getResources(),R.drawable.ic_delete, null);
                img.setBounds( 0, 0, 24, 24 );
                holder.imgButtonFavourite.setBackground(img);
                // The tag string and the starred flag are the state the click listener reads to
                // choose between adding and removing.
                holder.imgButtonFavourite.setTag("filled");
                holder.starred = true;
            } else {
                Drawable img = ResourcesCompat.getDrawable(mContext.getResources(),R.drawable.ic_add, null);
                img.setBounds( 0, 0, 24, 24 );
                holder.imgButtonFavourite.setBackground(img);
                holder.imgButtonFavourite.setTag("empty");
                holder.starred = false;
            }
        }

        @Override
        public int getItemCount() {
            return wordsList.size();
        }

    //VIEWHOLDER CLASS
    public class ItemsViewHolder
            extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView txtViewWord;
            public TextView txtViewPOS;
            CardView cardView;
            TextView txtViewIcon;
            GifImageView gif;
            ImageButton imgButtonFavourite;
            /**
             * Kept paired with the button tag: true with "filled", false with "empty".
             */
            boolean starred = false;

            public ItemsViewHolder(View itemView) {
                super(itemView);

                txtViewWord = (TextView) itemView.findViewById(R.id.txtView_Word);
                txtViewPOS = (TextView) itemView.findViewById(R.id.txtView_PartOfSpeech);

                imgButtonFavourite = (ImageButton) itemView.findViewById(R.id.imgButton_Favourite);

                gif = (GifImageView) itemView.findViewById(R.id.gifImageView);
                // Whole-row clicks go to onClick below. The favourite button has its own listener,
                // so tapping it does not count as a row click.
                itemView.setOnClickListener(this);

                imgButtonFavourite.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Adds only when the tag is "empty" and starred is false; any other
                        // combination takes the remove branch. For example, a freshly bound
                        // unsaved row has tag empty and starred false, so the first tap stores it
                        // and sets "filled". A second tap sees "filled" and removes it.
                        if (imgButtonFavourite.getTag().toString().equalsIgnoreCase("empty") && !starred) {
                            dbHandler.addWord(wordsList.get(getAdapterPosition()));
                            imgButtonFavourite.setTag("filled");
                            Drawable img = ResourcesCompat.getDrawable(v.getResources(),R.drawable.ic_delete, null);
                            img.setBounds( 0, 0, 24, 24 );
                            imgButtonFavourite.setBackground(img);

                            // Captured as an object before the Snackbar is shown, so the undo
                            // action removes this exact Word even if the list is filtered while
                            // the Snackbar is visible.
                            final Word added = wordsList.get(getAdapterPosition());
                            Snackbar.make(v, R.string.addToRoutine, Snackbar.LENGTH_LONG)
                                    .setAction(R.string.eliminar, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The Snackbar action removes the word just added
                                            // and rebinds the rows, which puts the add icon
                                            // back.
                                            dbHandler.removeWord(added);
                                            notifyDataSetChanged();
                                        }
                                    })
                                    .show();
                        }  else {
                            dbHandler.removeWord(wordsList.get(getAdapterPosition()));
                            imgButtonFavourite.setTag("empty");
                            Drawable img = ResourcesCompat.getDrawable(v.getResources(),R.drawable.ic_add, null);
                            img.setBounds( 0, 0, 24, 24 );
                            imgButtonFavourite.setBackground(img);
                        }
                        // Flipped after either branch so it stays in step with the tag just set.
                        starred = !starred;
                    }
                });
            }


            @Override
            public void onClick(View v) {
                // Row taps are dropped until setListener has been called.
                if (clickListener != null) {
                    clickListener.itemClicked(v, getAdapterPosition());
                }
            }
        }

    //ClickListener
    public interface ClickListener {
        void itemClicked(View view, int position);
    }

    /**
     * Held per RecyclerAdapter7 instance, so each adapter keeps its own listener and the last
     * setListener call on it wins.
     */
    ClickListener clickListener;

    //Listener Function for Adapter Class
    public void setListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Loads every stored Word from the database and returns true at the first one whose int
     * getWord value equals the checked word's. A null or empty list gives false. For example, with
     * stored ids {7, 9}, checking 9 fails on 7, matches on 9 and breaks with true.
     */
    public boolean checkFavouriteItem(Word checkWord) {
        boolean check = false;
        List<Word> wordsListDB = dbHandler.getWords();
        if(wordsListDB != null) {
            for (Word cn : wordsListDB) {
                if (cn.getWord() == checkWord.getWord()) {
                    check = true;
                    break;
                } else {
                    check = false;
                }
            }
        } else {
            check = false;
        }
        return check;
    }

    // method for filtering our list
    public void setFilter(List<Word> modelList) {
        // The new list becomes the source for getItemCount, binding and click lookups. It is
        // assigned by reference, not copied.
        wordsList = modelList;
        notifyDataSetChanged();
    }

}
