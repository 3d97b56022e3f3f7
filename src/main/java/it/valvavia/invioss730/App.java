package it.valvavia.invioss730;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.URL;

public class App {
	public static final String versione = "1, 9, 22";

	public static final Color coloreGiallino = new Color(255, 255, 192);
	public static final Color coloreArancione = new Color(255, 221, 170);
	public static final Color coloreNonFocusable = new Color(221, 221, 255);
	public static final Color coloreGrigiAzzurro = new Color(190, 200, 200);

	public static FileOutputStream logFileError = null;
	public static String cartellaCorrente;
	public static String cartellaDoc;
	public static String certificato;
	

	public static void main(String[] args) {
		// The folder holding the running jar or class root becomes the base for the doc and dati
		// paths; the path is decoded from the URL (%20 back to a space) and everything from the
		// last slash onward is dropped.
		URL url = App.class.getProtectionDomain().getCodeSource().getLocation();
		String percorso = URI.create(url.toString()).getPath();
		int dove = percorso.lastIndexOf("/");
		cartellaCorrente = percorso.substring(0, dove);

		String sistemaOperativo = System.getProperty("os.name");
		if (sistemaOperativo.startsWith("Windows")) {
			// On Windows the URL path begins with a slash before the drive letter, as in "/C:/x",
			// so the first character is removed.
			cartellaCorrente = cartellaCorrente.substring(1);
			// A base folder under C:/Sviluppo is replaced by the fixed folder
			// C:/Studio/InvioSS730.
			if (cartellaCorrente.startsWith("C:/Sviluppo")) {
				cartellaCorrente = "C:/Studio/InvioSS730";
			}
		}
		if (sistemaOperativo.startsWith("Linux")) {
			if (cartellaCorrente.indexOf("workspace") > 0) {
				cartellaCorrente = System.getenv("HOME") + "/Studio/InvioSS730";
			}
		}
		cartellaDoc = cartellaCorrente + "/doc";
		certificato = cartellaCorrente + "/dati/SanitelCF.cer";
		// Creates doc if absent; an existing folder is left as is without error.
		new File(cartellaDoc).mkdirs();

		@SuppressWarnings("unused")
		TesseraSanitaria tk = new TesseraSanitaria(args);
	}
}
