/*
 * Shows one SectionItem received in the intent extras as a detail screen with an image sized to a
 * third of the screen height, a title, a description and at most one action button. The item's own
 * colors are used when both its text and background colors start with "#". Otherwise AppUtility
 * colors the scroll view and title while it loads the image. Tapping the image opens the library's
 * full-screen gallery, which draws images through loadFullScreenImage because onCreate registers
 * this activity as its loader. Tapping a button calls openItemAction, which reads the item again
 * from the intent and dispatches on the prefix of its action string.
 */
package it.syberel.centriestetici;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;

import it.syberel.sestosenso.R;

import java.util.ArrayList;

import app.content.AppUtility;
import app.content.Navigation;
import app.content.SectionItem;

/**
 * Implements the gallery library's loader interface so the full-screen gallery can draw its images
 * through AppUtility.
 */
public class SectionItemDettaglio extends AppCompatActivity implements FullScreenImageGalleryAdapter.FullScreenImageLoader {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or the platform throws; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dettaglio_title_section_item);
        // initializing our views
        if (getIntent().getExtras() != null) {
            // The extra must hold a SectionItem or the cast fails; a missing key or null value
            // leaves the layout unbound and empty.
            final SectionItem item = (SectionItem) getIntent().getExtras().get("SectionItem");
            if (item != null) {
                ButterKnife.bind(this);
                // Registers this activity with the gallery through a static call, before any tap
                // on the image can start it.
                FullScreenImageGalleryActivity.setFullScreenImageLoader(this);
                ImageView view = (ImageView) findViewById(R.id.imageDett);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery gets a one-element list holding this item's image and opens
                        // at index 0, so it shows only this picture.
                        Intent intent = new Intent(SectionItemDettaglio.this, FullScreenImageGalleryActivity.class);
                        Bundle b = new Bundle();
                        ArrayList<String> images = new ArrayList<>();
                        images.add(item.imageUrl);
                        b.putStringArrayList("KEY_IMAGES",
                                images);
                        b.putInt("KEY_POSITION", 0);
                        intent.putExtras(b);
                        startActivity(intent);
                    }
                });
                Resources resources = this.getResources();
                Configuration configuration = resources.getConfiguration();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();

                // screenWidthDp times density approximates the width in pixels, and height scales
                // heightPixels by width/widthPixels. Example: 360 dp at density 3 gives 1080; with
                // 1080x2160 pixels, height is 2160 and the image is set to 720 px tall.
                double width = (double) configuration.screenWidthDp * displayMetrics.density;
                double height = displayMetrics.heightPixels * width / displayMetrics.widthPixels;

                ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
                layoutParams1.height = (int) (height / 3);
                // Only the height is changed; the width keeps what the layout gives it.
                view.requestLayout();

                View viewSrollView = findViewById(R.id.srollViewID);
                TextView textView = (TextView) findViewById(R.id.labelTitle);
                textView.setText(item.title);
                // centerTitle centers the title; otherwise it aligns to the text start.
                // centerDescription does the same for the description.
                textView.setTextAlignment(Navigation.currentSection.centerTitle ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START);
                TextView descriptionTextView = (TextView) findViewById(R.id.labelDesc);
                descriptionTextView.setText(item.description);
                descriptionTextView.setTextAlignment(Navigation.currentSection.centerDescription ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START);
                TextView buttonTopTextView = (TextView) findViewById(R.id.actiombtntop);
                TextView buttonBottomTextView = (TextView) findViewById(R.id.actiombtn);
                // Records whether the item supplied its own colors; both buttons use it below to
                // swap those colors.
                boolean colori = false;
                // Both colors must be non-null and start with "#" for the item's palette to be
                // used; if either fails, the else branch hands the scroll view and title to
                // AppUtility instead of coloring them here.
                if (item.textColor != null && item.textColor.startsWith("#") && item.backgroundColor != null && item.backgroundColor.startsWith("#")) {
                    // The scroll view and title are passed as null here because they are colored
                    // directly below; the buttons are still passed.
                    AppUtility.loadImageWithPrimaryColor(this, view, null, null, item.imageUrl, buttonTopTextView, buttonBottomTextView);
                    colori = true;
                    viewSrollView.setBackgroundColor(Color.parseColor(item.backgroundColor));
                    textView.setTextColor(Color.parseColor(item.textColor));
                    if (item.descriptionColor != null && item.descriptionColor.startsWith("#")) {
                        descriptionTextView.setTextColor(Color.parseColor(item.descriptionColor));
                    } else {
                        // Without its own color the description copies the title's color state
                        // list.
                        descriptionTextView.setTextColor(textView.getTextColors());
                    }
                } else {
                    AppUtility.loadImageWithPrimaryColor(this, view, viewSrollView, textView, item.imageUrl, buttonTopTextView, buttonBottomTextView);
                    descriptionTextView.setTextColor(textView.getTextColors());
                }
                // The top button needs showTopButton plus a non-null, non-empty action and label.
                if (item.showTopButton && item.action != null && item.buttonLabel != null && item.buttonLabel.equals("") == false && item.action.equals("") == false) {
                    buttonTopTextView.setText(item.buttonLabel);
                    buttonTopTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openItemAction(SectionItemDettaglio.this);
                        }
                    });
                    if (colori) {
                        // With item colors the button swaps them: the background color for its
                        // text and the text color for its fill. Its background must be a
                        // GradientDrawable or the cast throws.
                        buttonTopTextView.setTextColor(Color.parseColor(item.backgroundColor));
                        ((GradientDrawable) buttonTopTextView.getBackground()).setColor(Color.parseColor(item.textColor));
                    }
                } else {
                    buttonTopTextView.setVisibility(View.GONE);
                }
                // This is the exact negation of showing the bottom button: it appears only when
                // showTopButton is false and both action and label are non-null and non-empty, so
                // at most one of the two buttons is ever visible.
                if (item.showTopButton || item.action == null || item.buttonLabel == null || item.buttonLabel.equals("") || item.action.equals("")) {
                    //non farlo comparire
                    buttonBottomTextView.setVisibility(View.GONE);
                } else {
                    buttonBottomTextView.setText(item.buttonLabel);
                    buttonBottomTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openItemAction(SectionItemDettaglio.this);
                        }
                    });
                    if (colori) {
                        buttonBottomTextView.setTextColor(Color.parseColor(item.backgroundColor));
                        ((GradientDrawable) buttonBottomTextView.getBackground()).setColor(Color.parseColor(item.textColor));
                    }
                }
            }
        }
    }

    /**
     * Static and given the activity so both buttons share it; it reads the item again from the
     * intent extras, which hold it whenever a button has a listener. Prefixes are tested in order,
     * and a null action or one matching none does nothing. Example: "openinstore:com.example.app"
     * splits into an empty string and "com.example.app", and the store page for that id opens.
     */
    public static void openItemAction(SectionItemDettaglio activity) {
        Intent i;
        String uri;
        SectionItem item = (SectionItem) activity.getIntent().getExtras().get("SectionItem");
        //Clicked
        if (item.action != null && (item.action.startsWith("http") || item.action.startsWith("www"))) {
            // Links starting with http or www open inside WebActivity, with surrounding spaces
            // trimmed.
            i = new Intent(activity, WebActivity.class);
            i.putExtra("newUrl", item.action.trim());
        } else if (item.action != null && item.action.startsWith("tel://")) {
            String[] x = item.action.trim().split("://");
            // On tablets the number is shown in an alert instead of opening the dialer.
            if (activity.getResources().getBoolean(R.bool.isTablet)) {
                AppUtility.showAlert(activity, activity.getString(R.string.Phone), x[1].trim(), false);
                return;
            }
            // ACTION_DIAL only fills in the dialer and needs no call permission; a
            // SecurityException is printed and the method returns.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + x[1].trim()));
            try {
                activity.startActivity(callIntent);
                return;
            } catch (SecurityException e) {
                e.printStackTrace();
                return;
            }
        } else if (item.action != null && item.action.startsWith("mail://")) {
            String[] x = item.action.trim().split("://");
            String email = x[1].trim();
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this
            // The address goes in EXTRA_EMAIL as a one-element array rather than in the URI.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            // If no app resolves the intent, an alert suggests an email client and nothing is
            // started.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
            } else {
                //noinspection ConstantConditions
                AppUtility.showAlert(activity, activity.getString(R.string.NoEmailClient), activity.getString(R.string.SuggestEmailClient), false);
                return;
            }
            i = intent;
        } else if (item.action != null && item.action.startsWith("openinstore:")) {
            String[] x = item.action.trim().split("openinstore:");
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + x[1])));
            } catch (android.content.ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + x[1])));
            }
            return;
        } else if (item.action != null && item.action.startsWith("openinbrowser:")) {
            String[] x = item.action.trim().split("openinbrowser:");
            // The text after the prefix is parsed as is and handed to whichever app views that
            // URI.
            uri = x[1];
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        } else {
            return;
        }
        // Reached only by the web, email and browser branches; every other branch returns earlier.
        activity.startActivity(i);
    }

    /**
     * Called by the gallery for each image: the page turns coloreNero, and a null or empty path
     * clears the view instead of loading anything.
     */
    @Override
    public final void loadFullScreenImage(ImageView view, final String photoPath, final int size, LinearLayout linearLayout) {
        linearLayout.setBackgroundColor(getResources().getColor(R.color.coloreNero));
        if (!TextUtils.isEmpty(photoPath)) {
            AppUtility.loadImageSized(view.getContext(), view, photoPath, size, 0);
        } else {
            view.setImageDrawable(null);
        }
    }
}
