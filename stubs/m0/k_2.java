// Adapter for AndroidX core's TextViewCompat under its shrunk name m0.k_2; e_2 is its API 27 part.
package m0;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

public final class k_2 {

    private k_2() {
    }

    public static final class e_2 {

        private e_2() {
        }

        /** setAutoSizeTextTypeUniformWithConfiguration(textView, min, max, step, unit) */
        public static void f(TextView textView, int minSize, int maxSize, int step, int unit) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, minSize, maxSize, step, unit);
        }
    }
}
