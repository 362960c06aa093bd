/*
 * Downloads the app's JSON data from Navigation.currentSection.dataUrl in run, then hands the text
 * to a Handler that parses it on the thread which built this object. The handler refills the
 * current section's lists one by one, each from a named array under "dati". It then asks the host
 * MainActivity to handle pending navigation. An empty or failed download instead makes the host
 * show a reload dialog. run does blocking network I/O, so it has to execute off the main thread,
 * while the handler updates the shared Navigation state.
 */
package it.syberel.centriestetici;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.content.AppUtility;
import app.content.Banner;
import app.content.Booking;
import app.content.ContentItem;
import app.content.Navigation;

/**
 * A class used to load data from the server
 */
public final class DataFetcher implements Runnable {

    /**
     * Must be a MainActivity, since handleMessage casts it to one.
     */
    public Host host;

    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {

        @Override
        public final void handleMessage(Message msg) {
            // An empty message sent by run carries no data, so getString returns null and the
            // reload branch runs.
            String message = msg.getData().getString("message");
            MainActivity activity = (MainActivity)DataFetcher.this.host;
            if (message != null && !message.equals("")) {
                try {
                    // Each list is emptied before it is parsed, so a repeat fetch replaces what an
                    // earlier one loaded instead of adding it again.
                    JSONObject rootDict = new JSONObject(message);
                    // A missing "dati" object throws JSONException, so nothing is parsed and
                    // pending navigation is skipped.
                    JSONObject dataDict = rootDict.getJSONObject("dati");
                    String value = dataDict.optJSONArray("cliente").toString();
                    Navigation.currentSection.styleItems.clear();
                    AppUtility.parseCompanyList(value, Navigation.currentSection.styleItems);
                    // Styles are applied right after styleItems is refilled, before any other
                    // section is parsed.
                    Navigation.currentSection.applyStyle();
                    
                    value = dataDict.optJSONArray("webpage").toString();
                    Navigation.currentSection.bannerItems.clear();
                    AppUtility.parsePopups(value, Navigation.currentSection.bannerItems);
                    ArrayList<Banner> bannerArray = Navigation.currentSection.bannerItems;
                    // Sorting by Banner.ID_ORDER fixes which banner comes last, and that last one
                    // is the banner CircleMenuListener shows.
                    Collections.sort(bannerArray, Banner.ID_ORDER);
                    Navigation.currentSection.bannerItems = bannerArray;
                    
                    value = dataDict.optJSONArray("menu").toString();
                    Navigation.currentSection.headerItems.clear();
                    Navigation.currentSection.linkItems.clear();
                    Navigation.currentSection.footerItems.clear();
                    // parseMenuItems fills headerItems with every menu entry and also receives the
                    // activity. The loop below then copies each entry into one of the two split
                    // lists.
                    AppUtility.parseMenuItems(value, Navigation.currentSection.headerItems, activity);
                    // Top-level entries (parentId -1) go to linkItems and all others to
                    // footerItems.
                    for(Booking booking : Navigation.currentSection.headerItems) {
                        if(booking.parentId == -1) {
                            Navigation.currentSection.linkItems.add(booking);
                        } else {
                            Navigation.currentSection.footerItems.add(booking);
                        }
                    }
                    
                    value = dataDict.optJSONArray("info").toString();
                    Navigation.currentSection.mapItems.clear();
                    AppUtility.parseLocations(value, Navigation.currentSection.mapItems);

                    value = dataDict.optJSONArray("fidelitycard").toString();
                    Navigation.currentSection.contactItems.clear();
                    // The "fidelitycard" entries land in contactItems, which FidelityFetcher later
                    // passes to the points and code screens as "fidelityCards".
                    AppUtility.parseLoyaltyPrizes(value, Navigation.currentSection.contactItems);

                    value = dataDict.optJSONArray("gallery").toString();
                    Navigation.currentSection.sessions.clear();
                    AppUtility.parseGalleries(value, Navigation.currentSection.sessions);
                    
                    value = dataDict.optJSONArray("folding").toString();
                    Navigation.currentSection.eventItems.clear();
                    AppUtility.parseEvents(value, Navigation.currentSection.eventItems);

                    value = dataDict.optJSONArray("pager").toString();
                    Navigation.currentSection.videoItems.clear();
                    AppUtility.parseSubMenus(value, Navigation.currentSection.videoItems);
                    
                    value = dataDict.optJSONArray("miniapp").toString();
                    Navigation.currentSection.centerItems.clear();
                    AppUtility.parseCenters(value, Navigation.currentSection.centerItems);
                    
                    value = dataDict.optJSONArray("questionario").toString();
                    Navigation.currentSection.formItems.clear();
                    AppUtility.parseQuestions(value, Navigation.currentSection.formItems);
                    
                    value = dataDict.optJSONArray("insegnanti").toString();
                    Navigation.currentSection.teachers.clear();
                    AppUtility.parseStaff(value, Navigation.currentSection.teachers);
                    
                    value = dataDict.optJSONArray("orari").toString();
                    // Both schedule passes get the teachers list that parseStaff filled just
                    // above, so keep this order. The last flag tells regular times (false) from
                    // events (true).
                    Navigation.currentSection.sections.clear();
                    AppUtility.parseSchedule(value, Navigation.currentSection.sections, Navigation.currentSection.teachers, false);
                    
                    value = dataDict.optJSONArray("eventi").toString();
                    // The "eventi" pass does not clear sections, so event schedules are appended
                    // after the regular ones in the same list.
                    AppUtility.parseSchedule(value, Navigation.currentSection.sections, Navigation.currentSection.teachers, true);

                    value = dataDict.optJSONArray("corsi").toString();
                    Navigation.currentSection.photoItems.clear();
                    AppUtility.parseSections(value, Navigation.currentSection.photoItems);
                    
                    // Unlike the other lists, services load only while contentItems is empty, so
                    // later fetches keep the first set. They are sorted with
                    // ContentItem.ORDER_COMPARATOR before being added.
                    if(Navigation.currentSection.contentItems.isEmpty()) {
                        JSONArray arrayDict = dataDict.optJSONArray("servizi");
                        ArrayList<ContentItem> videos = new ArrayList<>();
                        AppUtility.parseServices(arrayDict.toString(), videos);
                        Collections.sort(videos, ContentItem.ORDER_COMPARATOR);
                        Navigation.currentSection.contentItems.addAll(videos);
                    }
                    
                    // Reached only if every section parsed. When JSONException is thrown, the sections
                    // read so far stay applied and pending navigation is skipped.
                    activity.handlePendingNavigation();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // No data came: offer to load them again.
                activity.showReloadDialog();
            }

        }

    };

    /**
     * Keeps the host. The handler field is created at this point, bound to the calling thread.
     */
    public DataFetcher(Host host) {
        this.host = host;
    }

    @Override
    public void run() {
        // The URL is read when run starts, so it reflects the section that is current at that
        // moment.
        String strUrl = Navigation.currentSection.dataUrl;
        String result = "";

        try {
            URL url = new URL(strUrl);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setRequestProperty("charset", "utf-8");
            // Disabling caches makes every run fetch fresh data instead of a stored response.
            conn.setUseCaches(false);
            // InputStreamReader without a charset decodes with the platform default. The charset
            // request property above does not change how the reply is read.
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();

            String line;
            // readLine drops line breaks, so the lines are joined into one string. JSON parsing is
            // not affected.
            while((line = rd.readLine()) != null) {
                sb.append(line);
            }

            rd.close();
            result = sb.toString();
        } catch (Exception e) {
        }

        // Any failure leaves result as "", so an empty message is sent and the host offers a reload.
        if (result != null && !result.equals("")) {
            Message msg = this.handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", result);
            msg.setData(b);
            this.handler.sendMessage(msg);
        } else {
            this.handler.sendEmptyMessage(0);
        }

    }

    /**
     * The host activity interface
     */
    public static interface Host {

    }

}
