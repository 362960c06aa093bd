/*
 * Shows one centre passed as "MiniappItem": colours and texts come from the item, with "#FFFFFF"
 * and "#000000" passed as fallbacks, and its image is loaded into the header. Each contact with a
 * non-blank value becomes a boom menu button whose MiniappOpenRunner carries a Booking for
 * openMiniapp, which turns the value into a dial, mail, map or web intent. interceptBack is raised
 * while a contact opens and lowered in onResume; BackPressHandler is the menu's listener.
 */
package it.syberel.centriestetici;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nightonke.boommenu.BoomMenuButton;

import it.syberel.sestosenso.R;

import app.content.AppUtility;
import app.content.BackPressHandler;
import app.content.Booking;
import app.content.CenterItem;
import app.content.MiniappOpenRunner;
import app.content.Navigation;

/**
 * The page of one centre ("MiniappItem"): its image, name, description and address, with a
 * menu of the ways to reach it (phone, email, site, Facebook, Instagram, map).
 */
public class MiniappActivity extends AppCompatActivity {

    public CenterItem item;
    public BoomMenuButton boomMenu;
    /** While set, a tap on the menu's background does not leave the page. */
    public boolean interceptBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miniapp_activity);
        // Every view below reads this item, so the extra must be present.
        item = (CenterItem) getIntent().getSerializableExtra("MiniappItem");

        findViewById(R.id.miniappRoot).setBackgroundColor(AppUtility.parseColor(item.backgroundColor, null, "#FFFFFF"));
        TextView name = findViewById(R.id.miniappName);
        name.setText(item.name);
        name.setTextColor(AppUtility.parseColor(item.textColor, null, "#000000"));
        TextView description = findViewById(R.id.miniappDescription);
        description.setText(item.description);
        description.setTextColor(AppUtility.parseColor(item.descriptionColor, null, "#000000"));
        TextView address = findViewById(R.id.miniappAddress);
        address.setText(item.address);
        // The address takes the description colour.
        address.setTextColor(AppUtility.parseColor(item.descriptionColor, null, "#000000"));
        AppUtility.loadImageSized(this, (ImageView) findViewById(R.id.miniappImage), item.image, 0, 0);

        boomMenu = findViewById(R.id.miniappMenu);
        boomMenu.setOnBoomListener(new BackPressHandler(this, this));
        addAction("tel", getString(R.string.Phone), item.phone);
        addAction("mail", getString(R.string.miniapp_email), item.email);
        addAction("web", getString(R.string.miniapp_web), item.website);
        addAction("facebook", getString(R.string.miniapp_facebook), item.facebook);
        addAction("instagram", getString(R.string.miniapp_instagram), item.instagram);
        // Both coordinates are needed; they are joined as "lat,lng", for example "45.4,9.1", which
        // openMiniapp puts into a geo URI.
        if (!isBlank(item.latitude) && !isBlank(item.longitude)) {
            addAction("mappa", getString(R.string.miniapp_map), item.latitude + "," + item.longitude);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lowered on return from whatever a contact opened, so a tap on the menu's background
        // leaves the page again.
        interceptBack = false;
    }

    /**
     * Adds a menu button for a contact of the centre; a blank value adds none. The button's
     * Booking carries the kind as ref and the value as menuUrl.
     */
    public final void addAction(String ref, String title, String value) {
        // A null, empty or all-space value adds no button, so the menu lists only the contacts the
        // centre filled in.
        if (isBlank(value)) return;
        Booking booking = new Booking();
        booking.ref = ref;
        booking.name = title;
        // Trimmed so a stored " 0212 " dials "0212".
        booking.menuUrl = value.trim();
        boomMenu.addButton(title, Navigation.currentSection.accentColor, new MiniappOpenRunner(this, booking, item));
    }

    /**
     * Opens what a menu button of the centre stands for.
     */
    public void openMiniapp(Booking booking, CenterItem centerItem) {
        // Raised before anything starts; onResume lowers it again on return.
        interceptBack = true;
        String value = booking.menuUrl;
        Intent intent;
        switch (booking.ref) {
            case "tel":
                // ACTION_DIAL opens the dialler with the number filled in; it does not place the
                // call.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value));
                break;
            case "mail":
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + value));
                break;
            case "facebook":
                AppUtility.openFacebookPage(this, value);
                return;
            case "mappa":
                // For "45.4,9.1" and name "Spa" the URI is "geo:45.4,9.1?q=45.4,9.1(Spa)"; the
                // name is encoded so spaces or brackets in it keep the query intact.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + value + "?q=" + value + "(" + Uri.encode(centerItem.name) + ")"));
                break;
            case "instagram":
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("newUrl", value.startsWith("http") ? value : "https://www.instagram.com/" + value);
                break;
            default:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("newUrl", value.startsWith("http") ? value : "http://" + value);
                break;
        }
        startActivity(intent);
    }

    private static boolean isBlank(String value) {
        // Spaces alone count as blank.
        return value == null || value.trim().equals("");
    }
}
