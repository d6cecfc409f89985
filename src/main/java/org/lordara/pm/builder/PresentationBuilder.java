/*
 * Turns a parsed XML root element into a Presentation, one Slide per slide element in document
 * order, taking its title attribute, the text of its line elements and its first image;
 * getInstance hands out one shared builder.
 */
package org.lordara.pm.builder;

import java.net.MalformedURLException;
import java.net.URL;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PresentationBuilder {
    private static PresentationBuilder thisInstance = new PresentationBuilder();

    public static PresentationBuilder getInstance() {
	return thisInstance;
    }

    public Presentation build(Element root) throws MalformedURLException {
	URL rootUrl = new URL(root.getAttribute("rootURL"));
	Presentation presentation = new Presentation();
	NodeList slides = root.getElementsByTagName("slide");
	for (int i = 0; i < slides.getLength(); i++) {
	    Element elem = (Element)slides.item(i);
	    Presentation.Slide slide = new Presentation.Slide();
	    slide.thisTitle = elem.getAttribute("title");
	    NodeList lines = elem.getElementsByTagName("line");
	    for (int j = 0; j < lines.getLength(); j++)
		slide.thisLines.add(lines.item(j).getTextContent());
	    NodeList images = elem.getElementsByTagName("image");
	    // Only the first image counts, and its src resolves against rootURL, so b.png under
	    // file:/course/c.xml becomes file:/course/b.png.
	    if (images.getLength() > 0)
		slide.thisImage =
		    new URL(rootUrl,((Element)images.item(0)).getAttribute("src"));
	    presentation.thisSlides.add(slide);
	}
	return presentation;
    }
}
