/*
 * Shows a list of Word entries as RecyclerView rows, each with its word and part-of-speech values,
 * an animated image loaded by Glide, and a button that adds the entry to or removes it from the
 * store behind DBSQLiteHandler3. On each bind, the button's icon, tag and the holder's starred
 * flag are set from whether the database already holds a Word with the same getWord value. Taps on
 * the button write to the database and swap the icon in place. Taps elsewhere on the row go to the
 * ClickListener given to setListener. setFilter replaces the list the rows are drawn from without
 * touching the database.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia3.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.material.snackbar.Snackbar;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.sqlite.DBSQLiteHandler3;
import com.dalnetor.trxsuspensionworkouts.MiRutina.utility.SharedPreference3;
import com.dalnetor.trxsuspensionworkouts.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter7 extends RecyclerView.Adapter<RecyclerAdapter7.ItemsViewHolder> {
    public List<Word> favouriteWords = new ArrayList<>();
    int mPreviousPosition = -1;
    public ArrayList<Word> wordsListDB = new ArrayList<>();
    DBSQLiteHandler3 dbHandler;
    SharedPreference3 mSharedPreference;
    private List<Word> wordsList;
    Context mContext;
    /**
     * Held per RecyclerAdapter7 instance, so each adapter keeps its own listener and the last
     * setListener call on it wins.
     */
    ClickListener clickListener;

    /**
     * After the cast, wordsList and wordsListDB refer to the same list object, so the argument
     * must be an ArrayList at runtime or the cast throws ClassCastException.
     */
    public RecyclerAdapter7(Context mContext, List<Word> wordsList){
        this.wordsList = wordsList;
        this.mContext = mContext;
        dbHandler = new DBSQLiteHandler3(mContext);
        wordsListDB = (ArrayList<Word>) wordsList;
    }

    @NonNull
    @Override
    public ItemsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the row keep the layout params
        // from list_row_mirutina, while RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_mirutina, parent, false);
        return new ItemsViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull ItemsViewHolder holder, int position) {
        // Rows are read from wordsList, which setFilter can replace, so position indexes whichever
        // list is current.
        Word word = wordsList.get(position);
        holder.txtViewWord.setText(word.getWord());
        holder.txtViewPOS.setText(word.getPartOfSpeech());
        // Glide loads the gif value into the GifImageView asynchronously, and a recycled holder
        // gets a fresh load on each bind.
        Glide.with(mContext).load(wordsList.get(position).getGif()).into(holder.gif);
        final Drawable favouriteFilled;

        // set button image
        if(checkFavouriteItem(word)) {
            favouriteFilled = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_delete, null);
            favouriteFilled.setBounds(0, 0, 24, 24);
            holder.imgButtonFavourite.setBackground(favouriteFilled);
            holder.imgButtonFavourite.setTag("filled");
            holder.starred = true;
        } else {
            favouriteFilled = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_add, null);
            favouriteFilled.setBounds(0, 0, 24, 24);
            holder.imgButtonFavourite.setBackground(favouriteFilled);
            holder.imgButtonFavourite.setTag("empty");
            holder.starred = false;
        }
    }

    @Override
    public int getItemCount() {
        return wordsList.size();
    }

    /**
     * Reads every stored Word through getWords on each call and stops at the first whose getWord
     * value matches; a null result or no match returns false. Example: stored values A and B with
     * a row holding B gives true on the second comparison.
     */
    public boolean checkFavouriteItem(Word word)
    {
        boolean check = false;
        ArrayList<Word> words = dbHandler.getWords();
        if(words!=null){
            for (Word words1 : words) {
                // getWord returns an int (MiRutina1Frag1 reads it into an int), so == compares the
                // values themselves.
                if (words1.getWord() == word.getWord()) {
                    check = true;
                    break;
                }
            }
        }
        return check;

    }

    /**
     * Looks up its child views once per holder; starred tracks this row's saved state and is
     * flipped by the favourite button.
     */
    public class ItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtViewWord, txtViewPOS, txtViewIcon;
        ImageButton imgButtonFavourite;
        CardView cardView;
        boolean starred = false;
        GifImageView gif;

        public ItemsViewHolder(@NonNull View itemView) {
            super(itemView);
            txtViewWord = itemView.findViewById(R.id.txtView_Word);
            txtViewPOS = itemView.findViewById(R.id.txtView_PartOfSpeech);
            imgButtonFavourite = itemView.findViewById(R.id.imgButton_Favourite);
            gif = itemView.findViewById(R.id.gifImageView);
            itemView.setOnClickListener(this);
            imgButtonFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The word is added only when the tag says "empty" and starred is false; every
                    // other combination removes it. starred flips after either branch and is set
                    // from the saved state on every bind.
                    if (imgButtonFavourite.getTag().toString().equalsIgnoreCase("empty") && !starred) {
                        // getAdapterPosition gives the holder's current index in wordsList, which
                        // can differ from the position it was bound at if the data changed since.
                        dbHandler.addWord(wordsList.get(getAdapterPosition()));
                        imgButtonFavourite.setTag("filled");
                        final Drawable favouriteFilled = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_delete, null);
                        favouriteFilled.setBounds(0,0,24,24);
                        imgButtonFavourite.setBackground(favouriteFilled);

                        // Captured before the Snackbar so its action removes this exact Word even
                        // if the holder is later rebound to another row.
                        final Word added = wordsList.get(getAdapterPosition());
                        Snackbar.make(v, R.string.addToRoutine, Snackbar.LENGTH_LONG).setAction(R.string.eliminar, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dbHandler.removeWord(added);
                                // The action only changes the database; notifyDataSetChanged
                                // rebinds every row so this button's icon, tag and starred flag
                                // are rebuilt from checkFavouriteItem.
                                notifyDataSetChanged();
                            }
                        }).show();
                    } else {
                        dbHandler.removeWord(wordsList.get(getAdapterPosition()));
                        imgButtonFavourite.setTag("empty");
                        final Drawable favouriteEmpty = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_add, null);
                        favouriteEmpty.setBounds(0,0,24,24);
                        imgButtonFavourite.setBackground(favouriteEmpty);
                    }
                    starred = !starred;
                }
            });
        }

        @Override
        public void onClick(View v){
            // With no listener set, row taps do nothing.
            if(clickListener !=null){
                clickListener.itemClicked(v, getAdapterPosition());
            }
        }
    }

    public interface ClickListener{
        void itemClicked(View view, int position);
    }

    public void setListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }

    // replaces the shown list and refreshes the view
    @SuppressLint("NotifyDataSetChanged")
    public void setFilter(List<Word> list) {
        // Only the display list changes; wordsListDB still refers to the constructor's list and
        // the database is left as it is.
        wordsList = list;
        notifyDataSetChanged();
    }
}
