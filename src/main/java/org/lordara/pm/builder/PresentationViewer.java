/*
 * Shows one slide at a time in a root pane's content pane and steps through slides on mouse
 * clicks. init must run first: it stacks the pane vertically, registers this viewer as mouse
 * listener and shows slide 0. Each show clears the pane and adds a bold title at 1.5 times the
 * default font size, a label per line, then the image.
 */
package org.lordara.pm.builder;

import java.awt.Container;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

public class PresentationViewer extends MouseAdapter {
    private JRootPane thisRootPane;
    private Presentation thisPresentation;
    private int thisIndex;

    public PresentationViewer(JRootPane rootPane,Presentation presentation) {
	thisRootPane = rootPane;
	thisPresentation = presentation;
    }

    public void init() {
	Container pane = thisRootPane.getContentPane();
	pane.setLayout(new BoxLayout(pane,BoxLayout.Y_AXIS));
	thisRootPane.addMouseListener(this);
	show(0);
    }

    // a click shows the next slide, a right click the previous one
    public void mouseClicked(MouseEvent e) {
	int index = thisIndex + (SwingUtilities.isRightMouseButton(e) ? -1 : 1);
	// Clamping keeps the index in range, so a right click on the first slide or a click on the
	// last redraws that same slide.
	show(Math.max(0,Math.min(thisPresentation.thisSlides.size()-1,index)));
    }

    private void show(int index) {
	thisIndex = index;
	Presentation.Slide slide = thisPresentation.thisSlides.get(index);
	Container pane = thisRootPane.getContentPane();
	pane.removeAll();
	Font font = Context.getDefaultFont();
	JLabel title = new JLabel(slide.thisTitle);
	title.setFont(font.deriveFont(Font.BOLD,font.getSize2D()*1.5f));
	pane.add(title);
	for (String line : slide.thisLines) {
	    JLabel label = new JLabel(line);
	    label.setFont(font);
	    pane.add(label);
	}
	if (slide.thisImage != null)
	    pane.add(new JLabel(new ImageIcon(slide.thisImage)));
	pane.validate();
	pane.repaint();
    }
}
