/*
 * Drives Main through Swing: it starts a run, waits for the first slide's labels, then turns
 * slides by dispatching clicks on the event thread and reads the label texts after each step. A
 * second test makes XML parsing fail and expects a dialog reporting the cause.
 */
package org.lordara.pm.javacrash1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.lordara.pm.builder.Context;

public class MainTest {
    private List<String> shown(Main m) throws Exception {
	List<String> texts = new ArrayList<String>();
	SwingUtilities.invokeAndWait(() -> {
		// Labels with null text, such as an image label, are skipped, so only titles and lines are
		// compared.
		for (Component c : m.getContentPane().getComponents())
		    if (c instanceof JLabel && ((JLabel)c).getText() != null)
			texts.add(((JLabel)c).getText());
	    });
	return texts;
    }

    private List<String> click(Main m,int button) throws Exception {
	JRootPane root = m.getRootPane();
	SwingUtilities.invokeAndWait(() -> root.dispatchEvent(
	    new MouseEvent(root,MouseEvent.MOUSE_CLICKED,0,0,5,5,1,false,button)));
	return shown(m);
    }

    @Test
    public void startsAndTurnsSlides() throws Exception {
	Main m = new Main();
	JFrame f = new JFrame();
	f.setSize(800,600);
	f.getContentPane().add(m);
	f.setVisible(true);
	Main.run(m);
	// Polls up to 200 times at 100 ms, about 20 seconds, until the first title appears.
	for (int i = 0; i < 200 && !shown(m).contains("Java Crash Course 1"); i++)
	    Thread.sleep(100);
	assertEquals("[Java Crash Course 1, Hello, World, Variables and Types, Control Flow, "
		     + "Classes and Objects]",shown(m).toString());
	assertTrue(m.getFontMetrics(Context.getDefaultFont()).stringWidth("M") <= 31);
	assertEquals("Hello, World",click(m,MouseEvent.BUTTON1).get(0));
	assertEquals("Java Crash Course 1",click(m,MouseEvent.BUTTON3).get(0));
	// A second right click keeps the first title, as the index cannot go below zero.
	assertEquals("Java Crash Course 1",click(m,MouseEvent.BUTTON3).get(0));
	f.dispose();
    }

    @Test(timeout = 20000)
    public void failureShowsItsCause() throws Exception {
	// A depth limit of 1 makes the JDK XML parser reject the document; the property is cleared
	// once the dialog shows so later parses are unaffected.
	System.setProperty("jdk.xml.maxElementDepth","1");
	Main.run(new Main());
	Window[] w;
	while ((w = JOptionPane.getRootFrame().getOwnedWindows()).length == 0 || !w[0].isShowing())
	    Thread.sleep(100);
	System.clearProperty("jdk.xml.maxElementDepth");
	JOptionPane pane = (JOptionPane)((JDialog)w[0]).getContentPane().getComponent(0);
	w[0].dispose();
	assertTrue(pane.getMessage().toString().contains("maxElementDepth"));
    }
}
