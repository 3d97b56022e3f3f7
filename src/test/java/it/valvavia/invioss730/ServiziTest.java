package it.valvavia.invioss730;

import static it.valvavia.invioss730.Programma.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.ServiziSpese;

/** Sending, receipt and error requests against the services' stand-in, for medico, Entratel and struttura. */
class ServiziTest {
	/**
	 * Sender types that invia maps onto the two check boxes; entratel leaves both cleared.
	 */
	static final int medico = 1, entratel = 2, struttura = 3;
	static TesseraSanitaria ts;

	@BeforeAll
	static void servizi() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			System.setProperty("urlServizi", "http://localhost:" + s.getLocalPort());
			s.close();
			ServiziSpese.avvia(s.getLocalPort(), "stubs/SanitelCF.key");
		}
	}

	/** Sends a file with one good document and one with a wrong codice fiscale; the outcome shown. */
	static String invia(int tipo) throws Exception {
		File file = AnteprimaTest.testo("invio.txt", new Object[][] {
				{ "RSSMRA80A01H501U", "F1", "2026-03-10", "SI", 0, "SP", 100, "N2", null, "2026-03-10", "F" },
				{ "RSSMRA80A01H501X", "F2", "2026-03-12", "SI", 0, "SP", 80, "N2", null, "2026-03-12", "F" } });
		// An empty cfMedico is written to config.json, so no subject is preloaded.
		ts = avvia("");
		String[][] valori = { { "campoTestoCodiceFiscaleSoggetto", AnteprimaTest.soggetto }, { "campoTestoPivaAsl", "12345678903" },
				{ "campoTestoUtente", "UTENTE1" }, { "campoTestoPinCode", "1234567890" }, { "campoTestoPassword", "segreta" },
				{ "campoTestoRegione", "080" }, { "campoTestoASL", "201" }, { "campoTestoStruttura", "000123" } };
		for (String[] v : valori) {
			JTextField campo = campo(ts, v[0]);
			SwingUtilities.invokeAndWait(() -> campo.setText(v[1]));
		}
		JCheckBox senzaInviare = campo(ts, "checkBox1"), boxMedico = campo(ts, "campoVeroFalsoMedico"),
				boxStruttura = campo(ts, "campoVeroFalsoStruttura");
		// checkBox1 is cleared; the medico and struttura boxes follow tipo.
		SwingUtilities.invokeAndWait(() -> {
			senzaInviare.setSelected(false);
			boxMedico.setSelected(tipo == medico);
			boxStruttura.setSelected(tipo == struttura);
		});
		// premi clicks later on the event thread, so the modal file chooser can open while scegli
		// waits for it; messaggio then waits for the outcome dialog and closes it.
		premi(ts, "okButton");
		scegli(file);
		return messaggio();
	}

	static String protocollo() throws Exception {
		return ((JTextField) campo(ts, "campoTestoProtocollo")).getText();
	}

	@Test
	void inviaEMostraIlProtocollo() throws Exception {
		String esito = invia(medico);
		String protocollo = protocollo();
		assertFalse(protocollo.isEmpty());
		assertTrue(esito.contains("1 documenti accettati, 1 scartati"), esito);
		assertTrue(esito.contains(protocollo), esito);
	}

	@Test
	void ricevutaPdf() throws Exception {
		invia(medico);
		String protocollo = protocollo();
		premi(ts, "ricevutaButton");
		// aperto returns only once the opener has recorded the PDF, so the file in doc/ is
		// complete before it is loaded.
		aperto(protocollo + ".pdf");
		try (PDDocument pdf = Loader.loadPDF(doc.resolve(protocollo + ".pdf").toFile())) {
			String testo = new PDFTextStripper().getText(pdf);
			assertTrue(testo.contains("Protocollo: " + protocollo), testo);
			assertTrue(testo.contains("Documenti scartati: 1"), testo);
		}
	}

	@Test
	void erroriCsv() throws Exception {
		invia(medico);
		String protocollo = protocollo();
		premi(ts, "erroriButton");
		aperto(protocollo + ".csv");
		String csv = Files.readString(doc.resolve(protocollo + ".csv"));
		// Each rejected document appears as numDocumento;dataEmissione;motivo; the accepted F1
		// must not appear.
		assertTrue(csv.contains("F2;2026-03-12;codice fiscale del cittadino non valido"), csv);
		assertFalse(csv.contains("F1"), csv);
	}

	@Test
	void protocolloSconosciutoOMancante() throws Exception {
		ts = avvia("");
		JTextField protocollo = campo(ts, "campoTestoProtocollo"), pinCode = campo(ts, "campoTestoPinCode");
		SwingUtilities.invokeAndWait(() -> {
			pinCode.setText("1234567890");
			protocollo.setText("99");
		});
		premi(ts, "ricevutaButton");
		assertTrue(messaggio().contains("Protocollo 99 inesistente"));
		premi(ts, "erroriButton");
		assertTrue(messaggio().contains("Protocollo 99 inesistente"));
		SwingUtilities.invokeAndWait(() -> protocollo.setText(""));
		premi(ts, "ricevutaButton");
		assertTrue(messaggio().contains("Inserire il numero di protocollo assegnato"));
	}

	/** Medico and struttura send the pincode encrypted, Entratel in clear under /entrate/. */
	@Test
	void tipiDiInviante() throws Exception {
		for (int tipo : new int[] { medico, entratel, struttura }) {
			assertTrue(invia(tipo).contains("1 documenti accettati"), "tipo " + tipo);
			ServiziSpese.Invio invio = ServiziSpese.invii.get(protocollo());
			assertEquals("1234567890", invio.pincode);
			assertEquals(tipo == entratel, invio.entrate, "tipo " + tipo);
			// Only struttura sends codiceSSA in the owner data.
			assertEquals(tipo == struttura ? "000123" : null, invio.proprietario.getCodiceSSA(), "tipo " + tipo);
			assertEquals(AnteprimaTest.soggetto, invio.proprietario.getCfProprietario());
			// The receipt is also fetched for each type, through the matching service path.
			premi(ts, "ricevutaButton");
			aperto(protocollo() + ".pdf");
		}
	}
}
