/*
 * A plain serializable holder for one info place, whose values stay as text just as received, so
 * colours and coordinates are neither checked nor converted here.
 */
package app.content;

import java.io.Serializable;

/**
 * One place of the "info" data: text, image, map position and colours.
 */
public final class InfoItem implements Serializable {
    public int id;
    public String title;
    public String description;
    public String imageUrl;
    // the address, shown as the map marker's snippet
    public String snippet;
    // coordinates as text; "" when the server gives none
    public String latitude;
    public String longitude;
    public String backgroundColor;
    public String titleColor;
    public String textColor;
}
