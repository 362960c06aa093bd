// Adapter for AndroidX's FragmentActivity under its shrunk name q_2 (what n_2.q() returns): an
// AppCompatActivity, so the app's activities (d.d_2) are both.
package androidx.fragment.app;

import androidx.appcompat.app.AppCompatActivity;

public class q_2 extends AppCompatActivity {
}
