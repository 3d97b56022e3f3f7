/*
 * Checks three rules of the program without opening its window. It tests codice fiscale and
 * partita IVA coherence, and the XML writer's cleaning of values and skipping of blank and zero
 * ones. It also compares the base64 of encrypted codes with the JDK's own encoders.
 */
package it.valvavia.invioss730;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.jupiter.api.Test;

/** The rules underneath: codice fiscale and partita IVA, the XML writer, the base64 of the encrypted codes. */
class RegoleTest {

	@Test
	void codiceFiscaleEPartitaIva() {
		assertTrue(CodiceFiscale.isCoerente("RSSMRA80A01H501U"));
		assertFalse(CodiceFiscale.isCoerente("RSSMRA80A01H501X"), "carattere di controllo");
		assertFalse(CodiceFiscale.isCoerente("rssmra80a01h501u"), "minuscole");
		assertFalse(CodiceFiscale.isCoerente("RSSMRA80A01H501"), "lunghezza");
		// The one-argument form also accepts an 11-digit partita IVA. For 12345678903 the
		// odd-place digits 1,3,5,7,9 sum to 25 and the even-place digits doubled give 4,8,3,7,0 =
		// 22, so 47 leads to check digit 3; a final 1 fails.
		assertTrue(CodiceFiscale.isCoerente("12345678903"));
		assertFalse(CodiceFiscale.isCoerente("12345678901"), "cifra di controllo");
		assertFalse(CodiceFiscale.isCoerente("1234567890A"), "lettera");
		// An empty code counts as coherent, so an empty field is not rejected by this check.
		assertTrue(CodiceFiscale.isCoerente(""), "vuoto");
		assertEquals(CodiceFiscale.codiceOk, CodiceFiscale.isCoerente("RSSMRA80A01H501U", "ROSSI", "MARIO"));
		assertEquals(CodiceFiscale.mancanzaDati, CodiceFiscale.isCoerente("RSSMRA80A01H501U", "", "MARIO"));
		assertEquals(CodiceFiscale.noCarattereControllo, CodiceFiscale.isCoerente("RSSMRA80A01H501X", "ROSSI", "MARIO"));
		// With surname and name the code must be 16 characters, so a valid 11-digit partita IVA
		// gives lunghezzaErrata here.
		assertEquals(CodiceFiscale.lunghezzaErrata, CodiceFiscale.isCoerente("12345678903", "ROSSI", "MARIO"));
	}

	@Test
	void fileWriterXmlPulisceIValoriESaltaIVuoti() throws Exception {
		File file = new File("target/prova.xml");
		try (FileWriterXml xml = new FileWriterXml(file.getPath())) {
			xml.generaTag(1, "nome", "Rossi & Figli <srl> caffè");
			xml.generaTag(1, "vuoto", "   ");
			xml.generaTagMancante(0, "mancante", "");
			xml.generaTagMancanteZero(0, "zero", " ");
			xml.generaTag(0, "importo", new BigDecimal("12.50"));
			xml.generaTag(0, "nulla", BigDecimal.ZERO);
			xml.generaTag(0, "numero", 0L);
			xml.chiudiTag(2, "fine");
		}
		// The indent is the first argument in tabs. '&' becomes "e", '<' and '>' are escaped and
		// the non-ASCII letter is dropped. Blank text, a zero BigDecimal and 0L write nothing,
		// while the two Mancante variants write DATO MANCANTE and 0. A BigDecimal is written with
		// a decimal comma.
		assertEquals("\t<nome>Rossi e Figli &lt;srl&gt; caff</nome>\n<mancante>DATO MANCANTE</mancante>\n<zero>0</zero>\n"
				+ "<importo>12,50</importo>\n\t\t</fine>\n", Files.readString(file.toPath()));
	}

	@Test
	void base64ComeLoStandardARigheDi76() {
		// Sizes 0 to 260 cover every remainder modulo 3 and up to four full 76-character lines (57
		// bytes each) plus a partial one.
		for (int n = 0; n <= 260; n++) {
			byte[] dati = new byte[n];
			for (int i = 0; i < n; i++) {
				dati[i] = (byte) (i * 37 + n);
			}
			String atteso = Base64.getEncoder().encodeToString(dati);
			assertEquals(atteso, CifraCodiceFiscale.base64Encode(dati, false));
			String aCapo = Base64.getMimeEncoder(76, "\n".getBytes()).encodeToString(dati);
			// With line breaks the output must also end with a newline, except for empty input,
			// which gives an empty string.
			assertEquals(n == 0 ? "" : aCapo + "\n", CifraCodiceFiscale.base64Encode(dati, true));
		}
	}
}
