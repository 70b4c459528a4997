package lib.base.core.widget.marquee;

/**
 * An entry of a scrolling marquee: the text it shows.
 */
public interface MarqueeMessageItem {
    CharSequence marqueeMessage();
}
