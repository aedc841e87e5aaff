/*
 * Binds a list of Word items into list_row_mirutina rows showing the word, its part of speech and
 * a GIF loaded with Glide, plus a button that adds the item to or removes it from the routine
 * stored through DBSQLiteHandler. On each bind, checkFavouriteItem reads every stored Word to
 * decide whether the delete or the add icon is shown. The button's handler writes to the database
 * and swaps the icon at once, and after an add a Snackbar action removes the item again and
 * rebinds all rows. Row taps go to the ClickListener given to setListener, and setFilter swaps the
 * displayed list.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia1.Adapter;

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
import com.dalnetor.trxsuspensionworkouts.MiRutina.sqlite.DBSQLiteHandler;
import com.dalnetor.trxsuspensionworkouts.MiRutina.utility.SharedPreference;
import com.dalnetor.trxsuspensionworkouts.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecyclerAdapter7 extends RecyclerView.Adapter<RecyclerAdapter7.ItemsViewHolder> {

    //Necessary declerations.
    private List<Word> wordsList;
    /**
     * Held per RecyclerAdapter7 instance, so each adapter keeps its own listener and the last
     * setListener call on it wins.
     */
    ClickListener clickListener;
    public List<Word> favouriteWords = new ArrayList<>();
    SharedPreference mSharedPreference;
    int mPreviousPosition = -1;
    public ArrayList<Word> wordsListDB = new ArrayList<>();
    DBSQLiteHandler dbHandler;
    Context mContext;

    /**
     * Keeps the caller's list itself rather than a copy, so wordsList and wordsListDB start as the
     * same object; the cast below requires listItems to be an ArrayList at runtime, or it throws
     * ClassCastException.
     */
    public RecyclerAdapter7(Context context, List<Word> listItems) {
        this.wordsList = listItems;
        this.mContext = context;
        // Database Class called to use its methods.
        dbHandler = new DBSQLiteHandler(mContext);
        wordsListDB = (ArrayList<Word>) listItems;
    }

    @Override
    public RecyclerAdapter7.ItemsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_mirutina, viewGroup, false);
        return new ItemsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerAdapter7.ItemsViewHolder holder, final int position) {
        //Items word and WordofSpeach are bind to recycler view.
        Word word = wordsList.get(position);
        holder.txtViewWord.setText(word.getWord());
        holder.txtViewPOS.setText(word.getPartOfSpeech());
        Glide.with(mContext).load(wordsList.get(position).getGif()).into(holder.gif);

        // Items already in the routine show a delete icon, the rest an add icon.
        if (checkFavouriteItem(word)){

            // Tag and starred are both reset on every bind because holders are reused for other
            // positions; the button handler reads both to choose between adding and removing.
            Drawable imgFavourite = ResourcesCompat.getDrawable(this.mContext.getResources(), R.drawable.ic_delete, null);
            imgFavourite.setBounds(0, 0, 24, 24);
            holder.imgButtonFavourite.setBackground(imgFavourite);
            holder.imgButtonFavourite.setTag("filled");
            holder.starred = true;
        } else {

            Drawable imgFavourite = ResourcesCompat.getDrawable(this.mContext.getResources(), R.drawable.ic_add, null);
            imgFavourite.setBounds(0, 0, 24, 24);
            holder.imgButtonFavourite.setBackground(imgFavourite);
            holder.imgButtonFavourite.setTag("empty");
            holder.starred = false;

        }
    }

    @Override
    public int getItemCount() {
        return wordsList.size();
    }

    // Check and return if item have already added to Favourites or not.
    public boolean checkFavouriteItem(Word checkWord) {
        boolean check = false;
        // Reads the full stored list on every call, so each bind costs one database read; a null
        // result counts as nothing saved.
        List<Word> words = dbHandler.getWords();
        if (words != null) {
            for (Word word:words) {
                // An item counts as saved when any stored Word has the same getWord() value; the
                // first match ends the loop.
                if (word.getWord() == checkWord.getWord()) {
                    check = true;
                    break;
                }

            }
        }
        return check;
    }

    public interface ClickListener {
        void itemClicked(View view, int position);
    }

    /**
     * Passing null stops forwarding, since the row's onClick checks for null.
     */
    public void setListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // The class named as ItemsViewHolder implemented listener for single item in recyclerView.
    public class ItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        //Necessary declarations
        TextView txtViewWord, txtViewIcon, txtViewPOS;
        CardView cardView;
        ImageButton imgButtonFavourite;
        boolean starred= false;
        GifImageView gif;

        public ItemsViewHolder(View itemView) {
            super(itemView);
            txtViewWord = (TextView) itemView.findViewById(R.id.txtView_Word);
            txtViewPOS = (TextView) itemView.findViewById(R.id.txtView_PartOfSpeech);
            imgButtonFavourite = (ImageButton) itemView.findViewById(R.id.imgButton_Favourite);
            gif = (GifImageView) itemView.findViewById(R.id.gifImageView);

            itemView.setOnClickListener(this);
            imgButtonFavourite.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Adds only when the tag is "empty" and starred is false; any other state
                    // removes. Example: a row bound as not saved has tag "empty" and starred
                    // false, so a tap adds it and sets the tag to "filled", and the toggle at the
                    // end makes starred true, sending the next tap to the remove branch.
                    if (imgButtonFavourite.getTag().toString().equalsIgnoreCase("empty") && !starred) {
                        dbHandler.addWord(wordsList.get(getAdapterPosition()));
                        imgButtonFavourite.setTag("filled");
                        Drawable imgFavourite = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_delete, null);
                        imgFavourite.setBounds(0, 0, 24, 24);
                        imgButtonFavourite.setBackground(imgFavourite);
                        // Captured now so the undo action removes this exact item even if the row
                        // is rebound to another position before the Snackbar action is used.
                        final Word added = wordsList.get(getAdapterPosition());
                        Snackbar.make(view, R.string.addToRoutine, Snackbar.LENGTH_LONG)
                                .setAction(R.string.eliminar, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dbHandler.removeWord(added);
                                        // Rebinding every row recomputes icon, tag and starred
                                        // from the database, since this holder's fields still say
                                        // the item is saved.
                                        notifyDataSetChanged();
                                    }
                                }).show();
                    } else {
                        // Removal shows no Snackbar and offers no undo.
                        dbHandler.removeWord(wordsList.get(getAdapterPosition()));
                        imgButtonFavourite.setTag("empty");
                        Drawable imgFavourite = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_add, null);
                        imgFavourite.setBounds(0, 0, 24, 24);
                        imgButtonFavourite.setBackground(imgFavourite);
                    }
                    // Flipped after either branch so it stays in step with the tag just set.
                    starred = !starred;
                }
            });

        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.itemClicked(v, getAdapterPosition());
            }

        }
    }
    /**
     * Replaces the list reference without copying it; positions passed to the listener and used by
     * the favourite button index into this new list from now on.
     */
    public void setFilter(List<Word> newList){
        wordsList = newList;
        notifyDataSetChanged();
    }
}
