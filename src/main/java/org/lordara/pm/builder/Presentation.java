/*
 * Slides in display order, each a title, its text lines and an optional image URL.
 */
package org.lordara.pm.builder;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Presentation {
    List<Slide> thisSlides = new ArrayList<Slide>();

    static class Slide {
	String thisTitle;
	List<String> thisLines = new ArrayList<String>();
	URL thisImage;
    }
}
