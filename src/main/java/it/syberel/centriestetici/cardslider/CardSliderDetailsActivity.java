/*
 * Shows the detail screen for one SectionItem passed in by CardSliderActivity, with its image,
 * title and description. When the extra is missing, the activity finishes at once. A listener on
 * the shared-element enter transition animates the card's corners to square after the first
 * transition ends and sets them back to rounded when a later transition starts. Tapping the image
 * goes back.
 */
package it.syberel.centriestetici.cardslider;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import it.syberel.sestosenso.R;

import app.content.SectionItem;
import app.content.AppUtility;

public class CardSliderDetailsActivity extends AppCompatActivity {

  public ImageView imageView;

  public static final int DEFAULT_FLAG = 0;

  @Override
  public final void onCreate(Bundle savedInstanseState) {
    super.onCreate(savedInstanseState);

    setContentView(R.layout.dettaglio_title_section_item);
    SectionItem sectionItem = (SectionItem) getIntent().getExtras().get("SectionItem");

    // With no item there is nothing to show, and the return stops the view setup that would
    // dereference it.
    if(sectionItem == null) {
      finish();
      return;
    }

    imageView = (ImageView) findViewById(R.id.imageDett);
    AppUtility.loadImageWithPrimaryColor(this, imageView, null, null, sectionItem.imageUrl, null, null);

    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Calls the superclass's back handling directly, which also runs the reverse
        // shared-element transition.
        CardSliderDetailsActivity.super.onBackPressed();
      }
    });

    TextView textView1 = findViewById(R.id.labelTitle);
    TextView textView2 = findViewById(R.id.labelDesc);
    textView1.setText(sectionItem.title);
    textView2.setText(sectionItem.description);
    // The shared layout's action buttons belong to SectionItemDettaglio; cards have none.
    findViewById(R.id.actiombtntop).setVisibility(View.GONE);
    findViewById(R.id.actiombtn).setVisibility(View.GONE);

    Transition enterTransition = getWindow().getSharedElementEnterTransition();
    enterTransition.addListener((Transition.TransitionListener) new Transition.TransitionListener() {
      // Marks whether the first enter transition has ended, so the two callbacks below act only
      // once each way.
      public boolean started = false;

      @Override
      public final void onTransitionPause(Transition transition) {
      }

      @Override
      public final void onTransitionResume(Transition transition) {
      }

      @Override
      public final void onTransitionCancel(Transition transition) {
      }

      @Override
      public final void onTransitionStart(Transition transition) {

        // Only after the first transition has ended are the corners restored to a 25 radius, so
        // the card starts rounded again when it transitions once more.
        if (started) {
          CardView cardView = findViewById(R.id.card);
          cardView.setRadius(25F);
        }
      }

      @Override
      public final void onTransitionEnd(Transition transition) {
        if (!started) {
          started = true;
          CardView cardView = findViewById(R.id.card);
          // Animates the CardView's "radius" property to 0 over 50 ms, squaring the corners once
          // the card has reached its full-screen place.
          ObjectAnimator.ofFloat(cardView, "radius", new float[]{0.0F}).setDuration(50L).start();
        }
      }
    });
  }

  @Override
  public final void onPause() {
    super.onPause();

    isFinishing();
  }

}
