/*
 * Drives the subject part of the form as a user would. The tests cover checks on focus loss,
 * reloading a saved subject into every field, saving the codice fiscale to config.json, the check
 * boxes that enable fields, and opening the output folder. scrivi and focoso wait on the real
 * keyboard focus, because several rules act only when a field loses it. Each test restarts the
 * program through avvia; soggetto writes the database row that a load reads.
 */
package it.valvavia.invioss730;

import static it.valvavia.invioss730.Programma.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** The subject's data in the form, its rules and the output folder. */
class SoggettoTest {

	/**
	 * Polled through attendi, since focus changes arrive on the event thread after the request.
	 */
	static Component focoso() {
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
	}

	/** Gives a field the focus, then types text in it and leaves it, as a user does. */
	static void scrivi(JTextField campo, String testo) throws Exception {
		// The field must own the focus before its text changes, or leaving it would not run the
		// check on focus loss.
		SwingUtilities.invokeAndWait(campo::requestFocusInWindow);
		attendi(() -> focoso() == campo, "fuoco");
		SwingUtilities.invokeAndWait(() -> campo.setText(testo));
		// invokeLater, because leaving the field may open a modal message that would block
		// invokeAndWait.
		SwingUtilities.invokeLater(campo::transferFocus);
	}

	@Test
	void soggettoNonAbilitatoRifiutatoECampoSvuotato() throws Exception {
		TesseraSanitaria ts = avvia("");
		JTextField cf = campo(ts, "campoTestoCodiceFiscaleSoggetto");
		scrivi(cf, "RSSMRA80A01H501U");
		// The subject has no row in the table, so the program rejects it, empties the field and
		// appends the same line to doc/logfile.txt.
		assertTrue(messaggio().contains("RSSMRA80A01H501U utente non abilitato"));
		attendi(() -> cf.getText().isEmpty(), "campo svuotato");
		assertTrue(Files.readString(doc.resolve("logfile.txt")).contains("RSSMRA80A01H501U utente non abilitato"));
	}

	@Test
	void ricaricaLUltimoSoggettoInOgniCampo() throws Exception {
		// tipo 3 with an accountant codice fiscale; config.json names the same subject so that
		// buttonCarica loads it.
		soggetto("VRDGPP70M10L736L", "UTENTE7", "1234567890", "12345678903", 3, "FRRLCU75C12D612B");
		TesseraSanitaria ts = avvia("VRDGPP70M10L736L");
		JCheckBox struttura = campo(ts, "campoVeroFalsoStruttura");
		premi(ts, "buttonCarica");
		// The struttura box is the signal that loading has finished before the fields are read.
		attendi(struttura::isSelected, "struttura");
		String[][] attesi = { { "campoTestoCodiceFiscaleSoggetto", "VRDGPP70M10L736L" }, { "campoTestoUtente", "UTENTE7" },
				{ "campoTestoPinCode", "1234567890" }, { "campoTestoPassword", "segreta" }, { "campoTestoPivaAsl", "12345678903" },
				{ "campoTestoRegione", "080" }, { "campoTestoASL", "201" }, { "campoTestoStruttura", "000123" },
				{ "campoTestoSede", "FRRLCU75C12D612B-000" }, { "campoTestoProtocollo", "" } };
		for (String[] a : attesi) {
			assertEquals(a[1], ((JTextField) campo(ts, a[0])).getText(), a[0]);
		}
		assertFalse(((JCheckBox) campo(ts, "campoVeroFalsoMedico")).isSelected());
		// then a subject with no accountant: Sede is emptied
		soggetto("MRNGNN60E05H501V", "UTENTE1", "1234567890", "12345678903", 1, "");
		JTextField cf = campo(ts, "campoTestoCodiceFiscaleSoggetto"), utente = campo(ts, "campoTestoUtente");
		SwingUtilities.invokeAndWait(() -> cf.setText("MRNGNN60E05H501V"));
		// With no protocol this press shows a message, which is dismissed. The next test shows
		// that the same press writes the codice fiscale to config.json, which buttonCarica then
		// loads.
		premi(ts, "erroriButton");
		messaggio();
		premi(ts, "buttonCarica");
		attendi(() -> utente.getText().equals("UTENTE1"), "secondo soggetto");
		// An empty accountant empties Sede rather than leaving the previous subject's value.
		assertEquals("", ((JTextField) campo(ts, "campoTestoSede")).getText());
	}

