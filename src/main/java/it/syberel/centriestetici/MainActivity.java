/*
 * Runs the menu screen for the section held in Navigation.currentSection. onCreate sets up the
 * header image, notifications and menus, and reads a pending menu code from the launch intent. It
 * then either starts a DataFetcher on a background thread, when the section has no items, or goes
 * straight to handlePendingNavigation, which opens the pending header item or shows a banner.
 * onBackPressed first leaves a submenu and then pops sections from Navigation, while
 * showReloadDialog and load let the user retry a fetch.
 */
package it.syberel.centriestetici;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nightonke.boommenu.OnBoomListenerAdapter;

import it.syberel.sestosenso.R;

import java.util.ArrayList;
import java.util.Set;

import app.content.AppUtility;
import app.content.Banner;
import app.content.Booking;
import app.content.ButtonColorOnShowListener;
import app.content.DialogConfirmListener;
import app.content.Navigation;
import app.content.Section;

public class MainActivity extends MenuActivity implements DataFetcher.Host, Section.Loader {

	private static final String TAG = "MainActivity";

	@Override
	public final void onBackPressed() {
		// A non-empty buttonItems means a submenu is showing and holds the saved parent list, so
		// back restores that list into linkItems instead of leaving the section.
		if(Navigation.currentSection.buttonItems != null && !Navigation.currentSection.buttonItems.isEmpty()) {
			if (Navigation.currentSection.boomMenu.isBoomed())  Navigation.currentSection.boomMenu.reboomImmediately();
			Navigation.currentSection.linkItems.clear();
			Navigation.currentSection.linkItems.addAll(Navigation.currentSection.buttonItems);
			Navigation.currentSection.buttonItems.clear();
			refreshMenu();
			
			if(Navigation.currentSection.isRefreshing || Navigation.currentSection.circleMenu.getVisibility() == View.VISIBLE) {
				Navigation.currentSection.circleMenu.close();
			}
		}
		else {
			// Only sections deeper than the root (id 1) are popped. At the root, hasMenu is
			// cleared and the default back handling runs.
			if(Navigation.currentSection.sectionId > 1) {
				Navigation.currentSection.loadCount = 0;
				Navigation.currentSection.boomMenu.reboomImmediately();
				// isLoaded is read before popSection, because afterwards currentSection already
				// refers to the parent section.
				boolean isLoaded = Navigation.currentSection.isLoaded;
				Navigation.popSection();
				if(isLoaded) {
					ImageView imageBar = (ImageView)findViewById(R.id.myImage);
					if(Navigation.currentSection.sectionId == 1) imageBar.setVisibility(View.GONE);
					else AppUtility.loadImageSized(this, imageBar, Navigation.currentSection.sectionName + ".jpg", 0, 0);
					// Back is applied again to the parent: it restores that section's submenu if
					// it has one, or pops it too when it is deeper than the root, so several
					// loaded sections can unwind in one press.
					onBackPressed();
					return;
				}
			}
			else Navigation.currentSection.hasMenu = false;
			// Reached at the root, or when the popped section was not loaded.
			super.onBackPressed();
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String sectL = Navigation.sectionTitle;
		setContentView(R.layout.main_activity);
		
		// permitAll lifts all StrictMode thread checks, so network or disk work on the UI thread
		// is not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Only the root section with a non-blank subtitle creates a low-importance notification
		// channel (Android 8.0 and later) and subscribes to the topic named by that subtitle.
		if(Navigation.currentSection.sectionId == 1) {
			if(Navigation.sectionSubtitle != null && !Navigation.sectionSubtitle.trim().equals("")) {
				// Create channel to show notifications.
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					String channelId  = getString(R.string.default_notification_channel_id);
					String channelName = Navigation.sectionSubtitle;
					NotificationManager notificationManager =
							getSystemService(NotificationManager.class);
					if (notificationManager != null) {
						notificationManager.createNotificationChannel(new NotificationChannel(channelId,
								channelName, NotificationManager.IMPORTANCE_LOW));
					}
				}
				AppUtility.subscribeToTopic(Navigation.sectionSubtitle);
			}
		}
		try {
			Bundle extras = this.getIntent().getExtras();
			if (extras != null) {
				Set<String> keys = extras.keySet();
				// codMen wins over nextCodMen when both are present; -1 means nothing is pending.
				if (keys.contains("codMen")) {
					Navigation.selectedIndex = Integer.valueOf(extras.getString("codMen", "-1"));
					Log.d(TAG, "CODICE MENU: >>>>>>>>>:" + Navigation.selectedIndex);
				}
				else if (keys.contains("nextCodMen")) {
					Navigation.previousIndex = Integer.valueOf(extras.getString("nextCodMen", "-1"));
					Log.d(TAG, "NEXT CODICE MENU: >>>>>>>>>:" + Navigation.previousIndex);
				}
			}
		}
		catch(Exception ex) {
			// A non-numeric code such as "abc" makes Integer.valueOf throw, so both indexes are
			// reset and no item is opened.
			Log.d(TAG, "COD_MEN ERROR PARSE");
			Navigation.selectedIndex = -1;
			Navigation.previousIndex = -1;
		}
		
		boolean showImage = Navigation.currentSection.sectionId > 1;
		
		ImageView imageBar = (ImageView)findViewById(R.id.myImage);
		if(showImage) {
			imageBar.setVisibility(View.VISIBLE);
			AppUtility.loadImageSized(this, imageBar, Navigation.currentSection.sectionName + ".jpg", 0, 0);
		}
		else {
			imageBar.setVisibility(View.GONE);
		}
		// A non-empty menu list from the intent replaces the section's items, which also skips the
		// fetch below.
		ArrayList<Booking> buttons = (ArrayList<Booking>)getIntent().getSerializableExtra("menu");
		if (buttons != null && !buttons.isEmpty()) {
			Navigation.currentSection.linkItems = buttons;
		}
		refreshMenu();
		// onBoomWillShow hides the boom button while its menu opens. onBoomDidHide starts
		// launchIntent only if hasMenu was set while the menu was open, because onBoomDidShow
		// clears it.
		Navigation.currentSection.boomMenu.setOnBoomListener(new OnBoomListenerAdapter() {
			@Override
			public final void onBoomDidShow() {
				Navigation.currentSection.hasMenu = false;
				if(Navigation.currentSection.boomMenu.n0) {
					Navigation.currentSection.boomMenu.setVisibility(View.VISIBLE);
				}
				else Navigation.currentSection.boomMenu.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public final void onBoomDidHide() {
				if(Navigation.currentSection.hasMenu && Navigation.currentSection.launchIntent != null) {
					startActivity(Navigation.currentSection.launchIntent);
				}
				Navigation.currentSection.boomMenu.setVisibility(View.VISIBLE);
			}
			
			@Override
			public final void onBoomWillShow() {
				try {
					Navigation.currentSection.boomMenu.setVisibility(View.INVISIBLE);
				}
				catch (Exception e) {
					Log.d(TAG, "ERROR ON onBoomWillShow");
				}
			}
			
		});
		Navigation.currentSection.circleMenu.setEventListener(new CircleMenuView.EventListener() {});
		
		// Any failure while checking connectivity counts as offline.
		boolean connected = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			if(connectivityManager != null) {
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				connected = networkInfo != null && networkInfo.isConnectedOrConnecting();
			}
		} catch (Exception e) { e.printStackTrace(); }
		// With no items, the loader is set to this activity and the fetch runs on its own thread,
		// and onCreate returns without calling handlePendingNavigation. When offline, an alert is
		// shown and the screen continues with whatever items it has.
		if(connected) {
			if (Navigation.currentSection.linkItems == null || Navigation.currentSection.linkItems.isEmpty()) {
				Navigation.currentSection.loader = this;
				final DataFetcher dataFetcher = new DataFetcher(this);
				Thread th = new Thread(dataFetcher);
				th.start();
				return;
			}
		} else {
			AppUtility.showAlert(this, getString(R.string.NoInternetConnection), getString(R.string.TryToConnectYourPhoneToInternet), false);
		}
		handlePendingNavigation();
	}

