/*
 * Writes XML text to a file one element per line, indented with tabs. Value tags are skipped when
 * the value is blank or zero, or are filled with "DATO MANCANTE" or "0" in the Mancante variants.
 * Text values pass through togliCaratteriSpeciali first, and every write ends with a newline.
 */
package it.valvavia.invioss730;

import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;

public class FileWriterXml extends FileWriter {

	public FileWriterXml(String nomeFile) throws IOException {
		super(nomeFile);
	}

	public void generaTag(String nomeTag) {
		scrivi(String.format("<%s>", nomeTag));
	}

	public void generaTag(String nomeTag, String valore) {
		generaTag(0, nomeTag, valore);
	}

	public void generaTag(int nTab, String nomeTag, String valore) {
		if (valore.trim().length() > 0) {
			valore = togliCaratteriSpeciali(valore);
			scrivi(String.format("%s<%s>%s</%s>", stringaTab(nTab), nomeTag, valore.trim(), nomeTag));
		}
	}

	public void generaTagMancante(int nTab, String nomeTag, String valore) {
		if (valore.trim().length() > 0) {
			valore = togliCaratteriSpeciali(valore);
			scrivi(String.format("%s<%s>%s</%s>", stringaTab(nTab), nomeTag, valore.trim(), nomeTag));
		}
		else {
			scrivi(String.format("%s<%s>DATO MANCANTE</%s>", stringaTab(nTab), nomeTag, nomeTag));
		}
	}

	public void generaTagMancanteZero(int nTab, String nomeTag, String valore) {
		if (valore.trim().length() > 0) {
			valore = togliCaratteriSpeciali(valore);
			scrivi(String.format("%s<%s>%s</%s>", stringaTab(nTab), nomeTag, valore.trim(), nomeTag));
		}
		else {
			scrivi(String.format("%s<%s>0</%s>", stringaTab(nTab), nomeTag, nomeTag));
		}
	}

	public void generaTag(int nTab, String nomeTag, long valore) {
		if (valore != 0) {
			String tag = String.format("%s<%s>%d</%s>", stringaTab(nTab), nomeTag, valore, nomeTag);
			scrivi(tag);
		}
	}

	public void generaTag(int nTab, String nomeTag, BigDecimal valore) {
		if (valore.compareTo(BigDecimal.ZERO) != 0) {
			String str = valore.toString();
			// BigDecimal keeps its scale and gets a decimal comma: 12.50 is written as 12,50.
			str = str.replace('.', ',');
			generaTag(nTab, nomeTag, str);
		}
	}

	public void scrivi (String str) {
		try {
			// An IOException ends here and is not passed on to the caller.
			write(str+"\n");
		} catch (IOException e) {
		}
	}

	private String stringaTab(int n) {
		String str = "";
		for (int i = 0; i < n; i++) {
			str += "\t";
		}
		return str;
	}

	public void generaTag(int nTab, String nomeTag) {
		String tag = String.format("%s<%s>", stringaTab(nTab), nomeTag);
		scrivi(tag);
	}

	public void chiudiTag(int nTab, String nomeTag) {
		String tag = String.format("%s</%s>", stringaTab(nTab), nomeTag);
		scrivi(tag);
	}

	private String togliCaratteriSpeciali (String valore) {

		String risultato = "";

		// The added space makes the loop bound length-1 cover exactly the original characters.
		valore += " ";
		for (int i = 0; i < valore.length() - 1; i++) {
			char c = valore.charAt(i);
			// Only printable ASCII 32 to 126 is kept; tabs, newlines and accented letters are
			// dropped.
			if (c >= 32 && c < 127) {
				try {
					risultato += valore.substring(i, i + 1);
				} catch (Exception e) {
					break;
				}
			}
		}

		// & is replaced before < and > are escaped, so the &lt; and &gt; produced are not
		// rewritten; "A & B" becomes "A  e  B" and then "A e B".
		risultato = risultato.replace("&", " e ");
		risultato = risultato.replace("  ", " ");
		risultato = risultato.replace("<", "&lt;");
		risultato = risultato.replace(">", "&gt;");
		return risultato.trim();
	}
}