	@Test
	void salvaDatiScriveIlSoggettoInConfigJson() throws Exception {
		TesseraSanitaria ts = avvia("");
		JTextField cf = campo(ts, "campoTestoCodiceFiscaleSoggetto");
		SwingUtilities.invokeAndWait(() -> cf.setText("MRNGNN60E05H501V"));
		premi(ts, "erroriButton");
		assertTrue(messaggio().contains("Inserire il numero di protocollo assegnato"));
		JSONObject config = new JSONObject(Files.readString(dati.resolve("config.json")));
		assertEquals("MRNGNN60E05H501V", config.getString("cfMedico"));
		assertEquals("", config.getString("accesso"));
	}

	@Test
	void regoleDelModulo() throws Exception {
		TesseraSanitaria ts = avvia("");
		JTextField pIva = campo(ts, "campoTestoPivaAsl"), utente = campo(ts, "campoTestoUtente"), sede = campo(ts, "campoTestoSede");
		JTextField pinCode = campo(ts, "campoTestoPinCode");
		// check digit wrong: the field keeps the focus; right: the focus moves on
		scrivi(pIva, "12345678901");
		// Gives the focus time to move if the wrong check digit were accepted; it must stay on the
		// field.
		Thread.sleep(300);
		assertSame(pIva, focoso());
		SwingUtilities.invokeAndWait(() -> pIva.setText("12345678903"));
		SwingUtilities.invokeLater(pIva::transferFocus);
		attendi(() -> focoso() != pIva, "fuoco oltre la partita IVA");
		// Enter moves on, and Utente is upper-case
		SwingUtilities.invokeAndWait(utente::requestFocusInWindow);
		attendi(() -> focoso() == utente, "fuoco su Utente");
		// replaceSelection inserts as typed text does, and the field turns it to upper case.
		SwingUtilities.invokeAndWait(() -> utente.replaceSelection("mario7"));
		assertEquals("MARIO7", utente.getText());
		tasto(utente, KeyEvent.VK_ENTER, 0);
		// Enter moves the focus to the next field, the PIN code.
		attendi(() -> focoso() == pinCode, "Enter");
		// the two check boxes
		JCheckBox medico = campo(ts, "campoVeroFalsoMedico"), struttura = campo(ts, "campoVeroFalsoStruttura");
		JTextField regione = campo(ts, "campoTestoRegione");
		// Region, ASL and facility code are disabled unless struttura is checked. Medico disables
		// Sede, checking struttura clears medico and enables Sede and the three codes, and
		// clearing struttura disables them again.
		assertFalse(regione.isEnabled());
		SwingUtilities.invokeAndWait(() -> medico.setSelected(true));
		assertFalse(sede.isEnabled());
		SwingUtilities.invokeAndWait(() -> struttura.setSelected(true));
		assertFalse(medico.isSelected());
		assertTrue(sede.isEnabled());
		for (String c : new String[] { "campoTestoRegione", "campoTestoASL", "campoTestoStruttura" }) {
			assertTrue(((JTextField) campo(ts, c)).isEnabled(), c);
		}
		SwingUtilities.invokeAndWait(() -> struttura.setSelected(false));
		assertFalse(regione.isEnabled());
	}

	@Test
	void apreLaCartellaDeiFileXml() throws Exception {
		TesseraSanitaria ts = avvia("");
		premi(ts, "cartellaButton");
		// The opener receives the absolute path of doc/, found by waiting for a line containing
		// /doc.
		assertTrue(aperto("/doc").contains(doc.toAbsolutePath().toString()));
	}
}
