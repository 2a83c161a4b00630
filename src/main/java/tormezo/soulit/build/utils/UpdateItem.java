/*
 * Public fields of one update entry, as DownloadAdapter reads them.
 */
package tormezo.soulit.build.utils;

public class UpdateItem {
    public String title, version, imageUrl, date, downloadLink;
}
