/*
 * Downloads fidelity.json from the current section's baseUrl in run and, when any text arrives,
 * passes it to a Handler on the thread that built this object. The handler parses the loyalty
 * cards into noticeItems and uses the selected position (1 to 4) to pick a stored level from one
 * of the section's four margin fields. It then decides what to open. A matching card whose status
 * is not "A" opens the points screen, or a sub-menu for the "fidelitynew2" item. Otherwise the
 * code screen opens with all cards whose status is "V". A matching card with status "A" clears the
 * stored level and its "fidelity<position>" preference. An empty or failed download sends nothing,
 * so no screen opens.
 */
package it.syberel.centriestetici;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import it.syberel.sestosenso.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.content.AppUtility;
import app.content.Booking;
import app.content.FidelityCard;
import app.content.Navigation;

/**
 * A class used to load fidelity data from the server
 */
public final class FidelityFetcher implements Runnable {

    /**
     * Must be a MenuActivity, since handleMessage casts it to one.
     */
    public Host host;

    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {

        @Override
        public final void handleMessage(Message msg) {

            String message = msg.getData().getString("message");
            MenuActivity activity = (MenuActivity)FidelityFetcher.this.host;

            // noticeItems gets a new list on each message, so cards from an earlier fetch never
            // mix with this one.
            Navigation.currentSection.noticeItems = new ArrayList<>();

            if (message != null && !message.equals("")) {
                Intent intent;
                try {
                    JSONObject rootDict = new JSONObject(message);
                    // The cards sit in a "fidelity" array inside a "fidelity" object. A missing
                    // object throws JSONException and the handler returns.
                    JSONObject dataDict = rootDict.getJSONObject("fidelity");
                    String value = dataDict.optJSONArray("fidelity").toString();
                    AppUtility.parseLoyaltyCards(value, Navigation.currentSection.noticeItems);

                    int marginItem = 0;
                    // The four margin fields hold a stored level per position. For example,
                    // selectedPosition 3 with marginLeft 5 looks below for a card with
                    // sectionPosition 3 and level 5. Any position outside 1 to 4 leaves marginItem
                    // at 0.
                    switch(Navigation.currentSection.selectedPosition) {
                        case 1:
                            marginItem = Navigation.currentSection.marginTop;
                            break;
                        case 2:
                            marginItem = Navigation.currentSection.marginBottom;
                            break;
                        case 3:
                            marginItem = Navigation.currentSection.marginLeft;
                            break;
                        case 4:
                            marginItem = Navigation.currentSection.marginRight;
                            break;
                        default:
                            break;
                    }

                    // A level of 0 means nothing is stored for this position, which goes straight
                    // to the code screen.
                    if(marginItem > 0) {
                        FidelityCard fidelityItem = null;
                        boolean enabled = false;
                        SharedPreferences.Editor editor;
                        // The first card matching both position and level decides. If none
                        // matches, enabled stays false and the code screen opens.
                        for(FidelityCard card : Navigation.currentSection.noticeItems) {
                            if(Navigation.currentSection.selectedPosition == card.sectionPosition && card.level == marginItem) {
                                // A card with status "A" drops the stored "fidelity<position>"
                                // preference. enabled stays false, so the code screen opens next.
                                if("A".equals(card.status)) {
                                    // The preference file name is the package name, a dot and the
                                    // preference_file_fidelity string.
                                    editor = activity.getSharedPreferences(Navigation.packageName + "." + activity.getString(R.string.preference_file_fidelity), Context.MODE_PRIVATE).edit();
                                    editor.remove("fidelity" + Navigation.currentSection.selectedPosition);
                                    editor.apply();
                                    // Resetting the margin field makes the next fetch for this
                                    // position take the marginItem 0 path.
                                    switch(Navigation.currentSection.selectedPosition) {
                                        case 1:
                                            Navigation.currentSection.marginTop = 0;
                                            break;
                                        case 2:
                                            Navigation.currentSection.marginBottom = 0;
                                            break;
                                        case 3:
                                            Navigation.currentSection.marginLeft = 0;
                                            break;
                                        case 4:
                                            Navigation.currentSection.marginRight = 0;
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                } else {
                                    fidelityItem = card;
                                    enabled = true;
                                    break;
                                }
                            }
                        }

                        if(enabled) {
                            // For the "fidelitynew2" item no screen is opened. The menu is
                            // replaced by the item's sub-entries, and nothing happens if it has
                            // none.
                            if(Navigation.currentSection.primaryItem.ref.equals("fidelitynew2")) {
                                // filterSiblings picks the item's sub-entries out of footerItems,
                                // the non-top-level menu entries that DataFetcher splits out.
                                ArrayList<Booking> subItems = Navigation.currentSection.primaryItem.filterSiblings(Navigation.currentSection.footerItems);
                                boolean bool = subItems.size() > 0;
                                if(bool) {
                                    // The parent menu is saved as for any sub-menu, so Back restores it.
                                    if (Navigation.currentSection.buttonItems.isEmpty()) Navigation.currentSection.buttonItems.addAll(Navigation.currentSection.linkItems);
                                    Navigation.currentSection.linkItems.clear();
                                    Navigation.currentSection.linkItems.addAll(subItems);
                                    if(Navigation.currentSection.sectionId == 1) {
                                        if (Navigation.currentSection.primaryItem.menuImage != null && Navigation.currentSection.primaryItem.menuImage.trim().length() > 0) {
                                            ImageView myImage = (ImageView) activity.findViewById(R.id.myImage);
                                            // In section 1, a non-blank menuImage is shown as a
                                            // header picture loaded from its trimmed name plus
                                            // ".jpg", and isExpanded is set to true.
                                            AppUtility.loadImageSized(activity, myImage, Navigation.currentSection.primaryItem.menuImage.trim() + ".jpg", 0, 0);
                                            myImage.setVisibility(View.VISIBLE);
                                            Navigation.currentSection.isExpanded = true;
                                        }
                                    }
                                    activity.refreshMenu();
                                }
                            } else {
                                // The matched card and the prize list from DataFetcher's
                                // "fidelitycard" array go to the points screen.
                                intent = new Intent(activity, SchedaPuntiActivity.class);
                                // If the target screen already runs in the task, CLEAR_TOP closes
                                // the activities above it instead of stacking a new copy on top.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("customerfidelityItem", fidelityItem);
                                intent.putExtra("fidelityCards", Navigation.currentSection.contactItems);
                                activity.startActivity(intent);
                            }
                        } else {
                            // Only cards whose trimmed status is "V" are offered on the code
                            // screen, together with the position and the prize list.
                            ArrayList<FidelityCard> list = new ArrayList<>();
                            for(int i = 0; i < Navigation.currentSection.noticeItems.size(); i++) {
                                if(Navigation.currentSection.noticeItems.get(i).status.trim().equals("V")) {
                                    list.add(Navigation.currentSection.noticeItems.get(i));
                                }
                            }
                            intent = new Intent(activity, CodiceActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("fidelitys", list);
                            intent.putExtra("prgFid", Navigation.currentSection.selectedPosition);
                            intent.putExtra("fidelityCards", Navigation.currentSection.contactItems);
                            activity.startActivity(intent);
                        }
                        // Returning here keeps the startActivity call below from opening a screen
                        // a second time.
                        return;
                    } else {
                        // This branch only builds the intent. The try block after the catch starts
                        // it.
                        ArrayList<FidelityCard> list = new ArrayList<>();
                        for(int i = 0; i < Navigation.currentSection.noticeItems.size(); i++) {
                            if (Navigation.currentSection.noticeItems.get(i).status.trim().equals("V")) {
                                list.add(Navigation.currentSection.noticeItems.get(i));
                            }
                        }
                        intent = new Intent(activity, CodiceActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("fidelitys", list);
                        intent.putExtra("prgFid", Navigation.currentSection.selectedPosition);
                        intent.putExtra("fidelityCards", Navigation.currentSection.contactItems);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // When JSONException is thrown, no screen is opened.
                    return;
                }
                // Any failure to start the screen is printed and otherwise ignored.
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    };

    public FidelityFetcher(Host host) {
        this.host = host;
    }

    @Override
    public void run() {
        // baseUrl is joined directly with the file name, so it needs its own trailing slash.
        String strUrl = Navigation.currentSection.baseUrl + "fidelity.json";
        String result = "";

        try {
            URL url = new URL(strUrl);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setRequestProperty("charset", "utf-8");
            conn.setUseCaches(false);
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();

            String line;
            while((line = rd.readLine()) != null) {
                sb.append(line);
            }

            rd.close();
            result = sb.toString();
        } catch (Exception e) {

        }

        // Unlike DataFetcher, nothing is sent for an empty result, so a failed download leaves the
        // user on the current screen without notice.
        if (result != null && !result.equals("")) {
            Message msg = this.handler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("message", result);
            msg.setData(b);
            this.handler.sendMessage(msg);
        }

    }

    /**
     * The host activity interface
     */
    public static interface Host {

    }

}
