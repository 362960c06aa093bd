// Stand-in for the PdfViewPager library's file download: holds the download listener interface.
package u6;

public class a_2 {

    public interface a_3 {
        /** The file at url was saved to destinationPath. */
        void e(String url, String destinationPath);

        void b(int progress, int total);

        void a(Exception e);
    }
}
