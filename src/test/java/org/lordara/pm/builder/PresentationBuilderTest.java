/*
 * Parses an XML string into a DOM root and checks that the builder keeps slide order, titles and
 * line texts, leaves the image null for a slide without one, and resolves a relative image src
 * against rootURL.
 */
package org.lordara.pm.builder;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

public class PresentationBuilderTest {
    private Element parse(String xml) throws Exception {
	return DocumentBuilderFactory.newInstance().newDocumentBuilder()
	    .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
    }

    @Test
    public void buildsSlidesLinesAndImage() throws Exception {
	Presentation p = PresentationBuilder.getInstance().build(parse(
	    "<presentation rootURL='file:/course/c.xml'><slide title='A'><line>a1</line>"
	    + "<line>a2</line></slide><slide title='B'><image src='b.png'/></slide></presentation>"));
	assertEquals(2,p.thisSlides.size());
	assertEquals("A",p.thisSlides.get(0).thisTitle);
	assertEquals("[a1, a2]",p.thisSlides.get(0).thisLines.toString());
	assertEquals(null,p.thisSlides.get(0).thisImage);
	// b.png resolves against file:/course/c.xml by replacing the last path segment.
	assertEquals(new URL("file:/course/b.png"),p.thisSlides.get(1).thisImage);
    }
}
