// Adapter for AndroidX core's AutoSizeableTextView under its shrunk name m0.b_2.
package m0;

import androidx.core.widget.AutoSizeableTextView;

public interface b_2 extends AutoSizeableTextView {
}
