// Adapter for AndroidX's AppCompatActivity under its shrunk name d.d_2: the base of the app's
// activities.
package d;

import androidx.fragment.app.q_2;

public class d_2 extends q_2 {
}
