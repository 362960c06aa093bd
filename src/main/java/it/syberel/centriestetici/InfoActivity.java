/*
 * Shows the detail screen for one InfoItem taken from the launching intent. The screen holds the
 * item's image, a title and description, footer links that open WebActivity, and an optional map.
 * onCreate reads the item first and then fills the views. It colours them from the item's hex
 * colours, or passes the views to AppUtility when those colours are missing. The map is requested
 * only when both coordinates are non-empty and non-zero, so onMapReady runs only for coordinates
 * that already parsed. The activity also registers itself as the gallery's image loader, so
 * loadFullScreenImage is called back when the centre image is opened full screen.
 */
package it.syberel.centriestetici;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import it.syberel.sestosenso.R;

import java.util.ArrayList;

import app.content.AppUtility;
import app.content.InfoItem;
import app.content.Navigation;

public class InfoActivity
        extends AppCompatActivity
        implements OnMapReadyCallback, FullScreenImageGalleryAdapter.FullScreenImageLoader {

    /**
     * Assigned in onCreate from the "InfoItem" extra; onMapReady and the click listeners read it
     * later, so it must be set before getMapAsync or any listener can fire.
     */
    public InfoItem info;

    @Override
    public final void onMapReady(GoogleMap map) {

        // Latitude and longitude are kept as strings; onCreate parsed both with Double.valueOf
        // before requesting the map, so the same parse succeeds here.
        LatLng latLng = new LatLng(Double.valueOf(info.latitude), Double.valueOf(info.longitude));

        MarkerOptions mo = new MarkerOptions();
        mo.position(latLng);
        mo.title(info.title);
        mo.snippet(info.snippet);

        Marker marker = map.addMarker(mo);
        // Each RemoteException from the map calls is rethrown wrapped in the unchecked RuntimeRemoteException. The
        // inner catch covers the settings and camera calls, and the outer one covers the marker
        // call.
        try {
            // Opens the marker's info window straight away, so title and snippet are visible
            // without a tap.
            marker.a.showInfoWindow();


            UiSettings mSettings = map.getUiSettings();
            try {
                ((IUiSettingsDelegate) mSettings.a).u0();

                // newLatLng only recentres the camera on the marker and keeps the current zoom
                // level; moveCamera applies it without animation.
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));

            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }

        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws; together
        // with FLAG_FULLSCREEN it hides both the title bar and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.info);
        ButterKnife.bind(this);
        // Registered before any gallery can open, so the gallery calls back loadFullScreenImage on
        // this activity for each page.
        FullScreenImageGalleryActivity.setFullScreenImageLoader(this);
        // The launching intent must carry extras with an "InfoItem"; several later lines
        // dereference info without a null check.
        info = (InfoItem) getIntent().getExtras().get("InfoItem");

        ImageView center = (ImageView) findViewById(R.id.centerInfo);

        center.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InfoActivity.this, FullScreenImageGalleryActivity.class);
                Bundle extras = new Bundle();
                // The gallery gets a one-element list holding only the item's image and starts at
                // position 0.
                ArrayList<String> images = new ArrayList<String>();
                images.add(info.imageUrl);
                extras.putStringArrayList("KEY_IMAGES", images);
                extras.putInt("KEY_POSITION", 0);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });

        View scrollView = (View) findViewById(R.id.scrollView);

        TextView labelTitle = (TextView) findViewById(R.id.labelTitle);
        // The title comes from the current navigation section, not from the item, so
        // Navigation.currentSection must be set before this screen starts.
        labelTitle.setText(Navigation.currentSection.infoTitle);
        labelTitle.setTextAlignment(Navigation.currentSection.centerTitle ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START);
        TextView labelDesc = (TextView) findViewById(R.id.labelDesc);
        labelDesc.setText(info != null ? info.description : "");
        labelDesc.setTextAlignment(Navigation.currentSection.centerDescription ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_TEXT_START);

        TextView powered = (TextView) findViewById(R.id.powered);
        TextView credits = (TextView) findViewById(R.id.credits);
        TextView privacy = (TextView) findViewById(R.id.privacypolicy);
        privacy.setText(getString(R.string.PrivacyPolicy));

        // The item's own colours are used only when all three are non-null and start with "#". In
        // that case the image loads with no views passed for colouring. Otherwise the scroll view
        // and title label are handed to AppUtility, and the description takes the title's colours.
        if (info.titleColor != null && info.titleColor.startsWith("#") && info.backgroundColor != null && info.backgroundColor.startsWith("#") && info.textColor != null && info.textColor.startsWith("#")
        ) {

            AppUtility.loadImageWithPrimaryColor(this, center, null, null, info != null ? info.imageUrl : "", null, null);
            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB"; a value that starts with "#" but
            // has any other form throws IllegalArgumentException.
            scrollView.setBackgroundColor(Color.parseColor(info.backgroundColor));
            labelTitle.setTextColor(Color.parseColor(info.titleColor));
            labelDesc.setTextColor(Color.parseColor(info.textColor));

        } else {
            AppUtility.loadImageWithPrimaryColor(this, center, scrollView, labelTitle, info != null ? info.imageUrl : "", null, null);
            labelDesc.setTextColor(labelTitle.getTextColors());
        }

        // The footer labels follow the title colour.
        powered.setTextColor(labelTitle.getTextColors());
        credits.setTextColor(labelTitle.getTextColors());
        privacy.setTextColor(labelTitle.getTextColors());

        // Captured for the anonymous listeners, because inside them this refers to the listener
        // itself.
        final Activity activity = this;

        powered.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("newUrl", "https://studio.example");

                startActivity(intent);
            }
        });
        credits.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("newUrl", "https://studio.example/credits-app");

                startActivity(intent);
            }
        });
        privacy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WebActivity.class);

                String url;
                // privacyPolicyUrl must be non-null. A value not starting with "http" is replaced
                // by a per-app page built from appKey.
                if (Navigation.currentSection.privacyPolicyUrl.startsWith("http"))
                    url = Navigation.currentSection.privacyPolicyUrl;
                else
                    url = "https://studio.example/appprivacypolicy/" + Navigation.currentSection.appKey + ".html";
                intent.putExtra("newUrl", url);

                startActivity(intent);
            }
        });

        // Credits, privacy and the logo below are shown only when brandingMode is exactly 1; for
        // example, 0 or 2 hides all three.
        if (Navigation.currentSection.brandingMode != 1) {
            credits.setVisibility(View.GONE);
            privacy.setVisibility(View.GONE);
        }

        ImageView logo = (ImageView) findViewById(R.id.logoSybeRel);

        logo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("newUrl", "https://studio.example");

                startActivity(intent);

            }
        });

        if (Navigation.currentSection.brandingMode == 1) {
            logo.setVisibility(View.VISIBLE);
        } else {
            logo.setVisibility(View.GONE);
        }

        // Hidden in every branding mode, after its colour and listener have already been set.
        powered.setVisibility(View.GONE);

        // Both branches below dereference this fragment, so the info layout must contain the
        // R.id.map fragment.
        SupportMapFragment map = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        // The map is only shown when the item has coordinates
        if (!TextUtils.isEmpty(info.latitude) && !TextUtils.isEmpty(info.longitude) && Double.valueOf(info.latitude) != 0.0 && Double.valueOf(info.longitude) != 0.0) {
            // Example: latitude "0" or an empty longitude takes the else branch and hides the map
            // view, and onMapReady is never called.
            map.getMapAsync(this);
        } else {
            map.getView().setVisibility(View.GONE);
        }


    }

    @Override
    public final void loadFullScreenImage(ImageView imageView, String uri, int width, LinearLayout panel) {
        // Called by the gallery for each page. It paints the panel with coloreNero, loads the uri
        // at the page width, and clears the drawable when the uri is null or empty.
        panel.setBackgroundColor(getResources().getColor(R.color.coloreNero));
        if (!TextUtils.isEmpty(uri))
            AppUtility.loadImageSized(imageView.getContext(), imageView, uri, width, 0);
        else
            imageView.setImageDrawable(null);
    }

}
