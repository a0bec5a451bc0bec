package app.util;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Renders a custom font tag in Html.fromHtml, e.g. {@code <myfont color='#229846' size='60px'>},
 * with the color and the size in pixels.
 */
public class HtmlFontTagHandler implements Html.TagHandler {

    private final String tagName;

    /**
     * Start offset, color and size of each open tag.
     */
    private final Deque<Object[]> open = new ArrayDeque<>();

    public HtmlFontTagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tag.equalsIgnoreCase(tagName)) {
            return;
        }
        if (opening) {
            Attributes atts = attributes(xmlReader);
            open.push(new Object[]{output.length(), atts == null ? null : atts.getValue("color"),
                    atts == null ? null : atts.getValue("size")});
            return;
        }
        if (open.isEmpty()) {
            return;
        }
        Object[] start = open.pop();
        int from = (Integer) start[0];
        int to = output.length();
        String color = (String) start[1];
        String size = start[2] == null ? "" : ((String) start[2]).replaceAll("\\D", "");
        if (color != null && !color.isEmpty()) {
            output.setSpan(new ForegroundColorSpan(Color.parseColor(color)), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!size.isEmpty()) {
            output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(size)), from, to,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The attributes of the element being opened; the TagHandler interface does not pass them, so
     * they are read from the parser.
     */
    private static Attributes attributes(XMLReader xmlReader) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            return (Attributes) attsField.get(element);
        } catch (Exception e) {
            return null;
        }
    }
}
