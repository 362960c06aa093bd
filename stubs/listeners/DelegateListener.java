// Stand-in for Material's text-field internals: a TextInputHolder that carries the end-icon
// delegate it serves.
package listeners;

import textinput.accessibility.TextInputHolder;

public class DelegateListener implements TextInputHolder {

    public final Object delegate;

    public DelegateListener(Object delegate) {
        this.delegate = delegate;
    }
}
