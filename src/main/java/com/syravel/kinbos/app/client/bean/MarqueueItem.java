/*
 * Scrolling notice record with title, scroll text, link, author, time and stop flag.
 */
package com.syravel.kinbos.app.client.bean;

import lib.base.core.widget.marquee.MarqueeMessageItem;

public class MarqueueItem implements MarqueeMessageItem {

    public int ID;
    public String Title;
    public String Scollcontent;
    public String Linkurl;
    public String Adduser;
    public String Addtime;
    public boolean Stopflag;

    @Override
    public CharSequence marqueeMessage() {
        // The marquee text is Scollcontent alone; an unset field returns null.
        return Scollcontent;
    }
}