	public final void handlePendingNavigation() {
		ImageView logo = (ImageView) findViewById(R.id.logoSybeRel);
		// The logo shows only on the root section, and there it is hidden again after 2000 ms.
		if(Navigation.currentSection.sectionId > 1) logo.setVisibility(View.GONE);
		else logo.setVisibility(View.VISIBLE);
		
		refreshMenu();

		if(Navigation.currentSection.sectionId == 1) {
			logo.postDelayed(new HideImageTask(logo), 2000);
		}

		// Nothing is opened or shown once the activity is finishing.
		if (!this.isFinishing()) {
			if (Navigation.selectedIndex > -1) {
				for (Booking booking : Navigation.currentSection.headerItems) {
					// The index is reset to -1 before openItem, so a later call does not open the
					// same item again.
					if (booking.categoryId == Navigation.selectedIndex) {
						Navigation.selectedIndex = -1;
						openItem(AppUtility.parseColor(booking.color, booking.alpha, "#555555"), booking);
					}
				}
			} else if (Navigation.previousIndex > -1) {
				for (Booking booking : Navigation.currentSection.headerItems) {
					if (booking.categoryId == Navigation.previousIndex) {
						Navigation.previousIndex = -1;
						openItem(AppUtility.parseColor(booking.color, booking.alpha, "#555555"), booking);
					}
				}
			} else {
				// With no pending index, the alternative banner comes first and is shown as an
				// alert. Otherwise the main banner's pageName opens in a browser. Both use the
				// last entry of bannerItems, for example index 2 of three.
				Banner banner;
				boolean show = Banner.canShowAlt(false, MainActivity.this);
				if (show) {
					banner = Navigation.currentSection.bannerItems.get(Navigation.currentSection.bannerItems.size() - 1);
					if(!this.isFinishing())
						AppUtility.showAlert(this, banner.altPageName, banner.altTitle, false);
				} else {
					show = Banner.canShowMain(false, MainActivity.this);
					if (show) {
						banner = Navigation.currentSection.bannerItems.get(Navigation.currentSection.bannerItems.size() - 1);
						if(!this.isFinishing()) {
							Uri uriUrl = Uri.parse(banner.pageName);
							Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
							startActivity(launchBrowser);
						}
					}
				}
			}
		}
	}

	/**
	 * Asks whether to load the section's data again after a fetch that brought none; confirming
	 * reloads the section through its loader (DialogConfirmListener).
	 */
	public final void showReloadDialog() {
		// Showing a dialog for a finishing activity can fail, so it is skipped then.
		if (isFinishing()) return;
		AlertDialog dialog = AppUtility.createDialog(this, getString(R.string.reload_title), getString(R.string.reload_message));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.reload), new DialogConfirmListener());
		dialog.setOnShowListener(new ButtonColorOnShowListener(dialog));
		dialog.show();
	}

	/**
	 * Fetches the section's data again, as onCreate does. It is offered only after a fetch that
	 * brought nothing, so there is nothing to clear first and refresh changes nothing.
	 */
	@Override
	public final void load(boolean refresh) {
		// Each call starts its own thread, so every confirmed reload runs a separate fetch.
		new Thread(new DataFetcher(this)).start();
	}

}
