/*
 * Drives the Swing window end to end to check the expense XML, its zip and the HTML preview built
 * from a workbook or from a tab-separated text file. The fatture table is the single source for
 * both formats, written into target by foglio and testo. genera fills the subject, partita IVA and
 * send type, runs a generation, then checks the zip against the XML and the preview for every
 * invoice number, and controlla checks how each row became a documentoSpesa. Other tests cover
 * wrong codici fiscali, an unreadable file, a missing certificate and a missing subject.
 */
package it.valvavia.invioss730;

import static it.valvavia.invioss730.Programma.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.zip.ZipFile;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import stubs.ServiziSpese;

/** With "Genera senza inviare" ticked: the expense XML, its zip and the HTML preview. */
class AnteprimaTest {
	/**
	 * Codice fiscale of the subject: genera names the output files after it (soggetto.xml,
	 * soggetto.zip) and expects it back, decrypted, as cfProprietario.
	 */
	static final String soggetto = "MRNGNN60E05H501V";
	/** The columns of the n... constants: cf, number, date, traced, opposition, kind, total, natura, aliquota, paid, type. */
	static final Object[][] fatture = {
			{ "RSSMRA80A01H501U", "F1", "2026-03-10", "SI", 0, "SP", 100, null, 22, "2026-03-10", "F" },
			{ "RSSMRA80A01H501U", "F1", "2026-03-10", "SI", 0, "SP", 30, "N2", null, "2026-03-10", "F" },
			{ "BNCLRA85T41F205Y", "F2", "2026-03-12", "NO", 1, "SP", 80, "N2", null, "2026-03-11", "F" },
			{ "VRDGPP70M10L736L", "F3", "2026-03-15", "SI", 0, "SP", -50, "N4", null, "2026-03-15", null } };

	@BeforeAll
	static void chiave() throws Exception {
		// The key is loaded once, before any test, so that decifra can read the encrypted codici
		// fiscali.
		ServiziSpese.caricaChiave("stubs/SanitelCF.key");
	}

