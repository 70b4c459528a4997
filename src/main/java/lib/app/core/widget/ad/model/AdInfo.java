package lib.app.core.widget.ad.model;

/** One ad of an AdDialog: its picture, the page it opens and its name. */
public class AdInfo {
    public String img;
    public String url;
    public String name;
}
