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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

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

/**
 * Static helpers that fill list models from server JSON, load and tint images, build dialogs,
 * subscribe to push topics and open Facebook pages. Most of them read Navigation.currentSection,
 * which must be non-null.
 */
public final class AppUtility {
    public static void subscribeToTopic(String topic) {
        // Runs only for section 1, and only when both the section subtitle and topic are
        // non-blank. Otherwise nothing is requested.
        if (Navigation.currentSection.sectionId == 1) {
            String subtitle = Navigation.sectionSubtitle;
            if (subtitle == null || subtitle.trim().length() == 0 || topic == null || topic.trim().length() == 0) {
                return;
            }
            com.google.firebase.messaging.a_2 sharedState = FirebaseMessaging.n;
            FirebaseMessaging messaging;
            synchronized (FirebaseMessaging.class) {
                messaging = FirebaseMessaging.getInstance(l5.d_2.b());
            }
            y5.a_2 tokenProvider = messaging.b;
            z3.i_2 tokenTask;
            // Both branches produce tokenTask. Subscription starts only once that task succeeds.
            if (tokenProvider != null) {
                tokenTask = tokenProvider.b();
            } else {
                z3.j_2 tokenSource = new z3.j_2<>();
                messaging.h.execute(new a1.j_2(messaging, 9, tokenSource));
                tokenTask = tokenSource.a;
            }
            tokenTask.b(new z3.d_2<String>() {
                @Override
                public final void c(z3.i_2<String> task) {
                    if (task.l()) {
                        Log.d("Utility", "INSTANCE_ID TOKEN: " + task.h());
                        com.google.firebase.messaging.a_2 topicState = FirebaseMessaging.n;
                        FirebaseMessaging topicMessaging;
                        synchronized (FirebaseMessaging.class) {
                            topicMessaging = FirebaseMessaging.getInstance(l5.d_2.b());
                        }
                        z3.v_2 topicsTask = topicMessaging.j;
                        g2.b_2 subscribeAction = new g2.b_2(6, topic);
                        z3.u executor = z3.k_2.a;
                        z3.v_2 resultTask = new z3.v_2<>();
                        topicsTask.b.a(new z3.m_2(executor, subscribeAction, resultTask, 2));
                        topicsTask.s();
                        // This is logged once the subscription is queued, before resultTask
                        // completes.
                        Log.d("Utility", "SUBSCRIBED TO TOPIC: " + topic);
                        return;
                    }
                    // On failure only a log line is written. The topic is not subscribed and there
                    // is no retry.
                    Log.d("Utility", "INSTANCE_ID FAILED: ", task.g());
                }
            });
        }
    }

