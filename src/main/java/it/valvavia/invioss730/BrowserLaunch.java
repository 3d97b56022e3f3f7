/*
 * Opens a path or URL in the user's browser. It uses java.awt.Desktop when that supports browsing
 * and otherwise runs the operating system's opener command, and any failure is reported through
 * Messaggio.scrivi instead of being thrown.
 */
package it.valvavia.invioss730;

import java.awt.Desktop;
import java.net.URI;

/**
 * Apre un indirizzo nel browser dell'utente
 */
public class BrowserLaunch {

	public static void openURL(String url) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				// Backslashes and spaces are rewritten to build a URI, so C:\doc\a b.html becomes
				// C:/doc/a%20b.html; the command-line fallbacks below get the url unchanged.
				Desktop.getDesktop().browse(new URI(url.replace('\\', '/').replace(" ", "%20")));
			} else {
				String sistemaOperativo = System.getProperty("os.name");
				if (sistemaOperativo.startsWith("Windows")) {
					new ProcessBuilder("rundll32", "url.dll,FileProtocolHandler", url).start();
				} else if (sistemaOperativo.startsWith("Mac")) {
					new ProcessBuilder("open", url).start();
				} else {
					new ProcessBuilder("xdg-open", url).start();
				}
			}
		} catch (Exception e) {
			Messaggio.scrivi(String.format("Impossibile aprire %s: %s", url, e.getLocalizedMessage()));
		}
	}
}
