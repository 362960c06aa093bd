/*
 * A plain serializable holder with three public fields and no behaviour or checks.
 */
package app.content;

import java.io.Serializable;

/**
 * A fidelity prize: the programme it belongs to (prgFid), its title and its description.
 */
public final class OptionItem implements Serializable {
    public int code;
    public String label;
    public String value;
}
