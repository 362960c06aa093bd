// Stand-in for the PdfViewPager library's RemotePDFViewPager: a real ViewPager that first downloads the PDF
// at url into the cache dir (named after the url's last path segment) on a background thread, then tells
// the listener on the main thread: progress b(downloaded, total), done e(url, path) or failure a(e).
package s6;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 extends ViewPager {

    public a_2(Context context, final String url, final u6.a_2.a_3 listener) {
        super(context);
        final File file = new File(context.getCacheDir(), url.substring(url.lastIndexOf('/') + 1));
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                final int total = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int downloaded = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        final int done = downloaded += n;
                        main.post(() -> listener.b(done, total));
                    }
                } finally {
                    connection.disconnect();
                }
                main.post(() -> listener.e(url, file.getAbsolutePath()));
            } catch (Exception e) {
                main.post(() -> listener.a(e));
            }
        }).start();
    }
}
