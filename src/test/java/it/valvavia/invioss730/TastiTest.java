/*
 * Checks that F1 asks the desktop to open the help page and that the first Esc clears a filled
 * form. The second Esc closes the program; Programma records and refuses the exit.
 */
package it.valvavia.invioss730;

import static it.valvavia.invioss730.Programma.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** F1 opens the help page, Esc clears a filled form, else closes (Ctrl-W in AvvioTest). */
class TastiTest {

	@Test
	void f1GuidaEscPulisceEPoiChiude() throws Exception {
		TesseraSanitaria ts = avvia("");
		JTextField cf = campo(ts, "campoTestoCodiceFiscaleSoggetto"), utente = campo(ts, "campoTestoUtente");
		JCheckBox medico = campo(ts, "campoVeroFalsoMedico");
		tasto(cf, KeyEvent.VK_F1, 0);
		// Passes once the opener has recorded the help page address.
		aperto("https://help.example/invioSS730/index.php");
		SwingUtilities.invokeAndWait(() -> {
			cf.setText("RSSMRA80A01H501U");
			utente.setText("UTENTE1");
			medico.setSelected(true);
		});
		tasto(cf, KeyEvent.VK_ESCAPE, 0);
		attendi(() -> cf.getText().isEmpty(), "modulo pulito");
		assertEquals("", utente.getText());
		assertFalse(medico.isSelected());
		assertTrue(ts.isDisplayable());
		// On an empty form Esc exits; Programma's security manager records the code in uscite and
		// throws, and the window is already gone.
		tasto(cf, KeyEvent.VK_ESCAPE, 0);
		attendi(() -> !uscite.isEmpty(), "uscita");
		assertFalse(ts.isDisplayable());
	}
}
