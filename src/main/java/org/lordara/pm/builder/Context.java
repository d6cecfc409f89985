package org.lordara.pm.builder;

import java.awt.Font;

public class Context {
    // the font the slides are drawn in
    private static Font thisDefaultFont = new Font("SansSerif",Font.PLAIN,48);

    public static Font getDefaultFont() {
	return thisDefaultFont;
    }

    /**
     * Only slides shown afterwards pick this up, since show reads it each call.
     */
    public static void setDefaultFont(Font f) {
	thisDefaultFont = f;
    }
}
