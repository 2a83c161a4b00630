/*
 * Plain holder of a title, a drawable id and a link; the two-argument constructor leaves link
 * null.
 */
package tormezo.soulit.build.utils;

public class RingtoneItem {
    public String title;
    public int imageRes;
    public String link;

    public RingtoneItem(){

    }

    public RingtoneItem(String title, int imageRes){
        this.title = title;
        this.imageRes = imageRes;
    }
}
