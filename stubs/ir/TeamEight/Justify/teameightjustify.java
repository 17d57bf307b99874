// Stand-in for the TeamEight Justify library (not served by any registry): only its initializer is called.
package ir.TeamEight.Justify;

import anywheresoftware.b4a.BA;

public class teameightjustify {
	public String _initialize(BA ba) {
		return "";
	}
}
