/*
 * Checks start and exit. With no config.json the program shows a warning and exits with status 0;
 * otherwise it opens the main window connected to the database, and Ctrl-W closes it with status
 * 0. Both tests read the shared uscite list of exit statuses, so @Order fixes their sequence and
 * the second test waits for the second entry.
 */
package it.valvavia.invioss730;

import static it.valvavia.invioss730.Programma.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.util.concurrent.CompletableFuture;

import javax.swing.JComponent;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Start, and the Ctrl-W key that ends it. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AvvioTest {

	@Test
	@Order(1)
	void senzaConfigJsonAvvisaEdEsce() throws Exception {
		// Runs on another thread with its exceptions swallowed, so join() only waits for it to
		// end.
		CompletableFuture<Void> avvio = CompletableFuture.runAsync(() -> {
			try {
				avvia(null);
			} catch (Exception e) {
			}
		});
		assertEquals(true, messaggio().contains("config.json mancante"));
		avvio.join();
		assertEquals(0, uscite.get(0));
	}

	@Test
	@Order(2)
	void apreLaFinestraConnessaAlDatabaseECtrlWLaChiude() throws Exception {
		TesseraSanitaria ts = avvia("");
		assertEquals("Progetto Tessera Sanitaria", ts.getTitle());
		Connection conn = campo(null, "conn");
		assertTrue(conn.isValid(2));
		JComponent cf = campo(ts, "campoTestoCodiceFiscaleSoggetto");
		tasto(cf, KeyEvent.VK_W, InputEvent.CTRL_DOWN_MASK);
		// Waits for the second entry in uscite, since the first was recorded by test 1.
		attendi(() -> uscite.size() == 2, "uscita");
		assertFalse(ts.isDisplayable());
		assertEquals(0, uscite.get(1));
	}
}
