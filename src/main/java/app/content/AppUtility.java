/*
 * Provides static helpers for an Android app: turning server JSON arrays into model lists, showing
 * images from drawables or the network and tinting nearby views from the image's colour palette,
 * building and showing styled alert dialogs, opening a Facebook page, restoring saved margins and
 * subscribing to a Firebase Messaging topic. Many helpers read or write the shared
 * Navigation.currentSection, so it must be set before they run. The JSON parsers append to a list
 * the caller supplies and give most missing or malformed fields a default; some sort that list
 * afterwards. Image requests go through loadImage, which chooses a drawable resource or a Picasso
 * request, and all tinting picks its colours through pickSwatch.
 */
package app.content;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.AutoSizeableTextView;
import androidx.core.widget.TextViewCompat;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import it.syberel.centriestetici.MainActivity;
import it.syberel.centriestetici.RoundedLetterView;
import it.syberel.sestosenso.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtility {
    /**
     * Subscribes the device to the given topic only when the current section's id is 1 and both
     * Navigation.sectionSubtitle and topic contain a non-whitespace character; otherwise it
     * returns at once. Nothing is returned. The subscription is built later inside a task
     * listener, so the caller cannot tell from this call whether it happened.
     */
    public static void subscribeToTopic(String topic) {
        if (Navigation.currentSection.sectionId == 1) {
            String subtitle = Navigation.sectionSubtitle;
            if (subtitle == null || subtitle.trim().length() == 0 || topic == null || topic.trim().length() == 0) {
                return;
            }
            com.google.firebase.messaging.a_2 sharedState = FirebaseMessaging.n;
            FirebaseMessaging messaging;
            // The FirebaseMessaging instance for the default FirebaseApp is fetched while holding
            // the FirebaseMessaging class lock. The listener below repeats the same locked lookup
            // instead of reusing messaging.
            synchronized (FirebaseMessaging.class) {
                messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
            }
            FirebaseInstanceIdInternal tokenProvider = messaging.b;
            z3.i_2 tokenTask;
            // The token task comes from tokenProvider when that is present. Otherwise it comes
            // from a new source that is filled by work handed to messaging.h.
            if (tokenProvider != null) {
                tokenTask = tokenProvider.getTokenTask();
            } else {
                z3.j_2 tokenSource = new z3.j_2<>();
                messaging.h.execute(new a1.j_2(messaging, 9, tokenSource));
                tokenTask = tokenSource.a;
            }
            // The anonymous listener runs after the token task completes, not during this call, so
            // subscribeToTopic returns first. It captures topic, which Java therefore requires to
            // stay effectively final.
            tokenTask.b(new z3.d_2<String>() {
                @Override
                public final void c(z3.i_2<String> task) {
                    // The token is logged and the topic subscription is built only on this branch.
                    // On the other branch the listener logs a failure line with task.g() and
                    // subscribes nothing.
                    if (task.l()) {
                        Log.d("Utility", "INSTANCE_ID TOKEN: " + task.h());
                        com.google.firebase.messaging.a_2 topicState = FirebaseMessaging.n;
                        FirebaseMessaging topicMessaging;
                        synchronized (FirebaseMessaging.class) {
                            topicMessaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
                        }
                        z3.v_2 topicsTask = topicMessaging.j;
                        g2.b_2 subscribeAction = new g2.b_2(6, topic);
                        z3.u executor = z3.k_2.a;
                        z3.v_2 resultTask = new z3.v_2<>();
                        topicsTask.b.a(new z3.m_2(executor, subscribeAction, resultTask, 2));
                        topicsTask.s();
                        Log.d("Utility", "SUBSCRIBED TO TOPIC: " + topic);
                        return;
                    }
                    Log.d("Utility", "INSTANCE_ID FAILED: ", task.g());
                }
            });
        }
    }

    /**
     * Returns the first swatch the palette has among six targets. It tries the muted targets
     * (light, normal, dark) before the vibrant ones (normal, light, dark). It returns null only
     * when all six are absent. For example, a palette holding only a dark vibrant swatch returns
     * that swatch after five misses.
     */
    public static Palette.Swatch pickSwatch(Palette palette) {
        Palette.Swatch swatch = palette.getSwatchForTarget(Target.LIGHT_MUTED);
        if (swatch == null) {
            swatch = palette.getSwatchForTarget(Target.MUTED);
            if (swatch == null) {
                swatch = palette.getSwatchForTarget(Target.DARK_MUTED);
                if (swatch == null) {
                    swatch = palette.getSwatchForTarget(Target.VIBRANT);
                    if (swatch == null) {
                        swatch = palette.getSwatchForTarget(Target.LIGHT_VIBRANT);
                        if (swatch == null) {
                            swatch = palette.getSwatchForTarget(Target.DARK_VIBRANT);
                            if (swatch == null) {
                                return null;
                            }
                        }
                    }
                }
            }
            return swatch;
        }
        return swatch;
    }

    /**
     * Builds an AlertDialog but does not show it. The title and message are plain TextViews
     * created here. The title is centred horizontally (gravity 1) and drawn in colorAccent at 21
     * sp on the current section's accent colour. The message is centred in mainTextColor on a
     * colorAccent background. Navigation.currentSection must be set before this is called.
     */
    public static AlertDialog createDialog(Context context, String title, String message) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(1);
        titleView.setBackgroundColor(Navigation.currentSection.accentColor);
        titleView.setPadding(20, 35, 20, 35);
        titleView.setTextColor(context.getResources().getColor(R.color.colorAccent));
        titleView.setTextSize(21.0f);
        dialog.setCustomTitle(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setGravity(1);
        messageView.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        messageView.setPadding(20, 30, 20, 30);
        messageView.setTextColor(context.getResources().getColor(R.color.mainTextColor));
        // A width of MATCH_PARENT (-1) and a height of WRAP_CONTENT (-2) let the message span the
        // dialog and grow with its text.
        messageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // From API 27, text autosizes uniformly from 1 to 19 in steps of 1, in unit 2 (sp). Below
        // that it autosizes only if messageView is an AutoSizeableTextView.
        if (Build.VERSION.SDK_INT >= 27) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(messageView, 1, 19, 1, 2);
        } else if (messageView instanceof AutoSizeableTextView) {
            ((AutoSizeableTextView) messageView).setAutoSizeTextTypeUniformWithConfiguration(1, 19, 1, 2);
        }
        dialog.setView(messageView);
        return dialog;
    }

    /**
     * Returns an ARGB int from a "#RRGGBB" string, putting a two-character alpha in front when one
     * is given. For example, color "#336699" with alpha "80" becomes "#80336699". Any other color
     * (null, no leading #, or not exactly 7 characters) uses fallback instead, and alpha is then
     * ignored. Color.parseColor throws IllegalArgumentException when the final string is not valid
     * hex, and that includes the fallback.
     */
    public static int parseColor(String color, String alpha, String fallback) {
        if (color != null && color.startsWith("#") && color.length() == 7) {
            // An alpha of any other length, including null or "", leaves the plain six-digit form,
            // which Color.parseColor treats as fully opaque.
            if (alpha != null && alpha.length() == 2) {
                color = "#" + alpha + color.substring(1);
            }
            return Color.parseColor(color);
        }
        return Color.parseColor(fallback);
    }

    /**
     * Picks the source of an image. A blank name hides imageView. A name beginning with http is
     * fetched as given. A name that matches a drawable resource is set directly. Any other name is
     * fetched from baseUrl + image. When both backgroundView and titleView are non-null, the
     * image's palette then tints the background, the title text and the optional badges. width and
     * height matter only on the two network paths, where loadImageAndTint uses them.
     */
    public static void loadImage(Context context, ImageView imageView, View backgroundView, TextView titleView, String baseUrl, String image, TextView firstBadge, TextView secondBadge, int width, int height) {
        if (image == null || image.trim().equals("")) {
            // Visibility 8 is View.GONE, so the view also gives up its space in the layout.
            imageView.setVisibility(8);
        } else if (image.startsWith("http")) {
            loadImageAndTint(imageView, image, backgroundView, titleView, firstBadge, secondBadge, width, height);
        } else {
            // The resource name is made by deleting every occurrence of .jpg, .JPG, .jpeg, .JPEG,
            // .png and .PNG, then lowercasing. So "Logo.PNG" looks up the drawable "logo".
            // getIdentifier returns 0 when this package has no such drawable.
            int identifier = context.getResources().getIdentifier(image.replace(".jpg", "").replace(".JPG", "").replace(".jpeg", "").replace(".JPEG", "").replace(".png", "").replace(".PNG", "").toLowerCase(), "drawable", context.getPackageName());
            if (identifier != 0) {
                imageView.setImageResource(identifier);
                if (backgroundView != null && titleView != null) {
                    // The cast requires the drawable set just above to be a BitmapDrawable; any
                    // other drawable type throws ClassCastException here.
                    Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    Palette.Builder paletteBuilder = new Palette.Builder(bitmap);
                    // generate works asynchronously and calls onGenerated later, so the tint
                    // appears after this method has returned. When pickSwatch finds no swatch,
                    // nothing is tinted.
                    paletteBuilder.generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public final void onGenerated(Palette palette) {
                            Palette.Swatch swatch = AppUtility.pickSwatch(palette);
                            if (swatch != null) {
                                // The background takes getRgb() and the title text takes getTitleTextColor().
                                // Badges use the reverse: text in getRgb(), background in
                                // getTitleTextColor(). Each badge background must be a GradientDrawable.
                                backgroundView.setBackgroundColor(swatch.getRgb());
                                TextView title = titleView;
                                title.setTextColor(swatch.getTitleTextColor());
                                TextView badge = firstBadge;
                                if (badge != null) {
                                    badge.setTextColor(swatch.getRgb());
                                    GradientDrawable badgeBackground = (GradientDrawable) firstBadge.getBackground();
                                    badgeBackground.setColor(swatch.getTitleTextColor());
                                }
                                TextView otherBadge = secondBadge;
                                if (otherBadge != null) {
                                    otherBadge.setTextColor(swatch.getRgb());
                                    GradientDrawable otherBadgeBackground = (GradientDrawable) secondBadge.getBackground();
                                    otherBadgeBackground.setColor(swatch.getTitleTextColor());
                                }
                            }
                        }
                    });
                    return;
                }
                return;
            }
            // No drawable matched, so the name is treated as relative to baseUrl. Plain
            // concatenation adds no separator, so a needed slash must already be at the end of
            // baseUrl or the start of image.
            loadImageAndTint(imageView, baseUrl + image, backgroundView, titleView, firstBadge, secondBadge, width, height);
        }
    }

    /**
     * Parses a JSON array of objects into ItemInfo entries and appends them to list in array
     * order. The two boolean keys default to true when absent or not boolean. A malformed array,
     * or an element that is not an object, throws JSONException partway through, and the entries
     * already added stay in list.
     */
    public static void parseCompanyList(String json, ArrayList<ItemInfo> list) throws JSONException {
        JSONArray jsonArray = new JSONArray(json);
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each element is turned back into text and parsed again into a fresh JSONObject.
            // Every parser below uses the same pattern, so a non-object element fails the same way
            // in all of them.
            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.name = jsonObject.optString("nomRagSoc", "");
            jsonObject.optString("path", "");
            boolean alignTitle;
            try {
                // org.json's getBoolean also accepts the strings "true" and "false" in any letter
                // case. Anything else, or a missing key, throws and falls back to the default
                // true.
                alignTitle = jsonObject.getBoolean("alignTitoloToCenter");
            } catch (Exception e) {
                alignTitle = true;
            }
            // The alignTitoloToCenter flag is stored in enabled, and alignDescToCenter is stored
            // in visible just below.
            itemInfo.enabled = alignTitle;
            boolean alignDescription;
            try {
                alignDescription = jsonObject.getBoolean("alignDescToCenter");
            } catch (Exception e) {
                alignDescription = true;
            }
            itemInfo.visible = alignDescription;
            // The color key, with default "#555555", is stored in url, and privacy is stored in
            // note.
            itemInfo.url = jsonObject.optString("color", "#555555");
            try {
                jsonObject.getInt("font");
            } catch (Exception e) {
            }
            try {
                jsonObject.getInt("adMob");
            } catch (Exception e) {
            }
            jsonObject.optString("countdown", "");
            itemInfo.note = jsonObject.optString("privacy", "");
            list.add(itemInfo);
        }
    }

    /**
     * Appends one ContentItem per array element. Its id (0 when missing) goes to sortOrder,
     * idImage to subtitle, and its three colour strings to icon, tag and url. Each element's
     * optional subsection array becomes a list of SectionItems. Without that key, subItems stays
     * an empty list rather than null.
     */
    public static void parseSections(String json, ArrayList<ContentItem> list) throws JSONException {
        JSONArray jsonArray = new JSONArray(json);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
            ContentItem contentItem = new ContentItem();
            contentItem.title = jsonObject.optString("title", "");
            int id;
            try {
                // getInt also converts numeric strings, so "7" gives 7. A missing key or a
                // non-numeric value throws and gives 0.
                id = jsonObject.getInt("id");
            } catch (Exception e) {
                id = 0;
            }
            contentItem.sortOrder = id;
            contentItem.subtitle = jsonObject.optString("idImage", "");
            contentItem.subItems = new ArrayList<>();
            String backgroundColor = jsonObject.optString("bckColor", "#FFFFFF");
            String textColor = jsonObject.optString("txtColor", "#000000");
            String descriptionColor = jsonObject.optString("dscColor", "#000000");
            contentItem.icon = backgroundColor;
            contentItem.tag = textColor;
            contentItem.url = descriptionColor;
            // optJSONArray returns null when subsection is missing or not an array, and that skips
            // the child loop.
            JSONArray subsections = jsonObject.optJSONArray("subsection");
            if (subsections != null) {
                for (int j = 0; j < subsections.length(); j++) {
                    JSONObject subObject = new JSONObject(subsections.get(j).toString());
                    SectionItem sectionItem = new SectionItem();
                    sectionItem.title = subObject.optString("title", "");
                    sectionItem.description = subObject.optString("description", "");
                    sectionItem.imageUrl = subObject.optString("idImage", "");
                    // Subsection colours are read from the parent object jsonObject, not from
                    // subObject. Every subsection therefore shares its section's bckColor,
                    // txtColor and dscColor.
                    sectionItem.backgroundColor = jsonObject.optString("bckColor", "#FFFFFF");
                    sectionItem.textColor = jsonObject.optString("txtColor", "#000000");
                    sectionItem.descriptionColor = jsonObject.optString("dscColor", "#000000");
                    contentItem.subItems.add(sectionItem);
                }
                // Sorting happens per section and only when the subsection key exists. The outer
                // list keeps array order.
                Collections.sort(contentItem.subItems, SectionItem.ORDER_COMPARATOR);
            }
            list.add(contentItem);
        }
    }

    /**
     * Appends one FidelityCard per element. The integer keys codCli, prgFid, codFid, punti and
     * maxPunti fall back to 0 when missing or not numeric, and string keys fall back to "". prgFid
     * goes to sectionPosition and codFid goes to level.
     */
    public static void parseLoyaltyCards(String json, ArrayList<FidelityCard> list) throws JSONException {
        JSONArray jsonArray = new JSONArray(json);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
            FidelityCard fidelityCard = new FidelityCard();
            int clientCode;
            try {
                clientCode = jsonObject.getInt("codCli");
            } catch (Exception e) {
                clientCode = 0;
            }
            fidelityCard.clientCode = clientCode;
            int programId;
            try {
                programId = jsonObject.getInt("prgFid");
            } catch (Exception e) {
                programId = 0;
            }
            fidelityCard.sectionPosition = programId;
            int cardCode;
            try {
                cardCode = jsonObject.getInt("codFid");
            } catch (Exception e) {
                cardCode = 0;
            }
            fidelityCard.level = cardCode;
            // datFinVal is kept as the raw string; no date parsing or validation happens here.
            fidelityCard.expiryDate = jsonObject.optString("datFinVal", "");
            int points;
            try {
                points = jsonObject.getInt("punti");
            } catch (Exception e) {
                points = 0;
            }
            fidelityCard.points = points;
            fidelityCard.status = jsonObject.optString("codSta", "");
            fidelityCard.title = jsonObject.optString("titolo", "");
            fidelityCard.description = jsonObject.optString("descr", "");
            int maxPoints;
            try {
                maxPoints = jsonObject.getInt("maxPunti");
            } catch (Exception e) {
                maxPoints = 0;
            }
            fidelityCard.maxPoints = maxPoints;
            list.add(fidelityCard);
        }
    }

    /**
     * Appends one OptionItem per element: prgFid (default 0) to code, titolo to label and descr to
     * value. Nothing is sorted or filtered.
     */
    public static void parseLoyaltyPrizes(String json, ArrayList<OptionItem> list) throws JSONException {
        JSONArray jsonArray = new JSONArray(json);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
            OptionItem optionItem = new OptionItem();
            int programId;
            try {
                programId = jsonObject.getInt("prgFid");
            } catch (Exception e) {
                programId = 0;
            }
            optionItem.code = programId;
            optionItem.label = jsonObject.optString("titolo", "");
            optionItem.value = jsonObject.optString("descr", "");
            list.add(optionItem);
        }
    }

    /**
     * Appends one ServiceItem per element, storing event keys in fields whose names do not match
     * them. dataValue goes to title, dataFineValue to subtitle, orario to description, ora to
     * latitude and minuti to longitude. titolo goes to phone, desc to email and image to website.
     * The three colours go to address, city and zipCode, ttlAction to imageUrl, and action to
     * country.
     */
    public static void parseEvents(String json, ArrayList<ServiceItem> list) throws JSONException {
        JSONArray jsonArray = new JSONArray(json);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
            ServiceItem serviceItem = new ServiceItem();
            int folderCode;
            try {
                folderCode = jsonObject.getInt("codFol");
            } catch (Exception e) {
                folderCode = 0;
            }
            serviceItem.categoryId = folderCode;
            int code;
            try {
                code = jsonObject.getInt("cod");
            } catch (Exception e) {
                code = 0;
            }
            serviceItem.position = code;
            serviceItem.title = jsonObject.optString("dataValue", "");
            serviceItem.subtitle = jsonObject.optString("dataFineValue", "");
            serviceItem.description = jsonObject.optString("orario", "");
            int hour;
            try {
                hour = jsonObject.getInt("ora");
            } catch (Exception e) {
                hour = 0;
            }
            serviceItem.latitude = hour;
            int minutes;
            try {
                minutes = jsonObject.getInt("minuti");
            } catch (Exception e) {
                minutes = 0;
            }
            serviceItem.longitude = minutes;
            serviceItem.phone = jsonObject.optString("titolo", "");
            serviceItem.email = jsonObject.optString("desc", "");
            serviceItem.website = jsonObject.optString("image", "");
            serviceItem.address = jsonObject.optString("bckColor", "#FFFFFF");
            serviceItem.city = jsonObject.optString("txtColor", "#000000");
            serviceItem.zipCode = jsonObject.optString("dscColor", "#000000");
            serviceItem.imageUrl = jsonObject.optString("ttlAction", "");
            serviceItem.country = jsonObject.optString("action", "");
            boolean actionOnTop;
            try {
                // actionOnTop defaults to true, and countdown below defaults to false, when the
                // key is absent or not boolean.
                actionOnTop = jsonObject.getBoolean("actionOnTop");
            } catch (Exception e) {
                actionOnTop = true;
            }
            serviceItem.visible = actionOnTop;
            boolean countdown;
            try {
                countdown = jsonObject.getBoolean("countdown");
            } catch (Exception e) {
                countdown = false;
            }
            serviceItem.featured = countdown;
            // enabled and deleted are set to true for every parsed event, whatever the JSON holds.
            serviceItem.enabled = true;
            serviceItem.deleted = true;
            list.add(serviceItem);
        }
    }

    /**
     * Appends one Session per element, then sorts the whole list, including any Session already in
     * it before the call. codMen, codGal and cod default to 0 and go to id, dayOfWeek and
     * startMinutes. tipo, urlImg, urlVid, titolo and album go to name, endTime, room, notes and
     * startTime.
     */
    public static void parseGalleries(String json, ArrayList<Session> list) throws JSONException {
        JSONArray jsonArray = new JSONArray(json);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
            Session session = new Session();
            int menuCode;
            try {
                menuCode = jsonObject.getInt("codMen");
            } catch (Exception e) {
                menuCode = 0;
            }
            session.id = menuCode;
            int galleryCode;
            try {
                galleryCode = jsonObject.getInt("codGal");
            } catch (Exception e) {
                galleryCode = 0;
            }
            session.dayOfWeek = galleryCode;
            int code;
            try {
                code = jsonObject.getInt("cod");
            } catch (Exception e) {
                code = 0;
            }
            session.startMinutes = code;
            session.name = jsonObject.optString("tipo", "");
            session.endTime = jsonObject.optString("urlImg", "");
            session.room = jsonObject.optString("urlVid", "");
            session.notes = jsonObject.optString("titolo", "");
            session.startTime = jsonObject.optString("album", "");
            jsonObject.optString("descr", "");
            list.add(session);
        }
        // Collections.sort is stable. After the second sort, byPositionDescending sets the order,
        // and byStartAscending only decides among elements that the second comparator ranks as
        // equal. Swapping these two lines changes which comparator dominates.
        Collections.sort(list, Session.byStartAscending);
        Collections.sort(list, Session.byPositionDescending);
    }

    /**
     * Appends one InfoItem per element. id defaults to -1 rather than 0, address goes to snippet,
     * and latitude and longitude stay strings, empty when absent. No sorting happens.
     */
    public static void parseLocations(String json, ArrayList<InfoItem> list) throws JSONException {
        int id;
        JSONArray jsonArray = new JSONArray(json);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
            InfoItem infoItem = new InfoItem();
            infoItem.title = jsonObject.optString("title", "");
            infoItem.description = jsonObject.optString("desc", "");
            try {
                id = jsonObject.getInt("id");
            } catch (Exception e) {
                id = -1;
            }
            infoItem.id = id;
            infoItem.imageUrl = jsonObject.optString("idImage", "");
            infoItem.snippet = jsonObject.optString("address", "");
            infoItem.latitude = jsonObject.optString("latitude", "");
            infoItem.longitude = jsonObject.optString("longitude", "");
            infoItem.backgroundColor = jsonObject.optString("bckColor", "#FFFFFF");
            infoItem.titleColor = jsonObject.optString("txtColor", "#000000");
            infoItem.textColor = jsonObject.optString("dscColor", "#000000");
            list.add(infoItem);
        }
    }

    /**
     * Appends one Contact per staff member. id (default -1) goes to age, urlImage to phone, scheda
     * to email, idFacebook to address, and codMen (default -1) to rank. parseSchedule later
     * matches lesson teacher ids against age, so a staff entry with no id is linked only by a
     * lesson id of -1.
     */
    public static void parseStaff(String json, ArrayList<Contact> list) throws JSONException {
        int id;
        JSONArray jsonArray = new JSONArray(json);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
            Contact contact = new Contact();
            contact.firstName = jsonObject.optString("nome", "");
            contact.lastName = jsonObject.optString("cognome", "");
            try {
                id = jsonObject.getInt("id");
            } catch (Exception e) {
                id = -1;
            }
            contact.age = id;
            contact.phone = jsonObject.optString("urlImage", "");
            contact.email = jsonObject.optString("scheda", "");
            contact.address = jsonObject.optString("idFacebook", "");
            // nextInt(18) picks an index from 0 to 17, so RoundedLetterView.colors must hold at
            // least 18 entries. The colour is random on each parse, so it may differ between calls
            // for the same person.
            contact.note = RoundedLetterView.colors[new Random().nextInt(18)];
            int menuCode;
            try {
                menuCode = jsonObject.getInt("codMen");
            } catch (Exception e) {
                menuCode = -1;
            }
            contact.rank = menuCode;
            list.add(contact);
        }
    }

    /**
     * Appends a Booking for each enabled menu entry, then sorts list with
     * Booking.byOrderAscending. An entry is skipped when abilita is missing, false or not boolean,
     * when ref is closesubmenu or backmenu, or when ref is promo and Banner.canShowMain(false,
     * mainActivity) returns false. list is a raw ArrayList, so callers get Booking objects without
     * compile-time type checks.
     */
    public static void parseMenuItems(String json, ArrayList list, MainActivity mainActivity) throws JSONException {
        boolean enabled;
        JSONArray jsonArray = new JSONArray(json);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
            Booking booking = new Booking();
            booking.ref = jsonObject.optString("ref", "");
            try {
                enabled = jsonObject.getBoolean("abilita");
            } catch (Exception e) {
                enabled = false;
            }
            // abilita defaults to false here, so entries must opt in. In parseSubMenus, by
            // contrast, a missing flag means enabled.
            if (enabled && !booking.ref.equals("closesubmenu") && !booking.ref.equals("backmenu")) {
                // canShowMain is consulted only for promo entries, because the || short-circuits
                // for every other ref.
                if (!booking.ref.equals("promo") || Banner.canShowMain(false, mainActivity)) {
                    booking.name = jsonObject.optString("title", "");
                    int id;
                    try {
                        id = jsonObject.getInt("id");
                    } catch (Exception e) {
                        id = 0;
                    }
                    booking.categoryId = id;
                    int fatherId;
                    try {
                        fatherId = jsonObject.getInt("idFather");
                    } catch (Exception e) {
                        fatherId = -1;
                    }
                    booking.parentId = fatherId;
                    booking.imageId = jsonObject.optString("idImage", "");
                    // The colour strings and alpha are stored raw, and their defaults fit the
                    // forms parseColor accepts: "#555555" is a 7-character colour and "FF" a
                    // 2-character alpha.
                    booking.color = jsonObject.optString("color", "#555555");
                    booking.textColor = jsonObject.optString("colorTxt", "#FFFFFF");
                    booking.outerTextColor = jsonObject.optString("colorTxtOut", "#FFFFFF");
                    booking.alpha = jsonObject.optString("alpha", "FF");
                    booking.menuUrl = jsonObject.optString("urlmenu", "");
                    int menuType;
                    try {
                        menuType = jsonObject.getInt("tipMenAnd");
                    } catch (Exception e) {
                        menuType = 0;
                    }
                    booking.menuType = menuType;
                    // A menu type of 2 is changed to 0 when the current section's id is not 1 and
                    // its trimmed sectionName is centrosportivo or centrosportivospa. Every other
                    // case keeps the parsed type. Navigation.currentSection must be non-null when
                    // this runs.
                    if (menuType == 2) {
                        Section section = Navigation.currentSection;
                        if (section.sectionId != 1 && (section.sectionName.trim().equals("centrosportivo") || Navigation.currentSection.sectionName.trim().equals("centrosportivospa"))) {
                            booking.menuType = 0;
                        }
                    }
                    int order;
                    try {
                        order = jsonObject.getInt("ordAnd");
                    } catch (Exception e) {
                        order = 0;
                    }
                    booking.order = order;
                    int menuPosition;
                    try {
                        menuPosition = jsonObject.getInt("posMenAnd");
                    } catch (Exception e) {
                        menuPosition = 0;
                    }
                    booking.menuPosition = menuPosition;
                    int menuMargin;
                    try {
                        menuMargin = jsonObject.getInt("marMenAnd");
                    } catch (Exception e) {
                        menuMargin = 0;
                    }
                    booking.menuMargin = menuMargin;
                    booking.menuImage = jsonObject.optString("imgMen", "");
                    booking.subtitle = jsonObject.optString("subTitle", "");
                    jsonObject.optString("imgOpen", "");
                    jsonObject.optString("imgCloser", "");
                    list.add(booking);
                }
            }
        }
        // The sort runs once after the loop, over the whole list, so any Bookings already in list
        // before the call are reordered too.
        Collections.sort(list, Booking.byOrderAscending);
    }

    /**
     * Appends one CenterItem per element, then sorts the list. codApp and cod default to -1,
     * tipMen to 0 and showNome to false. Strings default to "", and colours default to a white
     * background with black text. sitoweb goes to website and url1 goes to link.
     */
    public static void parseCenters(String json, ArrayList<CenterItem> list) throws JSONException {
        int appCode;
        JSONArray jsonArray = new JSONArray(json);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
            CenterItem centerItem = new CenterItem();
            try {
                appCode = jsonObject.getInt("codApp");
            } catch (Exception e) {
                appCode = -1;
            }
            centerItem.categoryId = appCode;
            int code;
            try {
                code = jsonObject.getInt("cod");
            } catch (Exception e) {
                code = -1;
            }
            centerItem.id = code;
            centerItem.name = jsonObject.optString("nome", "");
            centerItem.image = jsonObject.optString("image", "");
            centerItem.description = jsonObject.optString("descr", "");
            centerItem.address = jsonObject.optString("address", "");
            centerItem.phone = jsonObject.optString("phone", "");
            centerItem.email = jsonObject.optString("email", "");
            centerItem.latitude = jsonObject.optString("latitude", "");
            centerItem.longitude = jsonObject.optString("longitude", "");
            centerItem.facebook = jsonObject.optString("facebook", "");
            centerItem.instagram = jsonObject.optString("instagram", "");
            centerItem.website = jsonObject.optString("sitoweb", "");
            centerItem.link = jsonObject.optString("url1", "");
            int menuType;
            try {
                menuType = jsonObject.getInt("tipMen");
            } catch (Exception e) {
                menuType = 0;
            }
            centerItem.menuType = menuType;
            boolean showName;
            try {
                showName = jsonObject.getBoolean("showNome");
            } catch (Exception e) {
                showName = false;
            }
            centerItem.showName = showName;
            centerItem.backgroundColor = jsonObject.optString("bckColor", "#FFFFFF");
            centerItem.textColor = jsonObject.optString("txtColor", "#000000");
            centerItem.descriptionColor = jsonObject.optString("dscColor", "#000000");
            list.add(centerItem);
        }
        // Because the sort is stable, byName decides the final order, and byId only orders centres
        // that byName treats as equal.
        Collections.sort(list, CenterItem.byId);
        Collections.sort(list, CenterItem.byName);
    }

    /**
     * Turns a week of days, each holding a lezioni array, into EntryList objects of Schedule
     * entries. Lessons outside their validity window are dropped. Each lesson is linked to the
     * Contacts in teachers whose age equals one of its idInsegnanti. With merge true, a day whose
     * title already exists in days has its lessons appended there instead of being added as a
     * second list. giornoSettimana and lezioni are required: getString and getJSONArray throw
     * JSONException when either is missing.
     */
    public static void parseSchedule(String json, ArrayList<EntryList> days, ArrayList<Contact> teachers, boolean merge) throws JSONException {
        JSONArray dayArray = new JSONArray(json);
        for (int dayIndex = 0; dayIndex < dayArray.length(); dayIndex++) {
            JSONObject dayObject = new JSONObject(dayArray.get(dayIndex).toString());
            EntryList entryList = new EntryList();
            entryList.title = dayObject.getString("giornoSettimana");
            entryList.entries = new ArrayList<>();
            JSONArray lessons = dayObject.getJSONArray("lezioni");
            for (int lessonIndex = 0; lessonIndex < lessons.length(); lessonIndex++) {
                JSONObject lessonObject = new JSONObject(lessons.get(lessonIndex).toString());
                Schedule schedule = new Schedule();
                schedule.date = lessonObject.optString("validFrom", "");
                schedule.label = lessonObject.optString("validTo", "");
                // valid starts as true, so a lesson is kept unless the date check below rejects
                // it.
                boolean valid = true;
                boolean upcoming;
                try {
                    upcoming = lessonObject.getBoolean("inArrivo");
                } catch (Exception e) {
                    upcoming = false;
                }
                schedule.dated = upcoming;
                // The window check is skipped entirely when Schedule.isScheduledLater returns true
                // for the lesson, so such a lesson is kept whatever its dates are.
                if (!Schedule.isScheduledLater(schedule)) {
                    Calendar calendar = Calendar.getInstance();
                    // today is midnight of the current day (Calendar fields 1, 2 and 5 are YEAR,
                    // MONTH and DAY_OF_MONTH). Parsed dates are also midnight, so a lesson whose
                    // window ends today compares equal and still counts as valid for the whole
                    // day.
                    Date today = new GregorianCalendar(calendar.get(1), calendar.get(2), calendar.get(5)).getTime();
                    // Dates must be in dd-MM-yyyy form. A blank or unparseable string leaves that
                    // bound null, which leaves the window open on that side.
                    DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    Date validTo = null;
                    Date validFrom = null;
                    try {
                        validFrom = dateFormat.parse(schedule.date);
                    } catch (Exception e) {
                    }
                    try {
                        validTo = dateFormat.parse(schedule.label);
                    } catch (Exception e) {
                    }
                    // outside the validity window: skip the lesson
                    if ((validFrom != null || validTo != null) && (validFrom == null ? today.compareTo(validTo) > 0
                            : validTo == null ? today.compareTo(validFrom) < 0
                            : today.compareTo(validFrom) < 0 || today.compareTo(validTo) > 0)) {
                        // With only validFrom parsed, a lesson is dropped while today is before
                        // it. With only validTo parsed, it is dropped once today is after it. With
                        // both, it is dropped outside either bound. With neither, it is kept.
                        valid = false;
                    }
                }
                if (valid) {
                    schedule.id = lessonObject.optString("circuito", "");
                    schedule.title = lessonObject.optString("corso", "");
                    schedule.extra = lessonObject.optString("image", "");
                    schedule.group = lessonObject.optString("scheda", "");
                    int hour;
                    try {
                        hour = lessonObject.getInt("ora");
                    } catch (Exception e) {
                        hour = 0;
                    }
                    schedule.startHour = hour;
                    int minutes;
                    try {
                        minutes = lessonObject.getInt("minuti");
                    } catch (Exception e) {
                        minutes = 0;
                    }
                    schedule.startMinute = minutes;
                    int duration;
                    try {
                        duration = lessonObject.getInt("durata");
                    } catch (Exception e) {
                        duration = 0;
                    }
                    schedule.durationMinutes = duration;
                    schedule.dateText = lessonObject.optString("lezione", "");
                    schedule.place = lessonObject.optString("dettagli", "");
                    schedule.description = lessonObject.optString("sala", "");
                    ArrayList lessonTeachers = new ArrayList();
                    // Each id in idInsegnanti is matched to the first Contact in teachers with
                    // that age. An unmatched id adds nothing, and an id listed twice adds the same
                    // Contact twice. An id that getInt cannot read counts as 0, so it matches a
                    // teacher whose age is 0.
                    JSONArray teacherIds = lessonObject.optJSONArray("idInsegnanti");
                    if (teacherIds != null) {
                        for (int teacherIndex = 0; teacherIndex < teacherIds.length(); teacherIndex++) {
                            Iterator<Contact> iterator = teachers.iterator();
                            while (iterator.hasNext()) {
                                Contact teacher = iterator.next();
                                int teacherId = teacher.age;
                                int wantedId;
                                try {
                                    wantedId = teacherIds.getInt(teacherIndex);
                                } catch (Exception e) {
                                    wantedId = 0;
                                }
                                if (teacherId == wantedId) {
                                    lessonTeachers.add(teacher);
                                    break;
                                }
                            }
                        }
                    }
                    schedule.tags = lessonTeachers;
                    // The merge argument is also copied into each lesson's enabled flag.
                    schedule.enabled = merge;
                    schedule.url = lessonObject.optString("idFacebook", "");
                    boolean isNew;
                    try {
                        isNew = lessonObject.getBoolean("nuova");
                    } catch (Exception e) {
                        isNew = false;
                    }
                    schedule.active = isNew;
                    boolean arriving;
                    try {
                        arriving = lessonObject.getBoolean("inArrivo");
                    } catch (Exception e) {
                        arriving = false;
                    }
                    // inArrivo is read again into dated with the same default, replacing the value
                    // that was set before the date check.
                    schedule.dated = arriving;
                    // Each lesson stores its day title in code, and that value stays with the
                    // lesson after it is merged into another day's list.
                    schedule.code = entryList.title;
                    entryList.entries.add(schedule);
                }
            }
            // Days are compared by exact, case-sensitive title, and only the first matching day
            // receives the lessons. merged is cleared when the iterator runs out, which sends the
            // new day on to days.add below.
            if (merge) {
                boolean merged = true;
                Iterator<EntryList> dayIterator = days.iterator();
                while (true) {
                    if (!dayIterator.hasNext()) {
                        merged = false;
                        break;
                    }
                    EntryList existing = dayIterator.next();
                    if (existing.title.equals(entryList.title)) {
                        existing.entries.addAll(entryList.entries);
                        break;
                    }
                }
                if (merged) {
                    continue;
                }
            }
            days.add(entryList);
        }
    }

    /**
     * Appends a SortableEntry for each enabled submenu entry, then sorts list by
     * SortableEntry.byPosition. ref goes to title, codPag to menuCode, codMen to galleryCode, nome
     * to subtitle, urlmenu to label and ord to position. Integer keys default to 0.
     */
    public static void parseSubMenus(String json, ArrayList<SortableEntry> list) throws JSONException {
        boolean enabled;
        JSONArray jsonArray = new JSONArray(json);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
            SortableEntry sortableEntry = new SortableEntry();
            sortableEntry.title = jsonObject.optString("ref", "");
            try {
                enabled = jsonObject.getBoolean("abilita");
            } catch (Exception e) {
                // A missing or non-boolean abilita counts as enabled here. Only an explicit false,
                // or the closesubmenu and backmenu refs, drop an entry.
                enabled = true;
            }
            if (enabled && !sortableEntry.title.equals("closesubmenu") && !sortableEntry.title.equals("backmenu")) {
                int pageCode;
                try {
                    pageCode = jsonObject.getInt("codPag");
                } catch (Exception e) {
                    pageCode = 0;
                }
                sortableEntry.menuCode = pageCode;
                int menuCode;
                try {
                    menuCode = jsonObject.getInt("codMen");
                } catch (Exception e) {
                    menuCode = 0;
                }
                sortableEntry.galleryCode = menuCode;
                sortableEntry.subtitle = jsonObject.optString("nome", "");
                sortableEntry.label = jsonObject.optString("urlmenu", "");
                int order;
                try {
                    order = jsonObject.getInt("ord");
                } catch (Exception e) {
                    order = 0;
                }
                sortableEntry.position = order;
                list.add(sortableEntry);
            }
        }
        Collections.sort(list, SortableEntry.byPosition);
    }

    /**
     * Appends one SortableRow per element, then sorts the list. cod goes to rank, codDom to
     * sequence, domanda to name, titolo to description, value to thumbnail, and selected (default
     * false) to enabled.
     */
    public static void parseQuestions(String json, ArrayList<SortableRow> list) throws JSONException {
        JSONArray jsonArray = new JSONArray(json);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
            SortableRow sortableRow = new SortableRow();
            int code;
            try {
                code = jsonObject.getInt("cod");
            } catch (Exception e) {
                code = 0;
            }
            sortableRow.rank = code;
            int questionCode;
            try {
                questionCode = jsonObject.getInt("codDom");
            } catch (Exception e) {
                questionCode = 0;
            }
            sortableRow.sequence = questionCode;
            sortableRow.name = jsonObject.optString("domanda", "");
            sortableRow.description = jsonObject.optString("titolo", "");
            sortableRow.thumbnail = jsonObject.optString("value", "");
            boolean selected;
            try {
                selected = jsonObject.getBoolean("selected");
            } catch (Exception e) {
                selected = false;
            }
            sortableRow.enabled = selected;
            list.add(sortableRow);
        }
        // Because Collections.sort is stable, byRank sets the final order. Rows that byRank treats
        // as equal keep the relative order that bySequence gave them.
        Collections.sort(list, SortableRow.bySequence);
        Collections.sort(list, SortableRow.byRank);
    }

    /**
     * Like parseSections, appends one ContentItem per element with sorted SectionItem children. It
     * also reads tipSrv into description, ordAsc (default true) into sortAscending and codMen
     * (default -1) into sectionId. action goes to backgroundColor, ttlAction to textColor, and
     * actionOnTop (default true) to highlighted.
     */
    public static void parseServices(String json, ArrayList<ContentItem> list) throws JSONException {
        boolean ascending;
        boolean actionOnTop;
        JSONArray jsonArray = new JSONArray(json);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
            ContentItem contentItem = new ContentItem();
            contentItem.title = jsonObject.optString("title", "");
            int id;
            try {
                id = jsonObject.getInt("id");
            } catch (Exception e) {
                id = 0;
            }
            contentItem.sortOrder = id;
            contentItem.description = jsonObject.optString("tipSrv", "");
            contentItem.subtitle = jsonObject.optString("idImage", "");
            jsonObject.optString("datIns", "");
            try {
                ascending = jsonObject.getBoolean("ordAsc");
            } catch (Exception e) {
                ascending = true;
            }
            contentItem.sortAscending = ascending;
            contentItem.subItems = new ArrayList<>();
            int menuCode;
            try {
                menuCode = jsonObject.getInt("codMen");
            } catch (Exception e) {
                menuCode = -1;
            }
            contentItem.sectionId = menuCode;
            contentItem.backgroundColor = jsonObject.optString("action", "");
            contentItem.textColor = jsonObject.optString("ttlAction", "");
            try {
                actionOnTop = jsonObject.getBoolean("actionOnTop");
            } catch (Exception e) {
                actionOnTop = true;
            }
            contentItem.highlighted = actionOnTop;
            String backgroundColor = jsonObject.optString("bckColor", "#FFFFFF");
            String textColor = jsonObject.optString("txtColor", "#000000");
            String descriptionColor = jsonObject.optString("dscColor", "#000000");
            contentItem.icon = backgroundColor;
            contentItem.tag = textColor;
            contentItem.url = descriptionColor;
            JSONArray subsections = jsonObject.optJSONArray("subsection");
            if (subsections != null) {
                for (int j = 0; j < subsections.length(); j++) {
                    JSONObject subObject = new JSONObject(subsections.get(j).toString());
                    SectionItem sectionItem = new SectionItem();
                    sectionItem.title = subObject.optString("title", "");
                    sectionItem.description = subObject.optString("description", "");
                    sectionItem.imageUrl = subObject.optString("idImage", "");
                    // Subsections copy action, buttonLabel, showTopButton and the three colours from
                    // the parent item. These parent fields must be assigned above, before this
                    // loop, or subsections get nulls or defaults.
                    sectionItem.action = contentItem.backgroundColor;
                    sectionItem.buttonLabel = contentItem.textColor;
                    sectionItem.showTopButton = contentItem.highlighted;
                    sectionItem.backgroundColor = contentItem.icon;
                    sectionItem.textColor = contentItem.tag;
                    sectionItem.descriptionColor = contentItem.url;
                    contentItem.subItems.add(sectionItem);
                }
                Collections.sort(contentItem.subItems, SectionItem.ORDER_COMPARATOR);
            }
            list.add(contentItem);
        }
    }

    /**
     * Appends one Banner per element. id and show default to -1 and go to bannerId and maxViews.
     * url goes to pageName, and validFrom and validTo go to startDate and endDate as raw strings.
     * message (default false) goes to useAltPage, messaggio to altTitle and title to altPageName.
     * No filtering by date happens here.
     */
    public static void parsePopups(String json, ArrayList<Banner> list) throws JSONException {
        JSONArray jsonArray = new JSONArray(json);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
            Banner banner = new Banner();
            int id;
            try {
                id = jsonObject.getInt("id");
            } catch (Exception e) {
                id = -1;
            }
            banner.bannerId = id;
            banner.pageName = jsonObject.optString("url", "");
            banner.startDate = jsonObject.optString("validFrom", "");
            banner.endDate = jsonObject.optString("validTo", "");
            int show;
            try {
                show = jsonObject.getInt("show");
            } catch (Exception e) {
                show = -1;
            }
            banner.maxViews = show;
            try {
                jsonObject.getInt("showStep");
            } catch (Exception e) {
            }
            try {
                jsonObject.getBoolean("forceOpen");
            } catch (Exception e) {
            }
            boolean message;
            try {
                message = jsonObject.getBoolean("message");
            } catch (Exception e) {
                message = false;
            }
            banner.useAltPage = message;
            banner.altTitle = jsonObject.optString("messaggio", "");
            banner.altPageName = jsonObject.optString("title", "");
            list.add(banner);
        }
    }

    /**
     * Loads url with Picasso into imageView, with no placeholder and no fade. It tints only when
     * width and height are both zero or less: after a successful load it builds a palette and
     * colours the views as loadImage does for drawables. Any positive size takes the sized path,
     * which passes a null callback, so backgroundView, titleView and the badges stay untouched
     * there.
     */
    public static void loadImageAndTint(ImageView imageView, String url, final View backgroundView, final TextView titleView, final TextView firstBadge, final TextView secondBadge, int width, int height) {
        if (width <= 0 && height <= 0) {
            RequestCreator request = Picasso.get().load(url);
            request.noPlaceholder();
            request.noFade();
            request.into(imageView, new Callback() {
                @Override
                public final void onSuccess() {
                    View background = backgroundView;
                    // Tinting needs both the background view and the title view. If either is
                    // null, the loaded image is shown untinted.
                    if (background == null || titleView == null) {
                        return;
                    }
                    // The cast requires imageView's current drawable to be a BitmapDrawable.
                    Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    Palette.Builder paletteBuilder = new Palette.Builder(bitmap);
                    paletteBuilder.generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public final void onGenerated(Palette palette) {
                            Palette.Swatch swatch = AppUtility.pickSwatch(palette);
                            if (swatch != null) {
                                backgroundView.setBackgroundColor(swatch.getRgb());
                                TextView title = titleView;
                                title.setTextColor(swatch.getTitleTextColor());
                                TextView badge = firstBadge;
                                if (badge != null) {
                                    badge.setTextColor(swatch.getRgb());
                                    GradientDrawable badgeBackground = (GradientDrawable) firstBadge.getBackground();
                                    badgeBackground.setColor(swatch.getTitleTextColor());
                                }
                                TextView otherBadge = secondBadge;
                                if (otherBadge != null) {
                                    otherBadge.setTextColor(swatch.getRgb());
                                    GradientDrawable otherBadgeBackground = (GradientDrawable) secondBadge.getBackground();
                                    otherBadgeBackground.setColor(swatch.getTitleTextColor());
                                }
                            }
                        }
                    });
                }

                @Override
                public void onError(Exception e) {
                }
            });
            return;
        }
        RequestCreator sizedRequest = Picasso.get().load(url);
        sizedRequest.noPlaceholder();
        sizedRequest.noFade();
        // Both branches apply the width and height. Only square sizes get the centre crop
        // below.
        if (width != height) {
            // For example, 200 by 200 is resized and centre-cropped, while 0 by 120 is only
            // resized. Picasso keeps the aspect ratio when one dimension is 0.
            sizedRequest.resize(width, height);
        } else {
            sizedRequest.resize(width, height);
            sizedRequest.centerCrop(Gravity.CENTER);
        }
        // The null callback means this path does no tinting and gives no notice of success or
        // failure.
        sizedRequest.into(imageView, null);
    }

    /**
     * Opens pageId in the Facebook app when getFacebookVersionStatus returns 1, and otherwise in a
     * browser at a web address built from pageId. If starting the app's page intent throws, the
     * same web address is opened instead. A failure of the web intent itself propagates to the
     * caller.
     */
    public static void openFacebookPage(Context context, String pageId) {
        String webUrl = "https://www.facebook.com/" + pageId;
        if (getFacebookVersionStatus(context) != 1) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUrl)));
            return;
        }
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("fb://page/" + pageId)));
        } catch (Exception e) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUrl)));
        }
    }

    /**
     * Loads image with the current section's staffUrl as the base, at natural size and without any
     * tint, because all the extra views are null and both sizes are 0.
     */
    public static void loadHeaderImage(Context context, ImageView imageView, String image) {
        loadImage(context, imageView, null, null, Navigation.currentSection.staffUrl, image, null, null, 0, 0);
    }

    /**
     * Copies up to four saved margins into Navigation.currentSection: keys fidelity1 to fidelity4
     * map to marginTop, marginBottom, marginLeft and marginRight. The preferences file is named
     * from Navigation.packageName, a dot and the preference_file_fidelity string, and is opened
     * with mode 0 (MODE_PRIVATE).
     */
    public static void loadFidelityPreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Navigation.packageName + "." + context.getString(R.string.preference_file_fidelity), 0);
        for (int index = 1; index <= 4; index++) {
            int value = sharedPreferences.getInt("fidelity" + index, 0);
            // A missing key reads as 0, and 0 or a negative value leaves the section's current
            // margin unchanged. For example, fidelity3 = 12 sets marginLeft to 12, while the other
            // margins keep their values.
            if (value > 0) {
                if (index == 1) {
                    Navigation.currentSection.marginTop = value;
                } else if (index == 2) {
                    Navigation.currentSection.marginBottom = value;
                } else if (index == 3) {
                    Navigation.currentSection.marginLeft = value;
                } else if (index == 4) {
                    Navigation.currentSection.marginRight = value;
                }
            }
        }
    }

    /**
     * Loads image relative to the current section's otherPageUrl at natural size. It then tints
     * backgroundView, titleView and the two optional badges from the image's palette, which
     * requires both backgroundView and titleView to be non-null.
     */
    public static void loadImageWithPrimaryColor(Context context, ImageView imageView, View backgroundView, TextView titleView, String image, TextView firstBadge, TextView secondBadge) {
        loadImage(context, imageView, backgroundView, titleView, Navigation.currentSection.otherPageUrl, image, firstBadge, secondBadge, 0, 0);
    }

    /**
     * Returns 1 when the Facebook app package is installed with a versionCode of at least 3002850.
     * Returns 2 when it is installed with a lower versionCode, and 3 when it is not installed.
     * openFacebookPage treats 2 and 3 the same way.
     */
    public static int getFacebookVersionStatus(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.facebook.katana", 0);
            return packageInfo.versionCode >= 3002850 ? 1 : 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 3;
        }
    }

    /**
     * Builds a dialog with createDialog, adds a single neutral OK button and shows it at once. The
     * button is tinted with the section's accent colour inside an OnShowListener, because
     * getButton returns null until the dialog has been shown.
     */
    public static void showAlert(Context context, String title, String message, final boolean updateMenu) {
        final AlertDialog dialog = createDialog(context, title, message);
        // -3 is DialogInterface.BUTTON_NEUTRAL. The getButton call in the show listener must use
        // the same constant to find this button.
        dialog.setButton(-3, context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                // boomMenu.boom() runs only when updateMenu is true, after the dialog is
                // dismissed.
                if (updateMenu) {
                    Navigation.currentSection.boomMenu.boom();
                }
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                dialog.getButton(-3).setTextColor(Navigation.currentSection.accentColor);
            }
        });
        dialog.show();
    }

    /**
     * Loads image relative to otherPageUrl without tinting. When a drawable matches, width and
     * height are ignored. On the network path, a positive width or height resizes the image, and
     * equal sizes also centre-crop it.
     */
    public static void loadImageSized(Context context, ImageView imageView, String image, int width, int height) {
        loadImage(context, imageView, null, null, Navigation.currentSection.otherPageUrl, image, null, null, width, height);
    }
}
