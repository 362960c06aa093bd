/*
 * A plain serializable holder for one fidelity card, with public fields set one by one and no
 * checks or behaviour, so points above maxPoints or an unknown status are kept as given.
 */
package app.content;

import java.io.Serializable;

/**
 * A customer's fidelity card as the server sends it in fidelity.json.
 */
public final class FidelityCard implements Serializable {
    public int clientCode;
    // the programme number (prgFid), compared with Section.selectedPosition
    public int sectionPosition;
    // the card code (codFid), compared with the code stored for the programme
    public int level;
    public String expiryDate;
    public int points;
    // "A" or "V" (codSta)
    public String status;
    public String title;
    public String description;
    public int maxPoints;
}