	/**
	 * Writes the rows to a new sheet at target/nome with one cell per non-null value; column
	 * indexes follow the fatture layout, so columns 2 and 9 are dates.
	 */
	static File foglio(String nome, Object[][] righe) throws Exception {
		File file = new File("target", nome);
		try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
			Sheet foglio = wb.createSheet();
			CellStyle data = wb.createCellStyle();
			data.setDataFormat(wb.getCreationHelper().createDataFormat().getFormat("dd/mm/yyyy"));
			for (int r = 0; r < righe.length; r++) {
				Row riga = foglio.createRow(r);
				for (int c = 0; c < righe[r].length; c++) {
					Object v = righe[r][c];
					// Integer is tested first, so totals, the opposition flag and the aliquota
					// become numeric cells; a null value creates no cell, so that cell reads back
					// as blank.
					if (v instanceof Integer) {
						riga.createCell(c).setCellValue((Integer) v);
					} else if (v != null && (c == 2 || c == 9)) {
						Cell cella = riga.createCell(c);
						// Date strings become real date cells shown as dd/mm/yyyy, so 2026-03-10
						// displays as 10/03/2026 and the reader must handle spreadsheet dates, not
						// text.
						cella.setCellValue(new SimpleDateFormat("yyyy-MM-dd").parse((String) v));
						cella.setCellStyle(data);
					} else if (v != null) {
						riga.createCell(c).setCellValue((String) v);
					}
				}
			}
			wb.write(out);
		}
		return file;
	}

	/**
	 * Writes the same rows as a tab-separated text file, one line per row, each ended by CRLF.
	 */
	static File testo(String nome, Object[][] righe) throws Exception {
		StringBuilder s = new StringBuilder();
		for (Object[] riga : righe) {
			for (int c = 0; c < riga.length; c++) {
				// Null becomes an empty string, which keeps the column positions. Integers except
				// column 4 get two decimals: total 100 becomes 100.00 and aliquota 22 becomes
				// 22.00, while opposition 1 stays 1. Dates stay as yyyy-MM-dd text.
				s.append(c > 0 ? "\t" : "").append(riga[c] == null ? "" : riga[c] + (riga[c] instanceof Integer && c != 4 ? ".00" : ""));
			}
			s.append("\r\n");
		}
		File file = new File("target", nome);
		Files.writeString(file.toPath(), s);
		return file;
	}

	/** Fills the subject, presses a button, picks the file and waits for the preview. */
	static Element genera(String pulsante, File file, String tipoInvio) throws Exception {
		TesseraSanitaria ts = avvia("");
		JTextField cf = campo(ts, "campoTestoCodiceFiscaleSoggetto"), pIva = campo(ts, "campoTestoPivaAsl");
		JComboBox<String> tipo = campo(ts, "comboBox1");
		// The field changes run on the event thread and finish before the button is pressed.
		SwingUtilities.invokeAndWait(() -> {
			cf.setText(soggetto);
			pIva.setText("12345678903");
			tipo.setSelectedItem(tipoInvio);
		});
		// Removing the earlier XML means the reads below prove that this run wrote it.
		Files.deleteIfExists(doc.resolve(soggetto + ".xml"));
		premi(ts, pulsante);
		scegli(file);
		aperto("spesesanitarie.html");
		Path xml = doc.resolve(soggetto + ".xml");
		// The zip must hold an entry named soggetto.xml with exactly the bytes of the loose XML
		// file.
		try (ZipFile zip = new ZipFile(doc.resolve(soggetto + ".zip").toFile())) {
			assertArrayEquals(Files.readAllBytes(xml), zip.getInputStream(zip.getEntry(soggetto + ".xml")).readAllBytes());
		}
		String html = Files.readString(doc.resolve("spesesanitarie.html"));
		for (String numero : new String[] { "F1", "F2", "F3" }) {
			// The number must be the whole text of an element, as in >F1<.
			assertTrue(html.contains(">" + numero + "<"), numero);
		}
		Element radice = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml.toFile()).getDocumentElement();
		// cfProprietario is stored encrypted, and decrypting it with the key from chiave must give
		// back the subject.
		assertEquals(soggetto, ServiziSpese.decifra(valore(radice, "cfProprietario")));
		return radice;
	}

	static String valore(Element e, String tag) {
		NodeList n = e.getElementsByTagName(tag);
		// Returns the text of the first descendant with that tag, or null if there is none; the
		// assertNull checks depend on that null.
		return n.getLength() == 0 ? null : n.item(0).getTextContent();
	}

	/** Checks the three documents; a non-negative one carries the flag of "Tipo invio". */
	static void controlla(Element radice, String flag) throws Exception {
		NodeList documenti = radice.getElementsByTagName("documentoSpesa");
		// There are four rows but three documents: the two F1 rows merge into one documentoSpesa
		// with two voceSpesa.
		assertEquals(3, documenti.getLength());
		Element f1 = (Element) documenti.item(0), f2 = (Element) documenti.item(1), f3 = (Element) documenti.item(2);
		assertEquals("F1", valore(f1, "numDocumento"));
		assertEquals("12345678903", valore(f1, "pIva"));
		assertEquals("2026-03-10", valore(f1, "dataEmissione"));
		assertEquals(flag, valore(f1, "flagOperazione"));
		assertEquals("RSSMRA80A01H501U", ServiziSpese.decifra(valore(f1, "cfCittadino")));
		assertEquals(2, f1.getElementsByTagName("voceSpesa").getLength());
		assertEquals("100.00", valore((Element) f1.getElementsByTagName("voceSpesa").item(0), "importo"));
		// F1's first voce has aliquota 22 and its second has natura N2, and valore reads the first
		// match of each tag inside F1.
		assertEquals("22.00", valore(f1, "aliquotaIVA"));
		assertEquals("N2", valore(f1, "naturaIVA"));
		// F1 was paid on its day of issue, 2026-03-10, so there is no advance-payment flag.
		assertNull(valore(f1, "flagPagamentoAnticipato"));
		// opposition: no codice fiscale; paid before the date of issue
		assertNull(valore(f2, "cfCittadino"));
		assertEquals("1", valore(f2, "flagOpposizione"));
		// In the table, F2 is issued on 2026-03-12 and paid on 2026-03-11.
		assertEquals("1", valore(f2, "flagPagamentoAnticipato"));
		// a negative total is a refund
		assertEquals("R", valore(f3, "flagOperazione"));
		// The total of -50 is written as its absolute value, 50.00.
		assertEquals("50.00", valore(f3, "importo"));
		assertEquals("VRDGPP70M10L736L", ServiziSpese.decifra(valore(f3, "cfCittadino")));
		// the last column left blank
		assertNull(valore(f3, "tipoDocumento"));
	}

	@Test
	void videoXmlDaFoglioElettronico() throws Exception {
		// The workbook path with INSERIMENTO selected must give flag I.
		controlla(genera("videoButton", foglio("fatture.xlsx", fatture), "INSERIMENTO"), "I");
	}

	@Test
	void generaSenzaInviareDaFileDiTesto() throws Exception {
		// The text path with VARIAZIONE selected must give flag V, the value controlla expects on
		// F1.
		controlla(genera("okButton", testo("fatture.txt", fatture), "VARIAZIONE"), "V");
	}

	@Test
	void codiciFiscaliErratiElencatiFinoAlFileCorretto() throws Exception {
		// clone() copies only the row array, so changing errate[0][0] leaves fatture[0] intact for
		// the other tests.
		Object[][] errate = { fatture[0].clone(), fatture[2] };
		// Only the last character differs from the valid code in fatture[0].
		errate[0][0] = "RSSMRA80A01H501X";
		TesseraSanitaria ts = avvia("");
		JTextField cf = campo(ts, "campoTestoCodiceFiscaleSoggetto");
		SwingUtilities.invokeAndWait(() -> cf.setText(soggetto));
		Files.deleteIfExists(doc.resolve(soggetto + ".xml"));
		premi(ts, "videoButton");
		scegli(foglio("errate.xlsx", errate));
		// fatture[2]'s code is valid, so the list must hold just the altered one.
		assertTrue(messaggio().contains("i Codici Fiscale elencati sono formalmente errati"));
		JScrollPane elenco = campo(ts, "scrollPane1");
		java.awt.List lista = campo(ts, "list1");
		assertTrue(elenco.isVisible());
		assertSame(lista, elenco.getViewport().getView());
		assertArrayEquals(new String[] { "RSSMRA80A01H501X" }, lista.getItems());
		// With a wrong code, no XML is written for the subject.
		assertFalse(Files.exists(doc.resolve(soggetto + ".xml")));
		// the corrected file clears the list and is generated
		premi(ts, "videoButton");
		// A second try with the valid workbook must empty and hide the list again.
		scegli(foglio("fatture.xlsx", fatture));
		aperto("spesesanitarie.html");
		assertFalse(elenco.isVisible());
		assertEquals(0, lista.getItemCount());
	}

	@Test
	void foglioIlleggibileECertificatoMancante() throws Exception {
		TesseraSanitaria ts = avvia("");
		JTextField cf = campo(ts, "campoTestoCodiceFiscaleSoggetto");
		SwingUtilities.invokeAndWait(() -> cf.setText(soggetto));
		// a file that is no workbook gives a well-formed document with no invoice
		File rotto = new File("target", "rotto.xlsx");
		// Plain text under an .xlsx name, so it cannot be read as a workbook.
		Files.writeString(rotto.toPath(), "non un foglio");
		premi(ts, "videoButton");
		scegli(rotto);
		aperto("spesesanitarie.html");
		Element radice = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(doc.resolve(soggetto + ".xml").toFile()).getDocumentElement();
		assertEquals(0, radice.getElementsByTagName("documentoSpesa").getLength());
		// without the certificate no codice fiscale is encrypted: the generation says so and shows nothing
		Files.delete(dati.resolve("SanitelCF.cer"));
		// aperti is removed too, so the final check sees only what this second generation did.
		Files.delete(aperti);
		premi(ts, "videoButton");
		scegli(foglio("fatture.xlsx", fatture));
		assertTrue(messaggio().contains("Errore nella cifratura del Codice Fiscale"));
		assertFalse(Files.exists(aperti));
	}

	@Test
	void senzaSoggettoNonSiGenera() throws Exception {
		TesseraSanitaria ts = avvia("");
		// The subject field is left empty before the button is pressed.
		premi(ts, "videoButton");
		assertTrue(messaggio().contains("Inserire il Codice Fiscale del Soggetto"));
	}
}