    /**
     * Returns the first non-null swatch in this fixed order of six targets. It returns null when
     * the palette has none of them, and callers then skip tinting.
     */
    public static y0.b_2.e_2 pickSwatch(y0.b_2 palette) {
        y0.b_2.e_2 swatch = palette.a(y0.d_2.h);
        if (swatch == null) {
            swatch = palette.a(y0.d_2.i);
            if (swatch == null) {
                swatch = palette.a(y0.d_2.j);
                if (swatch == null) {
                    swatch = palette.a(y0.d_2.f);
                    if (swatch == null) {
                        swatch = palette.a(y0.d_2.e);
                        if (swatch == null) {
                            swatch = palette.a(y0.d_2.g);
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

    public static AlertDialog createDialog(Context context, String title, String message) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        TextView titleView = new TextView(context);
        titleView.setText(title);
        // Gravity 1 is Gravity.CENTER_HORIZONTAL. Padding values here are in pixels, not dp.
        titleView.setGravity(1);
        // The title background uses the current section's accentColor, so
        // Navigation.currentSection must be set before this call.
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
        // The message fills the width (-1, MATCH_PARENT) and wraps its height (-2, WRAP_CONTENT).
        messageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // From API 27, text autosizes uniformly from 1 to 19 in steps of 1, in unit 2 (sp). Below
        // that it autosizes only if messageView is an m0.b_2.
        if (Build.VERSION.SDK_INT >= 27) {
            m0.k_2.e_2.f(messageView, 1, 19, 1, 2);
        } else if (messageView instanceof m0.b_2) {
            ((m0.b_2) messageView).setAutoSizeTextTypeUniformWithConfiguration(1, 19, 1, 2);
        }
        dialog.setView(messageView);
        return dialog;
    }

    public static int parseColor(String color, String alpha, String fallback) {
        // Only a 7-character colour that starts with # is used. A 2-character alpha is combined
        // with the six digits after #, and any other alpha is ignored.
        if (color != null && color.startsWith("#") && color.length() == 7) {
            if (alpha != null && alpha.length() == 2) {
                color = o.g_2.b("#", alpha).append(color.substring(1)).toString();
            }
            return Color.parseColor(color);
        }
        // fallback must be a valid colour string. Color.parseColor throws IllegalArgumentException
        // on bad input, and so does a malformed 7-character color.
        return Color.parseColor(fallback);
    }

    public static void loadImage(Context context, ImageView imageView, View backgroundView, TextView titleView, String baseUrl, String image, TextView firstBadge, TextView secondBadge, int width, int height) {
        // A null or blank image hides the view with View.GONE (8) and loads nothing.
        if (image == null || image.trim().equals("")) {
            imageView.setVisibility(8);
        } else if (image.startsWith("http")) {
            loadImageAndTint(imageView, image, backgroundView, titleView, firstBadge, secondBadge, width, height);
        } else {
            // Extensions are stripped and the rest is lowercased to match a drawable name; for
            // example Logo.PNG looks up logo. The replacements apply anywhere in the string, not
            // only at the end. getIdentifier returns 0 when no drawable has that name.
            int identifier = context.getResources().getIdentifier(image.replace(".jpg", "").replace(".JPG", "").replace(".jpeg", "").replace(".JPEG", "").replace(".png", "").replace(".PNG", "").toLowerCase(), "drawable", context.getPackageName());
            if (identifier != 0) {
                imageView.setImageResource(identifier);
                // Local drawables are tinted only when both backgroundView and titleView are
                // given. Badges are optional.
                if (backgroundView != null && titleView != null) {
                    // The drawable must be a bitmap resource for this cast to succeed.
                    Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    y0.b_2.b_3 paletteBuilder = new y0.b_2.b_3(bitmap);
                    paletteBuilder.b(new y0.b_2.d_2() {
                        @Override
                        public final void a(y0.b_2 palette) {
                            y0.b_2.e_2 swatch = AppUtility.pickSwatch(palette);
                            if (swatch != null) {
                                // The background takes swatch.d and the title text takes swatch.g.
                                // Badges use the reverse: text in swatch.d, background in
                                // swatch.g. Each badge background must be a GradientDrawable.
                                backgroundView.setBackgroundColor(swatch.d);
                                TextView title = titleView;
                                // swatch.a() is called before every read of swatch.g, here and in
                                // loadImageAndTint. Keep that order when adding another read.
                                swatch.a();
                                title.setTextColor(swatch.g);
                                TextView badge = firstBadge;
                                if (badge != null) {
                                    badge.setTextColor(swatch.d);
                                    GradientDrawable badgeBackground = (GradientDrawable) firstBadge.getBackground();
                                    swatch.a();
                                    badgeBackground.setColor(swatch.g);
                                }
                                TextView otherBadge = secondBadge;
                                if (otherBadge != null) {
                                    otherBadge.setTextColor(swatch.d);
                                    GradientDrawable otherBadgeBackground = (GradientDrawable) secondBadge.getBackground();
                                    swatch.a();
                                    otherBadgeBackground.setColor(swatch.g);
                                }
                            }
                        }
                    });
                    return;
                }
                return;
            }
            // With no local drawable of that name, the image is fetched remotely from a path built
            // from baseUrl and image, using the given size.
            loadImageAndTint(imageView, androidx.activity.e_2.m(baseUrl, image), backgroundView, titleView, firstBadge, secondBadge, width, height);
        }
    }

    /**
     * Appends to list without clearing it. An item whose boolean or integer field cannot be read
     * gets the default from its catch block. A failure to parse the array or an element is thrown
     * to the caller.
     */
    public static void parseCompanyList(String json, ArrayList<ItemInfo> list) throws h8.b_2 {
        h8.a_2 jsonArray = new h8.a_2(json);
        for (int i = 0; i < jsonArray.f(); i++) {
            h8.c jsonObject = new h8.c(jsonArray.a(i).toString());
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.name = jsonObject.l("nomRagSoc", "");
            jsonObject.l("path", "");
            boolean alignTitle;
            try {
                alignTitle = jsonObject.b("alignTitoloToCenter");
            } catch (Exception e) {
                alignTitle = true;
            }
            itemInfo.enabled = alignTitle;
            boolean alignDescription;
            try {
                alignDescription = jsonObject.b("alignDescToCenter");
            } catch (Exception e) {
                alignDescription = true;
            }
            itemInfo.visible = alignDescription;
            itemInfo.url = jsonObject.l("color", "#555555");
            try {
                jsonObject.d("font");
            } catch (Exception e) {
            }
            try {
                jsonObject.d("adMob");
            } catch (Exception e) {
            }
            jsonObject.l("countdown", "");
            itemInfo.note = jsonObject.l("privacy", "");
            list.add(itemInfo);
        }
    }

    public static void parseSections(String json, ArrayList<ContentItem> list) throws h8.b_2 {
        h8.a_2 jsonArray = new h8.a_2(json);
        for (int i = 0; i < jsonArray.f(); i++) {
            h8.c jsonObject = new h8.c(jsonArray.a(i).toString());
            ContentItem contentItem = new ContentItem();
            contentItem.title = jsonObject.l("title", "");
            int id;
            try {
                id = jsonObject.d("id");
            } catch (Exception e) {
                id = 0;
            }
            contentItem.sortOrder = id;
            contentItem.subtitle = jsonObject.l("idImage", "");
            contentItem.subItems = new ArrayList<>();
            String backgroundColor = jsonObject.l("bckColor", "#FFFFFF");
            String textColor = jsonObject.l("txtColor", "#000000");
            String descriptionColor = jsonObject.l("dscColor", "#000000");
            contentItem.icon = backgroundColor;
            contentItem.tag = textColor;
            contentItem.url = descriptionColor;
            h8.a_2 subsections = jsonObject.j("subsection");
            if (subsections != null) {
                for (int j = 0; j < subsections.f(); j++) {
                    h8.c subObject = new h8.c(subsections.a(j).toString());
                    SectionItem sectionItem = new SectionItem();
                    sectionItem.title = subObject.l("title", "");
                    sectionItem.description = subObject.l("description", "");
                    sectionItem.imageUrl = subObject.l("idImage", "");
                    // Subsection colours are read from the parent object, not from subObject.
                    // Every subsection of a section therefore shares the section's bckColor,
                    // txtColor and dscColor.
                    sectionItem.backgroundColor = jsonObject.l("bckColor", "#FFFFFF");
                    sectionItem.textColor = jsonObject.l("txtColor", "#000000");
                    sectionItem.descriptionColor = jsonObject.l("dscColor", "#000000");
                    contentItem.subItems.add(sectionItem);
                }
                Collections.sort(contentItem.subItems, SectionItem.ORDER_COMPARATOR);
            }
            list.add(contentItem);
        }
    }

    public static void parseLoyaltyCards(String json, ArrayList<FidelityCard> list) throws h8.b_2 {
        h8.a_2 jsonArray = new h8.a_2(json);
        for (int i = 0; i < jsonArray.f(); i++) {
            h8.c jsonObject = new h8.c(jsonArray.a(i).toString());
            FidelityCard fidelityCard = new FidelityCard();
            int clientCode;
            try {
                clientCode = jsonObject.d("codCli");
            } catch (Exception e) {
                clientCode = 0;
            }
            fidelityCard.clientCode = clientCode;
            int programId;
            try {
                programId = jsonObject.d("prgFid");
            } catch (Exception e) {
                programId = 0;
            }
            fidelityCard.sectionPosition = programId;
            int cardCode;
            try {
                cardCode = jsonObject.d("codFid");
            } catch (Exception e) {
                cardCode = 0;
            }
            fidelityCard.level = cardCode;
            fidelityCard.expiryDate = jsonObject.l("datFinVal", "");
            int points;
            try {
                points = jsonObject.d("punti");
            } catch (Exception e) {
                points = 0;
            }
            fidelityCard.points = points;
            fidelityCard.status = jsonObject.l("codSta", "");
            fidelityCard.title = jsonObject.l("titolo", "");
            fidelityCard.description = jsonObject.l("descr", "");
            int maxPoints;
            try {
                maxPoints = jsonObject.d("maxPunti");
            } catch (Exception e) {
                maxPoints = 0;
            }
            fidelityCard.maxPoints = maxPoints;
            list.add(fidelityCard);
        }
    }

    public static void parseLoyaltyPrizes(String json, ArrayList<OptionItem> list) throws h8.b_2 {
        h8.a_2 jsonArray = new h8.a_2(json);
        for (int i = 0; i < jsonArray.f(); i++) {
            h8.c jsonObject = new h8.c(jsonArray.a(i).toString());
            OptionItem optionItem = new OptionItem();
            int programId;
            try {
                programId = jsonObject.d("prgFid");
            } catch (Exception e) {
                programId = 0;
            }
            optionItem.code = programId;
            optionItem.label = jsonObject.l("titolo", "");
            optionItem.value = jsonObject.l("descr", "");
            list.add(optionItem);
        }
    }

    public static void parseEvents(String json, ArrayList<ServiceItem> list) throws h8.b_2 {
        h8.a_2 jsonArray = new h8.a_2(json);
        for (int i = 0; i < jsonArray.f(); i++) {
            h8.c jsonObject = new h8.c(jsonArray.a(i).toString());
            ServiceItem serviceItem = new ServiceItem();
            int folderCode;
            try {
                folderCode = jsonObject.d("codFol");
            } catch (Exception e) {
                folderCode = 0;
            }
            serviceItem.categoryId = folderCode;
            int code;
            try {
                code = jsonObject.d("cod");
            } catch (Exception e) {
                code = 0;
            }
            serviceItem.position = code;
            serviceItem.title = jsonObject.l("dataValue", "");
            serviceItem.subtitle = jsonObject.l("dataFineValue", "");
            serviceItem.description = jsonObject.l("orario", "");
            int hour;
            try {
                hour = jsonObject.d("ora");
            } catch (Exception e) {
                hour = 0;
            }
            serviceItem.latitude = hour;
            int minutes;
            try {
                minutes = jsonObject.d("minuti");
            } catch (Exception e) {
                minutes = 0;
            }
            serviceItem.longitude = minutes;
            serviceItem.phone = jsonObject.l("titolo", "");
            serviceItem.email = jsonObject.l("desc", "");
            serviceItem.website = jsonObject.l("image", "");
            serviceItem.address = jsonObject.l("bckColor", "#FFFFFF");
            serviceItem.city = jsonObject.l("txtColor", "#000000");
            serviceItem.zipCode = jsonObject.l("dscColor", "#000000");
            serviceItem.imageUrl = jsonObject.l("ttlAction", "");
            serviceItem.country = jsonObject.l("action", "");
            boolean actionOnTop;
            try {
                actionOnTop = jsonObject.b("actionOnTop");
            } catch (Exception e) {
                actionOnTop = true;
            }
            serviceItem.visible = actionOnTop;
            boolean countdown;
            try {
                countdown = jsonObject.b("countdown");
            } catch (Exception e) {
                countdown = false;
            }
            serviceItem.featured = countdown;
            serviceItem.enabled = true;
            serviceItem.deleted = true;
            list.add(serviceItem);
        }
    }

    public static void parseGalleries(String json, ArrayList<Session> list) throws h8.b_2 {
        h8.a_2 jsonArray = new h8.a_2(json);
        for (int i = 0; i < jsonArray.f(); i++) {
            h8.c jsonObject = new h8.c(jsonArray.a(i).toString());
            Session session = new Session();
            int menuCode;
            try {
                menuCode = jsonObject.d("codMen");
            } catch (Exception e) {
                menuCode = 0;
            }
            session.id = menuCode;
            int galleryCode;
            try {
                galleryCode = jsonObject.d("codGal");
            } catch (Exception e) {
                galleryCode = 0;
            }
            session.dayOfWeek = galleryCode;
            int code;
            try {
                code = jsonObject.d("cod");
            } catch (Exception e) {
                code = 0;
            }
            session.startMinutes = code;
            session.name = jsonObject.l("tipo", "");
            session.endTime = jsonObject.l("urlImg", "");
            session.room = jsonObject.l("urlVid", "");
            session.notes = jsonObject.l("titolo", "");
            session.startTime = jsonObject.l("album", "");
            jsonObject.l("descr", "");
            list.add(session);
        }
        // Collections.sort is stable, so the second sort sets the final order. byStartAscending
        // only orders items that byPositionDescending ranks as equal.
        Collections.sort(list, Session.byStartAscending);
        Collections.sort(list, Session.byPositionDescending);
    }

    public static void parseLocations(String json, ArrayList<InfoItem> list) throws h8.b_2 {
        int id;
        h8.a_2 jsonArray = new h8.a_2(json);
        for (int i = 0; i < jsonArray.f(); i++) {
            h8.c jsonObject = new h8.c(jsonArray.a(i).toString());
            InfoItem infoItem = new InfoItem();
            infoItem.title = jsonObject.l("title", "");
            infoItem.description = jsonObject.l("desc", "");
            // An id that cannot be read becomes -1, so such items can be told apart from a real id
            // of 0.
            try {
                id = jsonObject.d("id");
            } catch (Exception e) {
                id = -1;
            }
            infoItem.id = id;
            infoItem.imageUrl = jsonObject.l("idImage", "");
            infoItem.snippet = jsonObject.l("address", "");
            infoItem.latitude = jsonObject.l("latitude", "");
            infoItem.longitude = jsonObject.l("longitude", "");
            infoItem.backgroundColor = jsonObject.l("bckColor", "#FFFFFF");
            infoItem.titleColor = jsonObject.l("txtColor", "#000000");
            infoItem.textColor = jsonObject.l("dscColor", "#000000");
            list.add(infoItem);
        }
    }

    public static void parseStaff(String json, ArrayList<Contact> list) throws h8.b_2 {
        int id;
        h8.a_2 jsonArray = new h8.a_2(json);
        for (int i = 0; i < jsonArray.f(); i++) {
            h8.c jsonObject = new h8.c(jsonArray.a(i).toString());
            Contact contact = new Contact();
            contact.firstName = jsonObject.l("nome", "");
            contact.lastName = jsonObject.l("cognome", "");
            try {
                id = jsonObject.d("id");
            } catch (Exception e) {
                id = -1;
            }
            contact.age = id;
            contact.phone = jsonObject.l("urlImage", "");
            contact.email = jsonObject.l("scheda", "");
            contact.address = jsonObject.l("idFacebook", "");
            // RoundedLetterView.colors must hold at least 18 entries, because the index runs from
            // 0 to 17. The colour is random on each parse, so the same person can get a different
            // colour after a reload.
            contact.note = RoundedLetterView.colors[new Random().nextInt(18)];
            int menuCode;
            try {
                menuCode = jsonObject.d("codMen");
            } catch (Exception e) {
                menuCode = -1;
            }
            contact.rank = menuCode;
            list.add(contact);
        }
    }

    public static void parseMenuItems(String json, ArrayList list, MainActivity mainActivity) throws h8.b_2 {
        boolean enabled;
        h8.a_2 jsonArray = new h8.a_2(json);
        for (int i = 0; i < jsonArray.f(); i++) {
            h8.c jsonObject = new h8.c(jsonArray.a(i).toString());
            Booking booking = new Booking();
            booking.imageUrl = jsonObject.l("ref", "");
            // Here a missing or unreadable abilita means disabled. parseSubMenus treats it as
            // enabled.
            try {
                enabled = jsonObject.b("abilita");
            } catch (Exception e) {
                enabled = false;
            }
            // closesubmenu and backmenu entries are never added. A promo entry is added only when
            // Banner.canShowMain(false, mainActivity) allows it.
            if (enabled && !booking.imageUrl.equals("closesubmenu") && !booking.imageUrl.equals("backmenu")) {
                if (!booking.imageUrl.equals("promo") || Banner.canShowMain(false, mainActivity)) {
                    booking.name = jsonObject.l("title", "");
                    int id;
                    try {
                        id = jsonObject.d("id");
                    } catch (Exception e) {
                        id = 0;
                    }
                    booking.categoryId = id;
                    int fatherId;
                    try {
                        fatherId = jsonObject.d("idFather");
                    } catch (Exception e) {
                        fatherId = -1;
                    }
                    booking.parentId = fatherId;
                    booking.description = jsonObject.l("idImage", "");
                    booking.url = jsonObject.l("color", "#555555");
                    booking.duration = jsonObject.l("colorTxt", "#FFFFFF");
                    booking.code = jsonObject.l("colorTxtOut", "#FFFFFF");
                    booking.price = jsonObject.l("alpha", "FF");
                    booking.label = jsonObject.l("urlmenu", "");
                    int menuType;
                    try {
                        menuType = jsonObject.d("tipMenAnd");
                    } catch (Exception e) {
                        menuType = 0;
                    }
                    booking.startHour = menuType;
                    // Menu type 2 is turned into 0 only when sectionId is not 1 and the section
                    // name, trimmed, is centrosportivo or centrosportivospa. sectionName must be
                    // non-null here.
                    if (menuType == 2) {
                        Section section = Navigation.currentSection;
                        if (section.sectionId != 1 && (section.sectionName.trim().equals("centrosportivo") || Navigation.currentSection.sectionName.trim().equals("centrosportivospa"))) {
                            booking.startHour = 0;
                        }
                    }
                    int order;
                    try {
                        order = jsonObject.d("ordAnd");
                    } catch (Exception e) {
                        order = 0;
                    }
                    booking.order = order;
                    int menuPosition;
                    try {
                        menuPosition = jsonObject.d("posMenAnd");
                    } catch (Exception e) {
                        menuPosition = 0;
                    }
                    booking.endHour = menuPosition;
                    int menuMargin;
                    try {
                        menuMargin = jsonObject.d("marMenAnd");
                    } catch (Exception e) {
                        menuMargin = 0;
                    }
                    booking.capacity = menuMargin;
                    booking.note = jsonObject.l("imgMen", "");
                    booking.status = jsonObject.l("subTitle", "");
                    jsonObject.l("imgOpen", "");
                    jsonObject.l("imgCloser", "");
                    list.add(booking);
                }
            }
        }
        // list is a raw ArrayList. Any element not made here must still work with
        // Booking.byOrderAscending, or the sort throws.
        Collections.sort(list, Booking.byOrderAscending);
    }

    public static void parseCenters(String json, ArrayList<CenterItem> list) throws h8.b_2 {
        int appCode;
        h8.a_2 jsonArray = new h8.a_2(json);
        for (int i = 0; i < jsonArray.f(); i++) {
            h8.c jsonObject = new h8.c(jsonArray.a(i).toString());
            CenterItem centerItem = new CenterItem();
            try {
                appCode = jsonObject.d("codApp");
            } catch (Exception e) {
                appCode = -1;
            }
            centerItem.categoryId = appCode;
            int code;
            try {
                code = jsonObject.d("cod");
            } catch (Exception e) {
                code = -1;
            }
            centerItem.id = code;
            centerItem.name = jsonObject.l("nome", "");
            centerItem.image = jsonObject.l("image", "");
            centerItem.description = jsonObject.l("descr", "");
            centerItem.address = jsonObject.l("address", "");
            centerItem.phone = jsonObject.l("phone", "");
            centerItem.email = jsonObject.l("email", "");
            centerItem.latitude = jsonObject.l("latitude", "");
            centerItem.longitude = jsonObject.l("longitude", "");
            centerItem.facebook = jsonObject.l("facebook", "");
            centerItem.instagram = jsonObject.l("instagram", "");
            centerItem.website = jsonObject.l("sitoweb", "");
            centerItem.link = jsonObject.l("url1", "");
            int menuType;
            try {
                menuType = jsonObject.d("tipMen");
            } catch (Exception e) {
                menuType = 0;
            }
            centerItem.menuType = menuType;
            boolean showName;
            try {
                showName = jsonObject.b("showNome");
            } catch (Exception e) {
                showName = false;
            }
            centerItem.showName = showName;
            centerItem.backgroundColor = jsonObject.l("bckColor", "#FFFFFF");
            centerItem.textColor = jsonObject.l("txtColor", "#000000");
            centerItem.descriptionColor = jsonObject.l("dscColor", "#000000");
            list.add(centerItem);
        }
        // The sorts are stable, so the final order is by name. byId only decides ties between
        // equal names.
        Collections.sort(list, CenterItem.byId);
        Collections.sort(list, CenterItem.byName);
    }

    /**
     * days and teachers are both inputs. teachers must already be filled, and days gains new or
     * merged days.
     */
    public static void parseSchedule(String json, ArrayList<EntryList> days, ArrayList<Contact> teachers, boolean merge) throws h8.b_2 {
        h8.a_2 dayArray = new h8.a_2(json);
        for (int dayIndex = 0; dayIndex < dayArray.f(); dayIndex++) {
            h8.c dayObject = new h8.c(dayArray.a(dayIndex).toString());
            EntryList entryList = new EntryList();
            entryList.title = dayObject.h("giornoSettimana");
            entryList.entries = new ArrayList<>();
            h8.a_2 lessons = dayObject.e("lezioni");
            for (int lessonIndex = 0; lessonIndex < lessons.f(); lessonIndex++) {
                h8.c lessonObject = new h8.c(lessons.a(lessonIndex).toString());
                Schedule schedule = new Schedule();
                schedule.date = lessonObject.l("validFrom", "");
                schedule.label = lessonObject.l("validTo", "");
                boolean valid = true;
                boolean upcoming;
                try {
                    upcoming = lessonObject.b("inArrivo");
                } catch (Exception e) {
                    upcoming = false;
                }
                schedule.dated = upcoming;
                // Date filtering runs only when Schedule.isScheduledLater returns false. Otherwise
                // the lesson is kept whatever its dates are. date, label and dated are set before
                // this call because it receives the whole schedule.
                if (!Schedule.isScheduledLater(schedule)) {
                    Calendar calendar = Calendar.getInstance();
                    // today is the current day at midnight, so a lesson whose validTo is today
                    // still passes. A validFrom of today also passes.
                    Date today = new GregorianCalendar(calendar.get(1), calendar.get(2), calendar.get(5)).getTime();
                    DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    Date validTo = null;
                    Date validFrom = null;
                    // An empty or malformed date, anything not in dd-MM-yyyy, stays null and
                    // counts as an open end of the window. With both ends null the lesson is
                    // always kept. With one end null, only the other end is checked.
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
                        valid = false;
                    }
                }
                if (valid) {
                    schedule.id = lessonObject.l("circuito", "");
                    schedule.title = lessonObject.l("corso", "");
                    schedule.extra = lessonObject.l("image", "");
                    schedule.group = lessonObject.l("scheda", "");
                    int hour;
                    try {
                        hour = lessonObject.d("ora");
                    } catch (Exception e) {
                        hour = 0;
                    }
                    schedule.startHour = hour;
                    int minutes;
                    try {
                        minutes = lessonObject.d("minuti");
                    } catch (Exception e) {
                        minutes = 0;
                    }
                    schedule.startMinute = minutes;
                    int duration;
                    try {
                        duration = lessonObject.d("durata");
                    } catch (Exception e) {
                        duration = 0;
                    }
                    schedule.durationMinutes = duration;
                    schedule.dateText = lessonObject.l("lezione", "");
                    schedule.place = lessonObject.l("dettagli", "");
                    schedule.description = lessonObject.l("sala", "");
                    ArrayList lessonTeachers = new ArrayList();
                    h8.a_2 teacherIds = lessonObject.j("idInsegnanti");
                    if (teacherIds != null) {
                        for (int teacherIndex = 0; teacherIndex < teacherIds.f(); teacherIndex++) {
                            // For each id in idInsegnanti, only the first teacher whose age equals
                            // it is added. teachers is expected to come from parseStaff, which
                            // stores the staff id in age. A repeated id adds the same teacher
                            // twice. An id that cannot be read becomes 0 and can match a teacher
                            // whose id is 0.
                            Iterator<Contact> iterator = teachers.iterator();
                            while (iterator.hasNext()) {
                                Contact teacher = iterator.next();
                                int teacherId = teacher.age;
                                int wantedId;
                                // The id is read inside the inner loop, so it is read once per
                                // teacher compared.
                                try {
                                    wantedId = teacherIds.b(teacherIndex);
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
                    // enabled records whether this parse merged into existing days.
                    schedule.enabled = merge;
                    schedule.url = lessonObject.l("idFacebook", "");
                    boolean isNew;
                    try {
                        isNew = lessonObject.b("nuova");
                    } catch (Exception e) {
                        isNew = false;
                    }
                    schedule.active = isNew;
                    boolean arriving;
                    try {
                        arriving = lessonObject.b("inArrivo");
                    } catch (Exception e) {
                        arriving = false;
                    }
                    // inArrivo is read a second time here. This sets dated to the same value it
                    // was given before the date check.
                    schedule.dated = arriving;
                    schedule.code = entryList.title;
                    entryList.entries.add(schedule);
                }
            }
            // With merge, a day whose title matches an entry already in days gets its lessons
            // appended there, and no new day is added. Without merge, every day in json is
            // appended, so repeated titles give repeated days.
            if (merge) {
                // merged stays true only when the loop leaves through the title match. Running out
                // of days sets it to false.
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

    public static void parseSubMenus(String json, ArrayList<SortableEntry> list) throws h8.b_2 {
        boolean enabled;
        h8.a_2 jsonArray = new h8.a_2(json);
        for (int i = 0; i < jsonArray.f(); i++) {
            h8.c jsonObject = new h8.c(jsonArray.a(i).toString());
            SortableEntry sortableEntry = new SortableEntry();
            sortableEntry.title = jsonObject.l("ref", "");
            // Unlike parseMenuItems, a missing or unreadable abilita counts as enabled.
            try {
                enabled = jsonObject.b("abilita");
            } catch (Exception e) {
                enabled = true;
            }
            if (enabled && !sortableEntry.title.equals("closesubmenu") && !sortableEntry.title.equals("backmenu")) {
                int pageCode;
                try {
                    pageCode = jsonObject.d("codPag");
                } catch (Exception e) {
                    pageCode = 0;
                }
                sortableEntry.menuCode = pageCode;
                int menuCode;
                try {
                    menuCode = jsonObject.d("codMen");
                } catch (Exception e) {
                    menuCode = 0;
                }
                sortableEntry.galleryCode = menuCode;
                sortableEntry.subtitle = jsonObject.l("nome", "");
                sortableEntry.label = jsonObject.l("urlmenu", "");
                int order;
                try {
                    order = jsonObject.d("ord");
                } catch (Exception e) {
                    order = 0;
                }
                sortableEntry.position = order;
                list.add(sortableEntry);
            }
        }
        Collections.sort(list, SortableEntry.byPosition);
    }

    public static void parseQuestions(String json, ArrayList<SortableRow> list) throws h8.b_2 {
        h8.a_2 jsonArray = new h8.a_2(json);
        for (int i = 0; i < jsonArray.f(); i++) {
            h8.c jsonObject = new h8.c(jsonArray.a(i).toString());
            SortableRow sortableRow = new SortableRow();
            int code;
            try {
                code = jsonObject.d("cod");
            } catch (Exception e) {
                code = 0;
            }
            sortableRow.rank = code;
            int questionCode;
            try {
                questionCode = jsonObject.d("codDom");
            } catch (Exception e) {
                questionCode = 0;
            }
            sortableRow.sequence = questionCode;
            sortableRow.name = jsonObject.l("domanda", "");
            sortableRow.description = jsonObject.l("titolo", "");
            sortableRow.thumbnail = jsonObject.l("value", "");
            boolean selected;
            try {
                selected = jsonObject.b("selected");
            } catch (Exception e) {
                selected = false;
            }
            sortableRow.enabled = selected;
            list.add(sortableRow);
        }
        // The sorts are stable, so rows end up ordered by rank. Rows with equal rank keep
        // bySequence order.
        Collections.sort(list, SortableRow.bySequence);
        Collections.sort(list, SortableRow.byRank);
    }

    public static void parseServices(String json, ArrayList<ContentItem> list) throws h8.b_2 {
        boolean ascending;
        boolean actionOnTop;
        h8.a_2 jsonArray = new h8.a_2(json);
        for (int i = 0; i < jsonArray.f(); i++) {
            h8.c jsonObject = new h8.c(jsonArray.a(i).toString());
            ContentItem contentItem = new ContentItem();
            contentItem.title = jsonObject.l("title", "");
            int id;
            try {
                id = jsonObject.d("id");
            } catch (Exception e) {
                id = 0;
            }
            contentItem.sortOrder = id;
            contentItem.description = jsonObject.l("tipSrv", "");
            contentItem.subtitle = jsonObject.l("idImage", "");
            jsonObject.l("datIns", "");
            try {
                ascending = jsonObject.b("ordAsc");
            } catch (Exception e) {
                ascending = true;
            }
            contentItem.sortAscending = ascending;
            contentItem.subItems = new ArrayList<>();
            int menuCode;
            try {
                menuCode = jsonObject.d("codMen");
            } catch (Exception e) {
                menuCode = -1;
            }
            contentItem.sectionId = menuCode;
            contentItem.backgroundColor = jsonObject.l("action", "");
            contentItem.textColor = jsonObject.l("ttlAction", "");
            try {
                actionOnTop = jsonObject.b("actionOnTop");
            } catch (Exception e) {
                actionOnTop = true;
            }
            contentItem.highlighted = actionOnTop;
            String backgroundColor = jsonObject.l("bckColor", "#FFFFFF");
            String textColor = jsonObject.l("txtColor", "#000000");
            String descriptionColor = jsonObject.l("dscColor", "#000000");
            contentItem.icon = backgroundColor;
            contentItem.tag = textColor;
            contentItem.url = descriptionColor;
            h8.a_2 subsections = jsonObject.j("subsection");
            if (subsections != null) {
                for (int j = 0; j < subsections.f(); j++) {
                    h8.c subObject = new h8.c(subsections.a(j).toString());
                    SectionItem sectionItem = new SectionItem();
                    sectionItem.title = subObject.l("title", "");
                    sectionItem.description = subObject.l("description", "");
                    sectionItem.imageUrl = subObject.l("idImage", "");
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

    public static void parsePopups(String json, ArrayList<Banner> list) throws h8.b_2 {
        h8.a_2 jsonArray = new h8.a_2(json);
        for (int i = 0; i < jsonArray.f(); i++) {
            h8.c jsonObject = new h8.c(jsonArray.a(i).toString());
            Banner banner = new Banner();
            int id;
            try {
                id = jsonObject.d("id");
            } catch (Exception e) {
                id = -1;
            }
            banner.bannerId = id;
            banner.pageName = jsonObject.l("url", "");
            banner.startDate = jsonObject.l("validFrom", "");
            banner.endDate = jsonObject.l("validTo", "");
            int show;
            try {
                show = jsonObject.d("show");
            } catch (Exception e) {
                show = -1;
            }
            banner.maxViews = show;
            try {
                jsonObject.d("showStep");
            } catch (Exception e) {
            }
            try {
                jsonObject.b("forceOpen");
            } catch (Exception e) {
            }
            boolean message;
            try {
                message = jsonObject.b("message");
            } catch (Exception e) {
                message = false;
            }
            banner.useAltPage = message;
            banner.altTitle = jsonObject.l("messaggio", "");
            banner.altPageName = jsonObject.l("title", "");
            list.add(banner);
        }
    }

    public static void loadImageAndTint(ImageView imageView, String url, final View backgroundView, final TextView titleView, final TextView firstBadge, final TextView secondBadge, int width, int height) {
        // The tinting callback is used only when width and height are both 0 or less. If either
        // one is positive, the sized path loads the image without a callback, so no palette tint
        // is applied.
        if (width <= 0 && height <= 0) {
            r6.x_2 request = r6.t_2.d().e(url);
            request.c();
            request.a();
            request.b(imageView, new r6.e_2() {
                @Override
                public final void a() {
                    View background = backgroundView;
                    if (background == null || titleView == null) {
                        return;
                    }
                    // The cast needs the loaded drawable to be a BitmapDrawable. The palette is
                    // then built from that bitmap.
                    Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    y0.b_2.b_3 paletteBuilder = new y0.b_2.b_3(bitmap);
                    paletteBuilder.b(new y0.b_2.d_2() {
                        @Override
                        public final void a(y0.b_2 palette) {
                            y0.b_2.e_2 swatch = AppUtility.pickSwatch(palette);
                            if (swatch != null) {
                                backgroundView.setBackgroundColor(swatch.d);
                                TextView title = titleView;
                                swatch.a();
                                title.setTextColor(swatch.g);
                                TextView badge = firstBadge;
                                if (badge != null) {
                                    badge.setTextColor(swatch.d);
                                    GradientDrawable badgeBackground = (GradientDrawable) firstBadge.getBackground();
                                    swatch.a();
                                    badgeBackground.setColor(swatch.g);
                                }
                                TextView otherBadge = secondBadge;
                                if (otherBadge != null) {
                                    otherBadge.setTextColor(swatch.d);
                                    GradientDrawable otherBadgeBackground = (GradientDrawable) secondBadge.getBackground();
                                    swatch.a();
                                    otherBadgeBackground.setColor(swatch.g);
                                }
                            }
                        }
                    });
                }
            });
            return;
        }
        r6.x_2 sizedRequest = r6.t_2.d().e(url);
        sizedRequest.c();
        sizedRequest.a();
        // Both branches apply the width and height. Only square sizes get the two extra request
        // options below.
        if (width != height) {
            sizedRequest.b.a(width, height);
        } else {
            sizedRequest.b.a(width, height);
            r6.w.a_2 requestData = sizedRequest.b;
            requestData.e = true;
            requestData.f = 17;
        }
        // No callback is passed here, so sized images are never palette-tinted.
        sizedRequest.b(imageView, null);
    }

    public static void openFacebookPage(Context context, String pageId) {
        String webUrl = androidx.activity.e_2.m("https://www.facebook.com/", pageId);
        if (getFacebookVersionStatus(context) != 1) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUrl)));
            return;
        }
        try {
            // If the app cannot open the page link, the same page is opened through the web URL
            // instead.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("fb://page/" + pageId)));
        } catch (Exception e) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUrl)));
        }
    }

    public static void loadHeaderImage(Context context, ImageView imageView, String image) {
        // Header images use staffUrl as the remote base. They are never tinted or resized.
        loadImage(context, imageView, null, null, Navigation.currentSection.staffUrl, image, null, null, 0, 0);
    }

    public static void loadFidelityPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. The file name is Navigation.packageName, a dot, and the
        // fidelity preference name.
        SharedPreferences sharedPreferences = context.getSharedPreferences(Navigation.packageName + "." + context.getString(R.string.preference_file_fidelity), 0);
        for (int index = 1; index <= 4; index++) {
            int value = sharedPreferences.getInt("fidelity" + index, 0);
            // Keys fidelity1 to fidelity4 map to the top, bottom, left and right margins in that
            // order. A missing key or a value of 0 or less leaves the current margin as it is.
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

    public static void loadImageWithPrimaryColor(Context context, ImageView imageView, View backgroundView, TextView titleView, String image, TextView firstBadge, TextView secondBadge) {
        // Uses otherPageUrl as the remote base. Tinting happens only if backgroundView and
        // titleView are both non-null.
        loadImage(context, imageView, backgroundView, titleView, Navigation.currentSection.otherPageUrl, image, firstBadge, secondBadge, 0, 0);
    }

    public static int getFacebookVersionStatus(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.facebook.katana", 0);
            // Returns 1 when the app is installed with versionCode 3002850 or higher, 2 when it is
            // installed but older, and 3 when it is not installed.
            return packageInfo.versionCode >= 3002850 ? 1 : 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 3;
        }
    }

    public static void showAlert(Context context, String title, String message, final boolean updateMenu) {
        final AlertDialog dialog = createDialog(context, title, message);
        // -3 is DialogInterface.BUTTON_NEUTRAL, which is the same button coloured in onShow.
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
        // getButton returns the button only after the dialog is shown, so its colour is set in the
        // show listener, not before show().
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                dialog.getButton(-3).setTextColor(Navigation.currentSection.accentColor);
            }
        });
        dialog.show();
    }

    public static void loadImageSized(Context context, ImageView imageView, String image, int width, int height) {
        // A positive width or height sends remote images down the sized path, which skips tinting.
        loadImage(context, imageView, null, null, Navigation.currentSection.otherPageUrl, image, null, null, width, height);
    }
}
