// Stand-in for the PdfViewPager library's DownloadFile: holds the download listener interface.
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    interface Listener {
        /** The file at url was saved to destinationPath. */
        void onSuccess(String url, String destinationPath);

        void onProgressUpdate(int progress, int total);

        void onFailure(Exception e);
    }
}
