/*
 * Starts a presentation either as an applet, through start(), or as a full-screen desktop window,
 * through main(); both paths end in run() on a separate thread. run() first shrinks the shared
 * default font and shows a wait label. It then turns a bundled XML resource into a DOM document by
 * applying a stylesheet and builds a Presentation from the root element with PresentationBuilder.
 * A PresentationViewer shows that Presentation in this applet's root pane. Any failure removes the
 * wait label and shows a dialog, with its own message for security exceptions.
 */
package org.lordara.pm.javacrash1;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.lordara.pm.builder.Context;
import org.lordara.pm.builder.Presentation;
import org.lordara.pm.builder.PresentationBuilder;
import org.lordara.pm.builder.PresentationViewer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Main extends JApplet implements Runnable {
    /**
     * Both fields are written only by run(), once loading reaches that point.
     */
    private Document thisDocument;
    private URL thisRootUrl;

    public void run() {
	trimFont();

	getContentPane().setLayout(new BorderLayout());
	JLabel waitScreenLabel = 
	    new JLabel("Starting up... Please wait...",JLabel.CENTER);
	getContentPane().add(BorderLayout.CENTER,waitScreenLabel);
	getContentPane().validate();

	try {
	    // transform the bundled presentation XML with its stylesheet, then parse the result
	    URL rootUrl = Main.class.getResource("javacrash1.xml");
	    // If the resource is missing, getResource returns null and this call throws a
	    // NullPointerException, which the generic catch reports.
	    InputStream inp = rootUrl.openConnection().getInputStream();
	    InputStream stylesheet =
		Main.class.getResource("javacrash1.xsl").openConnection().getInputStream();
	    // The transform output is buffered in memory so it can be parsed again as a DOM document.
	    ByteArrayOutputStream outArray = new ByteArrayOutputStream();
	    TransformerFactory tFactory = TransformerFactory.newInstance();
	    Transformer transformer = tFactory.newTransformer(new StreamSource(stylesheet));
	    transformer.transform(new StreamSource(inp),new StreamResult(outArray));
	    inp.close();
	    stylesheet.close();
	    ByteArrayInputStream bInp = new ByteArrayInputStream(outArray.toByteArray());
	    thisDocument = DocumentBuilderFactory
		.newInstance()
		.newDocumentBuilder().parse(bInp);
	    thisRootUrl = rootUrl;
	    
	    Element elem = thisDocument.getDocumentElement();
	    // Stores the resource location on the root element as the rootURL attribute, so the
	    // builder receives it with the element.
	    elem.setAttribute("rootURL",thisRootUrl.toString());
		
	    Presentation spec = PresentationBuilder.getInstance().build(elem);	
	    
	    
	    PresentationViewer presviewer = new PresentationViewer(getRootPane(),spec);
	    // The label is removed only after the viewer is constructed, so it stays visible while the
	    // presentation is built.
	    getContentPane().remove(waitScreenLabel);

	    presviewer.init();
	}
	catch (Exception ex) {
	    getContentPane().remove(waitScreenLabel);
	    if (ex instanceof SecurityException)
		securityFailure();
	    else
		JOptionPane.showMessageDialog(null,"Starting up failed:\n"+ex,"Error",
					      JOptionPane.ERROR_MESSAGE);
	}
    }

    // shrink the default font until the letter "M" is at most 31 pixels wide

    public void trimFont() {
	Font f = Context.getDefaultFont();
	// The image only supplies a Graphics for measuring text; its 64x64 size does not affect the
	// metrics.
	BufferedImage bi = new BufferedImage(64,64,
					     BufferedImage.TYPE_INT_RGB);
	
	Graphics g = bi.getGraphics();
	int width;
	while (true) {
	    g.setFont(f);
	    FontMetrics fm = g.getFontMetrics();
	    Rectangle2D bounds = fm.getStringBounds("M",g);
	    // The glyph's bounding width is truncated to int, so 33.6 becomes 33. That is over 31, so
	    // the loop drops the font size by one and measures again.
	    width = (int)(bounds.getMaxX()-bounds.getMinX());
	    if (width <=31)
		break;
	    f = f.deriveFont(f.getSize()-1.0f);
	}
	Context.setDefaultFont(f);
	g.dispose();
    }

    public void securityFailure() {
	String failureMsg =
	    "Imposed security restrictions prevent this \n" +
	    "application from starting up. Please install\n" +
	    "the proper certificate!";
	Object[] options = { "OK" };
	JOptionPane.showOptionDialog(null,failureMsg,"Error",
				     JOptionPane.DEFAULT_OPTION,
				     JOptionPane.ERROR_MESSAGE,
				     null, options, options[0]);
    }

    public static void run(Main m) {
	// The daemon flag keeps this loading thread from holding the JVM open on its own.
	ThreadGroup tg = new ThreadGroup("LORDARA_PM");
	Thread thread = new Thread(tg,m);
	thread.setDaemon(true);
	thread.start();
    }

    public void start() {
	// Loading runs on a new thread so that this lifecycle callback returns at once.
	getRootPane().setJMenuBar(null);
	new Thread(this).start();
    }

    public static void main(String[] args) throws Exception {
	Main m = new Main();
	
	Toolkit toolkit = Toolkit.getDefaultToolkit();
	int width =  toolkit.getScreenSize().width;
	int height =  toolkit.getScreenSize().height;
	
	JFrame f = new JFrame();
	f.setLocation(0,0);
	f.setSize(width,height);
	f.setJMenuBar(null);
	// The applet is added as a plain component, so its start() is never called on this path, and
	// run(m) triggers loading instead.
	f.getContentPane().add(m);
	f.setVisible(true);
	f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	
	run(m);
    }
}
