// Stand-in for Material's text-field internals: the end-icon delegate, holding the field's text
// view and its end icon button.
package textinput;

import android.widget.TextView;

import com.google.android.material.internal.CheckableImageButton;

public class EndIconDelegate {

    public TextView editText;
    public CheckableImageButton endIconView;

    public EndIconDelegate(TextView editText, CheckableImageButton endIconView) {
        this.editText = editText;
        this.endIconView = endIconView;
    }
}
