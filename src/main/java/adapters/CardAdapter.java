/*
 * Builds the slider's cards in code and fills them from a shared list of entries.
 * onCreateViewHolder makes a full-size CardView holding a centre-cropped ImageView with a black
 * View on top of it, sets the shared click listener, and keeps the image in a CardHolder.
 * onBindViewHolder then sets the entry's title as the card's content description and loads its
 * subtitle as the image. The list is held by reference, not copied, so changes made to it
 * elsewhere are what getItemCount and binding read.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.content.AppUtility;
import app.content.ContentItem;
import app.content.ListEntry;

/**
 * One card per ContentItem of the slider: the image at the item's subtitle, the title as the card's
 * description. Child 0 of the card is the background image and child 1 the dark overlay that
 * CardsUpdater fades. The click listener is set on the card itself.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {

    public final Context context;
    /**
     * Every entry must be a ContentItem, because onBindViewHolder casts without checking and any
     * other ListEntry throws there.
     */
    public final ArrayList<ListEntry> items;
    public final View.OnClickListener listener;

    public CardAdapter(Context context, ArrayList<ListEntry> items, View.OnClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardView card = new CardView(context);
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(background, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View overlay = new View(context);
        overlay.setBackgroundColor(Color.BLACK);
        card.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // One listener serves every card, and it receives the card view rather than a position.
        card.setOnClickListener(listener);
        return new CardHolder(card, background);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        ContentItem item = (ContentItem) items.get(position);
        holder.itemView.setContentDescription(item.title);
        // loadImage hides the view when there is no image, so a recycled card is shown again first.
        holder.image.setVisibility(View.VISIBLE);
        AppUtility.loadImageSized(context, holder.image, item.subtitle, 0, 0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class CardHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that binding does not have to search the card's children for the image.
         */
        public final ImageView image;

        public CardHolder(View card, ImageView image) {
            super(card);
            this.image = image;
        }
    }
}
