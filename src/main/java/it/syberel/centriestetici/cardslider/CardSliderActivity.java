/*
 * Shows a horizontal card slider of the content items whose section id matches the "codMen" extra,
 * with the current card's title shown above it in a TextSwitcher. onCreate filters the items from
 * Navigation.currentSection, may sort them, and fills allItems, which the adapter field was given
 * at construction. The click listener and the scroll listener drive showPlaceAt, which keeps
 * currentPosition in step with the active card. A click on the active card opens
 * CardSliderDetailsActivity with a shared-element transition, and a click on a card to its right
 * scrolls to that card.
 */
package it.syberel.centriestetici.cardslider;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ramotion.cardslider.CardSliderLayoutManager;
import com.ramotion.cardslider.CardSnapHelper;

import it.syberel.centriestetici.SectionItemDettaglio;
import it.syberel.sestosenso.R;

import java.util.ArrayList;
import java.util.Collections;

import adapters.CardAdapter;
import adapters.ScrollListener;
import app.content.SectionItem;
import app.content.ContentItem;
import app.content.Navigation;
import app.content.ListEntry;

public class CardSliderActivity extends AppCompatActivity {

    /**
     * Declared before the adapter field so it is already a non-null list when the adapter is built
     * during instance initialization, before onCreate fills it.
     */
    public ArrayList<ListEntry> allItems = new ArrayList<>();
    public ArrayList<ContentItem> filteredItems = new ArrayList<>();

    public TextSwitcher textSwitcher;

    public RecyclerView recyclerView;
    public CardSliderLayoutManager layoutManager;

    /**
     * Starts at 0 and is updated only by showPlaceAt; it is the reference point for choosing the
     * animation direction.
     */
    public int currentPosition;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardslider_activity);

        Intent myIntent = getIntent();
        int cod = myIntent.getIntExtra("codMen", -1);
        boolean orderAscending = true;

        // Each matching item overwrites orderAscending, so the sort direction comes from the last
        // matching item, and stays true when nothing matches.
        for (ContentItem contentItemSublist : Navigation.currentSection.contentItems) {
            if(contentItemSublist.sectionId == cod) {
                filteredItems.add(contentItemSublist);
                orderAscending = contentItemSublist.sortAscending;
            }
        }
        if(!orderAscending)
            Collections.sort(filteredItems, ContentItem.ORDER_DESC_COMPARATOR);
        allItems.addAll(filteredItems);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.addOnScrollListener(new ScrollListener(this));

        // The cast only works if the layout declares a CardSliderLayoutManager on this
        // RecyclerView; otherwise it throws.
        layoutManager = (CardSliderLayoutManager) recyclerView.getLayoutManager();

        new CardSnapHelper().attachToRecyclerView(recyclerView);

        TextView tv = findViewById(R.id.tv_country_1);
        float size = getResources().getDimensionPixelSize(R.dimen.left_offset);
        tv.setX(size);
        tv.setText(getIntent().getStringExtra("title"));

        textSwitcher = (TextSwitcher) findViewById(R.id.ts_place);
        textSwitcher.setFactory(new PlaceViewFactory());
        // Requires at least one matching item: with none, get(0) throws IndexOutOfBoundsException.
        ContentItem contentItem = (ContentItem) allItems.get(0);
        textSwitcher.setCurrentText(contentItem.title);
    }

    //ADAPTER--------------------------------------------------
    public final CardAdapter adapter = new CardAdapter(this, allItems, new CardSliderActivity.CardClickListener());
    //FINE ADAPTER----------------------------------------------

    public final class CardClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Returns early so a card caught mid-scroll is not opened by mistake.
            CardSliderLayoutManager cardLayoutManager = (CardSliderLayoutManager) recyclerView.getLayoutManager();
            // ignore clicks while the slider is still smooth scrolling
            if (cardLayoutManager.isSmoothScrolling()) {
                return;
            }

            int clickPosition = cardLayoutManager.getActiveCardPosition();

            if (clickPosition == RecyclerView.NO_POSITION) {
                return;
            }

            // adapter position of the clicked card
            int position = recyclerView.getChildAdapterPosition(view);

            // A click on the active card opens its details; a click on a card right of the active
            // one scrolls to it; a click on a card to the left does nothing.
            if (position == clickPosition) {
                //LAUNCHING THE DETAIL ACTIVITY WITH SHARED ELEMENTS ANIMATIONS
                Intent intent = new Intent(CardSliderActivity.this, CardSliderDetailsActivity.class);
                // The modulo keeps the index inside the list when adapter positions run past its
                // size, e.g. with 3 items position 4 maps to index 1.
                ContentItem contentItem = ((ContentItem) allItems.get(clickPosition % allItems.size()));
                // Only the first sub-item of the card is sent, under the key that
                // CardSliderDetailsActivity reads back.
                intent.putExtra("SectionItem", (SectionItem) contentItem.subItems.get(0));

                //THE LAST CHILD OF THE CARD IS USED AS THE SHARED ELEMENT
                ViewGroup imgView = (CardView) view;
                View child = imgView.getChildAt(imgView.getChildCount() - 1);

                // The name "shared" must match the transition name on the target view in the
                // details layout, or no shared animation runs.
                ActivityOptions ao = ActivityOptions.makeSceneTransitionAnimation(CardSliderActivity.this, child, "shared");
                Bundle bundle = ao.toBundle();
                startActivity(intent, bundle);
            } else if (position > clickPosition) {
                // smooth scroll to the clicked card
                recyclerView.smoothScrollToPosition(position);
                // The title is changed at once rather than waiting for the scroll to settle, so
                // the title and the card move together.
                showPlaceAt(position);
            }
        }

    }
    //LOGIC FOR ANIMATE THE CHANGE OF THE TAGS AT THE TOP OF THE PAGE
    public final void showPlaceAt(int position) {
        //position in this case is the index in the full item list
        int[] anims = new int[]{R.anim.slide_in_top, R.anim.slide_out_bottom};

        // Moving to a lower position reverses the slide, e.g. from 2 to 1 the new title comes in
        // from the bottom and the old one leaves from the top.
        if (position < currentPosition) {
            anims = new int[]{R.anim.slide_in_bottom, R.anim.slide_out_top};
        }

        textSwitcher.setInAnimation(CardSliderActivity.this, anims[0]);
        textSwitcher.setOutAnimation(CardSliderActivity.this, anims[1]);

        ContentItem contentItem = (ContentItem) allItems.get(position % allItems.size());
        textSwitcher.setText(contentItem.title);

        // Stored last, so the comparison above always uses the position shown before this call.
        currentPosition = position;
    }

    /**
     * The TextSwitcher calls makeView to build each of the views it alternates between, so both
     * get the same text style.
     */
    public final class PlaceViewFactory implements ViewSwitcher.ViewFactory {

        @Override
        public View makeView() {
            TextView textView = new TextView(CardSliderActivity.this);
            textView.setTextAppearance(R.style.PlaceTextView);
            return textView;
        }

    }
}
