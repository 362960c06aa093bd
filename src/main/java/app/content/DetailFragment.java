/*
 * Shows one section item as a detail page: a header image that opens a full-screen gallery, the
 * description, and at most one action button. onViewCreated fills the view only when item was set
 * before the view was created; with no item the inflated layout stays untouched. The fragment
 * registers itself as the gallery's image loader, so loadFullScreenImage serves the picture that
 * GalleryClickListener hands to the gallery screen. Both action buttons end in openItemLink, which
 * turns the item's action string into a web page, a dialer or alert, a mail composer, a store page
 * or a browser view.
 */
package app.content;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;

import it.syberel.centriestetici.WebActivity;
import it.syberel.sestosenso.R;

public class DetailFragment extends Fragment implements FullScreenImageGalleryAdapter.FullScreenImageLoader {

    /**
     * Set by whoever creates the fragment, such as TitlePagerAdapter, before its view is made; it
     * stays null when no matching item is found.
     */
    public SectionItem item = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dettaglio_title_section_item, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Without an item nothing is bound, filled or hidden.
        if (item != null) {
            //Inject reference views
            ButterKnife.bind(getActivity());
            // Lets the gallery screen call loadFullScreenImage on this fragment to load its
            // pictures.
            FullScreenImageGalleryActivity.setFullScreenImageLoader(this);

            ImageView image = (ImageView) view.findViewById(R.id.imageDett);
            image.setOnClickListener(new GalleryClickListener(this, getActivity()));
            Configuration configuration = getResources().getConfiguration();
            DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
            // The image takes a third of the screen height scaled to the current width:
            // screenWidthDp 360 at density 3 gives 1080 px; on a 1080 by 2340 display the height
            // is 1080 * 2340 / 1080 = 2340, so the image is 780 px tall.
            double widthPixels = (double) configuration.screenWidthDp * displaymetrics.density;
            double heightPixels = (double) widthPixels * displaymetrics.heightPixels / displaymetrics.widthPixels;
            int imageH = (int) (heightPixels / 3.0);
            image.getLayoutParams().height = imageH;
            image.requestLayout();
            View scrollView = view.findViewById(R.id.srollViewID);
            TextView labelTitle = (TextView) view.findViewById(R.id.labelTitle);
            // The title label is always emptied and hidden, yet its text colors still serve as the
            // description's fallback color.
            labelTitle.setText("");
            labelTitle.setVisibility(View.GONE);
            TextView labelDesc = (TextView) view.findViewById(R.id.labelDesc);
            labelDesc.setText(item.description);
            TextView actiombtntop = (TextView) view.findViewById(R.id.actiombtntop);
            TextView actiombtn = (TextView) view.findViewById(R.id.actiombtn);
            boolean loadImagesWithPrimaryColor = false;
            // Both item colors must start with '#' for this branch; the rest must be valid for
            // Color.parseColor, which throws IllegalArgumentException otherwise. Here the page
            // colors its background and title itself and the loader gets no scroll view or title;
            // on the other branch the loader receives both.
            if(item.textColor != null && item.textColor.startsWith("#") && item.backgroundColor != null && item.backgroundColor.startsWith("#")) {
                AppUtility.loadImageWithPrimaryColor(getActivity(),image,null ,null,item.imageUrl, actiombtntop, actiombtn);
                loadImagesWithPrimaryColor = true;
                scrollView.setBackgroundColor(Color.parseColor(item.backgroundColor));
                labelTitle.setTextColor(Color.parseColor(item.textColor));
                // descriptionColor is optional; without a '#' value the description copies the
                // title's colors.
                if (item.descriptionColor != null && item.descriptionColor.startsWith("#")) {
                    labelDesc.setTextColor(Color.parseColor(item.descriptionColor));
                } else {
                    labelDesc.setTextColor(labelTitle.getTextColors());
                }
            } else {
                AppUtility.loadImageWithPrimaryColor(getActivity(),image, scrollView,labelTitle,item.imageUrl, actiombtntop, actiombtn);
                // The description follows the title's colors on this branch too.
                labelDesc.setTextColor(labelTitle.getTextColors());
            }
            // Shown only when showTopButton is set and both action and label are non-empty. With item
            // colors, the button swaps them: text in the background color, fill in the text color.
            // The background must be a GradientDrawable.
            if (item.showTopButton && item.action != null && item.buttonLabel != null && !item.buttonLabel.equals("") && !item.action.equals("")) {
                actiombtntop.setText(item.buttonLabel);
                // The top and bottom listeners both call openItemLink, so either button does the
                // same thing.
                actiombtntop.setOnClickListener(new TopActionClickListener(this));
                if(loadImagesWithPrimaryColor) {
                    // With item colors the button swaps them: backgroundColor for the text,
                    // textColor for the fill.
                    actiombtntop.setTextColor(Color.parseColor(item.backgroundColor));
                    ((GradientDrawable) actiombtntop.getBackground()).setColor(Color.parseColor(item.textColor));
                }
            } else {
                actiombtntop.setVisibility(View.GONE);
            }
            // Same rule with showTopButton false, so at most one of the two buttons is visible.
            if (item.showTopButton == false && item.action != null && item.buttonLabel != null && !item.buttonLabel.equals("") && !item.action.equals("")) {
                actiombtn.setText(item.buttonLabel);
                actiombtn.setOnClickListener(new BottomActionClickListener(this));
                if(loadImagesWithPrimaryColor) {
                    actiombtn.setTextColor(Color.parseColor(item.backgroundColor));
                    ((GradientDrawable) actiombtn.getBackground()).setColor(Color.parseColor(item.textColor));
                }
            } else {
                actiombtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void loadFullScreenImage(ImageView imageView, String url, int width, LinearLayout progressBar) {
        // Called by the gallery for each picture; the progress area gets the coloreNero color as
        // its background, and a null or empty url clears the image instead of loading one.
        progressBar.setBackgroundColor(getResources().getColor(R.color.coloreNero));
        if (!TextUtils.isEmpty(url)) {
            AppUtility.loadImageSized(imageView.getContext(), imageView, url, width, 0);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Dispatches on the untrimmed action prefix, and a null action or an unknown prefix does nothing.
     * fragment.item must be non-null.
     */
    public static void openItemLink(DetailFragment fragment) {
        // This local is named Intent and hides the class name; Intent.ACTION_DIAL below reads the
        // static field through the variable, which works even while it is null.
        Intent Intent = null;
        // A 'http' prefix also matches 'https'; the action is trimmed before it goes to
        // WebActivity as the newUrl extra.
        if (fragment.item.action != null && (fragment.item.action.startsWith("http") || fragment.item.action.startsWith("www"))) {
            Intent = new Intent(fragment.getContext(), WebActivity.class);
            Intent.putExtra("newUrl", fragment.item.action.trim());
            fragment.startActivity(Intent);
        } else if (fragment.item.action != null && fragment.item.action.startsWith("tel://")) {
            String[] firstItem = fragment.item.action.trim().split("://");
            // On tablets, as the isTablet resource says, the number is only shown in an alert;
            // phones open the dialer with it.
            if (fragment.getResources().getBoolean(R.bool.isTablet)) {
                AppUtility.showAlert(fragment.getContext(), fragment.getContext().getString(R.string.Phone), firstItem[1].trim(), false);
            }else{
                Intent = new Intent(Intent.ACTION_DIAL);
                Intent.setData(Uri.parse("tel:" + firstItem[1].trim()));
                try {
                    fragment.startActivity(Intent);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        } else if (fragment.item.action != null && fragment.item.action.startsWith("mail://")) {
            String[] firstItem = fragment.item.action.trim().split("://");
            Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
            mailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
            mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{firstItem[1].trim()});
            // resolveActivity looks for a mail app first; with none, an alert built from the
            // NoEmailClient and SuggestEmailClient strings appears instead.
            if (mailIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                fragment.startActivity(mailIntent);
            } else {
                AppUtility.showAlert(fragment.getActivity(), fragment.getString(R.string.NoEmailClient), fragment.getString(R.string.SuggestEmailClient), false);
            }
        } else if (fragment.item.action != null && fragment.item.action.startsWith("openinstore:")) {
            // Splitting on the prefix itself leaves an empty first part and the app id second:
            // 'openinstore:a.b' gives ['', 'a.b']; the id is not trimmed.
            String[] firstItem = fragment.item.action.trim().split("openinstore:");
            try {
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + firstItem[1])));
            } catch (ActivityNotFoundException anfe) {
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + firstItem[1])));
            }
        } else if (fragment.item.action != null && fragment.item.action.startsWith("openinbrowser:")) {
            // Whatever follows 'openinbrowser:' goes untouched to any app that can view that uri.
            String[] firstItem = fragment.item.action.trim().split("openinbrowser:");
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(firstItem[1])));
        }
    }
}
